/*
 * Gson model for one settlement history entry: the bank and account paid to, the amount with
 * balances before and after, charge and commission, status, dates, modes and reference
 * identifiers. Every field is a String mapped from a capitalised JSON key by SerializedName, so
 * values arrive unparsed and a key missing from the JSON leaves its field null. Setters and
 * getters expose each field, and toString renders them as one line.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class SettlementHistoryData {

    /**
     * The SerializedName value, not the Java field name, fixes the JSON key, so fields can be
     * renamed freely but the annotation strings must match the server's keys exactly.
     */
    @SerializedName("BankName")
    private String bankName;

    @SerializedName("Status")
    private String status;

    /**
     * Commission and charge amounts are stored separately as strings and are never combined with
     * the amount anywhere in this class.
     */
    @SerializedName("CommAmt")
    private String commAmt;

    @SerializedName("Account")
    private String account;

    /**
     * Opening balance, amount and closing balance are kept as text; no arithmetic relating them
     * happens here, so any consistency check is left to the caller.
     */
    @SerializedName("OpeningBalance")
    private String openingBalance;

    @SerializedName("Amount")
    private String amount;

    /**
     * The RRN key maps to rrn, with accessors getRrn and setRrn that differ in case from the getID
     * and getRefID style used elsewhere here.
     */
    @SerializedName("RRN")
    private String rrn;

    /**
     * ReplyDate and AddDate stay raw strings in whatever format the server sends; nothing here
     * parses or compares them.
     */
    @SerializedName("ReplyDate")
    private String replyDate;

    @SerializedName("ClosingBalance")
    private String closingBalance;

    @SerializedName("HolderName")
    private String holderName;

    @SerializedName("UserDetails")
    private String userDetails;

    @SerializedName("AddDate")
    private String addDate;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("ChargeAmt")
    private String chargeAmt;

    @SerializedName("TransactionMode")
    private String transactionMode;

    /**
     * TransactionMode, PaymentType and WithdrawalMode are free strings; no set of allowed values
     * is enforced here.
     */
    @SerializedName("PaymentType")
    private String paymentType;

    @SerializedName("WithdrawalMode")
    private String withdrawalMode;

    /**
     * The ID key lands in a field named iD, exposed through getID and setID.
     */
    @SerializedName("ID")
    private String iD;

    @SerializedName("IfscCode")
    private String ifscCode;

    @SerializedName("RefID")
    private String refID;

    public void setBankName(String bankName){
        this.bankName = bankName;
    }

    public String getBankName(){
        return bankName;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    public void setCommAmt(String commAmt){
        this.commAmt = commAmt;
    }

    public String getCommAmt(){
        return commAmt;
    }

    public void setAccount(String account){
        this.account = account;
    }

    public String getAccount(){
        return account;
    }

    public void setOpeningBalance(String openingBalance){
        this.openingBalance = openingBalance;
    }

    public String getOpeningBalance(){
        return openingBalance;
    }

    public void setAmount(String amount){
        this.amount = amount;
    }

    public String getAmount(){
        return amount;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setReplyDate(String replyDate){
        this.replyDate = replyDate;
    }

    public String getReplyDate(){
        return replyDate;
    }

    public void setClosingBalance(String closingBalance){
        this.closingBalance = closingBalance;
    }

    public String getClosingBalance(){
        return closingBalance;
    }

    public void setHolderName(String holderName){
        this.holderName = holderName;
    }

    public String getHolderName(){
        return holderName;
    }

    public void setUserDetails(String userDetails){
        this.userDetails = userDetails;
    }

    public String getUserDetails(){
        return userDetails;
    }

    public void setAddDate(String addDate){
        this.addDate = addDate;
    }

    public String getAddDate(){
        return addDate;
    }

    public void setRemarks(String remarks){
        this.remarks = remarks;
    }

    public String getRemarks(){
        return remarks;
    }

    public void setChargeAmt(String chargeAmt){
        this.chargeAmt = chargeAmt;
    }

    public String getChargeAmt(){
        return chargeAmt;
    }

    public void setTransactionMode(String transactionMode){
        this.transactionMode = transactionMode;
    }

    public String getTransactionMode(){
        return transactionMode;
    }

    public void setPaymentType(String paymentType){
        this.paymentType = paymentType;
    }

    public String getPaymentType(){
        return paymentType;
    }

    public void setWithdrawalMode(String withdrawalMode){
        this.withdrawalMode = withdrawalMode;
    }

    public String getWithdrawalMode(){
        return withdrawalMode;
    }

    public void setID(String iD){
        this.iD = iD;
    }

    public String getID(){
        return iD;
    }

    public void setIfscCode(String ifscCode){
        this.ifscCode = ifscCode;
    }

    public String getIfscCode(){
        return ifscCode;
    }

    public void setRefID(String refID){
        this.refID = refID;
    }

    public String getRefID(){
        return refID;
    }

    /**
     * Builds a one-line dump labelled DataItem with each value quoted; null fields print as null,
     * and rrn is not part of the output.
     */
    @Override
    public String toString(){
        return 
            "DataItem{" + 
            "bankName = '" + bankName + '\'' + 
            ",status = '" + status + '\'' + 
            ",commAmt = '" + commAmt + '\'' + 
            ",account = '" + account + '\'' + 
            ",openingBalance = '" + openingBalance + '\'' + 
            ",amount = '" + amount + '\'' +
            ",replyDate = '" + replyDate + '\'' + 
            ",closingBalance = '" + closingBalance + '\'' + 
            ",holderName = '" + holderName + '\'' + 
            ",userDetails = '" + userDetails + '\'' + 
            ",addDate = '" + addDate + '\'' + 
            ",remarks = '" + remarks + '\'' + 
            ",chargeAmt = '" + chargeAmt + '\'' + 
            ",transactionMode = '" + transactionMode + '\'' + 
            ",paymentType = '" + paymentType + '\'' + 
            ",withdrawalMode = '" + withdrawalMode + '\'' + 
            ",iD = '" + iD + '\'' + 
            ",ifscCode = '" + ifscCode + '\'' + 
            ",refID = '" + refID + '\'' + 
            "}";
        }
}
