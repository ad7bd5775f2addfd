/*
 * Carries a single int Beneid, set by the constructor and read back through getBeneid.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event;

public class DMT2_MoneyTransferValidateEvent {
    int Beneid;

    public int getBeneid() {
        return Beneid;
    }

    public DMT2_MoneyTransferValidateEvent(int beneid){
        this.Beneid = beneid;
    }


}
