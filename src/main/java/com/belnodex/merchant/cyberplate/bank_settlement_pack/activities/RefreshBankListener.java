/*
 * Callback a bank sheet uses to ask its host to reload saved banks.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.activities;

public interface RefreshBankListener {
    void refreshBankList();
}
