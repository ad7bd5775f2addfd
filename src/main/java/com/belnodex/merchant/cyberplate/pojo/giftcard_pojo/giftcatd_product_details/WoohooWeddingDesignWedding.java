/*
 * Holds six strings that Gson fills from, or writes to, the JSON keys wwi and ww1 through ww5.
 * Each field has one getter and one setter that pass the value through unchanged.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WoohooWeddingDesignWedding {
    public String getWwi() {
        return wwi;
    }

    public void setWwi(String wwi) {
        this.wwi = wwi;
    }

    public String getWw1() {
        return ww1;
    }

    public void setWw1(String ww1) {
        this.ww1 = ww1;
    }

    public String getWw2() {
        return ww2;
    }

    public void setWw2(String ww2) {
        this.ww2 = ww2;
    }

    public String getWw3() {
        return ww3;
    }

    public void setWw3(String ww3) {
        this.ww3 = ww3;
    }

    public String getWw4() {
        return ww4;
    }

    public void setWw4(String ww4) {
        this.ww4 = ww4;
    }

    public String getWw5() {
        return ww5;
    }

    public void setWw5(String ww5) {
        this.ww5 = ww5;
    }

    @Expose
    @SerializedName("wwi")
    private String wwi;
    @Expose
    @SerializedName("ww1")
    private String ww1;
    @Expose
    @SerializedName("ww2")
    private String ww2;
    @Expose
    @SerializedName("ww3")
    private String ww3;
    @Expose
    @SerializedName("ww4")
    private String ww4;
    @Expose
    @SerializedName("ww5")
    private String ww5;
}
