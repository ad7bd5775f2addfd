/*
 * Keeps six strings that Gson maps to the JSON keys vdi and vd1 through vd5. There is a getter and
 * a setter for each field, and neither transforms nor checks the value.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WoohooValentinesDayDesignValentineSDay {
    public String getVdi() {
        return vdi;
    }

    public void setVdi(String vdi) {
        this.vdi = vdi;
    }

    public String getVd1() {
        return vd1;
    }

    public void setVd1(String vd1) {
        this.vd1 = vd1;
    }

    public String getVd2() {
        return vd2;
    }

    public void setVd2(String vd2) {
        this.vd2 = vd2;
    }

    public String getVd3() {
        return vd3;
    }

    public void setVd3(String vd3) {
        this.vd3 = vd3;
    }

    public String getVd4() {
        return vd4;
    }

    public void setVd4(String vd4) {
        this.vd4 = vd4;
    }

    public String getVd5() {
        return vd5;
    }

    public void setVd5(String vd5) {
        this.vd5 = vd5;
    }

    @Expose
    @SerializedName("vdi")
    private String vdi;
    @Expose
    @SerializedName("vd1")
    private String vd1;
    @Expose
    @SerializedName("vd2")
    private String vd2;
    @Expose
    @SerializedName("vd3")
    private String vd3;
    @Expose
    @SerializedName("vd4")
    private String vd4;
    @Expose
    @SerializedName("vd5")
    private String vd5;
}
