/*
 * Only the Data array is mapped, and Gson skips any other keys of the reply. Data is null when its
 * key is absent.
 */
package com.belnodex.merchant.cyberplate.pojo.bbpscategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the BBPS category list.
 */
public class OldBBPSCategory {

    @SerializedName("Data")
    @Expose
    private List<OldBBPSCategoryData> data;

    public List<OldBBPSCategoryData> getData() {
        return data;
    }
}
