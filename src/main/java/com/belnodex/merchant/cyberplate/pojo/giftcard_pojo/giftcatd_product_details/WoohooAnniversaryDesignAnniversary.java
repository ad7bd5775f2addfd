/*
 * Gson fills six private String fields by exact key. The getters and setters simply pass values
 * through, with no checks or defaults. @Expose keeps each field when Gson is built to skip fields
 * without that annotation. The class has the same shape as the Christmas and Congratulations theme
 * classes, differing only in key names.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Anniversary theme: six text values keyed "ani" and "an1" to "an5", matched exactly by Gson. A key
 * missing from the payload leaves its field null.
 */
public class WoohooAnniversaryDesignAnniversary {

    /**
     * This key breaks the numbered pattern. Renaming the field alone is harmless to parsing, but
     * changing this annotation breaks the mapping.
     */
    @SerializedName("ani")
    @Expose
    private String ani;
    @SerializedName("an1")
    @Expose
    private String an1;
    @SerializedName("an2")
    @Expose
    private String an2;
    @SerializedName("an3")
    @Expose
    private String an3;
    @SerializedName("an4")
    @Expose
    private String an4;
    @SerializedName("an5")
    @Expose
    private String an5;

    public String getAni() {
        return ani;
    }

    /**
     * Stores any value, including null. Nothing validates it or touches the other five fields.
     */
    public void setAni(String ani) {
        this.ani = ani;
    }

    public String getAn1() {
        return an1;
    }

    public void setAn1(String an1) {
        this.an1 = an1;
    }

    public String getAn2() {
        return an2;
    }

    public void setAn2(String an2) {
        this.an2 = an2;
    }

    public String getAn3() {
        return an3;
    }

    public void setAn3(String an3) {
        this.an3 = an3;
    }

    public String getAn4() {
        return an4;
    }

    public void setAn4(String an4) {
        this.an4 = an4;
    }

    public String getAn5() {
        return an5;
    }

    public void setAn5(String an5) {
        this.an5 = an5;
    }
}
