/*
 * Models a transaction report response: a status code and message, five summary values, and a list
 * of AEPSTransactionResponseData rows under the Data key. Gson fills it from JSON by the
 * SerializedName keys, and toString prints every field, including each row's own toString.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.aepstransactionreport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AEPSTransactionResponse implements Serializable {

	/**
	 * This is a primitive int, so an absent key leaves 0, and a value that can't be read as a
	 * number makes the Gson parse fail.
	 */
	@SerializedName("StatusCode")
	private int statusCode;

	@SerializedName("Message")
	private String message;

	/**
	 * These are typed as Object, so by default Gson picks the Java type from the JSON: a number
	 * such as 5 becomes the Double 5.0 and a string stays a String. Callers must check the type
	 * before use.
	 */
	@SerializedName("Total")
	private Object total;

	@SerializedName("Success")
	private Object success;

	@SerializedName("Pending")
	private Object pending;

	@SerializedName("Failure")
	private Object failure;

	@SerializedName("Reversal")
	private Object reversal;

	@SerializedName("Data")
	private List<AEPSTransactionResponseData> data;

	public void setStatusCode(int statusCode){
		this.statusCode = statusCode;
	}

	public int getStatusCode(){
		return statusCode;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setTotal(Object total){
		this.total = total;
	}

	public Object getTotal(){
		return total;
	}

	public void setSuccess(Object success){
		this.success = success;
	}

	public Object getSuccess(){
		return success;
	}

	public void setPending(Object pending){
		this.pending = pending;
	}

	public Object getPending(){
		return pending;
	}

	public void setFailure(Object failure){
		this.failure = failure;
	}

	public Object getFailure(){
		return failure;
	}

	public void setReversal(Object reversal){
		this.reversal = reversal;
	}

	public Object getReversal(){
		return reversal;
	}

	public void setData(List<AEPSTransactionResponseData> data){
		this.data = data;
	}

	public List<AEPSTransactionResponseData> getData(){
		return data;
	}

	@Override
	public String toString(){
		return 
			"TransactionResponse{" + 
			"statusCode = '" + statusCode + '\'' + 
			",message = '" + message + '\'' + 
			",total = '" + total + '\'' + 
			",success = '" + success + '\'' + 
			",pending = '" + pending + '\'' + 
			",failure = '" + failure + '\'' + 
			",reversal = '" + reversal + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
