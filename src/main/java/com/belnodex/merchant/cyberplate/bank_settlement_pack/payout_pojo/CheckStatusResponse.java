package com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a transaction status check. StatusCode "1" means the transaction was settled and
 * the report reloads; otherwise Message is shown.
 */
public class CheckStatusResponse {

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
