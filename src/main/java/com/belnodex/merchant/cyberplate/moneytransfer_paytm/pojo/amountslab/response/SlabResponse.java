package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.amountslab.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of TransactionsSlab: the amount split into slabs, or no data and a message.
 */
public class SlabResponse
{

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private List<SlabResponseDataItem> data;

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public void setData(List<SlabResponseDataItem> data)
	{
		this.data = data;
	}

	public List<SlabResponseDataItem> getData()
	{
		return data;
	}
}
