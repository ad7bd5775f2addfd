package com.belnodex.merchant.cyberplate.pojo.reportcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One report sub-category (service). Shown by an ArrayAdapter, so toString gives the name.
 */
public class SubCategoryHistoryData {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * The spinner shows this text.
     */
    @Override
    public String toString() {
        return serviceName;
    }
}
