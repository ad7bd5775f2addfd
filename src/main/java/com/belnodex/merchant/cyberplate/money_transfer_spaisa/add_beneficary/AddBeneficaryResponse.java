/*
 * Gson model whose three fields map by @SerializedName to the capitalized JSON keys Status,
 * Remarks and Data. @Expose matters only when Gson is built to exclude fields without it. The
 * screens shown compare Status with "Success" and show Remarks.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status/Remarks reply whose Data carries the OTC reference.
 */
public class AddBeneficaryResponse
{

	@SerializedName("Status")
	@Expose
	private String Status;

	@SerializedName("Remarks")
	@Expose
	private String Remarks;

	@SerializedName("Data")
	@Expose
	private Data Data;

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

	public void setData(Data Data)
	{
		this.Data = Data;
	}

	public Data getData()
	{
		return Data;
	}
}
