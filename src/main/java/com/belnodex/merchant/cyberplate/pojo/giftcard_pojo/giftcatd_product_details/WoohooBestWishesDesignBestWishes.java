/*
 * Holds six strings that Gson reads from the JSON keys bwi and bw1 to bw5, each reached through
 * its own getter and setter.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WoohooBestWishesDesignBestWishes {

    /**
     * The key is bwi with the letter i, not a digit, so it stands apart from the numbered bw1 to
     * bw5; every key is matched exactly, and a missing one leaves its field null.
     */
    @SerializedName("bwi")
    @Expose
    private String bwi;
    @SerializedName("bw1")
    @Expose
    private String bw1;
    @SerializedName("bw2")
    @Expose
    private String bw2;
    @SerializedName("bw3")
    @Expose
    private String bw3;
    @SerializedName("bw4")
    @Expose
    private String bw4;
    @SerializedName("bw5")
    @Expose
    private String bw5;

    public String getBwi() {
        return bwi;
    }

    public void setBwi(String bwi) {
        this.bwi = bwi;
    }

    public String getBw1() {
        return bw1;
    }

    public void setBw1(String bw1) {
        this.bw1 = bw1;
    }

    public String getBw2() {
        return bw2;
    }

    public void setBw2(String bw2) {
        this.bw2 = bw2;
    }

    public String getBw3() {
        return bw3;
    }

    public void setBw3(String bw3) {
        this.bw3 = bw3;
    }

    public String getBw4() {
        return bw4;
    }

    public void setBw4(String bw4) {
        this.bw4 = bw4;
    }

    public String getBw5() {
        return bw5;
    }

    public void setBw5(String bw5) {
        this.bw5 = bw5;
    }
}
