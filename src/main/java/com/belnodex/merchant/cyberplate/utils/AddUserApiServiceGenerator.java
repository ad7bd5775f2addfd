package com.belnodex.merchant.cyberplate.utils;

import retrofit2.Retrofit;

/** For the multipart user registration: its image uploads get longer timeouts. */
public class AddUserApiServiceGenerator {

    private static Retrofit retrofit;

    public static <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) {
            retrofit = ApiServiceGenerator.build(180);
        }
        return retrofit.create(serviceClass);
    }
}
