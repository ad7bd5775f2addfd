package com.belnodex.merchant.cyberplate.pojo;

/**
 * One bank name of the asset BankJsonData.json.
 */
public class BankNames {

    private String bankNames;

    public void setBankNames(String bankNames) {
        this.bankNames = bankNames;
    }
}
