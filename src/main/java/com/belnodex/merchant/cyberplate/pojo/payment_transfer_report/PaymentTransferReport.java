/*
 * Carries one report reply whose list is either the one Gson built or the one last passed to
 * setData, stored without a copy. ResponseCode is a primitive int, so a reply that lacks it reads
 * as 0 and is handled as a non-1 reply, where Remarks may itself be null if its key is absent.
 */
package com.belnodex.merchant.cyberplate.pojo.payment_transfer_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/GetPaymentTransaction (credits) and GetPaymentsTransactions
 * (debits). ResponseCode 1 means Data holds the rows; otherwise Remarks is shown.
 */
public class PaymentTransferReport {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<PaymentTransferReportData> data;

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

    public List<PaymentTransferReportData> getData() {
        return data;
    }

    public void setData(List<PaymentTransferReportData> data) {
        this.data = data;
    }
}
