/*
 * Carries a single Beneid string, set by the constructor and read back through getBeneid.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event;

public class DMT2_MoneyTransferOTPEvent {
    String Beneid;

    public String getBeneid() {
        return Beneid;
    }

    public DMT2_MoneyTransferOTPEvent(String beneid){
        this.Beneid = beneid;
    }


}
