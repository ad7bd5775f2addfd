/*
 * Callbacks the host activity implements so the add-user pages can switch pages and hand on the
 * collected model and images.
 */
package com.belnodex.merchant.cyberplate.add_user;

import android.net.Uri;

import com.belnodex.merchant.cyberplate.pojo.model.AddUser;

public interface OnPageChange {
    void sendDataToFinalPage(AddUser addUser, Uri POAImage, Uri POIImage, Uri POBImage, Uri CheckImage);
    void setCurrentPageTo(int index);
    void sendDataToNextFragment(AddUser addUser, int index);
    void updateComplete(String message, String title);
}
