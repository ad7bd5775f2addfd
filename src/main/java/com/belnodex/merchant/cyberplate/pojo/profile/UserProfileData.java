/*
 * Can only be read after Gson fills it, because there are getters and no setters. First and last
 * names come as separate keys, so joining them is left to the reader, and a missing LName returns
 * null, which Java string concatenation prints as "null".
 */
package com.belnodex.merchant.cyberplate.pojo.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One profile row: name, user type and address as shown on the profile screen.
 */
public class UserProfileData {

    @SerializedName("FName")
    @Expose
    private String fName;
    @SerializedName("LName")
    @Expose
    private String lName;
    @SerializedName("Usertype")
    @Expose
    private String usertype;
    @SerializedName("Address")
    @Expose
    private String address;

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getAddress() {
        return address;
    }
}
