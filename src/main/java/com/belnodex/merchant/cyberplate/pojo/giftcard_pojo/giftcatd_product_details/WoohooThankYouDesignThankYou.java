/*
 * Stores six strings that Gson binds to the JSON keys tyi and ty1 through ty5. Each field has a
 * getter and setter that pass the value through as is, with no checks.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WoohooThankYouDesignThankYou {
    public String getTyi() {
        return tyi;
    }

    public void setTyi(String tyi) {
        this.tyi = tyi;
    }

    public String getTy1() {
        return ty1;
    }

    public void setTy1(String ty1) {
        this.ty1 = ty1;
    }

    public String getTy2() {
        return ty2;
    }

    public void setTy2(String ty2) {
        this.ty2 = ty2;
    }

    public String getTy3() {
        return ty3;
    }

    public void setTy3(String ty3) {
        this.ty3 = ty3;
    }

    public String getTy4() {
        return ty4;
    }

    public void setTy4(String ty4) {
        this.ty4 = ty4;
    }

    public String getTy5() {
        return ty5;
    }

    public void setTy5(String ty5) {
        this.ty5 = ty5;
    }

    @Expose
    @SerializedName("tyi")
    private String tyi;
    @Expose
    @SerializedName("ty1")
    private String ty1;
    @Expose
    @SerializedName("ty2")
    private String ty2;
    @Expose
    @SerializedName("ty3")
    private String ty3;
    @Expose
    @SerializedName("ty4")
    private String ty4;
    @Expose
    @SerializedName("ty5")
    private String ty5;
}
