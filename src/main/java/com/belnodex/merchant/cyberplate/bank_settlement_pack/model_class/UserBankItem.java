/*
 * Holds one bank account record for a user, filled by Gson from JSON whose keys match the
 * SerializedName values, such as AccountNo and IfscCode. Each field has a plain getter and setter
 * with no checks, and toString shows only the bank name and account number, on two lines.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

public class UserBankItem {

	/**
	 * Gson reads and writes the fields directly by these key names. Renaming a Java field is
	 * harmless, but changing a key breaks the mapping, and a key missing from the JSON leaves its
	 * field null.
	 */
	@SerializedName("BankName")
	private String bankName;

	@SerializedName("Status")
	private String status;

	@SerializedName("AccountNo")
	private String accountNo;

	@SerializedName("AccountHolderName")
	private String accountHolderName;

	@SerializedName("ImageUrl")
	private String imageUrl;

	@SerializedName("ReplyDate")
	private String replyDate;

	@SerializedName("AddDate")
	private String addDate;

	@SerializedName("UserID")
	private String userID;

	/**
	 * Both flags are primitive booleans, so a missing key leaves them false rather than null.
	 */
	@SerializedName("IsDelete")
	private boolean isDelete;

	@SerializedName("Reply")
	private String reply;

	@SerializedName("IsBlock")
	private boolean isBlock;

	@SerializedName("ID")
	private String iD;

	@SerializedName("IfscCode")
	private String ifscCode;

	@SerializedName("BranchName")
	private String branchName;

	public void setBankName(String bankName){
		this.bankName = bankName;
	}

	public String getBankName(){
		return bankName;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setAccountNo(String accountNo){
		this.accountNo = accountNo;
	}

	public String getAccountNo(){
		return accountNo;
	}

	public void setAccountHolderName(String accountHolderName){
		this.accountHolderName = accountHolderName;
	}

	public String getAccountHolderName(){
		return accountHolderName;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public void setReplyDate(String replyDate){
		this.replyDate = replyDate;
	}

	public String getReplyDate(){
		return replyDate;
	}

	public void setAddDate(String addDate){
		this.addDate = addDate;
	}

	public String getAddDate(){
		return addDate;
	}

	public void setUserID(String userID){
		this.userID = userID;
	}

	public String getUserID(){
		return userID;
	}

	public void setIsDelete(boolean isDelete){
		this.isDelete = isDelete;
	}

	/**
	 * The getter is named isIsDelete; Gson does not use accessors, so this name matters only to
	 * Java callers.
	 */
	public boolean isIsDelete(){
		return isDelete;
	}

	public void setReply(String reply){
		this.reply = reply;
	}

	public String getReply(){
		return reply;
	}

	public void setIsBlock(boolean isBlock){
		this.isBlock = isBlock;
	}

	public boolean isIsBlock(){
		return isBlock;
	}

	public void setID(String iD){
		this.iD = iD;
	}

	public String getID(){
		return iD;
	}

	public void setIfscCode(String ifscCode){
		this.ifscCode = ifscCode;
	}

	public String getIfscCode(){
		return ifscCode;
	}

	public void setBranchName(String branchName){
		this.branchName = branchName;
	}

	public String getBranchName(){
		return branchName;
	}

	@Override
	public String toString() {
		// Null fields print as the text null; a bank name X and account 123 give X, a line break,
		// then Acc no: 123.
		return getBankName() + "\nAcc no: " + getAccountNo();
	}
}
