/*
 * Gson mapping of the AddBank reply, which carries only a StatusCode and a Message string.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo;

import com.google.gson.annotations.SerializedName;

public class PayoutAddBankResponse {

    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("Message")
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
