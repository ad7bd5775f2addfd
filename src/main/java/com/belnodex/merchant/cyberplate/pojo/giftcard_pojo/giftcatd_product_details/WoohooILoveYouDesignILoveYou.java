/*
 * Holds six string values that Gson reads from or writes to the JSON keys ilui and ilu1 through
 * ilu5. Each field has a plain getter and setter, with no checks or conversion between them.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WoohooILoveYouDesignILoveYou {
    public String getIlui() {
        return ilui;
    }

    public void setIlui(String ilui) {
        this.ilui = ilui;
    }

    public String getIlu1() {
        return ilu1;
    }

    public void setIlu1(String ilu1) {
        this.ilu1 = ilu1;
    }

    public String getIlu2() {
        return ilu2;
    }

    public void setIlu2(String ilu2) {
        this.ilu2 = ilu2;
    }

    public String getIlu3() {
        return ilu3;
    }

    public void setIlu3(String ilu3) {
        this.ilu3 = ilu3;
    }

    public String getIlu4() {
        return ilu4;
    }

    public void setIlu4(String ilu4) {
        this.ilu4 = ilu4;
    }

    public String getIlu5() {
        return ilu5;
    }

    public void setIlu5(String ilu5) {
        this.ilu5 = ilu5;
    }

    @Expose
    @SerializedName("ilui")
    private String ilui;
    @Expose
    @SerializedName("ilu1")
    private String ilu1;
    @Expose
    @SerializedName("ilu2")
    private String ilu2;
    @Expose
    @SerializedName("ilu3")
    private String ilu3;
    @Expose
    @SerializedName("ilu4")
    private String ilu4;
    @Expose
    @SerializedName("ilu5")
    private String ilu5;
}
