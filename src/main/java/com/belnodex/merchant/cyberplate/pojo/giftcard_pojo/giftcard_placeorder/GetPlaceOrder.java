package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcard_placeorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a gift card order: Status (compared ignoring case with "Success") and Remarks.
 */
public class GetPlaceOrder {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }
}
