/*
 * One product row as Gson reads it. Every value is text, including the minimum custom price, and
 * images holds the picture URLs as Image rows.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One gift card product. The first image is loaded as the row picture.
 */
public class GiftCardProductData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Text, so a price check or a sum must parse it first.
     */
    @SerializedName("min_custom_price")
    @Expose
    private String minCustomPrice;
    /**
     * Calling get(0) on a null or empty list throws, so check the list before taking the first
     * picture.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMinCustomPrice() {
        return minCustomPrice;
    }

    public List<Image> getImages() {
        return images;
    }
}
