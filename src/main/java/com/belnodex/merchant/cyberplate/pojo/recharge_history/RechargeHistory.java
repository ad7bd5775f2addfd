package com.belnodex.merchant.cyberplate.pojo.recharge_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/GetLastTransaction. Callers test Status against "Success" and
 * then read Data, so both must be present in a successful reply.
 */
public class RechargeHistory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<TransHistoryData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TransHistoryData> getData() {
        return data;
    }

    public void setData(List<TransHistoryData> data) {
        this.data = data;
    }
}
