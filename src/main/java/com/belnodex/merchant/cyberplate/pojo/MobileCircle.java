package com.belnodex.merchant.cyberplate.pojo;

/**
 * One mobile circle of the asset circle_codes.json: its name and its id.
 */
public class MobileCircle {

    private String circle;
    private String cirlceID;

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setCirlceID(String cirlceID) {
        this.cirlceID = cirlceID;
    }

    /** The circle name, as the circle spinner shows it. */
    @Override
    public String toString() {
        return circle;
    }
}
