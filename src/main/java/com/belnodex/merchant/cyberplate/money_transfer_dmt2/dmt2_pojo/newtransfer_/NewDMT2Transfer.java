/*
 * Gson reply of a DMT2 transfer: only the status text and the server's remarks, each filled from
 * the JSON key of the same name.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.newtransfer_;

import com.google.gson.annotations.SerializedName;

public class NewDMT2Transfer
{

	@SerializedName("Status")
	private String Status;

	@SerializedName("Remarks")
	private String Remarks;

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
}
