package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank master reply of GetBankNameList (no caller reads it yet).
 */
public class BankList {


}
