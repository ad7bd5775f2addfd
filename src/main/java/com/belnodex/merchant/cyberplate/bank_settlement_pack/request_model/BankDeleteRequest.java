/*
 * Body of the DeleteBank call: the caller's credentials plus a Data object naming the bank; field
 * names as written become the JSON keys.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.request_model;

public class BankDeleteRequest {

    String UserName;
    String Password;
    BankData_ Data;

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setData(BankData_ data) {
        Data = data;
    }
}
