/*
 * Stores the six values of one decoded theme object, read and replaced only through the getter and
 * setter pairs below, which copy the reference without any check. @Expose defaults to both
 * serialize and deserialize, so every key here is read from a payload and written back even when
 * Gson skips fields that lack the annotation.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holi theme: six text values keyed "hli" and "hl1" to "hl5", matched exactly by Gson. A key
 * missing from the payload leaves its field null.
 */
public class WoohooHoliDesignHoli {

    /**
     * Gson matches key names by case and spelling, so "HLI" or "hl_1" in a payload would leave
     * this field null.
     */
    @SerializedName("hli")
    @Expose
    private String hli;
    @SerializedName("hl1")
    @Expose
    private String hl1;
    @SerializedName("hl2")
    @Expose
    private String hl2;
    @SerializedName("hl3")
    @Expose
    private String hl3;
    @SerializedName("hl4")
    @Expose
    private String hl4;
    @SerializedName("hl5")
    @Expose
    private String hl5;

    public String getHli() {
        return hli;
    }

    public void setHli(String hli) {
        this.hli = hli;
    }

    public String getHl1() {
        return hl1;
    }

    public void setHl1(String hl1) {
        this.hl1 = hl1;
    }

    public String getHl2() {
        return hl2;
    }

    public void setHl2(String hl2) {
        this.hl2 = hl2;
    }

    public String getHl3() {
        return hl3;
    }

    public void setHl3(String hl3) {
        this.hl3 = hl3;
    }

    public String getHl4() {
        return hl4;
    }

    public void setHl4(String hl4) {
        this.hl4 = hl4;
    }

    public String getHl5() {
        return hl5;
    }

    public void setHl5(String hl5) {
        this.hl5 = hl5;
    }
}
