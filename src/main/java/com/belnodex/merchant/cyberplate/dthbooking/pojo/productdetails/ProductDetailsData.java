package com.belnodex.merchant.cyberplate.dthbooking.pojo.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "Data" of ProductDetailsResponse. "data" is a JSON array held as a string; its first
 * element carries name, price, packduration, description and boxtype.
 */
public class ProductDetailsData {

    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
