/*
 * Gson model for one saved bank account: holder name, account number, bank and branch, IFSC code,
 * image URL, block and delete flags, status, server reply and owner id. Fields map from JSON keys
 * through SerializedName and stay null when a key is missing. toString returns only the bank name,
 * so a list of these shows bank names wherever items are rendered via toString.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class UserBank {

    @SerializedName("AccountHolderName")
    private String mAccountHolderName;
    @SerializedName("AccountNo")
    private String mAccountNo;
    @SerializedName("AddDate")
    private String mAddDate;
    @SerializedName("BankName")
    private String mBankName;
    @SerializedName("BranchName")
    private String mBranchName;
    @SerializedName("ID")
    private String mID;
    @SerializedName("IfscCode")
    private String mIfscCode;
    @SerializedName("ImageUrl")
    private String mImageUrl;
    /**
     * IsBlock and IsDelete are boxed Booleans; a missing key leaves them null, and unboxing null
     * to boolean throws NullPointerException, so test for null first.
     */
    @SerializedName("IsBlock")
    private Boolean mIsBlock;
    @SerializedName("Status")
    private String status;
    /**
     * The field called remark is filled from the JSON key Reply, not Remark, so getRemark returns
     * the server's reply text.
     */
    @SerializedName("Reply")
    private String remark;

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

    /**
     * These two fields are declared below the accessors above, which has no effect on how Gson
     * maps them.
     */
    @SerializedName("IsDelete")
    private Boolean mIsDelete;
    @SerializedName("UserID")
    private String mUserID;

    public String getAccountHolderName() {
        return mAccountHolderName;
    }

    public void setAccountHolderName(String AccountHolderName) {
        mAccountHolderName = AccountHolderName;
    }

    public String getAccountNo() {
        return mAccountNo;
    }

    public void setAccountNo(String AccountNo) {
        mAccountNo = AccountNo;
    }

    public String getAddDate() {
        return mAddDate;
    }

    public void setAddDate(String AddDate) {
        mAddDate = AddDate;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String BankName) {
        mBankName = BankName;
    }

    public String getBranchName() {
        return mBranchName;
    }

    public void setBranchName(String BranchName) {
        mBranchName = BranchName;
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public String getIfscCode() {
        return mIfscCode;
    }

    public void setIfscCode(String IfscCode) {
        mIfscCode = IfscCode;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        mImageUrl = ImageUrl;
    }

    public Boolean getIsBlock() {
        return mIsBlock;
    }

    public void setIsBlock(Boolean IsBlock) {
        mIsBlock = IsBlock;
    }

    public Boolean getIsDelete() {
        return mIsDelete;
    }

    public void setIsDelete(Boolean IsDelete) {
        mIsDelete = IsDelete;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String UserID) {
        mUserID = UserID;
    }

    /**
     * Returns the bank name alone, or null if absent; an ArrayAdapter showing these items uses
     * this text for each row.
     */
    @Override
    public String toString() {
        return getBankName();
    }
}
