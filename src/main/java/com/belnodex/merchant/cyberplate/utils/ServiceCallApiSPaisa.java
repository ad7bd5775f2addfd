/*
 * Declares a Retrofit client for form-encoded POST endpoints under the MoneycbNew path. The
 * endpoints cover sender login, registration and OTP verification, beneficiary add, validate and
 * delete, money transfer and history, and lookups for banks, states, cities and branches. Retrofit
 * builds the implementation from these annotations. Each method returns a Call that sends nothing
 * until it is executed or enqueued, and the response body is converted into the type named in that
 * Call. Most calls send a user key and Password first, while the bank and branch lookups send only
 * username, bankid, state or city.
 */
package com.belnodex.merchant.cyberplate.utils;

import com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.Senderkycupdate;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.bank_list.BankBranchesInState;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.bank_list.BankCityByStateList;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.bank_list.BankList;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.history.SPaisaMoneyHistory;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.state_list.StateArrayListData;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceCallApiSPaisa {


    /**
     * The second argument of each call is sent as the Password field. Retrofit leaves a null
     * argument out of the body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetStateList")
    Call<StateArrayListData>  getState( @Field("UserName") String userName ,
                                        @Field("Password") String password);

    /**
     * Sends the beneficiary's Name, AccountNo, BeneType and IFSC under the sender's number in
     * SenderMobileNo. The reply is read as AddBeneficaryResponse, the same type used by
     * registration, validation and deletion.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetAddNewBeneficiary")
    Call<AddBeneficaryResponse>  addBeneficary(@Field("UserName") String userName ,
                                               @Field("Password") String password,
                                               @Field("Name") String Name ,
                                               @Field("SenderMobileNo") String Sendermobno ,

                                               @Field("AccountNo") String accountNo,
                                               @Field("BeneType") String beneType,
                                               @Field("IFSC") String ifsc);

    /**
     * Registers a sender by MobileNo with first and last name, and its reply is parsed as
     * AddBeneficaryResponse.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetCustomerRegistration")
    Call<AddBeneficaryResponse>  registerUserForMoneyTransfer(@Field("UserName") String userName ,
                                                              @Field("Password") String password,
                                                              @Field("MobileNo") String mobno ,
                                                              @Field("FName") String fName ,

                                                              @Field("LName") String lName);


    /**
     * Sends the entered code as OTC together with the OTCRef reference and the same MobileNo, and
     * reads the reply as a RechargeResponse.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetVerifyCustomerRegistration")
    Call<RechargeResponse>  verifyOTP(@Field("UserName") String userName ,
                                      @Field("Password") String password,
                                      @Field("MobileNo") String mobno ,
                                      @Field("OTCRef") String otcref ,

                                      @Field("OTC") String OTC );


    /**
     * Unlike verifyOTP, this call sends the number under SenderMobileNo and adds RequestType,
     * which is passed through exactly as given.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetResendOTC")
    Call<RechargeResponse>  resendOTP(@Field("UserName") String userName ,
                                      @Field("Password") String password,
                                      @Field("SenderMobileNo") String mobno ,
                                      @Field("OTCRef") String otcref ,

                                      @Field("RequestType") String RequestType );

    /**
     * Looks up a sender by MobileNo alone. Its SpaisaMoneyLogin reply type is also reused by
     * updatePanCard and getBeneficaryList.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetLogin")
    Call<SpaisaMoneyLogin>  sPaisaLogin(@Field("UserName") String userName ,
                                        @Field("Password") String password,
                                        @Field("MobileNo") String mobno );
    /**
     * Posts to the lower-case path senderkycupdate and returns its own Senderkycupdate type. Only
     * the sender number and RequestType go with the credentials.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/senderkycupdate")
    Call<Senderkycupdate> sPaisakycupdate(@Field("UserName") String userName ,
                                       @Field("Password") String password,
                                       @Field("SenderMobileNo") String Sendermobno,
                                       @Field("RequestType") String requesttyp );
    /**
     * Sends the user key as userName with a lower-case u, and adds FName, LName, the PAN under
     * Pancard, and RequestType.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetUpdatePancard")
    Call<SpaisaMoneyLogin>  updatePanCard(@Field("userName") String userName ,
                                         @Field("Password") String password,
                                         @Field("MobileNo") String mobno ,
                                         @Field("FName") String Fname ,
                                         @Field("LName") String Lname ,

                                         @Field("Pancard") String pan ,
                                         @Field("RequestType") String requesttype );

    /**
     * Fetches the beneficiaries of the sender given as MobileNo, and the result arrives in a
     * SpaisaMoneyLogin object, the same type the login call returns.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetBeneficiaryDetails")
    Call<SpaisaMoneyLogin> getBeneficaryList(@Field("UserName") String userName ,
                                             @Field("Password") String password,
                                             @Field("MobileNo") String mobno );


    /**
     * Requests history for the sender in MobileNo. No date range is sent, unlike the report call
     * in the other money interface.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GETSenderHistory")
    Call<SPaisaMoneyHistory>  getMoneyHistory(@Field("UserName") String userName ,
                                              @Field("Password") String password,
                                              @Field("MobileNo") String mobno );


    /**
     * Identifies the payee by BeneCode, IFSC and Accountno, and sends Amount, PayType and TPIN
     * with them. Amount is a String passed through unchanged, so any decimal formatting must
     * already be in the value the caller supplies.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetMoneyTransfers")
    Call<MoneyTransferSPaisa>  transferMoney(@Field("UserName") String userName ,
                                             @Field("Password") String password,
                                             @Field("SenderMobileNo") String mobno ,
                                             @Field("BeneCode") String beneCode,
                                             @Field("IFSC") String ifsc,
                                             @Field("Amount") String Amount ,

                                             @Field("PayType") String PayType,


                                             @Field("Accountno") String Accountno,

                                             @Field("TPIN") String TPIN);
    /**
     * Posts only a lower-case username key, with no password, and returns BankList.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetBankNameList")
    Call<BankList>  getBankList( @Field("username") String username);


    /**
     * Uses the lower-case userName key, like updatePanCard, and sends BeneCode, IFSC, BeneType and
     * Accountno with the sender's number.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetValidateBeneficiary")
    Call<AddBeneficaryResponse>  validateBeneficary(@Field("userName") String userName ,
                                                    @Field("Password") String password,
                                                    @Field("SenderMobileNo") String mobno ,
                                                    @Field("BeneCode") String beneCode,
                                                    @Field("IFSC") String ifsc,
                                                    @Field("BeneType") String BeneType ,
                                                    @Field("Accountno") String Accountno);


    /**
     * Removes the beneficiary named by BeneCode. The caller must also supply that beneficiary's
     * BeneType and IFSC, since both are sent.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetBeneficiaryDelete")
    Call<AddBeneficaryResponse>  deleteBeneficary(@Field("UserName") String userName ,
                                                  @Field("Password") String password,
                                                  @Field("SenderMobileNo") String Sendermobno,
                                                  @Field("BeneCode") String benecode ,
                                                  @Field("BeneType") String beneType ,
                                                  @Field("IFSC") String ifsc);


    /**
     * Together with the next two calls, this narrows a branch search: it finds states by bankid,
     * then cities by bankid and state, then branch names by bankid and city. None of the three
     * calls sends credentials.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetBranchStates")
    Call<BankBranchesInState>  getBanInState( @Field("bankid") String bankid);

    /**
     * Returns BankCityByStateList for one bank and one state string.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetBranchCity")
    Call<BankCityByStateList>  getBankCityInState( @Field("bankid") String bankid,
                                                   @Field("state") String state);

    /**
     * The state is not sent again, so only bankid and city select the branches returned.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetBranchName")
    Call<BankBranchByCityList>  getBankBranchName(@Field("bankid") String bankid,
                                                  @Field("city") String city);


    /**
     * Identifies the transaction by TranId. The routingType argument fills the RoutingType key.
     */
    @FormUrlEncoded
    @POST("MoneycbNew/GetREINITIALIZETRANSACTION")
    Call<RechargeResponse>  reIniateTransaction(@Field("UserName") String userName ,
                                                @Field("Password") String password,
                                                @Field("MobileNo") String mobno ,
                                                @Field("BeneCode") String benecode,
                                                @Field("IFSC") String ifsc,
                                                @Field("Amount") String amount,
                                                @Field("RoutingType") String routingType,
                                                @Field("TranId") String tranid);
}
