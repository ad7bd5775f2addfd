/*
 * Gson holder for a reply made of a status, a message and a nested data object, with a toString
 * that prints all three.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of RemitterValidate: statusCode "1" known sender, "2" unknown sender.
 */
public class LoginRemiiterResponse
{

	@SerializedName("statusCode")
	private String statusCode;

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private LoginRemiiterResponseData data;

	public void setStatusCode(String statusCode)
	{
		this.statusCode = statusCode;
	}

	public String getStatusCode()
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

	public void setData(LoginRemiiterResponseData data)
	{
		this.data = data;
	}

	public LoginRemiiterResponseData getData()
	{
		return data;
	}

	@Override
	public String toString()
	{
		// Gives for example LoginRemiiterResponse{statusCode = '1',message = 'ok',data = 'null'}
		// when data is absent; data is printed through its own toString.
		return
				"LoginRemiiterResponse{" +
						"statusCode = '" + statusCode + '\'' +
						",message = '" + message + '\'' +
						",data = '" + data + '\'' +
						"}";
	}
}
