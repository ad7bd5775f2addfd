/*
 * Holds one entry that Gson fills from a JSON object, with twelve String fields each bound to its
 * capitalised key through @SerializedName and reached through a getter and setter pair. Every
 * field carries @Expose, so it is still read and written when Gson is built to exclude fields
 * without that annotation. Nothing is parsed or validated: the request, reply and response dates
 * and times stay as separate strings, and a key absent from the JSON leaves its field null.
 */
package com.belnodex.merchant.cyberplate.pojo.dispute_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {


    @SerializedName("Subjects")
    @Expose
    private String subjects;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Trxnid")
    @Expose
    private String trxnid;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Bound to the "RTUsername" key, and the accessors are named getRTUsername and setRTUsername
     * to match.
     */
    @SerializedName("RTUsername")
    @Expose
    private String rTUsername;
    @SerializedName("AddDate")
    @Expose
    private String addDate;
    /**
     * The request date and time arrive under separate keys and are never combined here, so any
     * sorting or comparing of entries by time has to join ReqDate and ReqTime outside this class.
     */
    @SerializedName("ReqDate")
    @Expose
    private String reqDate;
    @SerializedName("ReqTime")
    @Expose
    private String reqTime;
    @SerializedName("ReplyDate")
    @Expose
    private String replyDate;
    /**
     * ReplyDate, ResDate and ResTime are three independent strings, and no rule here ties them
     * together or checks their format.
     */
    @SerializedName("ResDate")
    @Expose
    private String resDate;
    @SerializedName("ResTime")
    @Expose
    private String resTime;
    @SerializedName("Response")
    @Expose
    private String response;

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTrxnid() {
        return trxnid;
    }

    public void setTrxnid(String trxnid) {
        this.trxnid = trxnid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRTUsername() {
        return rTUsername;
    }

    public void setRTUsername(String rTUsername) {
        this.rTUsername = rTUsername;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getResDate() {
        return resDate;
    }

    public void setResDate(String resDate) {
        this.resDate = resDate;
    }

    public String getResTime() {
        return resTime;
    }

    public void setResTime(String resTime) {
        this.resTime = resTime;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
