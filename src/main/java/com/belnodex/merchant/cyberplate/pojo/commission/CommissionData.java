/*
 * Gson fills the nine fields of a report row from keys of the same name. Every field is a String,
 * so JSON numbers arrive as their text, and no arithmetic happens here. The setters allow rows to
 * be built or edited in code.
 */
package com.belnodex.merchant.cyberplate.pojo.commission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the discount (commission) report. Trxnid and Number are searched with
 * contains, so they must not be null. Amounts are kept as the text the server sent.
 */
public class CommissionData {

    @SerializedName("Trxnid")
    @Expose
    private String trxnid;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * Commission and Amount are both text, so any sum or comparison across rows needs a parse
     * first.
     */
    @SerializedName("Commission")
    @Expose
    private String commission;
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * Date and time arrive as two separate strings in the server's format. Nothing here parses or
     * combines them.
     */
    @SerializedName("RechDate")
    @Expose
    private String rechDate;
    @SerializedName("RechTime")
    @Expose
    private String rechTime;
    /**
     * The before and after balances are kept as text. Nothing here checks them against Amount or
     * Commission.
     */
    @SerializedName("OldBal")
    @Expose
    private String oldBal;
    @SerializedName("NewBal")
    @Expose
    private String newBal;

    public String getTrxnid() {
        return trxnid;
    }

    public void setTrxnid(String trxnid) {
        this.trxnid = trxnid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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
}
