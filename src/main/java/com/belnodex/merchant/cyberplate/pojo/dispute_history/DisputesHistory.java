/*
 * Gson fills the status, the remarks and the rows of the dispute report. Each row is a Datum from
 * the same package, and the setters allow a reply to be built in code.
 */
package com.belnodex.merchant.cyberplate.pojo.dispute_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/GetDisputeTransaction. Status "Success" means Data holds the
 * rows; otherwise Remarks is shown.
 */
public class DisputesHistory {

    /**
     * Kept as text, so the success check is a string comparison.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Null when the key is absent, so read it only after Status says Success.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
