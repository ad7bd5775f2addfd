/*
 * Groups the values for adding a beneficiary: credentials, the remitter's mobile, the
 * beneficiary's name, nickname, state, account number, IFSC code and bank name, plus an OTP. The
 * class does no checks, and each value is a caller-supplied String that stays null until its
 * setter runs.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene;

public class AddBeneRequest
{
	String UserName;
	String Password;
	String MobileNumber;
	String Name;
	String NikName;
	/**
	 * The setter assigns through this.OTP because its parameter has the same name as the field;
	 * the other setters assign directly because their parameters are lower-case.
	 */
	String OTP;
	String State;
	String AccountNumber;
	String IfscCode;
	String BankName;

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

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public String getNikName()
	{
		return NikName;
	}

	public void setNikName(String nikName)
	{
		NikName = nikName;
	}

	public String getOTP()
	{
		return OTP;
	}

	public void setOTP(String OTP)
	{
		this.OTP = OTP;
	}

	public String getState()
	{
		return State;
	}

	public void setState(String state)
	{
		State = state;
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
}
