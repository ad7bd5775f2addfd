/*
 * Plain request body of seven strings with getters and setters and no Gson annotations.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.paytmregister;

/**
 * Sender registration body. State is the opaque value GenerateOtp answered with; the field names are the keys.
 */
public class PaytmRegRequest
{

	/**
	 * There are no defaults: an unset field stays null, and Gson by default leaves null fields out
	 * of the JSON instead of sending them.
	 */
	String UserName;

	String Password;

	String FirstName;

	String LastName;

	String OTP;

	String MobileNumber;

	String State;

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

	public void setFirstName(String firstName)
	{
		FirstName = firstName;
	}

	public String getFirstName()
	{
		return FirstName;
	}

	public void setLastName(String lastName)
	{
		LastName = lastName;
	}

	public String getLastName()
	{
		return LastName;
	}

	/**
	 * The parameter is named oTP but the field is OTP, and it is the field name that sets the key.
	 */
	public void setOTP(String oTP)
	{
		OTP = oTP;
	}

	public String getOTP()
	{
		return OTP;
	}

	public void setMobileNumber(String mobileNumber)
	{
		MobileNumber = mobileNumber;
	}

	public String getMobileNumber()
	{
		return MobileNumber;
	}

	public void setState(String state)
	{
		State = state;
	}

	public String getState()
	{
		return State;
	}
}
