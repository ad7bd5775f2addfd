/*
 * Gson mapping of the SettlementStatus reply, holding only its StatusCode and Message strings; any
 * other keys in the reply are ignored.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class SettlementStatusResponse {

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
