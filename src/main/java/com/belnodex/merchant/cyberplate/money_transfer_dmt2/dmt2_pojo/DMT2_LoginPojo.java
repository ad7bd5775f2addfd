package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the DMT2 sender lookup: ResponseCode 1 with Status "Success" for a known sender (its
 * remitter and beneficiaries in Data), 2 for a mobile with no sender.
 */
public class DMT2_LoginPojo
{

	@SerializedName("Status")
	@Expose
	private String Status;

	@SerializedName("ResponseCode")
	@Expose
	private int ResponseCode;

	@SerializedName("Remarks")
	@Expose
	private String Remarks;

	@SerializedName("Data")
	@Expose
	private DMT2_LoginData Data;

	public void setStatus(String Status)
	{
		this.Status = Status;
	}

	public String getStatus()
	{
		return Status;
	}

	public void setResponseCode(int ResponseCode)
	{
		this.ResponseCode = ResponseCode;
	}

	public int getResponseCode()
	{
		return ResponseCode;
	}

	public void setRemarks(String Remarks)
	{
		this.Remarks = Remarks;
	}

	public String getRemarks()
	{
		return Remarks;
	}

	public void setData(DMT2_LoginData Data)
	{
		this.Data = Data;
	}

	public DMT2_LoginData getData()
	{
		return Data;
	}

	@Override
	public String toString()
	{
		return "DMT2_LoginPojo [" + "Status = " + Status + ", " + "ResponseCode = " + ResponseCode + ", " + "Remarks = " + Remarks + ", " + "Data = " + Data + "]";
	}
}
