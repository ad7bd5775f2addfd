package com.belnodex.merchant.cyberplate.dthbooking.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionResponseData {
    /** The rows as JSON text: the screens read it back with getString("data") and parse it as an array. */
    @SerializedName("data")
    @Expose
    private String data;
}
