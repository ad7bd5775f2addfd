/*
 * Wraps the reply's data object. Gson fills the beneficiaries list from the JSON array of that
 * name and leaves it null when the key is absent.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ViewBeneResPaytmData
{

	@SerializedName("beneficiaries")
	private List<BeneficiariesItem> beneficiaries;

	public void setBeneficiaries(List<BeneficiariesItem> beneficiaries)
	{
		this.beneficiaries = beneficiaries;
	}

	public List<BeneficiariesItem> getBeneficiaries()
	{
		return beneficiaries;
	}
}
