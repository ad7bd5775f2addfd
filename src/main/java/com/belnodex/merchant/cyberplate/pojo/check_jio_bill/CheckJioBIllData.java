/*
 * Gson maps the PlanOffering array to a list of plan rows. A missing key leaves the list null, so
 * check it before iterating or passing it on.
 */
package com.belnodex.merchant.cyberplate.pojo.check_jio_bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "Data" of CheckJioBIll: the plans on offer.
 */
public class CheckJioBIllData {

    @SerializedName("PlanOffering")
    @Expose
    private List<PlanOffering> planOffering;

    public List<PlanOffering> getPlanOffering() {
        return planOffering;
    }
}
