/*
 * Holds one record that Gson fills from a JSON object by mapping each key named in @SerializedName
 * onto a String field, with plain setters and getters and a toString for logging. No value is
 * parsed or checked, so amounts, balances and the date stay as the text received, and any key
 * missing from the JSON leaves its field null.
 */
package com.belnodex.merchant.cyberplate.pojo.digital_payment_pack;

import com.google.gson.annotations.SerializedName;

public class DigitalPaymentData {

	/**
	 * Key matching is case-sensitive, so "amount" and "remarks" must arrive in lower case, while
	 * the other keys here start with a capital letter.
	 */
	@SerializedName("amount")
	private String amount;

	@SerializedName("Trxnaction")
	private String trxnaction;

	@SerializedName("Closingbal")
	private String closingbal;

	@SerializedName("Trxndate")
	private String trxndate;

	@SerializedName("Trxnid")
	private String trxnid;

	@SerializedName("Openingbal")
	private String openingbal;

	@SerializedName("Trxntype")
	private String trxntype;

	@SerializedName("remarks")
	private String remarks;

	/**
	 * Filled from the "RTName" key, and the accessors keep the capital RT in getRTName and
	 * setRTName.
	 */
	@SerializedName("RTName")
	private String rTName;

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setTrxnaction(String trxnaction){
		this.trxnaction = trxnaction;
	}

	public String getTrxnaction(){
		return trxnaction;
	}

	public void setClosingbal(String closingbal){
		this.closingbal = closingbal;
	}

	public String getClosingbal(){
		return closingbal;
	}

	public void setTrxndate(String trxndate){
		this.trxndate = trxndate;
	}

	public String getTrxndate(){
		return trxndate;
	}

	public void setTrxnid(String trxnid){
		this.trxnid = trxnid;
	}

	public String getTrxnid(){
		return trxnid;
	}

	public void setOpeningbal(String openingbal){
		this.openingbal = openingbal;
	}

	public String getOpeningbal(){
		return openingbal;
	}

	public void setTrxntype(String trxntype){
		this.trxntype = trxntype;
	}

	public String getTrxntype(){
		return trxntype;
	}

	public void setRemarks(String remarks){
		this.remarks = remarks;
	}

	public String getRemarks(){
		return remarks;
	}

	public void setRTName(String rTName){
		this.rTName = rTName;
	}

	public String getRTName(){
		return rTName;
	}

	/**
	 * Builds the text by plain concatenation, so a null field prints as null inside its quotes,
	 * and the text opens with the label DataItem.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"amount = '" + amount + '\'' + 
			",trxnaction = '" + trxnaction + '\'' + 
			",closingbal = '" + closingbal + '\'' + 
			",trxndate = '" + trxndate + '\'' +
			",trxnid = '" + trxnid + '\'' + 
			",openingbal = '" + openingbal + '\'' + 
			",trxntype = '" + trxntype + '\'' +
			",remarks = '" + remarks + '\'' + 
			",rTName = '" + rTName + '\'' + 
			"}";
		}
}
