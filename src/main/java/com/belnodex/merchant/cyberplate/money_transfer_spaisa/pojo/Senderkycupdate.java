/*
 * Holds three string fields bound by Gson from the JSON keys Status, Remarks and Data. The getters
 * and setters only read and replace them, with no checks. A key missing from the reply leaves its
 * field null.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * KYC update reply; Data is the KYC page as HTML text.
 */
public class Senderkycupdate {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    @SerializedName("Data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


}
