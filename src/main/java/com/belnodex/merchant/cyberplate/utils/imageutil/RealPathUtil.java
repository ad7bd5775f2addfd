package com.belnodex.merchant.cyberplate.utils.imageutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a picked image's Uri to a file path: a file Uri gives its path; a content Uri gives the
 * MediaStore DATA column of its row ("" when the provider has none).
 */
public class RealPathUtil {

    public static String getRealPathFromURI_API20(Context context, Uri uri) {
        return resolve(context, uri);
    }

    public static String getRealPathFromURI_API11to19(Context context, Uri uri) {
        return resolve(context, uri);
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri uri) {
        return resolve(context, uri);
    }

    private static String resolve(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, column, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column[0]);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // a provider without a DATA column
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
