/*
 * Gson model for one branch entry, mapping the upper-case JSON keys BRANCH, IFSC and ADDRESS to
 * fields with getters and setters named after those keys.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankBranchList {

    @SerializedName("BRANCH")
    @Expose
    private String branch;
    @SerializedName("IFSC")
    @Expose
    private String ifsc;
    @SerializedName("ADDRESS")
    @Expose
    private String address;

    public String getBRANCH() {
        return branch;
    }

    public void setBRANCH(String branch) {
        this.branch = branch;
    }

    public String getIFSC() {
        return ifsc;
    }

    public void setIFSC(String ifsc) {
        this.ifsc = ifsc;
    }


    public String getADDRESS() {
        return address;
    }

    public void setADDRESS(String address) {
        this.address = address;
    }


    /**
     * Returns only the branch name, so anything that renders the object through toString shows
     * that name; it returns null when BRANCH was absent.
     */
    @Override
    public String toString() {
        return branch;
    }
}
