package com.belnodex.merchant.cyberplate.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login and of the device OTP check. ResponseCode 0 is a refusal and 2 an
 * unknown device (both with Remarks); a primitive int, so a missing key reads as 0.
 */
public class LoginCheck {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private LoginCheckData data;

    public int getResponseCode() {
        return responseCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public LoginCheckData getData() {
        return data;
    }
}
