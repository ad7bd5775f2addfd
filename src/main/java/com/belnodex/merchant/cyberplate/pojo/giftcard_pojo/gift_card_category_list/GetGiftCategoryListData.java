package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_category_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One gift card category: the value sent to fetch its products and the text shown.
 */
public class GetGiftCategoryListData {

    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("Text")
    @Expose
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
