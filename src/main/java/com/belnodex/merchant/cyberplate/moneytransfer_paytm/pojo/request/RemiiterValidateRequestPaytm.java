package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.request;

/**
 * Request body naming the merchant and a sender (remitter) by mobile. The field names are the keys Gson writes.
 */
public class RemiiterValidateRequestPaytm
{

	String UserName;

	String Password;

	String MobileNumber;

	public void setUserName(String userName)
	{
		UserName = userName;
	}

	public String getUserName()
	{
		return UserName;
	}

	public void setPassword(String password)
	{
		Password = password;
	}

	public String getPassword()
	{
		return Password;
	}

	public void setMobileNumber(String mobileNumber)
	{
		MobileNumber = mobileNumber;
	}

	public String getMobileNumber()
	{
		return MobileNumber;
	}
}
