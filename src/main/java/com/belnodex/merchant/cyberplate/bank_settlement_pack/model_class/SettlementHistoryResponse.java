/*
 * Gson mapping of the settlement report reply: a status code, a message and the list of report
 * rows under "Data".
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettlementHistoryResponse {

    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("Message")
    private String message;
    /**
     * Left null by Gson when the reply has no Data key.
     */
    @SerializedName("Data")
    private List<SettlementHistoryData> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SettlementHistoryData> getData() {
        return data;
    }
}
