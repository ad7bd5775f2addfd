/*
 * Carries one selected date-range string, stored as given with no parsing or checks.
 */
package com.belnodex.merchant.cyberplate.events;

public class SurchargeClickEvent {
    String selectedDateRange;

    public SurchargeClickEvent(String selectedDateRange) {
        this.selectedDateRange = selectedDateRange;
    }

    public String getSelectedDateRange() {
        return selectedDateRange;
    }
}
