/*
 * Has setters and no getters, so values placed here are not read back through this class. The list
 * passed to setSubCategories is stored as given, not copied, and the ID is kept as text.
 */
package com.belnodex.merchant.cyberplate.pojo.model.filter;

import java.util.List;

/**
 * A main category of the report filter tree, with its sub-categories.
 */
public class Category {

    private String mainCatagory;
    private String mainCatagoryID;
    private List<SubCategory> subCategories;

    public void setMainCatagory(String mainCatagory) {
        this.mainCatagory = mainCatagory;
    }

    public void setMainCatagoryID(String mainCatagoryID) {
        this.mainCatagoryID = mainCatagoryID;
    }

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }
}
