/*
 * Carries a charge setting read by Gson from the ChargePer and ChargeValue keys. Both are kept as
 * strings, so callers must parse them before any arithmetic, and a missing key leaves null.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class WalletCharge {
    @SerializedName("ChargePer")
    private String mChargePer;
    @SerializedName("ChargeValue")
    private String mChargeValue;

    public String getChargePer() {
        return mChargePer;
    }

    public void setChargePer(String chargePer) {
        mChargePer = chargePer;
    }

    public String getChargeValue() {
        return mChargeValue;
    }

    public void setChargeValue(String chargeValue) {
        mChargeValue = chargeValue;
    }
}
