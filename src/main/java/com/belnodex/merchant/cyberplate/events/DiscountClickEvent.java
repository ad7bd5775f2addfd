/*
 * Carries one selected date-range string, stored as given with no parsing or checks.
 */
package com.belnodex.merchant.cyberplate.events;

public class DiscountClickEvent {
    String selectedDateRange;

    public DiscountClickEvent(String selectedDateRange) {
        this.selectedDateRange = selectedDateRange;
    }

    public String getSelectedDateRange() {
        return selectedDateRange;
    }
}
