/*
 * Preconfigures a ProgressDialog with a "Please wait..." message that the user cannot cancel, so
 * it stays until code dismisses it; ctor is a factory that returns one.
 */
package com.belnodex.merchant.cyberplate.common;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setMessage("Please wait...");
        setCancelable(false);
    }

    public static ProgressDialog ctor(Context context) {
        return new CustomProgressDialog(context);
    }
}
