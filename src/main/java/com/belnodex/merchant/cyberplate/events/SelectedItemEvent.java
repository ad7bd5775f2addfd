package com.belnodex.merchant.cyberplate.events;

/**
 * Posted by PaymentRequestMainActivity when an item of a ListViewListFragment pick list is tapped:
 * the list's type and the picked value.
 */
public class SelectedItemEvent {
    String type;
    String value;

    public SelectedItemEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
