package com.belnodex.merchant.cyberplate.events;

/**
 * Posted by CategoryAdapter when a category row is tapped; position is the row's index in the
 * adapter's combined list (section headers included).
 */
public class CategoryClickEvent {

    private int position;

    public CategoryClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
