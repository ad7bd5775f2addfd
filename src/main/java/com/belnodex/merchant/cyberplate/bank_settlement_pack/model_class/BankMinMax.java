/*
 * Gson model holding a minimum and a maximum amount as strings; nothing here parses them or checks
 * that MinAmount does not exceed MaxAmount.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class BankMinMax {

    @SerializedName("MaxAmount")
    private String mMaxAmount;
    @SerializedName("MinAmount")
    private String mMinAmount;

    public String getMaxAmount() {
        return mMaxAmount;
    }

    public void setMaxAmount(String MaxAmount) {
        mMaxAmount = MaxAmount;
    }

    public String getMinAmount() {
        return mMinAmount;
    }

    public void setMinAmount(String MinAmount) {
        mMinAmount = MinAmount;
    }

}
