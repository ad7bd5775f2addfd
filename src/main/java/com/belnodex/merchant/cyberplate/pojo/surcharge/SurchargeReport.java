package com.belnodex.merchant.cyberplate.pojo.surcharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/GetSurchargeTransaction. ResponseCode is an Integer because the
 * caller unboxes it with intValue(); a reply without it would throw there.
 */
public class SurchargeReport {

    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<SurchargeReportData> data;

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<SurchargeReportData> getData() {
        return data;
    }

    public void setData(List<SurchargeReportData> data) {
        this.data = data;
    }
}
