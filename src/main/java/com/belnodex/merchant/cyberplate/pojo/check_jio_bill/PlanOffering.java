package com.belnodex.merchant.cyberplate.pojo.check_jio_bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Jio plan. Serializable because the plan list travels in fragment arguments. Price is
 * text because it goes straight into the amount field.
 */
public class PlanOffering implements Serializable {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Price")
    @Expose
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
