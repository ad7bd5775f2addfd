package com.belnodex.merchant.cyberplate.events;

/**
 * Posted when the approve label of a child's payment request row is tapped; carries the request's
 * Trxnid.
 */
public class PaymentApproveClickEvent {
    String trnsactionRefNumber;

    public PaymentApproveClickEvent(String trnsactionRefNumber) {
        this.trnsactionRefNumber = trnsactionRefNumber;
    }

    public String getTrnsactionRefNumber() {
        return trnsactionRefNumber;
    }
}
