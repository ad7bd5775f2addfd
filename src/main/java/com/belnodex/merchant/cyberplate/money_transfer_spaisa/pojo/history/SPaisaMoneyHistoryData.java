/*
 * Holds the TransDetails array of a history reply as TransDetail objects.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.history;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SPaisaMoneyHistoryData {

    /**
     * Starts empty, so a reply without the TransDetails key yields a list with no rows rather than
     * null.
     */
    @SerializedName("TransDetails")
    @Expose
    private List<TransDetail> transDetails = new ArrayList<>();

    /**
     * Returns the held list itself, not a copy, so a caller's changes show in this object.
     */
    public List<TransDetail> getTransDetails() {
        return transDetails;
    }

    public void setTransDetails(List<TransDetail> transDetails) {
        this.transDetails = transDetails;
    }


}
