package com.belnodex.merchant.cyberplate.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of "Login": the signed-in user. UniqueCode and Password are the credentials sent
 * on every later call; Password1 is the TPIN, null or empty when none is set yet.
 */
public class LoginUser {

    @SerializedName("Usertype")
    @Expose
    private String usertype;
    /**
     * Callers store it through toString(), so a missing key throws.
     */
    @SerializedName("Userid")
    @Expose
    private Integer userid;
    @SerializedName("WhiteLabelID")
    @Expose
    private String whiteLabelID;
    @SerializedName("MainNews")
    @Expose
    private String mainNews;
    @SerializedName("WhitelabelNews")
    @Expose
    private String whitelabelNews;
    @SerializedName("UniqueCode")
    @Expose
    private String uniqueCode;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("Password1")
    @Expose
    private String password1;
    @SerializedName("FName")
    @Expose
    private String fName;

    public String getUsertype() {
        return usertype;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getWhiteLabelID() {
        return whiteLabelID;
    }

    public String getMainNews() {
        return mainNews;
    }

    public String getWhitelabelNews() {
        return whitelabelNews;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getPassword() {
        return password;
    }

    public String getPassword1() {
        return password1;
    }

    public String getFName() {
        return fName;
    }
}
