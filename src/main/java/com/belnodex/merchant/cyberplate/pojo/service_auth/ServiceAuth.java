/*
 * Holds the service authorization reply: Gson reads ResponseCode into an int and Data into a list
 * of ServiceData rows, and a missing code leaves the int at 0.
 */
package com.belnodex.merchant.cyberplate.pojo.service_auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Manageuser/ServiceAuthList: the services a new user may be given.
 */
public class ServiceAuth {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    /**
     * Null when the reply omits Data.
     */
    @SerializedName("Data")
    @Expose
    private List<ServiceData> data;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public List<ServiceData> getData() {
        return data;
    }

    public void setData(List<ServiceData> data) {
        this.data = data;
    }
}
