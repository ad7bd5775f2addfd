/*
 * Holds six strings that Gson reads from the JSON keys bdi and bd1 to bd5, each reached through
 * its own getter and setter.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WoohooBirthdayDesignHappyBirthday {

    /**
     * The key is bdi with the letter i, not a digit, so it stands apart from the numbered bd1 to
     * bd5; every key is matched exactly, and a missing one leaves its field null.
     */
    @SerializedName("bdi")
    @Expose
    private String bdi;
    @SerializedName("bd1")
    @Expose
    private String bd1;
    @SerializedName("bd2")
    @Expose
    private String bd2;
    @SerializedName("bd3")
    @Expose
    private String bd3;
    @SerializedName("bd4")
    @Expose
    private String bd4;
    @SerializedName("bd5")
    @Expose
    private String bd5;

    public String getBdi() {
        return bdi;
    }

    public void setBdi(String bdi) {
        this.bdi = bdi;
    }

    public String getBd1() {
        return bd1;
    }

    public void setBd1(String bd1) {
        this.bd1 = bd1;
    }

    public String getBd2() {
        return bd2;
    }

    public void setBd2(String bd2) {
        this.bd2 = bd2;
    }

    public String getBd3() {
        return bd3;
    }

    public void setBd3(String bd3) {
        this.bd3 = bd3;
    }

    public String getBd4() {
        return bd4;
    }

    public void setBd4(String bd4) {
        this.bd4 = bd4;
    }

    public String getBd5() {
        return bd5;
    }

    public void setBd5(String bd5) {
        this.bd5 = bd5;
    }
}
