package com.belnodex.merchant.cyberplate.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the version check. "Data" carries the latest version as number text (for example
 * "1.0"), which the sign-in screen parses as a double.
 */
public class VersionCheckRes {

    @SerializedName("Data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
