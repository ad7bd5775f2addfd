/*
 * Gson binds the four keys of the reply. Status and Remarks stay strings, ResponseCode becomes an
 * Integer, and Data becomes a nested Data object.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sender lookup reply: ResponseCode 1 for a known sender, 2 for an unknown one; Data holds the limit and beneficiaries.
 */
public class SpaisaMoneyLogin {

    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * Boxed, so it is null when the key is absent. Compare it with equals or check for null first,
     * because unboxing null for an int comparison throws a NullPointerException.
     */
    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    /**
     * Null if the reply has no Data key, so check it before reading the limit or the
     * beneficiaries.
     */
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


}
