/*
 * Maps the JSON reply to a beneficiary-add call through Gson's @SerializedName keys. It keeps the
 * response code, the customer mobile, a status string and the beneficiary ID, which the caller
 * reads back through the getters.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.response;

import com.google.gson.annotations.SerializedName;

public class AddBenePaytmResponseData
{

	@SerializedName("response_code")
	private int responseCode;

	@SerializedName("customerMobile")
	private String customerMobile;

	@SerializedName("status")
	private String status;

	/**
	 * Kept as a String, so an ID with leading zeros or letters is stored as sent; it is null if
	 * the reply has no beneficiaryId.
	 */
	@SerializedName("beneficiaryId")
	private String beneficiaryId;

	public void setResponseCode(int responseCode)
	{
		this.responseCode = responseCode;
	}

	public int getResponseCode()
	{
		return responseCode;
	}

	public void setCustomerMobile(String customerMobile)
	{
		this.customerMobile = customerMobile;
	}

	public String getCustomerMobile()
	{
		return customerMobile;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}

	public void setBeneficiaryId(String beneficiaryId)
	{
		this.beneficiaryId = beneficiaryId;
	}

	public String getBeneficiaryId()
	{
		return beneficiaryId;
	}

	@Override
	public String toString()
	{
		return
				"Data{" +
						"response_code = '" + responseCode + '\'' +
						",customerMobile = '" + customerMobile + '\'' +
						",status = '" + status + '\'' +
						",beneficiaryId = '" + beneficiaryId + '\'' +
						"}";
	}
}
