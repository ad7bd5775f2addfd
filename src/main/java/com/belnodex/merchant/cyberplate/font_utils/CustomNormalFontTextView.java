/*
 * A TextView whose text uses the Raleway-SemiBold.ttf asset at normal style. Each instance, from
 * code or XML, loads its own Typeface. The layout editor preview skips the load and keeps the
 * default font.
 */
package com.belnodex.merchant.cyberplate.font_utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomNormalFontTextView extends TextView {

    public CustomNormalFontTextView(Context context) {
        super(context);
        init();
    }

    public CustomNormalFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Raleway-SemiBold.ttf"), Typeface.NORMAL);
        }
    }
}
