/*
 * Gson holder pairing a beneficiary id with its AccountDetail.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One beneficiary of a sender. Serializable, as it travels in Intents and Bundles.
 */
public class BeneficiariesItem implements Serializable
{

	@SerializedName("beneficiaryId")
	private String beneficiaryId;

	@SerializedName("accountDetail")
	private AccountDetail accountDetail;

	public void setBeneficiaryId(String beneficiaryId)
	{
		this.beneficiaryId = beneficiaryId;
	}

	public String getBeneficiaryId()
	{
		return beneficiaryId;
	}

	public void setAccountDetail(AccountDetail accountDetail)
	{
		this.accountDetail = accountDetail;
	}

	public AccountDetail getAccountDetail()
	{
		return accountDetail;
	}
}
