package com.belnodex.merchant.cyberplate.pojo.utility_bill;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a utility bill fetch and of a BBPS bill payment. ResponseCode is a primitive int,
 * so a missing key reads as 0, which the bill screens treat as a refusal.
 */
public class CheckUtilityBIll {

    @SerializedName("ResponseCode")
    private int mResponseCode;
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("Remarks")
    private String mRemarks;
    @SerializedName("Data")
    private Data mData;

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public Data getData() {
        return mData;
    }
}
