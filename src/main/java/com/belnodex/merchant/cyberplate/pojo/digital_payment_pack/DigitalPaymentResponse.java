package com.belnodex.merchant.cyberplate.pojo.digital_payment_pack;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ReportServices/DigitalStatementReport. ResponseCode is compared as text with
 * "1"; Gson also reads a JSON number 1 into it as "1".
 */
public class DigitalPaymentResponse {

    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("Data")
    private List<DigitalPaymentData> data;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public List<DigitalPaymentData> getData() {
        return data;
    }

    public void setData(List<DigitalPaymentData> data) {
        this.data = data;
    }
}
