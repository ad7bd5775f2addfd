/*
 * Gson model for a settlement's status: a status string, two order identifiers, the beneficiary
 * name and the RRN. Each is a String mapped from its JSON key and null when that key is absent,
 * and toString prints all five under the label Data.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class SettlementStatusData {

    @SerializedName("Status")
    private String status;

    /**
     * This key is distinct from OrderID; the class keeps both identifiers side by side and never
     * compares or merges them.
     */
    @SerializedName("MoneyArtOrderID")
    private String moneyArtOrderID;

    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @SerializedName("OrderID")
    private String orderID;

    /**
     * The RRN key lands in the field rRN, exposed as getRRN and setRRN.
     */
    @SerializedName("RRN")
    private String rRN;

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    public void setMoneyArtOrderID(String moneyArtOrderID){
        this.moneyArtOrderID = moneyArtOrderID;
    }

    public String getMoneyArtOrderID(){
        return moneyArtOrderID;
    }

    public void setBeneficiaryName(String beneficiaryName){
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryName(){
        return beneficiaryName;
    }

    public void setOrderID(String orderID){
        this.orderID = orderID;
    }

    public String getOrderID(){
        return orderID;
    }

    public void setRRN(String rRN){
        this.rRN = rRN;
    }

    public String getRRN(){
        return rRN;
    }

    @Override
    public String toString(){
        return 
            "Data{" + 
            "status = '" + status + '\'' + 
            ",moneyArtOrderID = '" + moneyArtOrderID + '\'' + 
            ",beneficiaryName = '" + beneficiaryName + '\'' + 
            ",orderID = '" + orderID + '\'' + 
            ",rRN = '" + rRN + '\'' + 
            "}";
        }
}
