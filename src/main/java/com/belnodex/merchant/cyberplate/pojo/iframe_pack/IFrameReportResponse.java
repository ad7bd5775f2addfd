/*
 * Models the top-level JSON object that Gson fills from keys such as Message, StatusCode and Data,
 * where Data becomes a list of IFrameReportData entries. The status code and every total are kept
 * as raw strings, so no summing or status check happens here. A key absent from the JSON leaves
 * its field null.
 */
package com.belnodex.merchant.cyberplate.pojo.iframe_pack;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IFrameReportResponse {


    @SerializedName("Message")
    private String message;

    @SerializedName("TotalPendingAmount")
    private String totalPendingAmount;

    /**
     * getData returns, and setData stores, this same list reference, so changes made through
     * either one show in the other. When the JSON has no Data key, the list is null rather than
     * empty.
     */
    @SerializedName("Data")
    private List<IFrameReportData> data;

    @SerializedName("TotalAmount")
    private String totalAmount;

    @SerializedName("StatusCode")
    private String statusCode;

    @SerializedName("TotalFailureAmount")
    private String totalFailureAmount;

    @SerializedName("TotalReversalAmount")
    private String totalReversalAmount;

    @SerializedName("TotalSuccessAmount")
    private String totalSuccessAmount;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setTotalPendingAmount(String totalPendingAmount) {
        this.totalPendingAmount = totalPendingAmount;
    }

    public String getTotalPendingAmount() {
        return totalPendingAmount;
    }

    public void setData(List<IFrameReportData> data) {
        this.data = data;
    }

    public List<IFrameReportData> getData() {
        return data;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setTotalFailureAmount(String totalFailureAmount) {
        this.totalFailureAmount = totalFailureAmount;
    }

    public String getTotalFailureAmount() {
        return totalFailureAmount;
    }

    public void setTotalReversalAmount(String totalReversalAmount) {
        this.totalReversalAmount = totalReversalAmount;
    }

    public String getTotalReversalAmount() {
        return totalReversalAmount;
    }

    public void setTotalSuccessAmount(String totalSuccessAmount) {
        this.totalSuccessAmount = totalSuccessAmount;
    }

    public String getTotalSuccessAmount() {
        return totalSuccessAmount;
    }

    /**
     * The data part comes from List.toString, which calls each IFrameReportData.toString, so the
     * result nests DataItem{...} blocks inside quotes, for example data = '[DataItem{status =
     * 'SUCCESS',...}]'. A null list prints as data = 'null'.
     */
    @Override
    public String toString() {
        return
                "IFrameReportResponse{" +
                        "message = '" + message + '\'' +
                        ",totalPendingAmount = '" + totalPendingAmount + '\'' +
                        ",data = '" + data + '\'' +
                        ",totalAmount = '" + totalAmount + '\'' +
                        ",statusCode = '" + statusCode + '\'' +
                        ",totalFailureAmount = '" + totalFailureAmount + '\'' +
                        ",totalReversalAmount = '" + totalReversalAmount + '\'' +
                        ",totalSuccessAmount = '" + totalSuccessAmount + '\'' +
                        "}";
    }
}
