/*
 * A Button whose text uses the Raleway-SemiBold.ttf asset at normal style. Every instance, whether
 * built in code or from XML, loads its own Typeface. The layout editor preview skips this and
 * keeps the default font.
 */
package com.belnodex.merchant.cyberplate.font_utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomNormalButton extends Button {

    public CustomNormalButton(Context context) {
        super(context);
        init();
    }

    public CustomNormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Raleway-SemiBold.ttf"), Typeface.NORMAL);
        }
    }
}
