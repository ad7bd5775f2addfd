package com.belnodex.merchant.cyberplate.aeps_iframe.response_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the AEPS iframe sign-in: StatusCode "1" with the address of the merchant's AEPS
 * session in Url; otherwise Message says why.
 */
public class IFrameResponse {

    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Url")
    private String url;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
