/*
 * Top-level Gson envelope for a bank-list reply: the Data block, a Message and a numeric
 * StatusCode.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class BankListRes {

    @SerializedName("Data")
    private BankListRequestData mData;
    @SerializedName("Message")
    private String mMessage;
    /**
     * A boxed Long that is null when the key is absent, so compare it with equals after a null
     * check rather than with ==.
     */
    @SerializedName("StatusCode")
    private Long mStatusCode;

    public BankListRequestData getData() {
        return mData;
    }

    public void setData(BankListRequestData Data) {
        mData = Data;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String Message) {
        mMessage = Message;
    }

    public Long getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(Long StatusCode) {
        mStatusCode = StatusCode;
    }

}
