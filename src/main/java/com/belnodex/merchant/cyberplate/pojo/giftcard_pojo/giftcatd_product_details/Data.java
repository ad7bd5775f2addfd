/*
 * Holds one product record that Gson fills from JSON through the @SerializedName keys and that
 * Android can flatten into a Parcel and rebuild, so it can be put in an Intent or Bundle.
 * writeToParcel and the protected Parcel constructor form a pair: they must handle the same
 * seventeen fields in the same order, because a Parcel holds values by position, not by name.
 * CREATOR is the hook the platform calls to run that constructor and to size arrays. The public
 * no-argument constructor leaves every field null for Gson or the setters to fill.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data  implements Parcelable
{

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Boxed Integer, so a missing "order_handling_charge" key stays null instead of becoming 0,
     * and the parcel code keeps that null by using writeValue and readValue.
     */
    @SerializedName("order_handling_charge")
    @Expose
    private Integer orderHandlingCharge;
    @SerializedName("tnc_mail")
    @Expose
    private String tncMail;
    @SerializedName("tnc_web")
    @Expose
    private String tncWeb;
    @SerializedName("tnc_mobile")
    @Expose
    private String tncMobile;
    @SerializedName("images")
    @Expose
    private String images;
    /**
     * Boxed Boolean, so three states survive: true, false, and null when the key is absent.
     */
    @SerializedName("paywithamazon_disable")
    @Expose
    private Boolean paywithamazonDisable;
    @SerializedName("product_type")
    @Expose
    private String productType;
    @SerializedName("custom_denominations")
    @Expose
    private String customDenominations;
    /**
     * The custom price limits are kept as strings, so no numeric or range check happens here.
     */
    @SerializedName("max_custom_price")
    @Expose
    private String maxCustomPrice;
    @SerializedName("min_custom_price")
    @Expose
    private String minCustomPrice;
    @SerializedName("price_type")
    @Expose
    private String priceType;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getMinCustomPrice() {
        return minCustomPrice;
    }

    public void setMinCustomPrice(String minCustomPrice) {
        this.minCustomPrice = minCustomPrice;
    }

    public String getMaxCustomPrice() {
        return maxCustomPrice;
    }

    public void setMaxCustomPrice(String maxCustomPrice) {
        this.maxCustomPrice = maxCustomPrice;
    }

    public Object getCustomDenominations() {
        return customDenominations;
    }

    public void setCustomDenominations(String customDenominations) {
        this.customDenominations = customDenominations;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Boolean getPaywithamazonDisable() {
        return paywithamazonDisable;
    }

    public void setPaywithamazonDisable(Boolean paywithamazonDisable) {
        this.paywithamazonDisable = paywithamazonDisable;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTncMobile() {
        return tncMobile;
    }

    public void setTncMobile(String tncMobile) {
        this.tncMobile = tncMobile;
    }

    public String getTncWeb() {
        return tncWeb;
    }

    public void setTncWeb(String tncWeb) {
        this.tncWeb = tncWeb;
    }

    public String getTncMail() {
        return tncMail;
    }

    public void setTncMail(String tncMail) {
        this.tncMail = tncMail;
    }

    public Integer getOrderHandlingCharge() {
        return orderHandlingCharge;
    }

    public void setOrderHandlingCharge(Integer orderHandlingCharge) {
        this.orderHandlingCharge = orderHandlingCharge;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Data()
    {
    }

    /**
     * The platform looks up this static CREATOR field by name when it rebuilds a Data from a
     * Parcel; createFromParcel delegates to the protected constructor, and newArray only allocates
     * an array of null slots of the given size.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen fields in a fixed order that differs from their declaration order, so
     * inserting, removing or reordering a line here without the same change in the Parcel
     * constructor shifts every later read onto the wrong value. Strings go through writeString,
     * which accepts null, and the boxed Boolean and Integer go through writeValue, which stores a
     * type tag first so that null comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(shortDescription);
        parcel.writeString(sku);
        parcel.writeString(priceType);
        parcel.writeString(minCustomPrice);
        parcel.writeString(maxCustomPrice);
        parcel.writeString(customDenominations);
        parcel.writeString(productType);
        // Example: when paywithamazonDisable is null, writeValue stores a null marker and
        // readValue returns null; when it is true, the Boolean tag and value are stored and then
        // cast back on reading.
        parcel.writeValue(paywithamazonDisable);
        parcel.writeString(images);
        parcel.writeString(tncMobile);
        parcel.writeString(tncWeb);
        parcel.writeString(tncMail);
        parcel.writeValue(orderHandlingCharge);
        parcel.writeValue(success);
    }

    /**
     * Reads in exactly the write order, so paywithamazonDisable, the eleventh value written, must
     * stay the eleventh read. readValue returns Object, which is why the casts are needed, and the
     * class loader argument lets it resolve the stored type.
     */
    protected Data(Parcel parcel){
        id = parcel.readString();
        name = parcel.readString();
        description = parcel.readString();
        shortDescription = parcel.readString();
        sku = parcel.readString();
        priceType = parcel.readString();
        minCustomPrice = parcel.readString();
        maxCustomPrice = parcel.readString();
        customDenominations = parcel.readString();
        productType = parcel.readString();
        paywithamazonDisable = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        images = parcel.readString();
        tncMobile = parcel.readString();
        tncWeb = parcel.readString();
        tncMail = parcel.readString();
        orderHandlingCharge = (Integer) parcel.readValue(Integer.class.getClassLoader());
        success = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }

}
