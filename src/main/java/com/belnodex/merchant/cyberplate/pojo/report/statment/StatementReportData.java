/*
 * Maps one statement row from the report reply into eight strings. The JSON keys come from the
 * SerializedName annotations, not from the field names. Amounts and balances stay as the text
 * received, so any sum or comparison needs a parse first.
 */
package com.belnodex.merchant.cyberplate.pojo.report.statment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One statement row, keyed like DigitalPaymentData: "amount" and "remarks" are lower
 * case. remarks and Trxnid are searched with contains, so they must not be null.
 */
public class StatementReportData {

    /**
     * Gson matches serialized names by exact case, so a reply that sent Amount with a capital A
     * would leave this field null.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Trxndate is kept whole as text; this class parses no dates, so its format is whatever the
     * server sends.
     */
    @SerializedName("Trxndate")
    @Expose
    private String trxndate;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("Trxntype")
    @Expose
    private String trxntype;
    @SerializedName("Trxnid")
    @Expose
    private String trxnid;
    @SerializedName("Openingbal")
    @Expose
    private String openingbal;
    @SerializedName("Trxnaction")
    @Expose
    private String trxnaction;
    /**
     * The getters return the stored references unchanged, so a value missing from the reply
     * reaches the caller as null.
     */
    @SerializedName("Closingbal")
    @Expose
    private String closingbal;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrxndate() {
        return trxndate;
    }

    public void setTrxndate(String trxndate) {
        this.trxndate = trxndate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTrxntype() {
        return trxntype;
    }

    public void setTrxntype(String trxntype) {
        this.trxntype = trxntype;
    }

    public String getTrxnid() {
        return trxnid;
    }

    public void setTrxnid(String trxnid) {
        this.trxnid = trxnid;
    }

    public String getOpeningbal() {
        return openingbal;
    }

    public void setOpeningbal(String openingbal) {
        this.openingbal = openingbal;
    }

    public String getTrxnaction() {
        return trxnaction;
    }

    public void setTrxnaction(String trxnaction) {
        this.trxnaction = trxnaction;
    }

    public String getClosingbal() {
        return closingbal;
    }

    public void setClosingbal(String closingbal) {
        this.closingbal = closingbal;
    }
}
