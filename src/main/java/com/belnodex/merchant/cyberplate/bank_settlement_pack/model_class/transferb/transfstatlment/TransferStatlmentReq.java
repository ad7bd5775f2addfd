/*
 * Request credentials, set through setters only; the capitalised field names become the body's
 * keys when serialized.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.transferb.transfstatlment;

public class TransferStatlmentReq {

    String UserName;
    String Password;

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
