/*
 * Gson model of a server reply with a status, numeric response and error codes, remarks, and a
 * nested data object.
 */
package com.belnodex.merchant.cyberplate.dthbooking.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionResponse {
    /**
     * SerializedName binds each capitalised JSON key to its field, and Expose keeps the field
     * included when Gson is set to skip unannotated fields.
     */
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("ResponseCode")
    @Expose
    private Integer ResponseCode;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private RegionResponseData Data;
    @SerializedName("ErrorCode")
    @Expose
    private Integer ErrorCode;

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatus() {
        return Status;
    }

    public void setResponseCode(Integer ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public Integer getResponseCode() {
        return ResponseCode;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setData(RegionResponseData Data) {
        this.Data = Data;
    }

    public RegionResponseData getData() {
        return Data;
    }

    public void setErrorCode(Integer ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }
}
