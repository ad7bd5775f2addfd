package com.belnodex.merchant.cyberplate.pojo.model;

/**
 * A dashboard category: its name and its icon (a drawable resource id, 0 for none).
 */
public class Category {

    private String name;
    private int imageIcon;

    public Category(String name, int imageIcon) {
        this.name = name;
        this.imageIcon = imageIcon;
    }

    public String getName() {
        return name;
    }

    public int getImageIcon() {
        return imageIcon;
    }
}
