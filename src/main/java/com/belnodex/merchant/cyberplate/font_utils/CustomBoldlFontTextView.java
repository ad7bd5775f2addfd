/*
 * A TextView that draws its text in the Raleway-SemiBold.ttf asset with the BOLD style flag, so
 * bold is synthesized if the font lacks it. Each instance loads the typeface anew, and layout
 * editor previews keep the default font.
 */
package com.belnodex.merchant.cyberplate.font_utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBoldlFontTextView extends TextView {

    public CustomBoldlFontTextView(Context context) {
        super(context);
        init();
    }

    public CustomBoldlFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Raleway-SemiBold.ttf"), Typeface.BOLD);
        }
    }
}
