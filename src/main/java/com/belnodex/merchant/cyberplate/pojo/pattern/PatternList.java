/*
 * Wraps the pattern list. ResponseCode is a primitive int, so a reply without that key reads as 0,
 * and a missing Data key makes getData return null rather than an empty list.
 */
package com.belnodex.merchant.cyberplate.pojo.pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Manageuser/patternlist: the commission patterns for one user type.
 */
public class PatternList {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Data")
    @Expose
    private List<PatternData> data;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public List<PatternData> getData() {
        return data;
    }

    public void setData(List<PatternData> data) {
        this.data = data;
    }
}
