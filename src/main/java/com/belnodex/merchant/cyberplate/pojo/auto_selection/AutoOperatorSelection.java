package com.belnodex.merchant.cyberplate.pojo.auto_selection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the operator lookup by number series. On "Success" the first row is used without
 * a size check, so Data must then hold at least one row.
 */
public class AutoOperatorSelection {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
