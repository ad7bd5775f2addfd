/*
 * Retrofit service that POSTs a string map as the request body to the iframe authentication path,
 * yielding a Call for IFrameResponse.
 */
package com.belnodex.merchant.cyberplate.aeps_iframe;

import com.belnodex.merchant.cyberplate.aeps_iframe.response_pojo.IFrameResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AepsInterface {
    @POST("FrameServicesapi/IFrameAuthentication")
    Call<IFrameResponse> getIFrameAuthentication(@Body HashMap<String, String> params);
}
