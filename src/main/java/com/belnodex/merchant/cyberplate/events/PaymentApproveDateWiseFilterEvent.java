/*
 * Carries the from-date and to-date of a payment approval date filter, stored unparsed and
 * unchecked.
 */
package com.belnodex.merchant.cyberplate.events;

public class PaymentApproveDateWiseFilterEvent {
    String fromDate;
    String toDate;

    public PaymentApproveDateWiseFilterEvent(String fromDate, String toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
