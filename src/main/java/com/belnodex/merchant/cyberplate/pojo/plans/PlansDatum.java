/*
 * Exposes one decoded plan through getters only, and a key absent from the payload leaves its
 * field null. Amount and Validity are text, so a price must be parsed before sorting: string order
 * puts "1000" before "199".
 */
package com.belnodex.merchant.cyberplate.pojo.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recharge plan: its type (the tab it belongs to), price, validity and description.
 */
public class PlansDatum {

    @SerializedName("Rechtype")
    @Expose
    private String rechtype;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Validity")
    @Expose
    private String validity;
    @SerializedName("Detail")
    @Expose
    private String detail;

    public String getRechtype() {
        return rechtype;
    }

    public String getAmount() {
        return amount;
    }

    public String getValidity() {
        return validity;
    }

    public String getDetail() {
        return detail;
    }
}
