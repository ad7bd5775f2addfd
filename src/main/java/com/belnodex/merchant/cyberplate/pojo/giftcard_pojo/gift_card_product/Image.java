/*
 * A single-field wrapper that Gson fills from the image key of each element in a product's images
 * array.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product picture: its URL.
 */
public class Image {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
