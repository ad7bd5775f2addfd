/*
 * Gson model for one city entry holding the CITY value; toString returns that value, or null when
 * absent.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankCityList {

    @SerializedName("CITY")
    @Expose
    private String city;

    public String getCITY() {
        return city;
    }

    public void setCITY(String city) {
        this.city = city;
    }


    @Override
    public String toString() {
        return city;
    }
}
