/*
 * Gson maps a JSON remitter object onto five String fields by their @SerializedName keys.
 * DMT2_MoneyRegister saves its id and name to prefs after a successful lookup.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A DMT2 sender: is_verified "1" once its OTP is confirmed; the limits are whole rupees as text.
 */
public class DMT2_Remitter
{

	/**
	 * DMT2_MoneyRegister saves this value under the "senderId" pref when a lookup succeeds.
	 */
	@SerializedName("id")
	@Expose
	private String id;

	@SerializedName("name")
	@Expose
	private String name;

	@SerializedName("is_verified")
	@Expose
	private String is_verified;

	/**
	 * The limits are text, so parse them before comparing. As strings, "9000" sorts after "25000",
	 * which is the wrong order for numbers.
	 */
	@SerializedName("consumedlimit")
	@Expose
	private String consumedlimit;

	@SerializedName("remaininglimit")
	@Expose
	private String remaininglimit;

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

	public void setIs_verified(String is_verified)
	{
		this.is_verified = is_verified;
	}

	public String getIs_verified()
	{
		return is_verified;
	}

	public void setConsumedlimit(String consumedlimit)
	{
		this.consumedlimit = consumedlimit;
	}

	public String getConsumedlimit()
	{
		return consumedlimit;
	}

	public void setRemaininglimit(String remaininglimit)
	{
		this.remaininglimit = remaininglimit;
	}

	public String getRemaininglimit()
	{
		return remaininglimit;
	}
}
