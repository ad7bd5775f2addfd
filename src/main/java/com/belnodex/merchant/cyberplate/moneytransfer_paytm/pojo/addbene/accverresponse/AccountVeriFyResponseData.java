/*
 * Receives the JSON reply of an account verification, mapped by Gson through @SerializedName keys,
 * with a nested ExtraInfo object for the beneficiary name. Identifiers such as txn_id, mw_txn_id
 * and rrn stay strings, which keeps leading zeros and long digit runs intact, while amount and
 * response_code arrive as numbers. The getters expose the parsed values, and toString prints them
 * all for logging.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.accverresponse;

import com.google.gson.annotations.SerializedName;

public class AccountVeriFyResponseData {

    @SerializedName("amount")
    private double amount;

    @SerializedName("response_code")
    private int responseCode;

    /**
     * Gson builds this from the nested extra_info object. It stays null if the reply lacks that
     * key, so callers must check it before reading the beneficiary name.
     */
    @SerializedName("extra_info")
    private ExtraInfo extraInfo;

    @SerializedName("customerMobile")
    private String customerMobile;

    @SerializedName("mw_txn_id")
    private String mwTxnId;

    @SerializedName("message")
    private String message;

    @SerializedName("transactionDate")
    private String transactionDate;

    @SerializedName("txn_id")
    private String txnId;

    @SerializedName("status")
    private String status;

    @SerializedName("rrn")
    private String rrn;

    public void setTxnId(String txnId){
        this.txnId = txnId;
    }

    public String getTxnId(){
        return txnId;
    }

    public void setAmount(double amount){
        this.amount = amount;
    }

    public double getAmount(){
        return amount;
    }

    public void setResponseCode(int responseCode){
        this.responseCode = responseCode;
    }

    public int getResponseCode(){
        return responseCode;
    }

    public void setExtraInfo(ExtraInfo extraInfo){
        this.extraInfo = extraInfo;
    }

    public ExtraInfo getExtraInfo(){
        return extraInfo;
    }

    public void setMwTxnId(String mwTxnId){
        this.mwTxnId = mwTxnId;
    }

    public String getMwTxnId(){
        return mwTxnId;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setTransactionDate(String transactionDate){
        this.transactionDate = transactionDate;
    }

    public String getTransactionDate(){
        return transactionDate;
    }

    public void setCustomerMobile(String customerMobile){
        this.customerMobile = customerMobile;
    }

    public String getCustomerMobile(){
        return customerMobile;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    public void setRrn(String rrn){
        this.rrn = rrn;
    }

    public String getRrn(){
        return rrn;
    }

    @Override
    public String toString(){
        // The order here differs from the field order and starts with txn_id. extraInfo prints
        // through ExtraInfo.toString, or as null, and an amount of 500 shows as '500.0'.
        return
                "Data{" +
                        "txn_id = '" + txnId + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",response_code = '" + responseCode + '\'' +
                        ",extra_info = '" + extraInfo + '\'' +
                        ",mw_txn_id = '" + mwTxnId + '\'' +
                        ",message = '" + message + '\'' +
                        ",transactionDate = '" + transactionDate + '\'' +
                        ",customerMobile = '" + customerMobile + '\'' +
                        ",status = '" + status + '\'' +
                        ",rrn = '" + rrn + '\'' +
                        "}";
    }
}
