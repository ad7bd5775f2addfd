package com.belnodex.merchant.cyberplate.pojo.bbpssubcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the billers of one BBPS category. Status is compared ignoring case with "Success"
 * and "Failure".
 */
public class BBPSSubcategory {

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
