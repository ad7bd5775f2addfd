/*
 * Maps a BBPS utility bill check response for Gson: the bill details sit in the nested Data
 * object, beside an error code, remarks, a response code and a status.
 */
package com.belnodex.merchant.cyberplate.pojo.utility_bbps;

import com.google.gson.annotations.SerializedName;

public class BBPSCheckUtilityBIll {


    @SerializedName("Data")
    private Data mData;
    /**
     * ErrorCode is a boxed Long, so it stays null when the key is absent.
     */
    @SerializedName("ErrorCode")
    private Long mErrorCode;
    @SerializedName("Remarks")
    private String mRemarks;
    /**
     * ResponseCode is a primitive int, so a missing key leaves it at 0, which cannot be told apart
     * from a real 0.
     */
    @SerializedName("ResponseCode")
    private int mResponseCode;
    @SerializedName("Status")
    private String mStatus;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public Long getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(Long errorCode) {
        mErrorCode = errorCode;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public void setRemarks(String remarks) {
        mRemarks = remarks;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

}
