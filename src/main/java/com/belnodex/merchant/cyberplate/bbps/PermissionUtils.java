package com.belnodex.merchant.cyberplate.bbps;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Checks a set of runtime permissions and tells the caller which of them it holds. Missing ones
 * are asked for from the hosting activity; the answer to that request is not awaited here.
 */
public class PermissionUtils {

    /**
     * Told the outcome of check_permission, with the request code it was given.
     */
    public interface PermissionResultCallback {
        void PermissionGranted(int request_code);

        void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions);

        void PermissionDenied(int request_code);

        void NeverAskAgain(int request_code);
    }

    private final Context context;
    private final PermissionResultCallback callback;

    public PermissionUtils(Context context, PermissionResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * All held: PermissionGranted. Some held: PartialPermissionGranted with those. None held:
     * PermissionDenied. Whatever is missing is requested; the message is shown first when the
     * system says a reason is due.
     */
    public void check_permission(ArrayList<String> permissions, String message, int request_code) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.PermissionGranted(request_code);
            return;
        }
        if (context instanceof Activity) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, missing.get(0))) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), request_code);
        }
        if (granted.isEmpty()) {
            callback.PermissionDenied(request_code);
        } else {
            callback.PartialPermissionGranted(request_code, granted);
        }
    }
}
