/*
 * One per-service row of the usage details reply: Gson fills service and amount from the Service
 * and Amount keys, and a numeric Amount arrives as its text.
 */
package com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Usage of one service, as text.
 */
public class DashboardUsageDetailsData {

    @SerializedName("Service")
    @Expose
    private String service;
    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
