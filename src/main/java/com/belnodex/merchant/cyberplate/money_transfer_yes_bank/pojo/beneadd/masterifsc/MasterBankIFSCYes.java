package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.masterifsc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Master bank list reply of GetMasteBankNameList (no caller reads it yet).
 */
public class MasterBankIFSCYes {

}
