package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyReportYesBankData {

    @SerializedName("EP_REFERENCE_NO")
    @Expose
    private String ePREFERENCENO;
    @SerializedName("BANK_REFERENCE_NO")
    @Expose
    private String bANKREFERENCENO;

    /**
     * The same "RGCode" key is also read into RefunPojoData, so both classes expect it to be a
     * string.
     */
    @SerializedName("RGCode")
    @Expose
    private String RGCode;


    public String getRGCode() {
        return RGCode;
    }

    public void setRGCode(String RGCode) {
        this.RGCode = RGCode;
    }

    /**
     * This accessor refers to tXNID, which is declared further down. Java allows a method to use a
     * field declared later in the class.
     */
    public Integer getTXNID() {
        return tXNID;
    }

    public void setTXNID(Integer tXNID) {
        this.tXNID = tXNID;
    }

    @SerializedName("CUSTOMER_REFERENCE_NO")
    @Expose
    private String cUSTOMERREFERENCENO;
    @SerializedName("BENE_MOBILENO")
    @Expose
    private String bENEMOBILENO;
    @SerializedName("BENE_NAME")
    @Expose
    private String bENENAME;
    /**
     * BENE_ID is an Integer, so a missing or null key yields null. Unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("BENE_ID")
    @Expose
    private Integer bENEID;
    @SerializedName("BENE_NICKNAME")
    @Expose
    private String bENENICKNAME;
    @SerializedName("BENE_BANKNAME")
    @Expose
    private String bENEBANKNAME;
    @SerializedName("BANK_ADDRESS")
    @Expose
    private String bANKADDRESS;
    @SerializedName("BANK_ACCOUNTNO")
    @Expose
    private String bANKACCOUNTNO;
    @SerializedName("BANKIFSC_CODE")
    @Expose
    private String bANKIFSCCODE;
    @SerializedName("BENE_CODE")
    @Expose
    private String bENECODE;
    @SerializedName("BENE_STATUS")
    @Expose
    private String bENESTATUS;
    /**
     * Boolean wrapper with three states: true, false, or null when the key is absent. A plain if
     * on the getter throws for null.
     */
    @SerializedName("BENE_OTP_VERIFIED")
    @Expose
    private Boolean bENEOTPVERIFIED;
    /**
     * The amounts are Integer. A JSON value with a fraction, such as 100.5, or one beyond the int
     * range makes Gson reject the whole response instead of rounding. Each amount is null when its
     * key is missing.
     */
    @SerializedName("PAID_AMOUNT")
    @Expose
    private Integer pAIDAMOUNT;
    @SerializedName("TRANSFER_AMOUNT")
    @Expose
    private Integer tRANSFERAMOUNT;
    @SerializedName("CHARGE_AMOUNT")
    @Expose
    private Integer cHARGEAMOUNT;
    /**
     * The date is kept as the raw string from the reply. Nothing here parses or checks its format.
     */
    @SerializedName("TRANSACTION_DATE")
    @Expose
    private String tRANSACTIONDATE;
    /**
     * The status and its message are plain strings with no fixed set of values enforced here.
     * Comparisons must match the server's text exactly.
     */
    @SerializedName("TRANSACTION_STATUS")
    @Expose
    private String tRANSACTIONSTATUS;
    @SerializedName("TRANSACTION_STATUSMESSAGE")
    @Expose
    private String tRANSACTIONSTATUSMESSAGE;
    @SerializedName("ORDER_ID")
    @Expose
    private String oRDERID;
    @SerializedName("AID")
    @Expose
    private String aID;
    @SerializedName("MID")
    @Expose
    private String mID;
    @SerializedName("CP")
    @Expose
    private String cP;
    @SerializedName("ST")
    @Expose
    private String sT;
    /**
     * REINIT_TXN_ID is a String while TXN_ID is an Integer. Matching one against the other needs a
     * conversion, for example "42" against 42.
     */
    @SerializedName("REINIT_TXN_ID")
    @Expose
    private String rEINITTXNID;
    @SerializedName("TXN_ID")
    @Expose
    private Integer tXNID;

    /**
     * @return The ePREFERENCENO
     */
    public String getEPREFERENCENO() {
        return ePREFERENCENO;
    }

    /**
     * @param ePREFERENCENO The EP_REFERENCE_NO
     */
    public void setEPREFERENCENO(String ePREFERENCENO) {
        this.ePREFERENCENO = ePREFERENCENO;
    }

    /**
     * @return The bANKREFERENCENO
     */
    public String getBANKREFERENCENO() {
        return bANKREFERENCENO;
    }

    /**
     * @param bANKREFERENCENO The BANK_REFERENCE_NO
     */
    public void setBANKREFERENCENO(String bANKREFERENCENO) {
        this.bANKREFERENCENO = bANKREFERENCENO;
    }

    /**
     * @return The cUSTOMERREFERENCENO
     */
    public String getCUSTOMERREFERENCENO() {
        return cUSTOMERREFERENCENO;
    }

    /**
     * @param cUSTOMERREFERENCENO The CUSTOMER_REFERENCE_NO
     */
    public void setCUSTOMERREFERENCENO(String cUSTOMERREFERENCENO) {
        this.cUSTOMERREFERENCENO = cUSTOMERREFERENCENO;
    }

    /**
     * @return The bENEMOBILENO
     */
    public String getBENEMOBILENO() {
        return bENEMOBILENO;
    }

    /**
     * @param bENEMOBILENO The BENE_MOBILENO
     */
    public void setBENEMOBILENO(String bENEMOBILENO) {
        this.bENEMOBILENO = bENEMOBILENO;
    }

    /**
     * @return The bENENAME
     */
    public String getBENENAME() {
        return bENENAME;
    }

    /**
     * @param bENENAME The BENE_NAME
     */
    public void setBENENAME(String bENENAME) {
        this.bENENAME = bENENAME;
    }

    /**
     * @return The bENEID
     */
    public Integer getBENEID() {
        return bENEID;
    }

    /**
     * @param bENEID The BENE_ID
     */
    public void setBENEID(Integer bENEID) {
        this.bENEID = bENEID;
    }

    /**
     * @return The bENENICKNAME
     */
    public String getBENENICKNAME() {
        return bENENICKNAME;
    }

    /**
     * @param bENENICKNAME The BENE_NICKNAME
     */
    public void setBENENICKNAME(String bENENICKNAME) {
        this.bENENICKNAME = bENENICKNAME;
    }

    /**
     * @return The bENEBANKNAME
     */
    public String getBENEBANKNAME() {
        return bENEBANKNAME;
    }

    /**
     * @param bENEBANKNAME The BENE_BANKNAME
     */
    public void setBENEBANKNAME(String bENEBANKNAME) {
        this.bENEBANKNAME = bENEBANKNAME;
    }

    /**
     * @return The bANKADDRESS
     */
    public String getBANKADDRESS() {
        return bANKADDRESS;
    }

    /**
     * @param bANKADDRESS The BANK_ADDRESS
     */
    public void setBANKADDRESS(String bANKADDRESS) {
        this.bANKADDRESS = bANKADDRESS;
    }

    /**
     * @return The bANKACCOUNTNO
     */
    public String getBANKACCOUNTNO() {
        return bANKACCOUNTNO;
    }

    /**
     * @param bANKACCOUNTNO The BANK_ACCOUNTNO
     */
    public void setBANKACCOUNTNO(String bANKACCOUNTNO) {
        this.bANKACCOUNTNO = bANKACCOUNTNO;
    }

    /**
     * @return The bANKIFSCCODE
     */
    public String getBANKIFSCCODE() {
        return bANKIFSCCODE;
    }

    /**
     * @param bANKIFSCCODE The BANKIFSC_CODE
     */
    public void setBANKIFSCCODE(String bANKIFSCCODE) {
        this.bANKIFSCCODE = bANKIFSCCODE;
    }

    /**
     * @return The bENECODE
     */
    public String getBENECODE() {
        return bENECODE;
    }

    /**
     * @param bENECODE The BENE_CODE
     */
    public void setBENECODE(String bENECODE) {
        this.bENECODE = bENECODE;
    }

    /**
     * @return The bENESTATUS
     */
    public String getBENESTATUS() {
        return bENESTATUS;
    }

    /**
     * @param bENESTATUS The BENE_STATUS
     */
    public void setBENESTATUS(String bENESTATUS) {
        this.bENESTATUS = bENESTATUS;
    }

    /**
     * @return The bENEOTPVERIFIED
     */
    public Boolean getBENEOTPVERIFIED() {
        return bENEOTPVERIFIED;
    }

    /**
     * @param bENEOTPVERIFIED The BENE_OTP_VERIFIED
     */
    public void setBENEOTPVERIFIED(Boolean bENEOTPVERIFIED) {
        this.bENEOTPVERIFIED = bENEOTPVERIFIED;
    }

    /**
     * @return The pAIDAMOUNT
     */
    public Integer getPAIDAMOUNT() {
        return pAIDAMOUNT;
    }

    /**
     * @param pAIDAMOUNT The PAID_AMOUNT
     */
    public void setPAIDAMOUNT(Integer pAIDAMOUNT) {
        this.pAIDAMOUNT = pAIDAMOUNT;
    }

    /**
     * @return The tRANSFERAMOUNT
     */
    public Integer getTRANSFERAMOUNT() {
        return tRANSFERAMOUNT;
    }

    /**
     * @param tRANSFERAMOUNT The TRANSFER_AMOUNT
     */
    public void setTRANSFERAMOUNT(Integer tRANSFERAMOUNT) {
        this.tRANSFERAMOUNT = tRANSFERAMOUNT;
    }

    /**
     * @return The cHARGEAMOUNT
     */
    public Integer getCHARGEAMOUNT() {
        return cHARGEAMOUNT;
    }

    /**
     * @param cHARGEAMOUNT The CHARGE_AMOUNT
     */
    public void setCHARGEAMOUNT(Integer cHARGEAMOUNT) {
        this.cHARGEAMOUNT = cHARGEAMOUNT;
    }

    /**
     * @return The tRANSACTIONDATE
     */
    public String getTRANSACTIONDATE() {
        return tRANSACTIONDATE;
    }

    /**
     * @param tRANSACTIONDATE The TRANSACTION_DATE
     */
    public void setTRANSACTIONDATE(String tRANSACTIONDATE) {
        this.tRANSACTIONDATE = tRANSACTIONDATE;
    }

    /**
     * @return The tRANSACTIONSTATUS
     */
    public String getTRANSACTIONSTATUS() {
        return tRANSACTIONSTATUS;
    }

    /**
     * @param tRANSACTIONSTATUS The TRANSACTION_STATUS
     */
    public void setTRANSACTIONSTATUS(String tRANSACTIONSTATUS) {
        this.tRANSACTIONSTATUS = tRANSACTIONSTATUS;
    }

    /**
     * @return The tRANSACTIONSTATUSMESSAGE
     */
    public String getTRANSACTIONSTATUSMESSAGE() {
        return tRANSACTIONSTATUSMESSAGE;
    }

    /**
     * @param tRANSACTIONSTATUSMESSAGE The TRANSACTION_STATUSMESSAGE
     */
    public void setTRANSACTIONSTATUSMESSAGE(String tRANSACTIONSTATUSMESSAGE) {
        this.tRANSACTIONSTATUSMESSAGE = tRANSACTIONSTATUSMESSAGE;
    }

    /**
     * @return The oRDERID
     */
    public String getORDERID() {
        return oRDERID;
    }

    /**
     * @param oRDERID The ORDER_ID
     */
    public void setORDERID(String oRDERID) {
        this.oRDERID = oRDERID;
    }


    /**
     * @return The aID
     */
    public String getAID() {
        return aID;
    }

    /**
     * @param aID The AID
     */
    public void setAID(String aID) {
        this.aID = aID;
    }

    /**
     * @return The mID
     */
    public String getMID() {
        return mID;
    }

    /**
     * @param mID The MID
     */
    public void setMID(String mID) {
        this.mID = mID;
    }

    /**
     * @return The cP
     */
    public String getCP() {
        return cP;
    }

    /**
     * @param cP The CP
     */
    public void setCP(String cP) {
        this.cP = cP;
    }

    /**
     * @return The sT
     */
    public String getST() {
        return sT;
    }

    /**
     * @param sT The ST
     */
    public void setST(String sT) {
        this.sT = sT;
    }

    /**
     * @return The rEINITTXNID
     */
    public String getREINITTXNID() {
        return rEINITTXNID;
    }

    /**
     * @param rEINITTXNID The REINIT_TXN_ID
     */
    public void setREINITTXNID(String rEINITTXNID) {
        this.rEINITTXNID = rEINITTXNID;
    }

}
