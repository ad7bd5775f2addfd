/*
 * Exposes the branding values shown for a domain through getters only, so once Gson fills the
 * fields the rest of the code can only read them. Every value is kept as text, including the phone
 * numbers, so leading zeros and plus signs stay exactly as sent.
 */
package com.belnodex.merchant.cyberplate.pojo.is_valid_domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Branding and account state under "Data" of IsValidDomain. Active is compared with
 * "Active" exactly, so it must not be null.
 */
public class IsValidDomainData {

    /**
     * The comparison is case-sensitive, so "active" or "ACTIVE" in the payload would not equal
     * "Active".
     */
    @SerializedName("Active")
    @Expose
    private String active;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("SupportMobileno")
    @Expose
    private String supportMobileno;
    @SerializedName("SupportEmailid")
    @Expose
    private String supportEmailid;
    @SerializedName("Copyright")
    @Expose
    private String copyright;
    @SerializedName("DomainName")
    @Expose
    private String domainName;
    /**
     * This key is separate from SupportMobileno, and each is filled only from its own key.
     */
    @SerializedName("Mobileno")
    @Expose
    private String mobileno;

    public String getActive() {
        return active;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSupportMobileno() {
        return supportMobileno;
    }

    public String getSupportEmailid() {
        return supportEmailid;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getMobileno() {
        return mobileno;
    }
}
