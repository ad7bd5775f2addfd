/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.dtn_event;

public interface PaymentDone {
}
