/*
 * An EditText that takes only numeric input of at most six characters and checks that the trimmed
 * entry is exactly six digits.
 */
package com.belnodex.merchant.cyberplate.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** The six-digit OTP entry of the OTP login screen. */
public class OtpView extends EditText {

    private static final int LENGTH = 6;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    public String getOTP() {
        return getText().toString().trim();
    }

    public boolean hasValidOTP() {
        // The pattern becomes "[0-9]{6}", so a short entry such as "12345" fails here even though
        // the length filter accepts it.
        return getOTP().matches("[0-9]{" + LENGTH + "}");
    }

    public void setOTP(String otp) {
        setText(otp);
    }
}
