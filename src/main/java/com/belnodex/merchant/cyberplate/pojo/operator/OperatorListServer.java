package com.belnodex.merchant.cyberplate.pojo.operator;

import com.belnodex.appdatabase.pojo.operator.OperatorData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the operator list for a service id. Callers keep and modify the returned list
 * (one inserts a first entry), so it is the list Gson built, not a copy.
 */
public class OperatorListServer {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<OperatorData> data;

    public String getStatus() {
        return status;
    }

    public List<OperatorData> getData() {
        return data;
    }
}
