/*
 * Represents one entry of a slab reply, mapped by Gson from capitalized JSON keys such as
 * ServiceCharge and TotalAmount. The money values stay strings and the class computes nothing, so
 * TotalAmount is taken as sent rather than derived from Amount and ServiceCharge.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.amountslab.response;

import com.google.gson.annotations.SerializedName;

public class SlabResponseDataItem
{

	@SerializedName("ServiceCharge")
	private String serviceCharge;

	@SerializedName("Amount")
	private String amount;

	@SerializedName("TotalAmount")
	private String totalAmount;

	/**
	 * SLNO parses into an int and stays 0 when the key is absent.
	 */
	@SerializedName("SLNO")
	private int sLNO;

	public void setServiceCharge(String serviceCharge)
	{
		this.serviceCharge = serviceCharge;
	}

	public String getServiceCharge()
	{
		return serviceCharge;
	}

	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	public String getAmount()
	{
		return amount;
	}

	public void setTotalAmount(String totalAmount)
	{
		this.totalAmount = totalAmount;
	}

	public String getTotalAmount()
	{
		return totalAmount;
	}

	public void setSLNO(int sLNO)
	{
		this.sLNO = sLNO;
	}

	public int getSLNO()
	{
		return sLNO;
	}

	@Override
	public String toString()
	{
		return
				"DataItem{" +
						"serviceCharge = '" + serviceCharge + '\'' +
						",amount = '" + amount + '\'' +
						",totalAmount = '" + totalAmount + '\'' +
						",sLNO = '" + sLNO + '\'' +
						"}";
	}
}
