package com.belnodex.merchant.cyberplate.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of the account calls (activation, OTP, new password, pending-payment update,
 * dispute). ResponseCode is boxed because callers hand it on as an Integer; an absent key leaves
 * it null and unboxing it then throws.
 */
public class ResponseFromWebService {

    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }
}
