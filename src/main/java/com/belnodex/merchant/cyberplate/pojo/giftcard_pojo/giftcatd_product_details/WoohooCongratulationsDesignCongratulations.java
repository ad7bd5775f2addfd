/*
 * Holds the Congratulations theme values as six private String fields that Gson fills by exact
 * key. Accessors pass values in and out unchanged, and nothing here supplies defaults for absent
 * keys. @Expose on every field keeps them all when Gson is set to exclude fields that lack it.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Congratulations theme: six text values keyed "cgi" and "cg1" to "cg5", matched exactly by Gson. A key
 * missing from the payload leaves its field null.
 */
public class WoohooCongratulationsDesignCongratulations {

    /**
     * Unlike cg1 to cg5, this key has no number. Editing the annotation text changes which JSON
     * key lands here.
     */
    @SerializedName("cgi")
    @Expose
    private String cgi;
    @SerializedName("cg1")
    @Expose
    private String cg1;
    @SerializedName("cg2")
    @Expose
    private String cg2;
    @SerializedName("cg3")
    @Expose
    private String cg3;
    @SerializedName("cg4")
    @Expose
    private String cg4;
    @SerializedName("cg5")
    @Expose
    private String cg5;

    public String getCgi() {
        return cgi;
    }

    public void setCgi(String cgi) {
        this.cgi = cgi;
    }

    public String getCg1() {
        return cg1;
    }

    public void setCg1(String cg1) {
        this.cg1 = cg1;
    }

    public String getCg2() {
        return cg2;
    }

    public void setCg2(String cg2) {
        this.cg2 = cg2;
    }

    public String getCg3() {
        return cg3;
    }

    public void setCg3(String cg3) {
        this.cg3 = cg3;
    }

    public String getCg4() {
        return cg4;
    }

    public void setCg4(String cg4) {
        this.cg4 = cg4;
    }

    public String getCg5() {
        return cg5;
    }

    /**
     * A plain setter that also accepts null. Like its siblings, it leaves the other five values
     * unchanged.
     */
    public void setCg5(String cg5) {
        this.cg5 = cg5;
    }
}
