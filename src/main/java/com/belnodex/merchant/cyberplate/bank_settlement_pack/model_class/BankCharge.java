/*
 * Gson-mapped pair of charge values, ChargePer and ChargeValue, both kept as the strings received,
 * so any numeric use needs parsing by the caller.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class BankCharge {

    @SerializedName("ChargePer")
    private String mChargePer;
    @SerializedName("ChargeValue")
    private String mChargeValue;

    public String getChargePer() {
        return mChargePer;
    }

    public void setChargePer(String ChargePer) {
        mChargePer = ChargePer;
    }

    public String getChargeValue() {
        return mChargeValue;
    }

    public void setChargeValue(String ChargeValue) {
        mChargeValue = ChargeValue;
    }

}
