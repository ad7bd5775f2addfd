/*
 * Holds one DTH pack's name, product id, price and duration as strings and lets it travel in
 * Intents or Bundles as a Parcelable.
 */
package com.belnodex.merchant.cyberplate.dthbooking.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class DTHProductData implements Parcelable {
    String name;
    String ProductId;
    String price;
    String packduration;

    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public DTHProductData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackduration() {
        return packduration;
    }

    public void setPackduration(String packduration) {
        this.packduration = packduration;
    }


    /**
     * Reads in the same order writeToParcel writes; changing one order without the other shifts
     * values into the wrong fields.
     */
    protected DTHProductData(Parcel in) {
        name = in.readString();
        ProductId = in.readString();
        price = in.readString();
        packduration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(ProductId);
        dest.writeString(price);
        dest.writeString(packduration);
    }

    @Override
    public int describeContents() {
        // Zero, because the object carries no file descriptors.
        return 0;
    }

    /**
     * Used by the Parcelable machinery to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DTHProductData> CREATOR = new Creator<DTHProductData>() {
        @Override
        public DTHProductData createFromParcel(Parcel in) {
            return new DTHProductData(in);
        }

        @Override
        public DTHProductData[] newArray(int size) {
            return new DTHProductData[size];
        }
    };
}
