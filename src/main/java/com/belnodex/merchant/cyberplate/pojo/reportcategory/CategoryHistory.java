package com.belnodex.merchant.cyberplate.pojo.reportcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of OperatorServices/GetCategoryName. Callers insert a placeholder at index 0 of
 * Data, so Gson's list (an ArrayList) must stay mutable.
 */
public class CategoryHistory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<CategoryData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CategoryData> getData() {
        return data;
    }

    public void setData(List<CategoryData> data) {
        this.data = data;
    }
}
