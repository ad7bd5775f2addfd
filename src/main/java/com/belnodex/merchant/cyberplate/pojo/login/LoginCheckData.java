package com.belnodex.merchant.cyberplate.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "Data" of LoginCheck. Callers read the first element of both lists without a size check.
 */
public class LoginCheckData {

    @SerializedName("Login")
    @Expose
    private List<LoginUser> login;
    @SerializedName("Content")
    @Expose
    private List<LoginContent> content;

    public List<LoginUser> getLogin() {
        return login;
    }

    public List<LoginContent> getContent() {
        return content;
    }
}
