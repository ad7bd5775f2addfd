/*
 * Holds one decoded theme object and lets code read or replace each value through a getter and
 * setter pair that neither checks nor trims, so an empty string or a null set here is returned as
 * is. Each @Expose keeps its key for both reading and writing when Gson is built to skip fields
 * without the annotation.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Diwali theme: six text values keyed "dwi" and "dw1" to "dw5", matched exactly by Gson. A key
 * missing from the payload leaves its field null.
 */
public class WoohooDiwaliDesignDiwali {

    /**
     * Gson fills this field directly by reflection, not through setDwi, so values from a payload
     * never pass through the setter.
     */
    @SerializedName("dwi")
    @Expose
    private String dwi;
    @SerializedName("dw1")
    @Expose
    private String dw1;
    @SerializedName("dw2")
    @Expose
    private String dw2;
    @SerializedName("dw3")
    @Expose
    private String dw3;
    @SerializedName("dw4")
    @Expose
    private String dw4;
    @SerializedName("dw5")
    @Expose
    private String dw5;

    public String getDwi() {
        return dwi;
    }

    public void setDwi(String dwi) {
        this.dwi = dwi;
    }

    public String getDw1() {
        return dw1;
    }

    public void setDw1(String dw1) {
        this.dw1 = dw1;
    }

    public String getDw2() {
        return dw2;
    }

    public void setDw2(String dw2) {
        this.dw2 = dw2;
    }

    public String getDw3() {
        return dw3;
    }

    public void setDw3(String dw3) {
        this.dw3 = dw3;
    }

    public String getDw4() {
        return dw4;
    }

    public void setDw4(String dw4) {
        this.dw4 = dw4;
    }

    public String getDw5() {
        return dw5;
    }

    public void setDw5(String dw5) {
        this.dw5 = dw5;
    }
}
