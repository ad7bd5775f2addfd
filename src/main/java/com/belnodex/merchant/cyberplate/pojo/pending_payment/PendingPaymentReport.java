/*
 * ResponseCode is a primitive int, so a reply without it reads as 0 and is not handled as 1. Data
 * is either the list Gson built or the one given to setData, held without copying.
 */
package com.belnodex.merchant.cyberplate.pojo.pending_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the payment request reports. ResponseCode 1 means Data holds the rows.
 */
public class PendingPaymentReport {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Data")
    @Expose
    private List<PendingPaymentReportData> data;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public List<PendingPaymentReportData> getData() {
        return data;
    }

    public void setData(List<PendingPaymentReportData> data) {
        this.data = data;
    }
}
