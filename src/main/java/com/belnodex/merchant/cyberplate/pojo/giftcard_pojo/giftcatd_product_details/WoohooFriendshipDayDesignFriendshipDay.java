/*
 * Carries the values of one theme object after Gson decodes it, with a plain getter and setter for
 * each field and no checks, so empty strings or nulls pass through unchanged. When the object is
 * written back with default Gson settings, a null field is left out of the JSON rather than
 * written as null.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Friendship Day theme: six text values keyed "fdi" and "fd1" to "fd5", matched exactly by Gson. A key
 * missing from the payload leaves its field null.
 */
public class WoohooFriendshipDayDesignFriendshipDay {

    /**
     * The setters are the only way for code to change a value, since Gson writes the fields
     * directly while decoding.
     */
    @SerializedName("fdi")
    @Expose
    private String fdi;
    @SerializedName("fd1")
    @Expose
    private String fd1;
    @SerializedName("fd2")
    @Expose
    private String fd2;
    @SerializedName("fd3")
    @Expose
    private String fd3;
    @SerializedName("fd4")
    @Expose
    private String fd4;
    @SerializedName("fd5")
    @Expose
    private String fd5;

    public String getFdi() {
        return fdi;
    }

    public void setFdi(String fdi) {
        this.fdi = fdi;
    }

    public String getFd1() {
        return fd1;
    }

    public void setFd1(String fd1) {
        this.fd1 = fd1;
    }

    public String getFd2() {
        return fd2;
    }

    public void setFd2(String fd2) {
        this.fd2 = fd2;
    }

    public String getFd3() {
        return fd3;
    }

    public void setFd3(String fd3) {
        this.fd3 = fd3;
    }

    public String getFd4() {
        return fd4;
    }

    public void setFd4(String fd4) {
        this.fd4 = fd4;
    }

    public String getFd5() {
        return fd5;
    }

    public void setFd5(String fd5) {
        this.fd5 = fd5;
    }
}
