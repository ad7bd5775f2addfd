/*
 * One row of transfer history, made of eight strings bound from the JSON keys named on each field.
 * Nothing is parsed or checked, so every value keeps whatever text the reply carries. A key
 * missing from the row leaves its field null.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransDetail {

    @SerializedName("AgentTransId")
    @Expose
    private String agentTransId;

    @SerializedName("OriginalTransId")
    @Expose
    private String originalTransId;

    /**
     * Kept as text, so convert it before any sum or comparison: as strings "9" sorts after "10".
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    /**
     * No date parsing happens here; the format is whatever the reply sends.
     */
    @SerializedName("TransDateTime")
    @Expose
    private String transDateTime;

    /**
     * A free string, so callers must match its exact text themselves.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Remark")
    @Expose
    private String remark;

    @SerializedName("BenefAccNo")
    @Expose
    private String benefAccNo;

    /**
     * A string, not a boolean, so callers must compare its text rather than test it as a flag.
     */
    @SerializedName("Reinitiate")
    @Expose
    private String reinitiate;

    public String getAgentTransId() {
        return agentTransId;
    }

    public void setAgentTransId(String agentTransId) {
        this.agentTransId = agentTransId;
    }

    public String getOriginalTransId() {
        return originalTransId;
    }

    public void setOriginalTransId(String originalTransId) {
        this.originalTransId = originalTransId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public void setTransDateTime(String transDateTime) {
        this.transDateTime = transDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBenefAccNo() {
        return benefAccNo;
    }

    public void setBenefAccNo(String benefAccNo) {
        this.benefAccNo = benefAccNo;
    }

    public String getReinitiate() {
        return reinitiate;
    }

    public void setReinitiate(String reinitiate) {
        this.reinitiate = reinitiate;
    }


}
