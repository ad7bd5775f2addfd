package com.belnodex.merchant.cyberplate.pojo.utility_bill;

import com.google.gson.annotations.SerializedName;

/**
 * Bill amount and due date under "Data", kept as the text received.
 */
public class Data {

    @SerializedName("Price")
    private String mPrice;
    @SerializedName("DueDate")
    private String mDueDate;

    public String getPrice() {
        return mPrice;
    }

    public String getDueDate() {
        return mDueDate;
    }
}
