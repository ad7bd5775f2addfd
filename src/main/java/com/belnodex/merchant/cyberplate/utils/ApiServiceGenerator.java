/*
 * Builds Retrofit clients for the backend, each with a lenient Gson and one timeout used for
 * connect, read and write. createService caches a client with a 60-second timeout, while
 * AddUserApiServiceGenerator calls build with 180.
 */
package com.belnodex.merchant.cyberplate.utils;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceGenerator {

    static Retrofit build(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        // The base URL is read when the client is built, and Retrofit rejects a base URL whose
        // path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(ApplicationConstant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
    }

    private static Retrofit retrofit;

    public static <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) {
            retrofit = build(60);
        }
        return retrofit.create(serviceClass);
    }
}
