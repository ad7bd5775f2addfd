package com.belnodex.merchant.cyberplate.pojo.auto_selection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Operator and circle found for a number series: the operator code, its display name and
 * the circle name.
 */
public class Datum {

    @SerializedName("OurCode")
    @Expose
    private String ourCode;
    @SerializedName("Operator")
    @Expose
    private String operator;
    @SerializedName("Circle")
    @Expose
    private String circle;

    public String getOurCode() {
        return ourCode;
    }

    public String getOperator() {
        return operator;
    }

    public String getCircle() {
        return circle;
    }
}
