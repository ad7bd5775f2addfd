/*
 * Gson maps each JSON beneficiary object onto these eight String fields through @SerializedName,
 * so renaming a Java field does not change its key. A key missing from the JSON leaves its field
 * null. Because every value is text, flags such as status must be compared with equals, not ==.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A beneficiary of a DMT2 sender: status "1" once confirmed with its OTP, last_success_imps "1"
 * once its account is validated. Serializable: it travels in intents and fragment arguments.
 */
public class DMT2_Beneficiary implements Serializable
{

	@SerializedName("id")
	@Expose
	private String id;

	@SerializedName("name")
	@Expose
	private String name;

	@SerializedName("mobile")
	@Expose
	private String mobile;

	/**
	 * Stored as a String, so leading zeros and numbers too long for a long are kept unchanged.
	 */
	@SerializedName("account")
	@Expose
	private String account;

	@SerializedName("bank")
	@Expose
	private String bank;

	@SerializedName("ifsc")
	@Expose
	private String ifsc;

	@SerializedName("status")
	@Expose
	private String status;

	/**
	 * The field name follows the JSON key, because both the getter and the setter derive from it.
	 */
	@SerializedName("last_success_imps")
	@Expose
	private String last_success_imps;

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public String getAccount()
	{
		return account;
	}

	public void setBank(String bank)
	{
		this.bank = bank;
	}

	public String getBank()
	{
		return bank;
	}

	public void setIfsc(String ifsc)
	{
		this.ifsc = ifsc;
	}

	public String getIfsc()
	{
		return ifsc;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}

	public void setLast_success_imps(String last_success_imps)
	{
		this.last_success_imps = last_success_imps;
	}

	public String getLast_success_imps()
	{
		return last_success_imps;
	}
}
