/*
 * Two GET calls whose path segments are filled from the arguments and whose replies come back as
 * plain Strings.
 */
package com.belnodex.merchant.cyberplate.utils;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ServiceCallApiIFSC {
    @GET("listbranches/{path}")
    Call<String> getBankBranch(@Path("path") String id);

    @GET("getbank/{bank}/{branch}")
    Call<String> getBankBranchName(@Path("bank") String bank, @Path("branch") String branch);
}
