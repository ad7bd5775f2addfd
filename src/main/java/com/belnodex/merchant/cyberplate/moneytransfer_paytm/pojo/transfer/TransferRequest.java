/*
 * Plain request body of twelve strings, each with a getter and setter. It carries merchant
 * credentials, the sender mobile, the recipient's account, IFSC and bank, both names, the amount,
 * payment mode, recipient id and Tpin.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.transfer;

/**
 * Fund transfer body. The field names are the keys Gson writes.
 */
public class TransferRequest
{

	/**
	 * Unset fields stay null and, by Gson's default, are left out of the JSON rather than sent as
	 * null.
	 */
	String UserName;

	String Password;

	String MobileNumber;

	String AccountNumber;

	String IfscCode;

	String BankName;

	String RemitterName;

	String RecipientName;

	/**
	 * Kept as a string; this class does no parsing or range check, so the amount goes out exactly
	 * as set.
	 */
	String Amount;

	String PaymentMode;

	String RecipientID;

	String Tpin;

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

	public void setAccountNumber(String accountNumber)
	{
		AccountNumber = accountNumber;
	}

	public String getAccountNumber()
	{
		return AccountNumber;
	}

	public void setIfscCode(String ifscCode)
	{
		IfscCode = ifscCode;
	}

	public String getIfscCode()
	{
		return IfscCode;
	}

	public void setBankName(String bankName)
	{
		BankName = bankName;
	}

	public String getBankName()
	{
		return BankName;
	}

	public void setRemitterName(String remitterName)
	{
		RemitterName = remitterName;
	}

	public String getRemitterName()
	{
		return RemitterName;
	}

	public void setRecipientName(String recipientName)
	{
		RecipientName = recipientName;
	}

	public String getRecipientName()
	{
		return RecipientName;
	}

	public void setAmount(String amount)
	{
		Amount = amount;
	}

	public String getAmount()
	{
		return Amount;
	}

	public void setPaymentMode(String paymentMode)
	{
		PaymentMode = paymentMode;
	}

	public String getPaymentMode()
	{
		return PaymentMode;
	}

	public void setRecipientID(String recipientID)
	{
		RecipientID = recipientID;
	}

	public String getRecipientID()
	{
		return RecipientID;
	}

	public void setTpin(String tpin)
	{
		Tpin = tpin;
	}

	public String getTpin()
	{
		return Tpin;
	}
}
