/*
 * Holds one deposit bank row as Gson reads it. The setters let code build or change a row
 * directly.
 */
package com.belnodex.merchant.cyberplate.pojo.bank_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One deposit bank. Id is sent back as DepositbankId.
 */
public class BankData {

    /**
     * A String field, so Gson reads either a JSON number or quoted text here without a parse
     * error.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("BankName")
    @Expose
    private String bankName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
