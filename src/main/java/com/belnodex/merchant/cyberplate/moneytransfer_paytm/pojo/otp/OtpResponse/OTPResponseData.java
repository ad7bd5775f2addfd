package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.otp.OtpResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a GenerateOtp reply: the opaque state that goes back with the OTP.
 */
public class OTPResponseData
{

	@SerializedName("state")
	private String state;

	public void setState(String state)
	{
		this.state = state;
	}

	public String getState()
	{
		return state;
	}
}
