/*
 * The Data object of BankDeleteRequest, naming the bank to delete by its ID.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.request_model;

public class BankData_ {

    String BankID;

    public void setBankID(String bankID) {
        BankID = bankID;
    }
}
