/*
 * Carries a minimum and maximum amount from the MinAmount and MaxAmount keys. Both stay as strings
 * with no parsing or checks, so comparing them needs a numeric conversion first.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class WalletMinMax {

    @SerializedName("MaxAmount")
    private String mMaxAmount;
    @SerializedName("MinAmount")
    private String mMinAmount;

    public String getMaxAmount() {
        return mMaxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        mMaxAmount = maxAmount;
    }

    public String getMinAmount() {
        return mMinAmount;
    }

    public void setMinAmount(String minAmount) {
        mMinAmount = minAmount;
    }
}
