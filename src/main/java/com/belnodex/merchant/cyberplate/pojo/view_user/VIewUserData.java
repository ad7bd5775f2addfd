/*
 * Maps one child user row into seven strings through Gson's SerializedName keys. Nothing here
 * trims, validates or converts them, so Balance stays as text and callers match Status exactly as
 * it was sent.
 */
package com.belnodex.merchant.cyberplate.pojo.view_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One child user. FName must not be empty (its first letter is drawn); Status "Active"
 * marks an active user; UniqueCode is handed to the wallet transfer screen.
 */
public class VIewUserData {

    /**
     * The key is FName with a capital F and N; Gson ignores the field name because the annotation
     * fixes the key.
     */
    @SerializedName("FName")
    @Expose
    private String fName;
    @SerializedName("LName")
    @Expose
    private String lName;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * Balance is text; Gson reads a JSON number into it as its decimal text, so it must be parsed
     * before any sum.
     */
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * Kept as an opaque string and passed on unchanged.
     */
    @SerializedName("UniqueCode")
    @Expose
    private String uniqueCode;

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
