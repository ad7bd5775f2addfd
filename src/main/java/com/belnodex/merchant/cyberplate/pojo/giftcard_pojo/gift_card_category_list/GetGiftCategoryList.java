/*
 * Gson maps Status and the Data array of categories. Each row carries the value sent to load that
 * category's products and its label. There are no setters, so Gson fills the private fields by
 * reflection.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_category_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the gift card category list.
 */
public class GetGiftCategoryList {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<GetGiftCategoryListData> data;

    public String getStatus() {
        return status;
    }

    public List<GetGiftCategoryListData> getData() {
        return data;
    }
}
