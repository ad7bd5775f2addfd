/*
 * One month of the commission reply: Gson maps Month and Commission into two strings, so a numeric
 * Commission is kept as its text and must be parsed before any arithmetic.
 */
package com.belnodex.merchant.cyberplate.pojo.report.monthly_commsiion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Commission earned in one month, as text.
 */
public class CommissionMonthlyData {

    @SerializedName("Month")
    @Expose
    private String month;
    @SerializedName("Commission")
    @Expose
    private String commission;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
