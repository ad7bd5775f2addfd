package com.belnodex.merchant.cyberplate.pojo.model;

/**
 * One bank of the asset master_ifsc_banks.json: its name and IFSC code.
 */
public class Bank {

    private String bankName;
    private String ifscCode;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }
}
