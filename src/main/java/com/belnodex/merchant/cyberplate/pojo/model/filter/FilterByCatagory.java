package com.belnodex.merchant.cyberplate.pojo.model.filter;

import java.util.List;

/**
 * The report filter tree of the asset categories.json.
 */
public class FilterByCatagory {

    private List<Category> categories;

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
