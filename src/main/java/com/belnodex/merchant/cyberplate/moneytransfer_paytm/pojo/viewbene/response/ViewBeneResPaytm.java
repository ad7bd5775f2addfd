/*
 * Gson maps the three top-level keys of the reply onto this holder. The beneficiary rows sit one
 * level down in ViewBeneResPaytmData, so a reader goes through getData before reaching them.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of RecipientDetails; statusCode "1" is success.
 */
public class ViewBeneResPaytm
{

	/**
	 * Kept as text, so the success test is a string comparison, not a numeric one.
	 */
	@SerializedName("statusCode")
	private String statusCode;

	@SerializedName("message")
	private String message;

	/**
	 * Null when the reply has no data key, so check it before calling getBeneficiaries.
	 */
	@SerializedName("data")
	private ViewBeneResPaytmData data;

	public void setStatusCode(String statusCode)
	{
		this.statusCode = statusCode;
	}

	public String getStatusCode()
	{
		return statusCode;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public void setData(ViewBeneResPaytmData data)
	{
		this.data = data;
	}

	public ViewBeneResPaytmData getData()
	{
		return data;
	}
}
