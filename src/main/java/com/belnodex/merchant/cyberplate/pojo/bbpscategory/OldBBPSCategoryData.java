package com.belnodex.merchant.cyberplate.pojo.bbpscategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One BBPS category. Id is numeric text (parsed with Integer.parseInt); ServiceName is sent
 * as the payment mode and is the spinner label.
 */
public class OldBBPSCategoryData {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * The category spinner's ArrayAdapter shows each item through toString.
     */
    @Override
    public String toString() {
        return serviceName;
    }
}
