package com.belnodex.merchant.cyberplate.pojo.bbpssubcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One biller of a BBPS category. Serializable because the list goes to the biller list
 * screen as an intent extra; that screen hands back the name, id, service code, the validate
 * and partial-payment flags and the amount range.
 */
public class Datum implements Serializable {

    @SerializedName("BillerName")
    @Expose
    private String billerName;
    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("ServiceCode")
    @Expose
    private String serviceCode;
    @SerializedName("IsValidate")
    @Expose
    private boolean isValidate;
    @SerializedName("PartialAllow")
    @Expose
    private boolean partialAllow;
    @SerializedName("MinAmount")
    @Expose
    private long minAmount;
    @SerializedName("MaxAmount")
    @Expose
    private long maxAmount;

    public String getBillerName() {
        return billerName;
    }

    public int getId() {
        return id;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public boolean getIsValidate() {
        return isValidate;
    }

    public boolean getPartialAllow() {
        return partialAllow;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public long getMaxAmount() {
        return maxAmount;
    }
}
