/*
 * Gson model of a fund transfer reply; only the Status and Remarks keys map to fields, and Gson
 * skips any other key in the JSON.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.fundtransferyes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundTransferYesBank {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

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

}
