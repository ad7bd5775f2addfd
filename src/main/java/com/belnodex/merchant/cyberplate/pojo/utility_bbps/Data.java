/*
 * Carries the bill fields nested under Data in a BBPS utility check response. Gson fills each
 * field from its annotated key, and the class only stores and returns the values without checking
 * them.
 */
package com.belnodex.merchant.cyberplate.pojo.utility_bbps;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("Billdate")
    private String mBilldate;
    @SerializedName("Billernumber")
    private String mBillernumber;
    @SerializedName("Consumername")
    private String mConsumername;
    @SerializedName("DueDate")
    private String mDueDate;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("Partial")
    private String mPartial;
    /**
     * Price is kept as text, so nothing here parses or validates the amount. A caller needing a
     * number must handle null or non-numeric values itself.
     */
    @SerializedName("Price")
    private String mPrice;

    public String getBilldate() {
        return mBilldate;
    }

    public void setBilldate(String billdate) {
        mBilldate = billdate;
    }

    public String getBillernumber() {
        return mBillernumber;
    }

    public void setBillernumber(String billernumber) {
        mBillernumber = billernumber;
    }

    public String getConsumername() {
        return mConsumername;
    }

    public void setConsumername(String consumername) {
        mConsumername = consumername;
    }

    public String getDueDate() {
        return mDueDate;
    }

    public void setDueDate(String dueDate) {
        mDueDate = dueDate;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getPartial() {
        return mPartial;
    }

    public void setPartial(String partial) {
        mPartial = partial;
    }

    public String getPrice() {
        return mPrice;
    }

    /**
     * The parameter shadows the field, so the this. prefix is required here. Without it the
     * parameter would be assigned to itself and the stored price would stay unchanged.
     */
    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

}
