/*
 * Describes one transaction record of a history reply, mapped by Gson from mixed-case JSON keys
 * such as Trxnid, IFSC and RTUsername onto lower-camel fields. Most values are strings kept as
 * sent, while Amount and Trxnid parse into ints. Callers read each record through the getters, and
 * toString prints every field in declaration order for logging.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.history.response;

import com.google.gson.annotations.SerializedName;

public class HistoryResponse
{

	/**
	 * Status is a free-form String; this class defines no set of status values.
	 */
	@SerializedName("Status")
	private String status;

	@SerializedName("OperatorName")
	private String operatorName;

	@SerializedName("OptID")
	private String optID;

	@SerializedName("Accountno")
	private String accountno;

	@SerializedName("RTUsername")
	private String rTUsername;

	/**
	 * Amount is an int, so Gson accepts only whole numbers here: 250 parses, 250.50 makes parsing
	 * fail, and a missing key leaves 0.
	 */
	@SerializedName("Amount")
	private int amount;

	/**
	 * Trxndate stays a String with no date format applied, so the caller must parse it before
	 * sorting or comparing dates.
	 */
	@SerializedName("Trxndate")
	private String trxndate;

	@SerializedName("Accountname")
	private String accountname;

	@SerializedName("Reason")
	private String reason;

	@SerializedName("IFSC")
	private String iFSC;

	@SerializedName("Bankname")
	private String bankname;

	@SerializedName("Sendername")
	private String sendername;

	@SerializedName("Number")
	private String number;

	/**
	 * Trxnid is an int with a ceiling of 2147483647. A larger or non-numeric ID makes parsing
	 * fail, and an absent one reads as 0.
	 */
	@SerializedName("Trxnid")
	private int trxnid;

	@SerializedName("Trxntype")
	private String trxntype;

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}

	public void setOperatorName(String operatorName)
	{
		this.operatorName = operatorName;
	}

	public String getOperatorName()
	{
		return operatorName;
	}

	public void setOptID(String optID)
	{
		this.optID = optID;
	}

	public String getOptID()
	{
		return optID;
	}

	public void setAccountno(String accountno)
	{
		this.accountno = accountno;
	}

	public String getAccountno()
	{
		return accountno;
	}

	public void setRTUsername(String rTUsername)
	{
		this.rTUsername = rTUsername;
	}

	public String getRTUsername()
	{
		return rTUsername;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setTrxndate(String trxndate)
	{
		this.trxndate = trxndate;
	}

	public String getTrxndate()
	{
		return trxndate;
	}

	public void setAccountname(String accountname)
	{
		this.accountname = accountname;
	}

	public String getAccountname()
	{
		return accountname;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public String getReason()
	{
		return reason;
	}

	public void setIFSC(String iFSC)
	{
		this.iFSC = iFSC;
	}

	public String getIFSC()
	{
		return iFSC;
	}

	public void setBankname(String bankname)
	{
		this.bankname = bankname;
	}

	public String getBankname()
	{
		return bankname;
	}

	public void setSendername(String sendername)
	{
		this.sendername = sendername;
	}

	public String getSendername()
	{
		return sendername;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public String getNumber()
	{
		return number;
	}

	public void setTrxnid(int trxnid)
	{
		this.trxnid = trxnid;
	}

	public int getTrxnid()
	{
		return trxnid;
	}

	public void setTrxntype(String trxntype)
	{
		this.trxntype = trxntype;
	}

	public String getTrxntype()
	{
		return trxntype;
	}

	@Override
	public String toString()
	{
		// Every value, including the int amount and trxnid, is wrapped in single quotes, so amount
		// 250 prints as amount = '250' and a null string prints as 'null'.
		return
				"HistoryResponse{" +
						"status = '" + status + '\'' +
						",operatorName = '" + operatorName + '\'' +
						",optID = '" + optID + '\'' +
						",accountno = '" + accountno + '\'' +
						",rTUsername = '" + rTUsername + '\'' +
						",amount = '" + amount + '\'' +
						",trxndate = '" + trxndate + '\'' +
						",accountname = '" + accountname + '\'' +
						",reason = '" + reason + '\'' +
						",iFSC = '" + iFSC + '\'' +
						",bankname = '" + bankname + '\'' +
						",sendername = '" + sendername + '\'' +
						",number = '" + number + '\'' +
						",trxnid = '" + trxnid + '\'' +
						",trxntype = '" + trxntype + '\'' +
						"}";
	}
}
