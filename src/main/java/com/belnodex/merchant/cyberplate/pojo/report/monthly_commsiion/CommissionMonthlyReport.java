/*
 * Carries the monthly commission reply: Gson fills the status, the numeric response code, the
 * remarks and a list of CommissionMonthlyData rows. The setters let the same object be built by
 * hand.
 */
package com.belnodex.merchant.cyberplate.pojo.report.monthly_commsiion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/GetCommissionMonthlyTransaction: earnings per month. Its reader,
 * the earning chart fragment, is not in the tree yet.
 */
public class CommissionMonthlyReport {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * A missing ResponseCode leaves this int at 0, because Gson skips absent keys and the
     * primitive default stays.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Null, not empty, when Data is absent.
     */
    @SerializedName("Data")
    @Expose
    private List<CommissionMonthlyData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<CommissionMonthlyData> getData() {
        return data;
    }

    public void setData(List<CommissionMonthlyData> data) {
        this.data = data;
    }
}
