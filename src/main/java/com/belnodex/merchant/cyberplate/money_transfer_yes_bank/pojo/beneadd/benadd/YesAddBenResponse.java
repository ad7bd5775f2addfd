/*
 * Gson model of the add, resend and delete replies. Callers here treat a step as done only when
 * Status equals "Success", and show Remarks either way.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status/Remarks reply shared by the money channels (bank notices, beneficiary add/delete steps).
 */
public class YesAddBenResponse
{

	@SerializedName("Status")
	@Expose
	private String Status;

	@SerializedName("Remarks")
	@Expose
	private String Remarks;

	/**
	 * Null when the reply has no Data, so callers check it before reading RGCode or Beneid.
	 */
	@SerializedName("Data")
	@Expose
	private YesAddBenResponseData Data;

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

	public void setData(YesAddBenResponseData Data)
	{
		this.Data = Data;
	}

	public YesAddBenResponseData getData()
	{
		return Data;
	}
}
