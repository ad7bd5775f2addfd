/*
 * The Merry Christmas theme holder has the same layout as the other two theme classes. Gson writes
 * each annotated key straight into its private String field, and each accessor returns or replaces
 * one field with no checks. Without @Expose, a Gson instance built to skip unannotated fields
 * would leave the field null.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Merry Christmas theme: six text values keyed "mci" and "mc1" to "mc5", matched exactly by Gson. A key
 * missing from the payload leaves its field null.
 */
public class WoohooChristmasDesignMerryChristmas {

    /**
     * The lone non-numbered key of the six. The field name can change freely, because Gson matches
     * the annotation text, not the field name.
     */
    @SerializedName("mci")
    @Expose
    private String mci;
    @SerializedName("mc1")
    @Expose
    private String mc1;
    @SerializedName("mc2")
    @Expose
    private String mc2;
    @SerializedName("mc3")
    @Expose
    private String mc3;
    @SerializedName("mc4")
    @Expose
    private String mc4;
    @SerializedName("mc5")
    @Expose
    private String mc5;

    public String getMci() {
        return mci;
    }

    public void setMci(String mci) {
        this.mci = mci;
    }

    public String getMc1() {
        return mc1;
    }

    public void setMc1(String mc1) {
        this.mc1 = mc1;
    }

    public String getMc2() {
        return mc2;
    }

    public void setMc2(String mc2) {
        this.mc2 = mc2;
    }

    public String getMc3() {
        return mc3;
    }

    public void setMc3(String mc3) {
        this.mc3 = mc3;
    }

    public String getMc4() {
        return mc4;
    }

    public void setMc4(String mc4) {
        this.mc4 = mc4;
    }

    public String getMc5() {
        return mc5;
    }

    /**
     * Replaces only mc5 and accepts null. Changing one value never touches the other five.
     */
    public void setMc5(String mc5) {
        this.mc5 = mc5;
    }
}
