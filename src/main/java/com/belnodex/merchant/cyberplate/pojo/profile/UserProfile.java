package com.belnodex.merchant.cyberplate.pojo.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the profile call. With ResponseCode 1 the first row of Data is shown.
 */
public class UserProfile {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Data")
    @Expose
    private List<UserProfileData> data;

    public int getResponseCode() {
        return responseCode;
    }

    public List<UserProfileData> getData() {
        return data;
    }
}
