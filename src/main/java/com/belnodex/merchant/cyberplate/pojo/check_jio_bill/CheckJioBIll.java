package com.belnodex.merchant.cyberplate.pojo.check_jio_bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Jio plan lookup. On "Success" Data lists the plans; otherwise Remarks says
 * why.
 */
public class CheckJioBIll {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private CheckJioBIllData data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public CheckJioBIllData getData() {
        return data;
    }
}
