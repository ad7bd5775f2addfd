/*
 * Gson fills the remitter object and the beneficiary array from the reply's Data. A key missing
 * from the JSON leaves that field null, while an empty array gives an empty list, so callers must
 * handle both.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of a DMT2 sender reply: the sender and its beneficiaries.
 */
public class DMT2_LoginData
{

	@SerializedName("remitter")
	@Expose
	private DMT2_Remitter remitter;

	@SerializedName("beneficiary")
	@Expose
	private List<DMT2_Beneficiary> beneficiary;

	public void setRemitter(DMT2_Remitter remitter)
	{
		this.remitter = remitter;
	}

	public DMT2_Remitter getRemitter()
	{
		return remitter;
	}

	public void setBeneficiary(List<DMT2_Beneficiary> beneficiary)
	{
		this.beneficiary = beneficiary;
	}

	public List<DMT2_Beneficiary> getBeneficiary()
	{
		return beneficiary;
	}
}
