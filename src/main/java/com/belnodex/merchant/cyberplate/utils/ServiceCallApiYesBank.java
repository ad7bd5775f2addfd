/*
 * Declares a Retrofit client for form-encoded POST endpoints under moneyyesservice, plus one
 * master bank list call under BankServices. It covers sender validation and registration,
 * recipient registration, verification and removal, fund transfer, transaction reports and
 * refunds. Four flows pair a request path with a confirmation path that carries OTP and RGCode
 * alongside MobileNo: recipientremove with recipientremoveconfirm, senderregistration with
 * Senderconfirmation, recipientregistration with recipientconfirmation, and transactionrefund with
 * transactionrefundconfirmation. Nothing is sent until the returned Call is executed or enqueued.
 */
package com.belnodex.merchant.cyberplate.utils;

import com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.fundtransferyes.FundTransferYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history.MoneyReportYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history.RefunPojo;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank.YesBankMoneyLogin;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.masterifsc.MasterBankIFSCYes;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceCallApiYesBank {

    /**
     * The fourth argument is sent as Beneid and the fifth as MobileNo. The user key here is
     * userName, with a lower-case u.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/recipientverification")
    Call<AddBeneficaryResponse> benvalidateBeneficary(@Field("userName") String userName,
                                                      @Field("Password") String password,
                                                      @Field("BeneBankname") String BeneBankname,
                                                      @Field("Beneid") String beneId,
                                                      @Field("MobileNo") String mobileNo,
                                                      @Field("BeneName") String BenName,
                                                      @Field("BeneAccountno") String BenAccountno,
                                                      @Field("IFSC") String IFSC,
                                                      @Field("Sendername") String Sendername

    );

    /**
     * The third argument is the sender's mobile number, sent as MobileNo.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/recipientregistration")
    Call<YesAddBenResponse>  addBeneficary(@Field("UserName") String userName ,
                                           @Field("Password") String password,

                                           @Field("MobileNo") String mobileNo,
                                           @Field("BeneName") String BenName,
                                           @Field("BeneAccountno") String BenAccountno,
                                           @Field("IFSC") String IFSC
    );
    @POST("BankServices/GetMasteBankNameList")
    Call<MasterBankIFSCYes> getmasterbank();

    /**
     * Sends a whole payment in one request: the sender's MobileNo and Sendername; the recipient's
     * BeneBankname, BeneId, BeneName, BeneAccountno and IFSC; then PaymentType, Amount and TPIN.
     * All twelve parameters are Strings, so swapped arguments compile without error, and callers
     * must follow this exact order.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/Moneytransfer")
    Call<FundTransferYesBank>  yes_money_transferMoney(@Field("UserName") String userName ,
                                                       @Field("Password") String password,
                                                       @Field("MobileNo") String mobno,
                                                       @Field("Sendername") String Sendername,

                                                       @Field("BeneBankname") String BeneBankname ,
                                                       @Field("BeneId") String BeneId,
                                                       @Field("BeneName") String BeneName , @Field("BeneAccountno") String BeneAccountno ,
                                                       @Field("IFSC") String bifsc,
                                                       @Field("PaymentType") String PaymentType,
                                                       @Field("Amount") String Amount,
                                                       @Field("TPIN") String TPIN
    );

    /**
     * Callers pass first name, then last name, then mobile number, in the key order FName, LName,
     * MobileNo.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/senderregistration")
    Call<YesAddBenResponse>  registerUserForMoneyTransferYesBank(@Field("UserName") String userName ,
                                                               @Field("Password") String password,
                                                               @Field("FName") String firstName ,
                                                               @Field("LName") String lastName ,
                                                               @Field("MobileNo") String mobileNo,
                                                               @Field("BeneName") String BeneName,
                                                               @Field("BeneAccountno") String BeneAccountno,
                                                               @Field("BeneMobileno") String Benemob,
                                                               @Field("IFSC") String ifsc

    );

    /**
     * Starts a recipient removal with only the sender's MobileNo. The recipient is named by Beneid
     * only in benedelet_verifyOTP, the recipientremoveconfirm call.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/recipientremove")
    Call<YesAddBenResponse> yesbank_deleteBeneficary( @Field("UserName") String userName ,
                                                          @Field("Password") String password,
                                                          @Field("MobileNo") String Sendermobno
    );

    /**
     * The otp argument fills the OTP key.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/recipientremoveconfirm")
    Call<YesAddBenResponse>  benedelet_verifyOTP(@Field("UserName") String userName ,
                                                          @Field("Password") String password,
                                                          @Field("MobileNo") String mobno ,
                                                          @Field("OTP") String otp ,

                                                          @Field("RGCode") String rgcode,
                                                          @Field("Beneid") String beneid

    );

    /**
     * Resends the sender registration code and reads the reply as YesBankMoneyLogin.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/resendotpforsenderregistration")
    Call<YesBankMoneyLogin> resendOTPYesBank(@Field("UserName") String userName ,
                                      @Field("Password") String password,
                                      @Field("MobileNo") String mobno

    );

    /**
     * Posts the same path and fields as resendOTPYesBank but reads the reply as YesAddBenResponse,
     * so the two calls differ only in how the response body is converted.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/resendotpforsenderregistration")
    Call<YesAddBenResponse> login_resendOTPYesBank(@Field("UserName") String userName ,
                                             @Field("Password") String password,
                                             @Field("MobileNo") String mobno

    );

    /**
     * Sends the same request as login_resendOTPYesBank and has the same YesAddBenResponse reply
     * type.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/resendotpforsenderregistration")
    Call<YesAddBenResponse> resendOTPLoginMoneyYesBank(@Field("UserName") String userName ,
                                             @Field("Password") String password,
                                             @Field("MobileNo") String mobno

    );



    /**
     * Resends the recipient registration code on its own path, resentrecipientotp, again with only
     * the sender's MobileNo.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/resentrecipientotp")
    Call<YesAddBenResponse> recipentadd_resendOTP(@Field("UserName") String userName ,
                                             @Field("Password") String password,
                                             @Field("MobileNo") String mobno

    );

    /**
     * Validates a sender by MobileNo. Its YesBankMoneyLogin reply type is shared with
     * resendOTPYesBank.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/sendervalidate")
    Call<YesBankMoneyLogin> yesbankLogin(@Field("UserName") String userName ,
                                         @Field("Password") String password,
                                         @Field("MobileNo") String mobno );

    /**
     * Fetches transactions between Fromdate and Todate for the sender. Both dates are plain
     * Strings passed through unchanged, so the caller is responsible for their format.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/transactionreport")
    Call<MoneyReportYesBank>  getyesbankMoneyHistory(@Field("UserName") String userName ,
                                                     @Field("Password") String password,
                                                     @Field("MobileNo") String mobno,
                                                     @Field("Fromdate") String Fromdate,
                                                     @Field("Todate") String Todate

    );


    /**
     * Confirms sender registration on the Senderconfirmation path with OTP, RGCode and Beneid, and
     * returns a RechargeResponse.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/Senderconfirmation")
    Call<RechargeResponse>  senderreg_verifyOTP(@Field("UserName") String userName ,
                                                @Field("Password") String password,
                                                @Field("MobileNo") String mobno ,
                                                @Field("OTP") String otp ,

                                                @Field("RGCode") String rgcode,
                                                @Field("Beneid") String beneid

    );

    /**
     * Has the same fields and reply type as senderreg_verifyOTP but posts to
     * recipientconfirmation, so only the path tells the two apart.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/recipientconfirmation")
    Call<RechargeResponse>  verifyOTP(@Field("UserName") String userName ,
                                                @Field("Password") String password,
                                                @Field("MobileNo") String mobno ,
                                                @Field("OTP") String otp ,

                                                @Field("RGCode") String rgcode,
                                                @Field("Beneid") String Beneid

    );
    /**
     * Starts a refund on transactionrefund with only the sender's MobileNo, and reads the reply as
     * RefunPojo.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/transactionrefund")
    Call<RefunPojo>  getrefundyesbank(@Field("UserName") String userName ,
                                      @Field("Password") String password,
                                      @Field("MobileNo") String mobno

    );

    /**
     * Completes the refund with OTP and RGCode plus CUSTOMER_REFERENCE_NO and Amount. Both steps
     * of the refund flow share the RefunPojo reply type.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/transactionrefundconfirmation")
    Call<RefunPojo> refundYesBankverifyOTP(@Field("UserName") String userName ,
                                                @Field("Password") String password,
                                                @Field("MobileNo") String mobno ,
                                                @Field("OTP") String otp ,

                                                @Field("RGCode") String rgcode,
                                                @Field("CUSTOMER_REFERENCE_NO") String CUSTOMER_REFERENCE_NO,
                                           @Field("Amount") String Amount

    );}
