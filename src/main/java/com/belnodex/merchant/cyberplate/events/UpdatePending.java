package com.belnodex.merchant.cyberplate.events;

/**
 * Posted after a child's payment request was approved or rejected, so that the list reloads.
 */
public class UpdatePending {
    String status;

    public UpdatePending(String status) {
        this.status = status;
    }
}
