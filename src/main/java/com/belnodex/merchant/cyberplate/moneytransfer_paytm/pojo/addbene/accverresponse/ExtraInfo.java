/*
 * Holds the single beneficiaryName value Gson reads from the extra_info object of a verification
 * reply; toString wraps it as ExtraInfo{beneficiaryName = '...'}.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.accverresponse;

import com.google.gson.annotations.SerializedName;

public class ExtraInfo{

	@SerializedName("beneficiaryName")
	private String beneficiaryName;

	public void setBeneficiaryName(String beneficiaryName){
		this.beneficiaryName = beneficiaryName;
	}

	public String getBeneficiaryName(){
		return beneficiaryName;
	}

	@Override
 	public String toString(){
		return 
			"ExtraInfo{" + 
			"beneficiaryName = '" + beneficiaryName + '\'' + 
			"}";
		}
}
