/*
 * Holds the RGCode string that Gson reads from the Data object of a RefunPojo response; an absent
 * key leaves it null.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefunPojoData {

    @SerializedName("RGCode")
    @Expose
    private String RGCode;

    public void setRGCode(String RGCode) {
        this.RGCode = RGCode;
    }

    public String getRGCode() {
        return RGCode;
    }

}
