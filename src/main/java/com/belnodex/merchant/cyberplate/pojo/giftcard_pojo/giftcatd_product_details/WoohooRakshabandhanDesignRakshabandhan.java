/*
 * Keeps one theme object's six values after Gson decodes it and offers a getter and setter for
 * each that only return or store the reference. A payload with extra keys still decodes, because
 * Gson ignores names that have no matching field, and a value sent as a number is read into these
 * String fields as its text.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rakshabandhan theme: six text values keyed "rbi" and "rb1" to "rb5", matched exactly by Gson. A key
 * missing from the payload leaves its field null.
 */
public class WoohooRakshabandhanDesignRakshabandhan {

    /**
     * A value set by hand is written out under the same "rbi" key when Gson serializes the object.
     */
    @SerializedName("rbi")
    @Expose
    private String rbi;
    @SerializedName("rb1")
    @Expose
    private String rb1;
    @SerializedName("rb2")
    @Expose
    private String rb2;
    @SerializedName("rb3")
    @Expose
    private String rb3;
    @SerializedName("rb4")
    @Expose
    private String rb4;
    @SerializedName("rb5")
    @Expose
    private String rb5;

    public String getRbi() {
        return rbi;
    }

    public void setRbi(String rbi) {
        this.rbi = rbi;
    }

    public String getRb1() {
        return rb1;
    }

    public void setRb1(String rb1) {
        this.rb1 = rb1;
    }

    public String getRb2() {
        return rb2;
    }

    public void setRb2(String rb2) {
        this.rb2 = rb2;
    }

    public String getRb3() {
        return rb3;
    }

    public void setRb3(String rb3) {
        this.rb3 = rb3;
    }

    public String getRb4() {
        return rb4;
    }

    public void setRb4(String rb4) {
        this.rb4 = rb4;
    }

    public String getRb5() {
        return rb5;
    }

    public void setRb5(String rb5) {
        this.rb5 = rb5;
    }
}
