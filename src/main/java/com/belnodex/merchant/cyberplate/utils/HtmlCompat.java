/*
 * Converts an HTML string to a Spanned. It uses the two-argument Html.fromHtml with legacy mode on
 * Android N and later, and the older one-argument form on earlier versions.
 */
package com.belnodex.merchant.cyberplate.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlCompat {
    public static Spanned fromHtml(String html){
        Spanned result;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            result= Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            result= Html.fromHtml(html);
        }
        return result;
    }
}
