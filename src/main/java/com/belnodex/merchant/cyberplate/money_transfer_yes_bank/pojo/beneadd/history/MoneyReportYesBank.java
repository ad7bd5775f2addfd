/*
 * Gson model of a transfer history reply: Status and Remarks describe the request, and Data holds
 * one MoneyReportYesBankData entry per report row. Data stays null when the key is absent, so
 * callers must check it before iterating.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyReportYesBank {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    @SerializedName("Data")
    @Expose
    private List<MoneyReportYesBankData> data;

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

    public List<MoneyReportYesBankData> getData() {
        return data;
    }

    public void setData(List<MoneyReportYesBankData> data) {
        this.data = data;
    }

}
