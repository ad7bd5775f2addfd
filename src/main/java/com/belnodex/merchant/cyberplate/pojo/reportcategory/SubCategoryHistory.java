package com.belnodex.merchant.cyberplate.pojo.reportcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of OperatorServices/GetServiceName. Callers insert a placeholder at index 0 of
 * Data, so Gson's list (an ArrayList) must stay mutable.
 */
public class SubCategoryHistory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<SubCategoryHistoryData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SubCategoryHistoryData> getData() {
        return data;
    }

    public void setData(List<SubCategoryHistoryData> data) {
        this.data = data;
    }
}
