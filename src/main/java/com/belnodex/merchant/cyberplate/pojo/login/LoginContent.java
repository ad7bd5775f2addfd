/*
 * Exposes one decoded Content row through getters only, so the values stay exactly as Gson set
 * them. Every field is text, and a key absent from the payload, such as a missing Slider5, makes
 * its getter return null rather than an empty string.
 */
package com.belnodex.merchant.cyberplate.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of "Content": the dashboard banner images and the user's e-mail and mobile.
 */
public class LoginContent {

    @SerializedName("Slider4")
    @Expose
    private String slider4;
    @SerializedName("Slider5")
    @Expose
    private String slider5;
    @SerializedName("Slider6")
    @Expose
    private String slider6;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Mobile")
    @Expose
    private String mobile;

    public String getSlider4() {
        return slider4;
    }

    public String getSlider5() {
        return slider5;
    }

    public String getSlider6() {
        return slider6;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
