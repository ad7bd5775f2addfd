/*
 * Request holder carrying only UserName and Password, set and read through plain accessors with no
 * validation.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

public class BankListRequest {

    String UserName;
    String Password;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }


}
