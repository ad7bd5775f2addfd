/*
 * Filled through setters alone, with no getters. setSubSubCategories stores the very list it
 * receives, so later changes to that list show up here too, and IDs are kept as text.
 */
package com.belnodex.merchant.cyberplate.pojo.model.filter;

import java.util.List;

/**
 * A sub-category of the report filter tree, with its own sub-entries.
 */
public class SubCategory {

    private String subCategoryName;
    private String subCategoryID;
    private List<SubSubCategory> subSubCategories;

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setSubCategoryID(String subCategoryID) {
        this.subCategoryID = subCategoryID;
    }

    public void setSubSubCategories(List<SubSubCategory> subSubCategories) {
        this.subSubCategories = subSubCategories;
    }
}
