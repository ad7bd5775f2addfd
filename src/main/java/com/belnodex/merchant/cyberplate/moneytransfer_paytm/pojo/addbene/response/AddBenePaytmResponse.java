/*
 * Gson holder for a status code, a message and a nested data object.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of RecipientRegistration; statusCode 1 is success.
 */
public class AddBenePaytmResponse
{

	@SerializedName("statusCode")
	private int statusCode;

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private AddBenePaytmResponseData data;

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

	public void setData(AddBenePaytmResponseData data)
	{
		this.data = data;
	}

	public AddBenePaytmResponseData getData()
	{
		return data;
	}
}
