/*
 * Holds the sender record that Gson reads from a JSON response, including a nested list of
 * BENEFICIARYDATum entries under BENEFICIARY_DATA. Gson fills each private field from the key in
 * its @SerializedName annotation, and the getters and setters only read and replace these fields,
 * with no validation, copying or defaults. Nothing here parses balances, dates or flags, so
 * callers must convert the String values and null-check the Boolean and List values themselves.
 * Unlike the entries it holds, this class does not implement Serializable.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YesBankMoneyLoginData {

    @SerializedName("SENDER_TITLE")
    @Expose
    private String sENDERTITLE;
    /**
     * The key is read exactly as spelled here, SEDNER_FNAME, and the getter keeps the same
     * spelling. A response that carries a differently spelled key leaves this field null.
     */
    @SerializedName("SEDNER_FNAME")
    @Expose
    private String sEDNERFNAME;
    @SerializedName("SENDER_LNAME")
    @Expose
    private String sENDERLNAME;
    @SerializedName("SENDER_CUSTTYPE")
    @Expose
    private String sENDERCUSTTYPE;
    /**
     * The same exact-match rule applies to SEDNER_GENDER: the annotation string must match what
     * the response sends, whatever the Java name.
     */
    @SerializedName("SEDNER_GENDER")
    @Expose
    private String sEDNERGENDER;
    @SerializedName("SENDER_EMAIL")
    @Expose
    private String sENDEREMAIL;
    @SerializedName("SENDER_MOBILENO")
    @Expose
    private String sENDERMOBILENO;
    @SerializedName("SENDER_ALTMOBILENO")
    @Expose
    private String sENDERALTMOBILENO;
    @SerializedName("SENDER_ADDRESS1")
    @Expose
    private String sENDERADDRESS1;
    @SerializedName("SENDER_ADDRESS2")
    @Expose
    private String sENDERADDRESS2;
    @SerializedName("STATE")
    @Expose
    private String sTATE;
    @SerializedName("CITY")
    @Expose
    private String cITY;
    @SerializedName("PINCODE")
    @Expose
    private String pINCODE;
    /**
     * Balances are kept as text. Gson's String adapter also accepts a JSON number here and stores
     * its text, so arithmetic needs an explicit parse, which throws NumberFormatException on empty
     * or non-numeric text.
     */
    @SerializedName("SENDER_AVAILBAL")
    @Expose
    private String sENDERAVAILBAL;
    @SerializedName("SENDER_MONTHLYBAL")
    @Expose
    private String sENDERMONTHLYBAL;
    /**
     * This Boolean wrapper is null when the key is missing or is JSON null, so unboxing the getter
     * result directly throws NullPointerException. Compare it with Boolean.TRUE.equals instead.
     */
    @SerializedName("SENDER_VERIFICATIONCODE")
    @Expose
    private Boolean sENDERVERIFICATIONCODE;
    @SerializedName("SENDER_KYCSTATUS")
    @Expose
    private String sENDERKYCSTATUS;
    @SerializedName("SENDER_KYCTYPE")
    @Expose
    private String sENDERKYCTYPE;
    /**
     * Dates are stored as the raw strings from the response, and this class neither assumes nor
     * checks any format.
     */
    @SerializedName("SENDER_REGISTERDATE")
    @Expose
    private String sENDERREGISTERDATE;
    @SerializedName("SENDER_ACTIVATIONDATE")
    @Expose
    private String sENDERACTIVATIONDATE;
    @SerializedName("SENDER_DOB")
    @Expose
    private String sENDERDOB;
    @SerializedName("PREPAID_INSTRUMENTFLAG")
    @Expose
    private Boolean pREPAIDINSTRUMENTFLAG;
    @SerializedName("PANCARD_FLAG")
    @Expose
    private Boolean pANCARDFLAG;
    @SerializedName("PANCARD_NO")
    @Expose
    private String pANCARDNO;
    /**
     * Starts as null and stays null if the response has no BENEFICIARY_DATA key, so callers must
     * check it before iterating. An empty JSON array gives an empty list instead:
     * BENEFICIARY_DATA: [] yields size 0, while a missing key yields null.
     */
    @SerializedName("BENEFICIARY_DATA")
    @Expose
    private List<BENEFICIARYDATum> bENEFICIARYDATA = null;
    @SerializedName("CUSTDOC_REJECT_FLAG")
    @Expose
    private Boolean cUSTDOCREJECTFLAG;


    /**
     * The accessors below are plain field reads and writes, and each setter accepts null or any
     * text.
     */
    public String getSENDERTITLE() {
        return sENDERTITLE;
    }

    public void setSENDERTITLE(String sENDERTITLE) {
        this.sENDERTITLE = sENDERTITLE;
    }

    public String getSEDNERFNAME() {
        return sEDNERFNAME;
    }

    public void setSEDNERFNAME(String sEDNERFNAME) {
        this.sEDNERFNAME = sEDNERFNAME;
    }

    public String getSENDERLNAME() {
        return sENDERLNAME;
    }

    public void setSENDERLNAME(String sENDERLNAME) {
        this.sENDERLNAME = sENDERLNAME;
    }

    public String getSENDERCUSTTYPE() {
        return sENDERCUSTTYPE;
    }

    public void setSENDERCUSTTYPE(String sENDERCUSTTYPE) {
        this.sENDERCUSTTYPE = sENDERCUSTTYPE;
    }

    public String getSEDNERGENDER() {
        return sEDNERGENDER;
    }

    public void setSEDNERGENDER(String sEDNERGENDER) {
        this.sEDNERGENDER = sEDNERGENDER;
    }

    public String getSENDEREMAIL() {
        return sENDEREMAIL;
    }

    public void setSENDEREMAIL(String sENDEREMAIL) {
        this.sENDEREMAIL = sENDEREMAIL;
    }

    public String getSENDERMOBILENO() {
        return sENDERMOBILENO;
    }

    public void setSENDERMOBILENO(String sENDERMOBILENO) {
        this.sENDERMOBILENO = sENDERMOBILENO;
    }

    public String getSENDERALTMOBILENO() {
        return sENDERALTMOBILENO;
    }

    public void setSENDERALTMOBILENO(String sENDERALTMOBILENO) {
        this.sENDERALTMOBILENO = sENDERALTMOBILENO;
    }

    public String getSENDERADDRESS1() {
        return sENDERADDRESS1;
    }

    public void setSENDERADDRESS1(String sENDERADDRESS1) {
        this.sENDERADDRESS1 = sENDERADDRESS1;
    }

    public String getSENDERADDRESS2() {
        return sENDERADDRESS2;
    }

    public void setSENDERADDRESS2(String sENDERADDRESS2) {
        this.sENDERADDRESS2 = sENDERADDRESS2;
    }

    public String getSTATE() {
        return sTATE;
    }

    public void setSTATE(String sTATE) {
        this.sTATE = sTATE;
    }

    public String getCITY() {
        return cITY;
    }

    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    public String getPINCODE() {
        return pINCODE;
    }

    public void setPINCODE(String pINCODE) {
        this.pINCODE = pINCODE;
    }

    public String getSENDERAVAILBAL() {
        return sENDERAVAILBAL;
    }

    public void setSENDERAVAILBAL(String sENDERAVAILBAL) {
        this.sENDERAVAILBAL = sENDERAVAILBAL;
    }

    public String getSENDERMONTHLYBAL() {
        return sENDERMONTHLYBAL;
    }

    public void setSENDERMONTHLYBAL(String sENDERMONTHLYBAL) {
        this.sENDERMONTHLYBAL = sENDERMONTHLYBAL;
    }

    public Boolean getSENDERVERIFICATIONCODE() {
        return sENDERVERIFICATIONCODE;
    }

    public void setSENDERVERIFICATIONCODE(Boolean sENDERVERIFICATIONCODE) {
        this.sENDERVERIFICATIONCODE = sENDERVERIFICATIONCODE;
    }

    public String getSENDERKYCSTATUS() {
        return sENDERKYCSTATUS;
    }

    public void setSENDERKYCSTATUS(String sENDERKYCSTATUS) {
        this.sENDERKYCSTATUS = sENDERKYCSTATUS;
    }

    public String getSENDERKYCTYPE() {
        return sENDERKYCTYPE;
    }

    public void setSENDERKYCTYPE(String sENDERKYCTYPE) {
        this.sENDERKYCTYPE = sENDERKYCTYPE;
    }

    public String getSENDERREGISTERDATE() {
        return sENDERREGISTERDATE;
    }

    public void setSENDERREGISTERDATE(String sENDERREGISTERDATE) {
        this.sENDERREGISTERDATE = sENDERREGISTERDATE;
    }

    public String getSENDERACTIVATIONDATE() {
        return sENDERACTIVATIONDATE;
    }

    public void setSENDERACTIVATIONDATE(String sENDERACTIVATIONDATE) {
        this.sENDERACTIVATIONDATE = sENDERACTIVATIONDATE;
    }

    public String getSENDERDOB() {
        return sENDERDOB;
    }

    public void setSENDERDOB(String sENDERDOB) {
        this.sENDERDOB = sENDERDOB;
    }

    public Boolean getPREPAIDINSTRUMENTFLAG() {
        return pREPAIDINSTRUMENTFLAG;
    }

    public void setPREPAIDINSTRUMENTFLAG(Boolean pREPAIDINSTRUMENTFLAG) {
        this.pREPAIDINSTRUMENTFLAG = pREPAIDINSTRUMENTFLAG;
    }

    public Boolean getPANCARDFLAG() {
        return pANCARDFLAG;
    }

    public void setPANCARDFLAG(Boolean pANCARDFLAG) {
        this.pANCARDFLAG = pANCARDFLAG;
    }

    public String getPANCARDNO() {
        return pANCARDNO;
    }

    public void setPANCARDNO(String pANCARDNO) {
        this.pANCARDNO = pANCARDNO;
    }

    /**
     * Returns the list instance that Gson built, or the one last passed to the setter, so changes
     * made through the returned list show up in this object.
     */
    public List<BENEFICIARYDATum> getBENEFICIARYDATA() {
        return bENEFICIARYDATA;
    }

    /**
     * Replaces the whole list reference. Passing null restores the same no-beneficiary state that
     * a missing key produces.
     */
    public void setBENEFICIARYDATA(List<BENEFICIARYDATum> bENEFICIARYDATA) {
        this.bENEFICIARYDATA = bENEFICIARYDATA;
    }

    public Boolean getCUSTDOCREJECTFLAG() {
        return cUSTDOCREJECTFLAG;
    }

    public void setCUSTDOCREJECTFLAG(Boolean cUSTDOCREJECTFLAG) {
        this.cUSTDOCREJECTFLAG = cUSTDOCREJECTFLAG;
    }


}
