/*
 * Holds two static helpers: a dialog shortcut that forwards to ApplicationConstant.displayDialog,
 * and a network check.
 */
package com.belnodex.merchant.cyberplate;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;

public class ConstantClass {

    public static void displayMessageDialog(Activity activity, String title, String message) {
        ApplicationConstant.displayDialog(activity, title, message);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The check returns false when the connectivity service is missing, when there is no
        // active network, or when the network is not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
