/*
 * Plain request holder for adding a bank account: the caller fills the user credentials plus the
 * account's bank name, IFSC code, account number and holder name through setters and reads them
 * back through getters.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

public class AddbankRequest {

    /**
     * No SerializedName annotations here, so a reflection-based serializer such as Gson would emit
     * these exact capitalised field names as keys; renaming a field changes the key.
     */
    String UserName;
    String Password;
    String BankName;
    String IfscCode;
    String AccountNumber;
    String AccountHolderName;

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

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getIfscCode() {
        return IfscCode;
    }

    public void setIfscCode(String ifscCode) {
        IfscCode = ifscCode;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getAccountHolderName() {
        return AccountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        AccountHolderName = accountHolderName;
    }
}
