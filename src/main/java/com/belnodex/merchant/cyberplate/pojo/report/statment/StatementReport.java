package com.belnodex.merchant.cyberplate.pojo.report.statment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/Getstatementreport. Status "Success" means Data holds the rows;
 * Data must then be a list, not null.
 */
public class StatementReport {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<StatementReportData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StatementReportData> getData() {
        return data;
    }

    public void setData(List<StatementReportData> data) {
        this.data = data;
    }
}
