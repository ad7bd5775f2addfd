/*
 * Holds one request row with every value as text, read and replaced through getter and setter
 * pairs that do no checks. Each of the three date and time pairs is split across separate keys, so
 * ordering rows by when they were requested means joining and parsing TranDate and TranTime first.
 */
package com.belnodex.merchant.cyberplate.pojo.pending_payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment request. Remarks is the requester's remark and Replay the approver's reply;
 * PayDate/PayTime are when the deposit was made, TranDate/TranTime when it was asked for,
 * RplyDate/RplyTime when it was answered.
 */
public class PendingPaymentReportData {

    @SerializedName("Trxnid")
    @Expose
    private String trxnid;
    @SerializedName("Bankname")
    @Expose
    private String bankname;
    /**
     * PaymentMode is free text from the server, and no set of allowed values is enforced here.
     */
    @SerializedName("PaymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("PayDate")
    @Expose
    private String payDate;
    @SerializedName("PayTime")
    @Expose
    private String payTime;
    @SerializedName("TranDate")
    @Expose
    private String tranDate;
    @SerializedName("TranTime")
    @Expose
    private String tranTime;
    /**
     * When the payload omits RplyDate or RplyTime the field stays null, and nothing here
     * substitutes an empty string.
     */
    @SerializedName("RplyDate")
    @Expose
    private String rplyDate;
    @SerializedName("RplyTime")
    @Expose
    private String rplyTime;
    /**
     * String equals treats "500" and "500.00" as different values, so amounts must be parsed
     * before they are compared as numbers.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * Status holds whatever text the server sends, and this class defines no constants for it.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * RefNo is a separate key from Trxnid; both are kept as strings, so leading zeros are
     * preserved.
     */
    @SerializedName("RefNo")
    @Expose
    private String refNo;
    /**
     * Remarks here and Replay below are independent, and setting one never touches the other.
     */
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Renaming the Java field leaves the key unchanged, because the annotation, not the field
     * name, sets "Replay" in the JSON.
     */
    @SerializedName("Replay")
    @Expose
    private String replay;

    public String getTrxnid() {
        return trxnid;
    }

    public void setTrxnid(String trxnid) {
        this.trxnid = trxnid;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public String getTranTime() {
        return tranTime;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public String getRplyDate() {
        return rplyDate;
    }

    public void setRplyDate(String rplyDate) {
        this.rplyDate = rplyDate;
    }

    public String getRplyTime() {
        return rplyTime;
    }

    public void setRplyTime(String rplyTime) {
        this.rplyTime = rplyTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }
}
