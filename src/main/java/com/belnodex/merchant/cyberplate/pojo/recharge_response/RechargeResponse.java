package com.belnodex.merchant.cyberplate.pojo.recharge_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shared reply of recharges, bill payments, transfers and OTP steps. Callers compare Status
 * with "Success"/"Failure" and show Remarks or the Data text. ResponseCode is compared with "1"
 * as text; Gson reads a JSON number 1 into it as "1".
 */
public class RechargeResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private String data;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getData() {
        return data;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
