/*
 * Gson holder for a status code and a message, with no data part.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.paytmregister.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of RemitterRegistration; statusCode 1 is success.
 */
public class RemitterRegisterResponse
{

	@SerializedName("statusCode")
	private int statusCode;

	@SerializedName("message")
	private String message;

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
}
