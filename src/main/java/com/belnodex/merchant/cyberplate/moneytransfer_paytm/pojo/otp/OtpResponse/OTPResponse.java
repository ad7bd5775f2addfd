/*
 * Gson holder for a status code, a message and a nested data object.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.otp.OtpResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GenerateOtp and FundTransfer; statusCode 1 is success.
 */
public class OTPResponse
{

	@SerializedName("statusCode")
	private int statusCode;

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private OTPResponseData data;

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

	public void setData(OTPResponseData data)
	{
		this.data = data;
	}

	public OTPResponseData getData()
	{
		return data;
	}
}
