/*
 * Gson maps Status, Remarks and the Data array. Each GiftCardProductData row is one product with
 * its id, name, minimum custom price and picture list.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the products of a gift card category.
 */
public class GiftCardProduct {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Null when the key is absent, so read it after checking Status.
     */
    @SerializedName("Data")
    @Expose
    private List<GiftCardProductData> data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<GiftCardProductData> getData() {
        return data;
    }
}
