/*
 * Holds the fields of a login reply that Gson fills from JSON. Each @SerializedName ties a private
 * field to its JSON key, including the snake_case response_code, which maps onto responseCode.
 * Callers read the values back through the getters, and toString gives a one-line dump for
 * logging.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo;

import com.google.gson.annotations.SerializedName;

public class LoginRemiiterResponseData
{

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("lastName")
	private String lastName;

	/**
	 * A primitive int, so it stays 0 when the JSON omits response_code and cannot express null;
	 * Gson throws if the value is not a whole number.
	 */
	@SerializedName("response_code")
	private int responseCode;

	/**
	 * Kept as a String, so no number parsing happens on this value.
	 */
	@SerializedName("limitLeft")
	private String limitLeft;

	@SerializedName("customerMobile")
	private String customerMobile;

	@SerializedName("status")
	private String status;

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setResponseCode(int responseCode)
	{
		this.responseCode = responseCode;
	}

	public int getResponseCode()
	{
		return responseCode;
	}

	public void setLimitLeft(String limitLeft)
	{
		this.limitLeft = limitLeft;
	}

	public String getLimitLeft()
	{
		return limitLeft;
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

	@Override
	public String toString()
	{
		return
				"Data{" +
						"firstName = '" + firstName + '\'' +
						",lastName = '" + lastName + '\'' +
						",response_code = '" + responseCode + '\'' +
						",limitLeft = '" + limitLeft + '\'' +
						",customerMobile = '" + customerMobile + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
