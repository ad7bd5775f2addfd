/*
 * Models one entry of the Data array in a JSON response, mapped field by field by Gson through
 * @SerializedName keys that begin with a capital letter, such as Status or OpeningBalance. Every
 * value, including amounts, charges and balances, is kept as the raw String from the JSON. Callers
 * that need arithmetic must parse these values themselves and handle null for a missing key.
 * IFrameReportResponse holds a list of these entries, and its toString calls this class's toString
 * for each one.
 */
package com.belnodex.merchant.cyberplate.pojo.iframe_pack;

import com.google.gson.annotations.SerializedName;

public class IFrameReportData {

    @SerializedName("Status")
    private String status;

    @SerializedName("OperatorName")
    private String operatorName;

    @SerializedName("Category")
    private String category;

    /**
     * Balances and amounts stay strings with no number parsing. A value like "100.50" keeps its
     * exact text, and a non-numeric value is accepted without error.
     */
    @SerializedName("OpeningBalance")
    private String openingBalance;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Charge")
    private String charge;

    @SerializedName("OrderID")
    private String orderID;

    /**
     * The field is named aPIRef while its accessors are getAPIRef and setAPIRef. Gson maps by the
     * annotation, so renaming the field would not change the APIRef key it reads.
     */
    @SerializedName("APIRef")
    private String aPIRef;

    @SerializedName("Date")
    private String date;

    @SerializedName("TxnMode")
    private String txnMode;

    @SerializedName("ServiceID")
    private String serviceID;

    @SerializedName("ClosingBalance")
    private String closingBalance;

    @SerializedName("Number")
    private String number;

    @SerializedName("OperatorRef")
    private String operatorRef;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("SubCategory")
    private String subCategory;

    @SerializedName("Margin")
    private String margin;


    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getCharge() {
        return charge;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setAPIRef(String aPIRef) {
        this.aPIRef = aPIRef;
    }

    public String getAPIRef() {
        return aPIRef;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTxnMode(String txnMode) {
        this.txnMode = txnMode;
    }

    public String getTxnMode() {
        return txnMode;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setOperatorRef(String operatorRef) {
        this.operatorRef = operatorRef;
    }

    public String getOperatorRef() {
        return operatorRef;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getMargin() {
        return margin;
    }

    /**
     * Builds a one-line text form that starts with DataItem{ and lists every field as name =
     * 'value'. String concatenation prints a null field as 'null', so input of only
     * {"Status":"SUCCESS"} gives status = 'SUCCESS',operatorName = 'null' and so on for the rest.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "status = '" + status + '\'' +
                        ",operatorName = '" + operatorName + '\'' +
                        ",category = '" + category + '\'' +
                        ",openingBalance = '" + openingBalance + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",charge = '" + charge + '\'' +
                        ",orderID = '" + orderID + '\'' +
                        ",aPIRef = '" + aPIRef + '\'' +
                        ",date = '" + date + '\'' +
                        ",txnMode = '" + txnMode + '\'' +
                        ",serviceID = '" + serviceID + '\'' +
                        ",closingBalance = '" + closingBalance + '\'' +
                        ",number = '" + number + '\'' +
                        ",operatorRef = '" + operatorRef + '\'' +
                        ",remarks = '" + remarks + '\'' +
                        ",subCategory = '" + subCategory + '\'' +
                        ",margin = '" + margin + '\'' +
                        "}";
    }


}
