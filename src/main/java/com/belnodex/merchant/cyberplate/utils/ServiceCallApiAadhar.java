/*
 * Declares three form-encoded Retrofit calls under MoneyServicesnit that each reply with
 * RechargeResponse and each carry UserName, Password and a RequestType.
 */
package com.belnodex.merchant.cyberplate.utils;

import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceCallApiAadhar {



    /**
     * Re-sends a transaction named by TranId with its BeneCode, IFSC, Amount and RoutingType
     * values.
     */
    @FormUrlEncoded
    @POST("MoneyServicesnit/GetREINITIALIZETRANSACTION")
    Call<RechargeResponse> reIniateTransaction(@Field("UserName") String UserName, @Field("Password") String Password, @Field("MobileNo") String MobileNo, @Field("BeneCode") String BeneCode, @Field("IFSC") String IFSC, @Field("Amount") String Amount, @Field("RoutingType") String RoutingType, @Field("TranId") String TranId, @Field("RequestType") String RequestType);


    /**
     * resendOTP and verifyOTP share the OTCRef from an earlier reply; verifyOTP adds the OTC
     * itself and uses MobileNo where resendOTP uses SenderMobileNo.
     */
    @FormUrlEncoded
    @POST("MoneyServicesnit/GetResendOTC")
    Call<RechargeResponse> resendOTP(@Field("UserName") String UserName, @Field("Password") String Password, @Field("SenderMobileNo") String SenderMobileNo, @Field("OTCRef") String OTCRef, @Field("RequestType") String RequestType);


    @FormUrlEncoded
    @POST("MoneyServicesnit/GetVerifyCustomerRegistration")
    Call<RechargeResponse> verifyOTP(@Field("UserName") String UserName, @Field("Password") String Password, @Field("MobileNo") String MobileNo, @Field("OTCRef") String OTCRef,@Field("OTC") String OTC, @Field("RequestType") String RequestType);


}
