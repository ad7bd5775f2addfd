/*
 * Carries a from-date, a to-date and a status for a payment report. All are strings, stored as
 * given with no parsing or null checks.
 */
package com.belnodex.merchant.cyberplate.events;

public class PaymentReportClickEvent {
    String fromDate;
    String toDate;
    String status;

    public PaymentReportClickEvent(String fromDate, String toDate, String status) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.status = status;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getStatus() {
        return status;
    }
}
