/*
 * Holds one beneficiary entry that Gson reads from JSON, filling each private field from the key
 * named in its @SerializedName annotation. The getters and setters only read and write those
 * fields, with no checks. Entries arrive as the elements of the BENEFICIARY_DATA list in
 * YesBankMoneyLoginData, and toString reduces an entry to its bank name.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String or Boolean, so an entry can go through Java
 * object serialization as it is.
 */
public class BENEFICIARYDATum implements Serializable
{

    /**
     * Gson matches the JSON key exactly as written in the annotation. Renaming the Java field is
     * harmless, but changing the string stops this field from being filled.
     */
    @SerializedName("BENE_ID")
    @Expose
    private String bENEID;
    @SerializedName("BENE_MOBILENO")
    @Expose
    private String bENEMOBILENO;
    @SerializedName("BENE_NAME")
    @Expose
    private String bENENAME;
    @SerializedName("BENE_NICKNAME")
    @Expose
    private String bENENICKNAME;
    @SerializedName("BENE_BANKNAME")
    @Expose
    private String bENEBANKNAME;
    @SerializedName("BANK_ACCOUNTNO")
    @Expose
    private String bANKACCOUNTNO;
    @SerializedName("BANKIFSC_CODE")
    @Expose
    private String bANKIFSCCODE;
    /**
     * Boolean wrappers stay null when the key is missing or is JSON null, and unboxing a null
     * getter result in a condition throws NullPointerException.
     */
    @SerializedName("BENE_OTP_VERIFIED")
    @Expose
    private Boolean bENEOTPVERIFIED;
    @SerializedName("IS_BENEVERIFIED")
    @Expose
    private Boolean iSBENEVERIFIED;

    public String getBENEID() {
        return bENEID;
    }

    public void setBENEID(String bENEID) {
        this.bENEID = bENEID;
    }

    public String getBENEMOBILENO() {
        return bENEMOBILENO;
    }

    public void setBENEMOBILENO(String bENEMOBILENO) {
        this.bENEMOBILENO = bENEMOBILENO;
    }

    public String getBENENAME() {
        return bENENAME;
    }

    public void setBENENAME(String bENENAME) {
        this.bENENAME = bENENAME;
    }

    public String getBENENICKNAME() {
        return bENENICKNAME;
    }

    public void setBENENICKNAME(String bENENICKNAME) {
        this.bENENICKNAME = bENENICKNAME;
    }

    public String getBENEBANKNAME() {
        return bENEBANKNAME;
    }

    public void setBENEBANKNAME(String bENEBANKNAME) {
        this.bENEBANKNAME = bENEBANKNAME;
    }

    public String getBANKACCOUNTNO() {
        return bANKACCOUNTNO;
    }

    public void setBANKACCOUNTNO(String bANKACCOUNTNO) {
        this.bANKACCOUNTNO = bANKACCOUNTNO;
    }

    public String getBANKIFSCCODE() {
        return bANKIFSCCODE;
    }

    public void setBANKIFSCCODE(String bANKIFSCCODE) {
        this.bANKIFSCCODE = bANKIFSCCODE;
    }

    public Boolean getBENEOTPVERIFIED() {
        return bENEOTPVERIFIED;
    }

    public void setBENEOTPVERIFIED(Boolean bENEOTPVERIFIED) {
        this.bENEOTPVERIFIED = bENEOTPVERIFIED;
    }

    public Boolean getISBENEVERIFIED() {
        return iSBENEVERIFIED;
    }

    public void setISBENEVERIFIED(Boolean iSBENEVERIFIED) {
        this.iSBENEVERIFIED = iSBENEVERIFIED;
    }

    /**
     * Returns only the bank name, so two entries at the same bank print the same text, and the
     * result is null when the key was absent.
     */
    @Override
    public String toString() {
        return bENEBANKNAME;
    }


}
