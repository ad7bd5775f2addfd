/*
 * Gson fills this holder from the JSON key OTCRef; the delete dialog reads that value and posts it
 * on the event bus with the sender mobile.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("OTCRef")
    @Expose
    private String oTCRef;

    public String getOTCRef() {
        return oTCRef;
    }

    public void setOTCRef(String oTCRef) {
        this.oTCRef = oTCRef;
    }
}
