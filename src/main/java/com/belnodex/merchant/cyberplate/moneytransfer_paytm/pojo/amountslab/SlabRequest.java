/*
 * Carries credentials and an amount for a slab lookup; Amount is a String, so no numeric format or
 * range is checked here.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.amountslab;

public class SlabRequest
{
	String UserName;
	String Password;
	String Amount;

	public String getUserName()
	{
		return UserName;
	}

	public void setUserName(String userName)
	{
		UserName = userName;
	}

	public String getPassword()
	{
		return Password;
	}

	public void setPassword(String password)
	{
		Password = password;
	}

	public String getAmount()
	{
		return Amount;
	}

	public void setAmount(String amount)
	{
		Amount = amount;
	}
}
