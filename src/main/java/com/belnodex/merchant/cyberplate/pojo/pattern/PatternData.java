package com.belnodex.merchant.cyberplate.pojo.pattern;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One commission pattern. Shown by an ArrayAdapter, so toString gives the name.
 */
public class PatternData {

    @SerializedName("Patternid")
    @Expose
    private Integer patternid;
    @SerializedName("PatternName")
    @Expose
    private String patternName;

    public Integer getPatternid() {
        return patternid;
    }

    public void setPatternid(Integer patternid) {
        this.patternid = patternid;
    }

    public String getPatternName() {
        return patternName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    /**
     * The spinner shows this text.
     */
    @Override
    public String toString() {
        return patternName;
    }
}
