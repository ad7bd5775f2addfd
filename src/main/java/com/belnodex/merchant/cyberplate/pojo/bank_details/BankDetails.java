package com.belnodex.merchant.cyberplate.pojo.bank_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of BankServices/GetBankNameListBy: the deposit banks a payment request may name.
 * Its reader, the payment request screen, is not in the tree yet; the rows carry what that
 * screen needs: a name to show and the id it sends as DepositbankId.
 */
public class BankDetails {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<BankData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public List<BankData> getData() {
        return data;
    }

    public void setData(List<BankData> data) {
        this.data = data;
    }
}
