/*
 * Gson model of the sender lookup reply. ViewBeneficiaryYesBankFragment reads only Status and the
 * beneficiary list inside Data from it, and never reads ResponseCode.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sender lookup reply: ResponseCode 1 for a known sender, 2 for an unknown one; Data holds the sender and beneficiaries.
 */
public class YesBankMoneyLogin {

    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * Boxed Integer, so it is null when the key is missing; compare it with equals or check for
     * null rather than unboxing it directly.
     */
    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    @SerializedName("Data")
    @Expose
    private YesBankMoneyLoginData data;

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

    public YesBankMoneyLoginData getData() {
        return data;
    }

    public void setData(YesBankMoneyLoginData data) {
        this.data = data;
    }

}
