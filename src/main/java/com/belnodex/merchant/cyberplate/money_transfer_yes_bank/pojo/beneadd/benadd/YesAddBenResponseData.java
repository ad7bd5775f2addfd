package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The OTP reference (RGCode) and the beneficiary id of a Yes Bank registration, beneficiary or delete step.
 */
public class YesAddBenResponseData {

    @SerializedName("RGCode")
    @Expose
    private String rGCode;

    @SerializedName("Beneid")
    @Expose
    private String beneid;

    public String getRGCode() {
        return rGCode;
    }

    public void setRGCode(String rGCode) {
        this.rGCode = rGCode;
    }

    public String getBeneid() {
        return beneid;
    }

    public void setBeneid(String beneid) {
        this.beneid = beneid;
    }

}
