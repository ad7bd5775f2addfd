/*
 * Holds one row of a summary report as Gson reads it from JSON. Each field is filled from the key
 * in its @SerializedName, and @Expose marks every field for a Gson instance built to honour that
 * annotation. All amounts and the transaction date stay as strings, so callers must parse any
 * value they compute with. A key absent from the JSON leaves its field null.
 */
package com.belnodex.merchant.cyberplate.pojo.summary_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryReportData {

    /**
     * The Java field name starts with a capital letter, unlike its siblings. The JSON key comes
     * from the annotation, so renaming the field does not change what Gson reads or writes.
     */
    @SerializedName("Debits")
    @Expose
    private String Debits;
    @SerializedName("TranDate")
    @Expose
    private String tranDate;
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;
    @SerializedName("Credits")
    @Expose
    private String credits;
    @SerializedName("Refund")
    @Expose
    private String refund;
    @SerializedName("Usage")
    @Expose
    private String usage;
    @SerializedName("Surcharge")
    @Expose
    private String surcharge;
    @SerializedName("Discount")
    @Expose
    private String discount;
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;

    public String getDebits() {
        return Debits;
    }

    /**
     * With no this. prefix, Debits resolves to the field only because the parameter is the
     * lower-case debits. Naming the parameter Debits would make this line assign the parameter to
     * itself.
     */
    public void setDebits(String debits) {
        Debits = debits;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }
}
