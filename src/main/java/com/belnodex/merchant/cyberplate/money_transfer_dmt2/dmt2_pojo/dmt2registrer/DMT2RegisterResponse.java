/*
 * Gson reply of the DMT2 sender registration. It carries the status text, the server's remarks
 * and, in Data, the new sender as DMT2_LoginData. Status and Remarks have setters, but Data can
 * only be read.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.dmt2registrer;

import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_LoginData;
import com.google.gson.annotations.SerializedName;

public class DMT2RegisterResponse
{

	@SerializedName("Status")
	private String Status;

	@SerializedName("Remarks")
	private String Remarks;

	/** The new sender (its remitter id goes with the OTP to the verification). */
	@SerializedName("Data")
	private DMT2_LoginData Data;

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

	public DMT2_LoginData getData()
	{
		return Data;
	}
}
