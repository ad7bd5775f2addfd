package com.belnodex.merchant.cyberplate.pojo.model;

/**
 * One banner of the dashboard slideshow: the image address that Glide loads.
 */
public class BannerURL {

    private String imageURL;

    public BannerURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }
}
