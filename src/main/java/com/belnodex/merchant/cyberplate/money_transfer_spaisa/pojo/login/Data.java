/*
 * Payload of the sender lookup reply. It holds two amounts as unparsed strings and a list of
 * Beneficiary objects that Gson builds from the Beneficiary array.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("RemitLimitAvailable")
    @Expose
    private String remitLimitAvailable;

    @SerializedName("Balance")
    @Expose
    private String balance;

    /**
     * Starts empty, so a reply without the key gives no beneficiaries instead of null.
     * getBeneficiary hands out this same list, not a copy.
     */
    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> beneficiary = new ArrayList<>();

    public String getRemitLimitAvailable() {
        return remitLimitAvailable;
    }

    public void setRemitLimitAvailable(String remitLimitAvailable) {
        this.remitLimitAvailable = remitLimitAvailable;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<Beneficiary> getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(List<Beneficiary> beneficiary) {
        this.beneficiary = beneficiary;
    }


}
