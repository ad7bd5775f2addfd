/*
 * Gathers UI helpers used around the app: dialogs and toasts for messages, hiding the keyboard,
 * permission checks, a cap on input length, and checks of passwords, recharge fields and email.
 * validateRecharge reports its first failing check through the dialog helper, so it needs a live
 * Activity to show anything.
 */
package com.belnodex.merchant.cyberplate.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public class ApplicationConstant {

    /** The backend's base URL: the maker's host unless the system property cyberplate.baseUrl names another. */
    public static final String BASE_URL = System.getProperty("cyberplate.baseUrl", "https://merchant-portal.example/");

    public static void displayDialog(Activity activity, String title, String message) {
        // A dialog cannot be shown on a null or finishing activity, so in those cases the message
        // is dropped without notice.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void DisplayMessageDialog(Activity activity, String title, String message) {
        displayDialog(activity, title, message);
    }

    public static void displayToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeypad(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only the focused view's window token can dismiss the keyboard; with no focused view,
        // nothing happens.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Returns "Valid", or the message that tells what the password lacks. */
    public static String validatePassword(String password) {
        // Length is checked before content, so a short password gets only the length message. For
        // example, "abc12" fails here, while "abcdefgh" passes this check but fails the next one
        // because it has no digit.
        if (password.length() < 8) {
            return "Password must have at least 8 characters";
        }
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) {
            return "Password must have both letters and digits";
        }
        return "Valid";
    }

    public static boolean validateRecharge(Activity activity, String operator, String amount, String number) {
        // The checks run in the order operator, number, amount, and only the first failure is
        // shown.
        if (TextUtils.isEmpty(operator)) {
            DisplayMessageDialog(activity, "Error", "Select Operator");
            return false;
        }
        if (TextUtils.isEmpty(number)) {
            DisplayMessageDialog(activity, "Error", "Enter Number");
            return false;
        }
        try {
            // An amount of "0", "-5" or "abc" reaches the error dialog below, "abc" by way of the
            // caught NumberFormatException; "10.5" returns true.
            if (Double.parseDouble(amount) > 0) {
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        DisplayMessageDialog(activity, "Error", "Enter Valid Amount");
        return false;
    }

    public static boolean isValidEmaillId(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean checkPermission(String permission, Context context, Activity activity) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(String permission, int requestCode, Context context, Activity activity) {
        // The grant or denial comes back to the activity's onRequestPermissionsResult with this
        // request code.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void setEditTextMaxLength(EditText editText, int length) {
        // Replaces every filter already on the field with this single length cap.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
