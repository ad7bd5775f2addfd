/*
 * One form-encoded call that fetches recharge plans for a circle and operator, both sent under
 * lowercase field names as written.
 */
package com.belnodex.merchant.cyberplate.utils;

import com.belnodex.merchant.cyberplate.pojo.plans.RechargePlans;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceCallApiPlans {
    @FormUrlEncoded
    @POST("PlanServices/GetRechargePlans")
    Call <RechargePlans> getRechargePlans(@Field ("circle") String circle, @Field ("operator") String operator);


}
