/*
 * Declares the Retrofit endpoints for two service groups, all as POSTs on relative paths that
 * resolve against the base URL of the Retrofit instance that creates the service. Methods under
 * DmtTransferapitmservices take one request object serialized as the body by the configured
 * converter. Methods under Moneyinstpservice send form-encoded fields, and each of them includes
 * UserName and Password. Every method returns an unexecuted Call, which callers run with enqueue,
 * as the sender-validation fragment does, or with execute.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm._interface;

import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.dmt2registrer.DMT2RegisterResponse;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.newtransfer_.NewDMT2Transfer;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.tnxreport.MOneyReport_Dmt2_pojo;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.LoginRemiiterResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.accountcharge.AccountChargeResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.AccountVeryReq;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.AddBeneRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.accverresponse.AccountVeriFyResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.response.AddBenePaytmResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.amountslab.SlabRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.amountslab.response.SlabResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.history.HistoryRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.history.response.HistoryResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.otp.OtpResponse.OTPResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.paytmregister.PaytmRegRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.paytmregister.response.RemitterRegisterResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.request.RemiiterValidateRequestPaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.transfer.TransferRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response.ViewBeneResPaytm;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceCallApipaytm {

    /**
     * Sender validation used by the mobile-number fragment. The request carries user name,
     * password and mobile number, and the response status decides between registration and the
     * dashboard.
     */
    @POST("DmtTransferapitmservices/RemitterValidate")
    Call<LoginRemiiterResponse> dmtLogin(@Body RemiiterValidateRequestPaytm remiiterValidateRequestPaytm);


    /**
     * Registers a new sender with a dedicated registration request type.
     */
    @POST("DmtTransferapitmservices/RemitterRegistration")
    Call<RemitterRegisterResponse> registerRemitter(@Body PaytmRegRequest paytmRegRequest);

    /**
     * Reuses the sender-validation request body, so the OTP is requested for the same credentials
     * and mobile number.
     */
    @POST("DmtTransferapitmservices/GenerateOtp")
    Call<OTPResponse> generateotp(@Body RemiiterValidateRequestPaytm remiiterValidateRequestPaytm);


    /**
     * Fetches recipient details with the same request shape as sender validation.
     */
    @POST("DmtTransferapitmservices/RecipientDetails")
    Call<ViewBeneResPaytm> paytmviewbene(@Body RemiiterValidateRequestPaytm remiiterValidateRequestPaytm);

    /**
     * Posts a slab request and returns the matching slab response for an amount.
     */
    @POST("DmtTransferapitmservices/TransactionsSlab")
    Call<SlabResponse> paytmamountslab(@Body SlabRequest paytmamountslabRequest);


    /**
     * Adds a recipient with the AddBeneRequest body.
     */
    @POST("DmtTransferapitmservices/RecipientRegistration")
    Call<AddBenePaytmResponse> adabenepaytm(@Body AddBeneRequest paytmRegRequest);

    /**
     * Verifies a recipient account with its own request type before or during recipient setup.
     */
    @POST("DmtTransferapitmservices/AccountVerification")
    Call<AccountVeriFyResponse> addbeneaccountverify(@Body AccountVeryReq accountVeryReq);


    /**
     * Fetches the account-verification charge with the sender-validation request shape, so it
     * needs only credentials and mobile number.
     */
    @POST("DmtTransferapitmservices/AccountVerificationServiceCharge")
    Call<AccountChargeResponse> AccverifyCharge(@Body RemiiterValidateRequestPaytm remiiterValidateRequestPaytm);


    /**
     * The transfer result is parsed into the same OTPResponse type that generateotp uses, so both
     * share one response shape.
     */
    @POST("DmtTransferapitmservices/FundTransfer")
    Call<OTPResponse> transferMoney(@Body TransferRequest transferRequest);


    /**
     * The response is a top-level JSON array, so the converter builds a List of HistoryResponse
     * rather than a single object.
     */
    @POST("DmtTransferapitmservices/TransactionReports")
    Call<List<HistoryResponse>> getTransactionReports(@Body HistoryRequest historyRequest);




    @FormUrlEncoded
    @POST("Moneyinstpservice/senderregistration")
    Call<DMT2RegisterResponse> registerUserForMoneyTransfer(@Field("UserName") String userName,
                                                            @Field("Password") String pass,
                                                            @Field("FName") String fname,
                                                            @Field("LName") String lname,
                                                            @Field("MobileNo") String mobileNo);

    /**
     * Confirms sender registration with the OTP, identifying the sender by both mobile number and
     * sender id.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/senderregistrationVerification")
    Call<RechargeResponse> dmt2_senderregistrationVerification(@Field("UserName") String userName,
                                                               @Field("Password") String pass,
                                                               @Field("MobileNo") String mobileNo,
                                                               @Field("Senderid") String sendID,
                                                               @Field("OTP") String otp);


    /**
     * Posts to the same path with the same five fields as dmt2_senderregistrationVerification, so
     * the two methods send identical requests.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/senderregistrationVerification")
    Call<RechargeResponse> dmt2_RegistersenderregistrationVerification(@Field("UserName") String userName,
                                                                       @Field("Password") String pass,
                                                                       @Field("MobileNo") String mobileNo,
                                                                       @Field("Senderid") String sendID,
                                                                       @Field("OTP") String otp);

    /**
     * Sends only the credentials and returns the bank-down notification in the YesAddBenResponse
     * shape.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/bankdownnotify")
    Call<YesAddBenResponse> down_dmtbanknotification(@Field("UserName") String userName,
                                                     @Field("Password") String pass);

    /**
     * Checks one bank by name against the down list, adding Bankname to the credentials.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/bankdownvalidate")
    Call<YesAddBenResponse> down_dmtbank_check(@Field("UserName") String userName,
                                               @Field("Password") String pass,
                                               @Field("Bankname") String name);


    /**
     * Registers a recipient under a sender. It sends the recipient's name and account details
     * along with the sender's mobile number and sender id.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/recipientregistration")
    Call<YesAddBenResponse> dmt2_addBeneficary(@Field("UserName") String userName,
                                               @Field("Password") String pass,
                                               @Field("FName") String fName,
                                               @Field("LName") String lName,
                                               @Field("MobileNo") String mobNo,
                                               @Field("Senderid") String senderId,
                                               @Field("BeneAccountno") String accountNo,
                                               @Field("IFSC") String ifsc);

    /**
     * First step of removing a recipient. The matching OTP is then sent to recipientremoveconfirm
     * with the same mobile number, sender id and recipient id.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/recipientremove")
    Call<YesAddBenResponse> dmt2_deleteBeneficary(@Field("UserName") String userName,
                                                  @Field("Password") String pass,
                                                  @Field("MobileNo") String mobeNo,
                                                  @Field("Beneid") String benid,
                                                  @Field("Senderid") String senderID);

    /**
     * Second step of recipient removal, which adds the OTP to the identifiers used in the first
     * step.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/recipientremoveconfirm")
    Call<YesAddBenResponse> dmt2_benedelet_verifyOTP(@Field("UserName") String userName,
                                                     @Field("Password") String pass,
                                                     @Field("MobileNo") String mobileNo,
                                                     @Field("OTP") String otp,
                                                     @Field("Senderid") String senderId,
                                                     @Field("Beneid") String beneid
    );


    /**
     * Verifies a recipient account. It sends bank name, recipient id and name, account number,
     * IFSC and sender name, and parses the reply into the AddBeneficaryResponse type.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/recipientverification")
    Call<AddBeneficaryResponse> dmt2_benvalidateBeneficary(@Field("UserName") String userName,
                                                           @Field("Password") String pass,
                                                           @Field("BeneBankname") String beneBankName,
                                                           @Field("BeneId") String benid,
                                                           @Field("MobileNo") String mobileNo,
                                                           @Field("BeneName") String beneName,
                                                           @Field("BeneAccountno") String beneAccount,
                                                           @Field("IFSC") String ifsc,
                                                           @Field("Sendername") String senderName);

    /**
     * Resends the recipient OTP and repeats the full recipient details along with the sender and
     * recipient ids.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/resentrecipientotp")
    Call<YesAddBenResponse> dmt2_recipentadd_resendOTP(@Field("UserName") String userName,
                                                       @Field("Password") String pass,
                                                       @Field("MobileNo") String mobileNo,
                                                       @Field("Senderid") String senderId,
                                                       @Field("Beneid") String beneId,
                                                       @Field("FName") String fName,
                                                       @Field("LName") String lName,
                                                       @Field("BeneAccountno") String accountNo,
                                                       @Field("IFSC") String ifsc

    );


    /**
     * Confirms a newly added recipient with the OTP, keyed by mobile number, sender id and
     * recipient id.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/recipientconfirmation")
    Call<RechargeResponse> dmt2_verifyOTP(@Field("UserName") String userName,
                                          @Field("Password") String pass,
                                          @Field("MobileNo") String mobeNo,
                                          @Field("Senderid") String senderID,
                                          @Field("OTP") String otp,
                                          @Field("Beneid") String beneid


    );


    /**
     * Transfers money to a recipient. The value passed as senderID goes out as the Sendername
     * field, and amount, payment type and TPIN are all sent as strings.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/moneytransfer")
    Call<NewDMT2Transfer> dmt2_transferMoney(@Field("UserName") String userName,
                                             @Field("Password") String pass,
                                             @Field("MobileNo") String mobeNo,
                                             @Field("Sendername") String senderID,
                                             @Field("BeneBankname") String beneBankName,
                                             @Field("BeneId") String beneID,
                                             @Field("BeneName") String beneName,
                                             @Field("BeneAccountno") String accountNo,
                                             @Field("IFSC") String ifsc,
                                             @Field("Paymenttype") String paymenttype,
                                             @Field("Amount") String amount,
                                             @Field("TPIN") String tpin
    );

    /**
     * Fetches the transaction report for a mobile number between the two given dates, which are
     * passed to the server as plain strings.
     */
    @FormUrlEncoded
    @POST("Moneyinstpservice/transactionreport")
    Call<MOneyReport_Dmt2_pojo> dmt2_getMoneyHistory(@Field("UserName") String userName,
                                                            @Field("Password") String pass,
                                                            @Field("MobileNo") String mobeNo,
                                                            @Field("Fromdate") String fromdate,
                                                            @Field("Todate") String toDate
    );
}
