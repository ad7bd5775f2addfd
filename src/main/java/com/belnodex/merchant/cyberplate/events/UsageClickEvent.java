/*
 * Carries one selected date-range string, stored unchanged, with no parsing and no null check.
 */
package com.belnodex.merchant.cyberplate.events;

public class UsageClickEvent {
    String selectedDateRange;

    public UsageClickEvent(String selectedDateRange) {
        this.selectedDateRange = selectedDateRange;
    }

    public String getSelectedDateRange() {
        return selectedDateRange;
    }
}
