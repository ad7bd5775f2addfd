/*
 * Gson holder for four strings describing one bank account: number, holder name, bank name and
 * IFSC.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A beneficiary's bank account. Serializable, as it travels inside BeneficiariesItem in Intents and Bundles.
 */
public class AccountDetail implements Serializable
{

	@SerializedName("accountNumber")
	private String accountNumber;

	@SerializedName("accountHolderName")
	private String accountHolderName;

	@SerializedName("bankName")
	private String bankName;

	@SerializedName("ifscCode")
	private String ifscCode;

	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public void setAccountHolderName(String accountHolderName)
	{
		this.accountHolderName = accountHolderName;
	}

	public String getAccountHolderName()
	{
		return accountHolderName;
	}

	public void setBankName(String bankName)
	{
		this.bankName = bankName;
	}

	public String getBankName()
	{
		return bankName;
	}

	public void setIfscCode(String ifscCode)
	{
		this.ifscCode = ifscCode;
	}

	public String getIfscCode()
	{
		return ifscCode;
	}
}
