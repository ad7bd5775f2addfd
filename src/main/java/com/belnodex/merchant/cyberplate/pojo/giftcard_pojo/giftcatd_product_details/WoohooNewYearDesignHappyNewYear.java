/*
 * Carries six strings mapped by Gson to the JSON keys nyi and ny1 through ny5. Each field has one
 * getter and one setter that store or return the value unchanged, with no validation.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WoohooNewYearDesignHappyNewYear {
    public String getNyi() {
        return nyi;
    }

    public void setNyi(String nyi) {
        this.nyi = nyi;
    }

    public String getNy1() {
        return ny1;
    }

    public void setNy1(String ny1) {
        this.ny1 = ny1;
    }

    public String getNy2() {
        return ny2;
    }

    public void setNy2(String ny2) {
        this.ny2 = ny2;
    }

    public String getNy3() {
        return ny3;
    }

    public void setNy3(String ny3) {
        this.ny3 = ny3;
    }

    public String getNy4() {
        return ny4;
    }

    public void setNy4(String ny4) {
        this.ny4 = ny4;
    }

    public String getNy5() {
        return ny5;
    }

    public void setNy5(String ny5) {
        this.ny5 = ny5;
    }

    @Expose
    @SerializedName("nyi")
    private String nyi;
    @Expose
    @SerializedName("ny1")
    private String ny1;
    @Expose
    @SerializedName("ny2")
    private String ny2;
    @Expose
    @SerializedName("ny3")
    private String ny3;
    @Expose
    @SerializedName("ny4")
    private String ny4;
    @Expose
    @SerializedName("ny5")
    private String ny5;
}
