/*
 * One beneficiary of a sender, made of five strings bound by Gson from the JSON keys named on each
 * field. The class implements Serializable, so an instance can be written whole through Java
 * serialization; all of its fields are Strings, which are serializable too. The getters and
 * setters read and replace the fields with no checks.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login;

import java.io.Serializable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beneficiary implements Serializable {

    @SerializedName("BeneficiaryCode")
    @Expose
    private String beneficiaryCode;

    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;

    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;

    /**
     * The JSON key is IFSC; getIFSC and setIFSC expose this field.
     */
    @SerializedName("IFSC")
    @Expose
    private String iFSC;

    @SerializedName("AccountType")
    @Expose
    private String accountType;

    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    public void setBeneficiaryCode(String beneficiaryCode) {
        this.beneficiaryCode = beneficiaryCode;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIFSC() {
        return iFSC;
    }

    public void setIFSC(String iFSC) {
        this.iFSC = iFSC;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /** The re-initiate sheet's spinner shows each beneficiary by this text. */
    @Override
    public String toString() {
        // Null when the reply had no BeneficiaryName key.
        return beneficiaryName;
    }

}
