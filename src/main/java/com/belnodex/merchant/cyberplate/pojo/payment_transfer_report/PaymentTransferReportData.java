/*
 * Holds one row exactly as sent, with balances, amount, date and time all kept as text, so any sum
 * or comparison needs a parse first; a value like "1,000.00" would make Double.parseDouble throw
 * NumberFormatException. Getters return and setters store each reference without checks.
 */
package com.belnodex.merchant.cyberplate.pojo.payment_transfer_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet transfer row. RTCRUsername is the credited user and RTDRUsername the debited
 * one. Trxnid and Remarks are searched with contains, so they must not be null.
 */
public class PaymentTransferReportData {

    @SerializedName("Trxnid")
    @Expose
    private String trxnid;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * OldBal and NewBal are separate keys, and nothing here checks that NewBal equals OldBal plus
     * or minus Amount.
     */
    @SerializedName("OldBal")
    @Expose
    private String oldBal;
    @SerializedName("NewBal")
    @Expose
    private String newBal;
    /**
     * Date and time arrive as two separate strings, and combining them into one moment is left to
     * the code that reads them.
     */
    @SerializedName("RechDate")
    @Expose
    private String rechDate;
    @SerializedName("RechTime")
    @Expose
    private String rechTime;
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * The leading lowercase r exists only in the Java name; Gson reads and writes the key
     * "RTCRUsername" from the annotation.
     */
    @SerializedName("RTCRUsername")
    @Expose
    private String rTCRUsername;
    @SerializedName("RTDRUsername")
    @Expose
    private String rTDRUsername;

    public String getTrxnid() {
        return trxnid;
    }

    public void setTrxnid(String trxnid) {
        this.trxnid = trxnid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOldBal() {
        return oldBal;
    }

    public void setOldBal(String oldBal) {
        this.oldBal = oldBal;
    }

    public String getNewBal() {
        return newBal;
    }

    public void setNewBal(String newBal) {
        this.newBal = newBal;
    }

    public String getRechDate() {
        return rechDate;
    }

    public void setRechDate(String rechDate) {
        this.rechDate = rechDate;
    }

    public String getRechTime() {
        return rechTime;
    }

    public void setRechTime(String rechTime) {
        this.rechTime = rechTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRTCRUsername() {
        return rTCRUsername;
    }

    public void setRTCRUsername(String rTCRUsername) {
        this.rTCRUsername = rTCRUsername;
    }

    public String getRTDRUsername() {
        return rTDRUsername;
    }

    public void setRTDRUsername(String rTDRUsername) {
        this.rTDRUsername = rTDRUsername;
    }
}
