/*
 * Models one row of the transaction report: identifiers, dates and times, account details,
 * amounts, status and balances, each bound by Gson to the JSON key in its SerializedName. Money
 * fields are kept as strings, and only OrderId, ServiceId and OperatorId are ints. Accessors are
 * plain get and set pairs with no checks, and toString lists every field in declaration order.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.aepstransactionreport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AEPSTransactionResponseData implements Serializable {

	@SerializedName("Provider")
	private String provider;

	/**
	 * Written as value = here, which names the same single key as the other annotations; no
	 * alternate keys are given.
	 */
	@SerializedName(value ="ServiceType")
	private String serviceType;

	@SerializedName("RefId")
	private String refId;

	/**
	 * This is a primitive int, so a missing key leaves 0, and 0 can't be told apart from an absent
	 * order id. A non-numeric value makes Gson's parse fail.
	 */
	@SerializedName("OrderId")
	private int orderId;

	/**
	 * Date and time arrive as separate strings with no format enforced here; joining or parsing
	 * them is left to callers.
	 */
	@SerializedName("TxnDate")
	private String txnDate;

	@SerializedName("TxnTime")
	private String txnTime;

	@SerializedName("UpdateOn")
	private String updateOn;

	@SerializedName("UpdateOnTime")
	private String updateOnTime;

	@SerializedName("CustomerNumber")
	private String customerNumber;

	@SerializedName("IfscCode")
	private String ifscCode;

	@SerializedName("AccountNo")
	private String accountNo;

	@SerializedName("PayMode")
	private String payMode;

	/**
	 * The amount fields from here through TotalAmount are strings, so any sum or comparison needs
	 * parsing first. Because they are text, a JSON number such as 10.50 keeps its exact written
	 * form, trailing zero included.
	 */
	@SerializedName("TxnAmount")
	private String txnAmount;

	@SerializedName("Charges")
	private String charges;

	@SerializedName("Margin")
	private String margin;

	/**
	 * The field names gST, tDS and uTRNo keep the key's capitals after a lowercase first letter;
	 * their accessors are getGST, getTDS and getUTRNo.
	 */
	@SerializedName("GST")
	private String gST;

	@SerializedName("TDS")
	private String tDS;

	@SerializedName("TotalAmount")
	private String totalAmount;

	/**
	 * Status and reason are free text; no set of allowed values is defined here.
	 */
	@SerializedName("TxnStatus")
	private String txnStatus;

	@SerializedName("Reason")
	private String reason;

	@SerializedName("UTRNo")
	private String uTRNo;

	/**
	 * As with OrderId, a missing key leaves these ids at 0.
	 */
	@SerializedName("ServiceId")
	private int serviceId;

	@SerializedName("OperatorId")
	private int operatorId;

	/**
	 * The balances are strings as well; nothing here checks that the closing balance equals the
	 * opening balance adjusted by the total.
	 */
	@SerializedName("OpeningBalance")
	private String openingBalance;

	@SerializedName("ClosingBalance")
	private String closingBalance;

	/**
	 * Setters store the value as given, accepting null or empty strings.
	 */
	public void setProvider(String provider){
		this.provider = provider;
	}

	public String getProvider(){
		return provider;
	}

	public void setServiceType(String serviceType){
		this.serviceType = serviceType;
	}

	public String getServiceType(){
		return serviceType;
	}

	public void setRefId(String refId){
		this.refId = refId;
	}

	public String getRefId(){
		return refId;
	}

	public void setOrderId(int orderId){
		this.orderId = orderId;
	}

	public int getOrderId(){
		return orderId;
	}

	public void setTxnDate(String txnDate){
		this.txnDate = txnDate;
	}

	public String getTxnDate(){
		return txnDate;
	}

	public void setTxnTime(String txnTime){
		this.txnTime = txnTime;
	}

	public String getTxnTime(){
		return txnTime;
	}

	public void setUpdateOn(String updateOn){
		this.updateOn = updateOn;
	}

	public String getUpdateOn(){
		return updateOn;
	}

	public void setUpdateOnTime(String updateOnTime){
		this.updateOnTime = updateOnTime;
	}

	public String getUpdateOnTime(){
		return updateOnTime;
	}

	public void setCustomerNumber(String customerNumber){
		this.customerNumber = customerNumber;
	}

	public String getCustomerNumber(){
		return customerNumber;
	}

	public void setIfscCode(String ifscCode){
		this.ifscCode = ifscCode;
	}

	public String getIfscCode(){
		return ifscCode;
	}

	public void setAccountNo(String accountNo){
		this.accountNo = accountNo;
	}

	public String getAccountNo(){
		return accountNo;
	}

	public void setPayMode(String payMode){
		this.payMode = payMode;
	}

	public String getPayMode(){
		return payMode;
	}

	public void setTxnAmount(String txnAmount){
		this.txnAmount = txnAmount;
	}

	public String getTxnAmount(){
		return txnAmount;
	}

	public void setCharges(String charges){
		this.charges = charges;
	}

	public String getCharges(){
		return charges;
	}

	public void setMargin(String margin){
		this.margin = margin;
	}

	public String getMargin(){
		return margin;
	}

	public void setGST(String gST){
		this.gST = gST;
	}

	public String getGST(){
		return gST;
	}

	public void setTDS(String tDS){
		this.tDS = tDS;
	}

	public String getTDS(){
		return tDS;
	}

	public void setTotalAmount(String totalAmount){
		this.totalAmount = totalAmount;
	}

	public String getTotalAmount(){
		return totalAmount;
	}

	public void setTxnStatus(String txnStatus){
		this.txnStatus = txnStatus;
	}

	public String getTxnStatus(){
		return txnStatus;
	}

	public void setReason(String reason){
		this.reason = reason;
	}

	public String getReason(){
		return reason;
	}

	public void setUTRNo(String uTRNo){
		this.uTRNo = uTRNo;
	}

	public String getUTRNo(){
		return uTRNo;
	}

	public void setServiceId(int serviceId){
		this.serviceId = serviceId;
	}

	public int getServiceId(){
		return serviceId;
	}

	public void setOperatorId(int operatorId){
		this.operatorId = operatorId;
	}

	public int getOperatorId(){
		return operatorId;
	}

	public void setOpeningBalance(String openingBalance){
		this.openingBalance = openingBalance;
	}

	public String getOpeningBalance(){
		return openingBalance;
	}

	public void setClosingBalance(String closingBalance){
		this.closingBalance = closingBalance;
	}

	public String getClosingBalance(){
		return closingBalance;
	}

	@Override
	public String toString(){
		// Every field is wrapped in quotes, ints included, so an order id 42 prints as orderId =
		// '42' and a null string prints as 'null'.
		return 
			"DataItem{" + 
			"provider = '" + provider + '\'' + 
			",serviceType = '" + serviceType + '\'' + 
			",refId = '" + refId + '\'' + 
			",orderId = '" + orderId + '\'' + 
			",txnDate = '" + txnDate + '\'' + 
			",txnTime = '" + txnTime + '\'' + 
			",updateOn = '" + updateOn + '\'' + 
			",updateOnTime = '" + updateOnTime + '\'' + 
			",customerNumber = '" + customerNumber + '\'' + 
			",ifscCode = '" + ifscCode + '\'' + 
			",accountNo = '" + accountNo + '\'' + 
			",payMode = '" + payMode + '\'' + 
			",txnAmount = '" + txnAmount + '\'' + 
			",charges = '" + charges + '\'' + 
			",margin = '" + margin + '\'' + 
			",gST = '" + gST + '\'' + 
			",tDS = '" + tDS + '\'' + 
			",totalAmount = '" + totalAmount + '\'' + 
			",txnStatus = '" + txnStatus + '\'' + 
			",reason = '" + reason + '\'' + 
			",uTRNo = '" + uTRNo + '\'' + 
			",serviceId = '" + serviceId + '\'' + 
			",operatorId = '" + operatorId + '\'' + 
			",openingBalance = '" + openingBalance + '\'' + 
			",closingBalance = '" + closingBalance + '\'' + 
			"}";
		}
}
