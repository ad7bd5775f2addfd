/*
 * Holds one month's row of the dashboard usage reply: Gson fills month and amount from the Month
 * and Amount keys, and callers read them back through the getters.
 */
package com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Total successful usage of one month, as text.
 */
public class DashboardUsageData {

    @SerializedName("Month")
    @Expose
    private String month;
    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
