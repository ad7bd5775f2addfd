package com.belnodex.appdatabase.pojo.operator;

import java.io.Serializable;

/**
 * One cached operator row as DBHelper reads it back. Serializable: the recharge and bill
 * screens hand the list to the operator dialog in a Bundle.
 */
public class OperatorList implements Serializable {

    private String opId;
    private String opName;
    private String opType;
    private String opImageURL;

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOpImageURL() {
        return opImageURL;
    }

    public void setOpImageURL(String opImageURL) {
        this.opImageURL = opImageURL;
    }
}
