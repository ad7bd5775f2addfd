/*
 * Carries a selected date range and a transaction type, both strings stored as given without
 * parsing or null checks.
 */
package com.belnodex.merchant.cyberplate.events;

public class PaymentTransferClick {
    String selectedDateRange;
    String transType;

    public PaymentTransferClick(String selectedDateRange, String transType) {
        this.selectedDateRange = selectedDateRange;
        this.transType = transType;
    }

    public String getSelectedDateRange() {
        return selectedDateRange;
    }

    public String getTransType() {
        return transType;
    }
}
