package com.belnodex.merchant.cyberplate.pojo.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the plan list for an operator and circle. On "Success" Data holds every plan, each
 * tab keeping those of its own Rechtype.
 */
public class RechargePlans {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<PlansDatum> data;

    public String getStatus() {
        return status;
    }

    public List<PlansDatum> getData() {
        return data;
    }
}
