/*
 * Holds a name fixed by the constructor, with no setter to change it.
 */
package com.belnodex.merchant.cyberplate.pojo.model;

public class SubCategory {

    private String name;

    public SubCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
