package com.belnodex.merchant.cyberplate.pojo.view_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of UserService/GetUserChildByName and GetUserChildByUserName: the caller's child
 * users. Its reader, the user list fragment, is not in the tree yet; the fields are the
 * usual envelope plus the rows UserViewRecyclerAdapter shows.
 */
public class ViewUser {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<VIewUserData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<VIewUserData> getData() {
        return data;
    }

    public void setData(List<VIewUserData> data) {
        this.data = data;
    }
}
