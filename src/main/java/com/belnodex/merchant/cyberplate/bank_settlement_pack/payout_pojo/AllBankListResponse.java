/*
 * Gson mapping of the GetBankList reply: status code, message, and under Data the merchant's
 * settlement banks as PayouBankData, whose toString gives each spinner row's text.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllBankListResponse {

    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private List<PayouBankData> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PayouBankData> getData() {
        return data;
    }
}
