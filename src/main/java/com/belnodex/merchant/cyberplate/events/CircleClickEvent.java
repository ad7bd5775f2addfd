package com.belnodex.merchant.cyberplate.events;

/**
 * Posted when a row of the circle picker is tapped: the row and the circle's name.
 */
public class CircleClickEvent {

    private final int position;
    private final String circle;

    public CircleClickEvent(int position, String circle) {
        this.position = position;
        this.circle = circle;
    }

    public int getPosition() {
        return position;
    }

    public String getCircle() {
        return circle;
    }
}
