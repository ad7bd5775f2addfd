/*
 * Gson holder for a status code, a message and a single data string.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.accountcharge;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of AccountVerificationServiceCharge: data is the charge for one account verification.
 */
public class AccountChargeResponse
{

	@SerializedName("statusCode")
	private int statusCode;

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private String data;

	public void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public void setData(String data)
	{
		this.data = data;
	}

	public String getData()
	{
		return data;
	}
}
