package com.belnodex.merchant.cyberplate.newbbbps.pojo.bbpsbilling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One biller input field: its label, whether it is mandatory, its type ("NUMERIC" gives a
 * number keyboard) and the allowed length. "MinLenght" keeps the spelling its callers use.
 */
public class BBPSBillingData {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Ismandatory")
    @Expose
    private boolean ismandatory;
    @SerializedName("FieldType")
    @Expose
    private String fieldType;
    @SerializedName("MinLenght")
    @Expose
    private int minLenght;
    @SerializedName("MaxLength")
    @Expose
    private int maxLength;

    public String getName() {
        return name;
    }

    public boolean getIsmandatory() {
        return ismandatory;
    }

    public String getFieldType() {
        return fieldType;
    }

    public int getMinLenght() {
        return minLenght;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
