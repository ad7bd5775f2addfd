package com.belnodex.merchant.cyberplate.pojo.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the balance call. Balance is the main wallet, DigitalAmount the AEPS wallet balance;
 * a JSON number is read as its text. ResponseCode is boxed (one caller calls intValue()).
 */
public class UserBalance {

    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("DigitalAmount")
    @Expose
    private String digitalAmount;

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getBalance() {
        return balance;
    }

    public String getDigitalAmount() {
        return digitalAmount;
    }
}
