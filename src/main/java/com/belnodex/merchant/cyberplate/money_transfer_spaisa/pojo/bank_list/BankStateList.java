/*
 * Wraps one state name read from the JSON key STATE; toString returns that name, so a list of
 * these renders as bare names.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankStateList {

    @SerializedName("STATE")
    @Expose
    private String state;

    public String getSTATE() {
        return state;
    }

    public void setSTATE(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return state;
    }

}
