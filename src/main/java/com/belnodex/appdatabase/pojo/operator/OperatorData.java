package com.belnodex.appdatabase.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One operator of the operator list reply ("Data" of OperatorListServer). Id is the operator
 * code; the filter dialog shows the row through toString(), so it gives the name.
 */
public class OperatorData {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("Image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return operatorName;
    }
}
