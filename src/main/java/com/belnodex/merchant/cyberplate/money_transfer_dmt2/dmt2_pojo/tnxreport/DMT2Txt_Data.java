/*
 * Gson row for one transfer in the DMT2 history reply. Each field is a plain String filled from
 * the JSON key in its @SerializedName, with a getter and a setter each and no checks.
 * MOneyReport_Dmt2_pojo holds a list of these. DMT2_MoneyHistory searches that list by Accountno
 * and Accountname.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.tnxreport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One transfer of the DMT2 history.
 */
public class DMT2Txt_Data
{

	@SerializedName("Status")
	@Expose
	private String Status;

	/**
	 * Amount stays text as the server sends it; nothing here parses it or checks that it is a
	 * number.
	 */
	@SerializedName("Amount")
	@Expose
	private String Amount;

	@SerializedName("Trxnid")
	@Expose
	private String Trxnid;

	/**
	 * Trxndate is kept unparsed, in whatever form the server writes it.
	 */
	@SerializedName("Trxndate")
	@Expose
	private String Trxndate;

	@SerializedName("Accountname")
	@Expose
	private String Accountname;

	@SerializedName("Accountno")
	@Expose
	private String Accountno;

	@SerializedName("Bankname")
	@Expose
	private String Bankname;

	@SerializedName("IFSC")
	@Expose
	private String IFSC;

	@SerializedName("Reason")
	@Expose
	private String Reason;

	@SerializedName("Trxntype")
	@Expose
	private String Trxntype;

	public void setStatus(String Status)
	{
		this.Status = Status;
	}

	public String getStatus()
	{
		return Status;
	}

	public void setAmount(String Amount)
	{
		this.Amount = Amount;
	}

	public String getAmount()
	{
		return Amount;
	}

	public void setTrxnid(String Trxnid)
	{
		this.Trxnid = Trxnid;
	}

	public String getTrxnid()
	{
		return Trxnid;
	}

	public void setTrxndate(String Trxndate)
	{
		this.Trxndate = Trxndate;
	}

	public String getTrxndate()
	{
		return Trxndate;
	}

	public void setAccountname(String Accountname)
	{
		this.Accountname = Accountname;
	}

	public String getAccountname()
	{
		return Accountname;
	}

	public void setAccountno(String Accountno)
	{
		this.Accountno = Accountno;
	}

	public String getAccountno()
	{
		return Accountno;
	}

	public void setBankname(String Bankname)
	{
		this.Bankname = Bankname;
	}

	public String getBankname()
	{
		return Bankname;
	}

	public void setIFSC(String IFSC)
	{
		this.IFSC = IFSC;
	}

	public String getIFSC()
	{
		return IFSC;
	}

	public void setReason(String Reason)
	{
		this.Reason = Reason;
	}

	public String getReason()
	{
		return Reason;
	}

	public void setTrxntype(String Trxntype)
	{
		this.Trxntype = Trxntype;
	}

	public String getTrxntype()
	{
		return Trxntype;
	}
}
