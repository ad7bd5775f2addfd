/*
 * Holds credentials, a filter string and a from/to date pair for a history query. The dates are
 * plain strings: no format is enforced, and nothing checks that FromDate comes before ToDate.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.history;

public class HistoryRequest
{
	String UserName;
	String Password;
	/**
	 * No allowed values are defined here for FilterData; it holds whatever the caller sets.
	 */
	String FilterData;
	String FromDate;
	String ToDate;

	public String getUserName()
	{
		return UserName;
	}

	public void setUserName(String userName)
	{
		UserName = userName;
	}

	public String getPassword()
	{
		return Password;
	}

	public void setPassword(String password)
	{
		Password = password;
	}

	public String getFilterData()
	{
		return FilterData;
	}

	public void setFilterData(String filterData)
	{
		FilterData = filterData;
	}

	public String getFromDate()
	{
		return FromDate;
	}

	public void setFromDate(String fromDate)
	{
		FromDate = fromDate;
	}

	public String getToDate()
	{
		return ToDate;
	}

	public void setToDate(String toDate)
	{
		ToDate = toDate;
	}
}
