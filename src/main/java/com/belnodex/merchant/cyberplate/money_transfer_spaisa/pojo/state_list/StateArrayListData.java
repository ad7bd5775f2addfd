package com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.state_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * State list reply of GetStateList (no caller reads it yet).
 */
public class StateArrayListData {


}
