/*
 * Callback with one method, done, which receives an external transaction id string.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event;

public interface PaymentDone {
    void done(String externalTransactionId);
}
