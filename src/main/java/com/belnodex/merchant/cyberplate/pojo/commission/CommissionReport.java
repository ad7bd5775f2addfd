/*
 * Wraps the commission report reply: a code, a message and a list of CommissionData rows. The code
 * decides whether the rows or the remarks are used. The setters allow a report to be built in
 * code.
 */
package com.belnodex.merchant.cyberplate.pojo.commission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/GetCommissionTransaction. ResponseCode 1 means Data holds the
 * rows; otherwise Remarks is shown. A missing ResponseCode reads as 0.
 */
public class CommissionReport {

    /**
     * A primitive int, so an absent key gives 0 instead of null and never fails on unboxing.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Null when the key is absent. Reading it only after the ResponseCode check keeps a failed
     * reply from reaching the list.
     */
    @SerializedName("Data")
    @Expose
    private List<CommissionData> data;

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

    public List<CommissionData> getData() {
        return data;
    }

    public void setData(List<CommissionData> data) {
        this.data = data;
    }
}
