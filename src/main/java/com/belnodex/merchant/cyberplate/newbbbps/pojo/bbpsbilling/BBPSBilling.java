/*
 * Gson fills Status and the Data list of input fields. Each BBPSBillingData row describes one
 * field of the form, and Data stays null when its key is absent.
 */
package com.belnodex.merchant.cyberplate.newbbbps.pojo.bbpsbilling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a biller's input parameters (one to three fields).
 */
public class BBPSBilling {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<BBPSBillingData> data;

    public String getStatus() {
        return status;
    }

    public List<BBPSBillingData> getData() {
        return data;
    }
}
