/*
 * Holds a response envelope that Gson fills from JSON. It maps the keys Status, ResponseCode,
 * Remarks, Data and ErrorCode onto fields by their serialized names, and parses Data into a nested
 * RefunPojoData. The setters and getters only store and return those values.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefunPojo {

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
    private RefunPojoData Data;
    @SerializedName("ErrorCode")
    @Expose
    private Integer ErrorCode;

    public void setStatus(String Status) {
        this.Status = Status;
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

    public void setData(RefunPojoData Data) {
        this.Data = Data;
    }

    public RefunPojoData getData() {
        return Data;
    }

    public void setErrorCode(Integer ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }

}
