package com.belnodex.merchant.cyberplate.pojo.is_valid_domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the domain check for a mobile number. Status "Failure" comes with Remarks and no
 * Data; otherwise Data holds the account state and the branding.
 */
public class IsValidDomain {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private IsValidDomainData data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public IsValidDomainData getData() {
        return data;
    }
}
