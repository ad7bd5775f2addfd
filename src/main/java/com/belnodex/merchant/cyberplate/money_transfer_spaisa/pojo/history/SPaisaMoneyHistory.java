/*
 * Top level of a history reply. Status and Remarks stay plain strings, while Data is built by Gson
 * as a nested SPaisaMoneyHistoryData from the Data object, and its TransDetails list holds the
 * rows.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SPaisaMoneyHistory {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    /**
     * Null when the reply has no Data object, so check it before reading the transfer list.
     */
    @SerializedName("Data")
    @Expose
    private SPaisaMoneyHistoryData data;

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

    public SPaisaMoneyHistoryData getData() {
        return data;
    }

    public void setData(SPaisaMoneyHistoryData data) {
        this.data = data;
    }


}
