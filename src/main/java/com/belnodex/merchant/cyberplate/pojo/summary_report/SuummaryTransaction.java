/*
 * Wraps the summary reply: Gson fills Status as text and Data as a list of SummaryReportData rows,
 * and the getters and setters return and replace the same references.
 */
package com.belnodex.merchant.cyberplate.pojo.summary_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/GetSummaryTransaction. Status "Success" means Data holds one
 * row per day.
 */
public class SuummaryTransaction {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Left null when the reply has no Data key.
     */
    @SerializedName("Data")
    @Expose
    private List<SummaryReportData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SummaryReportData> getData() {
        return data;
    }

    public void setData(List<SummaryReportData> data) {
        this.data = data;
    }
}
