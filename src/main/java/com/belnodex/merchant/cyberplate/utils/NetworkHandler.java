/*
 * Builds one Retrofit instance on first use and returns that same instance to every later caller.
 */
package com.belnodex.merchant.cyberplate.utils;

import retrofit2.Retrofit;

public class NetworkHandler {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = ApiServiceGenerator.build(60);
        }
        return retrofit;
    }
}
