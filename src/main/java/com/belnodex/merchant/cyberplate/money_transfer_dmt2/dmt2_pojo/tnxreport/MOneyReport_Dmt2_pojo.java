/*
 * Gson reply of the DMT2 history request: status, remarks and the DMT2Txt_Data rows. Data has no
 * setter and can be null or empty; DMT2_MoneyHistory checks both before it shows any rows.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.tnxreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MOneyReport_Dmt2_pojo
{

	@SerializedName("Status")
	private String Status;

	@SerializedName("Remarks")
	private String Remarks;

	@SerializedName("Data")
	private List<DMT2Txt_Data> Data;

	public void setStatus(String Status)
	{
		this.Status = Status;
	}

	public String getStatus()
	{
		return Status;
	}

	public void setRemarks(String Remarks)
	{
		this.Remarks = Remarks;
	}

	public String getRemarks()
	{
		return Remarks;
	}

	public List<DMT2Txt_Data> getData()
	{
		return Data;
	}
}
