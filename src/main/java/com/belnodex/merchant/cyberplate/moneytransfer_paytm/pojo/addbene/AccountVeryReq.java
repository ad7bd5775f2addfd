/*
 * Carries the inputs for an account verification call: login credentials, the remitter's mobile
 * and name, and the target account's number, IFSC code and bank name. All are plain strings that
 * the caller sets before the object is used.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene;

public class AccountVeryReq
{
	/**
	 * Fields are package-private and unannotated, so a field-based serializer emits the
	 * capitalized names as written; renaming a field changes the key produced.
	 */
	String AccountNumber;
	String UserName;
	String Password;
	String MobileNumber;
	String IfscCode;
	String BankName;
	String RemitterName;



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

	public String getMobileNumber()
	{
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber)
	{
		MobileNumber = mobileNumber;
	}

	public String getAccountNumber()
	{
		return AccountNumber;
	}

	public void setAccountNumber(String accountNumber)
	{
		AccountNumber = accountNumber;
	}

	public String getIfscCode()
	{
		return IfscCode;
	}

	public void setIfscCode(String ifscCode)
	{
		IfscCode = ifscCode;
	}

	public String getBankName()
	{
		return BankName;
	}

	public void setBankName(String bankName)
	{
		BankName = bankName;
	}

	public String getRemitterName()
	{
		return RemitterName;
	}

	public void setRemitterName(String remitterName)
	{
		RemitterName = remitterName;
	}
}
