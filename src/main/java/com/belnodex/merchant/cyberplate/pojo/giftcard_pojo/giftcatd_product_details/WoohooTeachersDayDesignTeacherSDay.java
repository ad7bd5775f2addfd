/*
 * Holds the six values of one decoded theme object, each behind a getter and setter that store or
 * return it untouched, with no trimming, validation or defaults. Default Gson output leaves out
 * any field that is still null, so a round trip through Gson keeps only the keys that had values.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Teacher's Day theme: six text values keyed "tdi" and "td1" to "td5", matched exactly by Gson. A key
 * missing from the payload leaves its field null.
 */
public class WoohooTeachersDayDesignTeacherSDay {

    /**
     * A missing "tdi" key and an explicit "tdi": null both leave this field null, so callers
     * cannot tell the two apart.
     */
    @SerializedName("tdi")
    @Expose
    private String tdi;
    @SerializedName("td1")
    @Expose
    private String td1;
    @SerializedName("td2")
    @Expose
    private String td2;
    @SerializedName("td3")
    @Expose
    private String td3;
    @SerializedName("td4")
    @Expose
    private String td4;
    @SerializedName("td5")
    @Expose
    private String td5;

    public String getTdi() {
        return tdi;
    }

    public void setTdi(String tdi) {
        this.tdi = tdi;
    }

    public String getTd1() {
        return td1;
    }

    public void setTd1(String td1) {
        this.td1 = td1;
    }

    public String getTd2() {
        return td2;
    }

    public void setTd2(String td2) {
        this.td2 = td2;
    }

    public String getTd3() {
        return td3;
    }

    public void setTd3(String td3) {
        this.td3 = td3;
    }

    public String getTd4() {
        return td4;
    }

    public void setTd4(String td4) {
        this.td4 = td4;
    }

    public String getTd5() {
        return td5;
    }

    public void setTd5(String td5) {
        this.td5 = td5;
    }
}
