package com.belnodex.merchant.cyberplate.pojo.model.filter;

/**
 * The lowest level of the report filter tree: a name.
 */
public class SubSubCategory {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
