package com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One settlement bank; BankDetail is "BankName-AccountNo-HolderName-IFSC".
 */
public class PayouBankData {

    @SerializedName("ID")
    private String id;
    @SerializedName("BankDetail")
    private String bankDetail;

    public String getId() {
        return id;
    }

    public String getBankDetail() {
        return bankDetail;
    }

    /** The spinner's text: the bank detail as sent. */
    @Override
    public String toString() {
        return bankDetail;
    }
}
