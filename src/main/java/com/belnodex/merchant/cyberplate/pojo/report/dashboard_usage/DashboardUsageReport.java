/*
 * Carries the usage chart reply as Gson builds it: a status text, a numeric response code, remarks
 * and a list of monthly rows, each mapped to DashboardUsageData. The setters let the same shape be
 * filled by hand.
 */
package com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/GetDashboardUsageChart: usage per month. Its reader, the usage
 * chart fragment, is not in the tree yet.
 */
public class DashboardUsageReport {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * A primitive int, so a reply without ResponseCode leaves it at 0 rather than null.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Null when the reply has no Data key, because Gson does not put an empty list in its place.
     */
    @SerializedName("Data")
    @Expose
    private List<DashboardUsageData> data;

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

    public List<DashboardUsageData> getData() {
        return data;
    }

    public void setData(List<DashboardUsageData> data) {
        this.data = data;
    }
}
