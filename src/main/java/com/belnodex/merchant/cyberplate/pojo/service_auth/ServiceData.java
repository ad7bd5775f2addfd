package com.belnodex.merchant.cyberplate.pojo.service_auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One service offered to a new user. Status true means the service is active and may be
 * ticked; a missing Status reads as false. Id is sent back as Serviceid.
 */
public class ServiceData {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("Status")
    @Expose
    private boolean status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
