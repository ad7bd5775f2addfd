/*
 * Gson holder for a status code, a message and a nested data object.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.accverresponse;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of AccountVerification; statusCode 1 is success, and data.extra_info carries the name the bank holds.
 */
public class AccountVeriFyResponse
{

	@SerializedName("statusCode")
	private int statusCode;

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private AccountVeriFyResponseData data;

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

	public void setData(AccountVeriFyResponseData data)
	{
		this.data = data;
	}

	public AccountVeriFyResponseData getData()
	{
		return data;
	}
}
