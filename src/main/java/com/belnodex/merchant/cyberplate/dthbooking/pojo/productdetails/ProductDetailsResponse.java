package com.belnodex.merchant.cyberplate.dthbooking.pojo.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a DTH pack's details. The screen writes this object back to JSON and reads
 * "ResponseCode" and "Data" from that text, so the serialized names are what matter.
 */
public class ProductDetailsResponse {

    @SerializedName("ResponseCode")
    @Expose
    private Integer ResponseCode;
    @SerializedName("Data")
    @Expose
    private ProductDetailsData Data;

    public Integer getResponseCode() {
        return ResponseCode;
    }

    public ProductDetailsData getData() {
        return Data;
    }
}
