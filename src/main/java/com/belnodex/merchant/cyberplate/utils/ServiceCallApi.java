/*
 * Declares, as a Retrofit interface, the requests the app sends to its main web service: login and
 * account setup, operator lookups, recharges and bill payments, wallet transfers, payment
 * requests, reports, gift cards and DTH booking. Retrofit builds the implementation, resolves each
 * relative path against the base URL of the instance that created it, and parses each reply into
 * the declared response class. Most calls repeat the UserName and Password fields, so the
 * credentials travel with every request and no session is held here. Each method returns an unsent
 * Call that the caller must execute or enqueue.
 */
package com.belnodex.merchant.cyberplate.utils;

import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.CheckStatusResponse;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.RegionResponse;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.productdetails.ProductDetailsResponse;
import com.belnodex.merchant.cyberplate.newbbbps.pojo.bbpsbilling.BBPSBilling;
import com.belnodex.merchant.cyberplate.pojo.ResponseFromWebService;
import com.belnodex.merchant.cyberplate.pojo.TransactionStatus;
import com.belnodex.merchant.cyberplate.pojo.VersionCheckRes;
import com.belnodex.merchant.cyberplate.pojo.auto_selection.AutoOperatorSelection;
import com.belnodex.merchant.cyberplate.pojo.balance.UserBalance;
import com.belnodex.merchant.cyberplate.pojo.bank_details.BankDetails;
import com.belnodex.merchant.cyberplate.pojo.bbpscategory.OldBBPSCategory;
import com.belnodex.merchant.cyberplate.pojo.bbpssubcategory.BBPSSubcategory;
import com.belnodex.merchant.cyberplate.pojo.check_jio_bill.CheckJioBIll;
import com.belnodex.merchant.cyberplate.pojo.commission.CommissionReport;
import com.belnodex.merchant.cyberplate.pojo.digital_payment_pack.DigitalPaymentResponse;
import com.belnodex.merchant.cyberplate.pojo.dispute_history.DisputesHistory;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_category_list.GetGiftCategoryList;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_product.GiftCardProduct;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcard_placeorder.GetPlaceOrder;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details.ProductDetails;
import com.belnodex.merchant.cyberplate.pojo.iframe_pack.IFrameReportResponse;
import com.belnodex.merchant.cyberplate.pojo.is_valid_domain.IsValidDomain;
import com.belnodex.merchant.cyberplate.pojo.login.LoginCheck;
import com.belnodex.merchant.cyberplate.pojo.operator.OperatorListServer;
import com.belnodex.merchant.cyberplate.pojo.pattern.PatternList;
import com.belnodex.merchant.cyberplate.pojo.payment_transfer_report.PaymentTransferReport;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReport;
import com.belnodex.merchant.cyberplate.pojo.profile.UserProfile;
import com.belnodex.merchant.cyberplate.pojo.recharge_history.RechargeHistory;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage.DashboardUsageReport;
import com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage_details.DashboardUsageDetails;
import com.belnodex.merchant.cyberplate.pojo.report.monthly_commsiion.CommissionMonthlyReport;
import com.belnodex.merchant.cyberplate.pojo.report.statment.StatementReport;
import com.belnodex.merchant.cyberplate.pojo.reportcategory.CategoryHistory;
import com.belnodex.merchant.cyberplate.pojo.reportcategory.SubCategoryHistory;
import com.belnodex.merchant.cyberplate.pojo.service_auth.ServiceAuth;
import com.belnodex.merchant.cyberplate.pojo.summary_report.SuummaryTransaction;
import com.belnodex.merchant.cyberplate.pojo.surcharge.SurchargeReport;
import com.belnodex.merchant.cyberplate.pojo.utility_bbps.BBPSCheckUtilityBIll;
import com.belnodex.merchant.cyberplate.pojo.utility_bill.CheckUtilityBIll;
import com.belnodex.merchant.cyberplate.pojo.view_user.ViewUser;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Holds no state; each method only describes a request, and a returned Call can run once, so a
 * retry needs clone() on it.
 */
public interface ServiceCallApi {

    /**
     * Sends UserName, Password and IEMINo as URL query parameters on a POST with no body, unlike
     * the form-encoded calls below; Retrofit leaves out a query parameter whose value is null.
     */
    @POST("UserLogin")
    Call<LoginCheck> getLoginInfo(@Query("UserName") String Username,@Query("Password") String Password,@Query("IEMINo") String IEMINo);

    /**
     * Takes the same three login values as getLoginInfo plus OTP, so the caller must still hold
     * the credentials from the first step to complete this one.
     */
    @POST("UserLogin/PostUserVerification")
    Call<LoginCheck> PostUserVerification(@Query("UserName") String Username,@Query("Password") String Password,@Query("IEMINo") String IEMINo,@Query("OTP") String OTP);

    /**
     * activationCode and getUserActivationConfirm share MobileNumber as a query value; the confirm
     * call adds the OTP, and both reply with the generic ResponseFromWebService.
     */
    @POST("UserLogin/GetUserActivation")
    Call<ResponseFromWebService> activationCode(@Query("MobileNumber") String MobileNumber);

    /**
     * forgetPassword posts only the number; setNewPassWord below takes the same MobileNumber with
     * the new Password.
     */
    @POST("UserLogin/PostForgotPin")
    Call<ResponseFromWebService> forgetPassword(@Query("MobileNumber") String MobileNumber);

    @POST("UserLogin/GetUserSetPassword")
    Call<ResponseFromWebService> setNewPassWord(@Query("MobileNumber") String MobileNumber,@Query("Password") String Password);

    @POST("UserLogin/GetUserActivationConfirm")
    Call<ResponseFromWebService> getUserActivationConfirm(@Query("MobileNumber") String mobile,@Query("OTP") String otp);

    /**
     * Form-encoded: Retrofit writes each field into an application/x-www-form-urlencoded body and
     * skips a field whose value is null instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("UserLogin/GetUserProfileDetails")
    Call<UserProfile> getUserDetails(@Field("UserName") String username, @Field("Password") String password);

    @FormUrlEncoded
    @POST("UserLogin/GetIsDomainCheck")
    Call<IsValidDomain> getDomainInfo(@Field("Mobile") String mobile);

    /**
     * Takes no arguments; getSubCategory below narrows by CategoryId and getOperator by ServiceId,
     * so the IDs from one reply feed the next call.
     */
    @POST("OperatorServices/GetCategoryName")
    Call<CategoryHistory> getCategory();

    @FormUrlEncoded
    @POST("OperatorServices/GetServiceName")
    Call<SubCategoryHistory> getSubCategory(@Field("CategoryId") String categoryId);

    @FormUrlEncoded
    @POST("operatorServices/GetOperatorName")
    Call<OperatorListServer> getOperator(@Field("ServiceId") String ServiceId);


    /**
     * All eight values, Amount included, are sent as strings exactly as passed; nothing here
     * formats or range-checks them, so the caller must supply them in the form the server accepts.
     */
    @FormUrlEncoded
    @POST("Recharge/GetAllRecharge")
    Call<RechargeResponse> doRecharge(@Field("UserName") String UserName,@Field("Password") String Password,@Field("Amount") String Amount,@Field("MobileNumber") String MobileNumber,@Field("OPTID") String OPTID,@Field("Circle") String Circle,@Field("AccountType") String AccountType,@Field("AccountNo") String AccountNo);

    /**
     * The field key number is lowercase as written; changing its spelling changes the key the
     * server receives.
     */
    @FormUrlEncoded
    @POST("PlanServices/GetCircleOperatorbyNumber")
    Call<AutoOperatorSelection> searchOperatorByNumber(@Field("number") String number,@Field("ServiceID") String ServiceID);

    /**
     * getPaymentTransfer and getPaymentTransferReportCredit send identical fields and parse into
     * the same PaymentTransferReport; only the path differs, GetPaymentsTransactions versus
     * GetPaymentTransaction.
     */
    @FormUrlEncoded
    @POST("ReportServices/GetPaymentsTransactions")
    Call<PaymentTransferReport> getPaymentTransfer(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate);


    @FormUrlEncoded
    @POST("ReportServices/GetPaymentTransaction")
    Call<PaymentTransferReport> getPaymentTransferReportCredit(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate);



    /**
     * Filters by date range plus category, subcategory, operator and status; a null filter is left
     * out of the body, while an empty string is still sent as an empty value, for example Status=
     * with nothing after it.
     */
    @FormUrlEncoded
    @POST("ReportServices/GetLastTransaction")
    Call<RechargeHistory> getRechargeHistory(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate,@Field("Categoryid") String Categoryid,@Field("Subcategoryid") String Subcategoryid,@Field("Operatorid") String Operatorid,@Field("Status") String Status);

    /**
     * Looks up one transaction by TranID and replies with TransactionStatus, not the
     * RechargeResponse that doRecharge returns.
     */
    @FormUrlEncoded
    @POST("Recharge/TransactionCheckStatus")
    Call<TransactionStatus> getRechargeHistoryTransactionCheck(@Field("UserName") String UserName,@Field("Password") String Password,@Field("TranID") String TranID);

    /**
     * Childusername targets a child account; DigitalStatementReport spells the same idea
     * ChildUserName, so each key must stay exactly as written.
     */
    @FormUrlEncoded
    @POST("ReportServices/Getstatementreport")
    Call<StatementReport> getStatmentHistory(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate,@Field("Childusername") String Childusername);

    /**
     * getDiscountHistory and getSurchargeHistory take the same six fields and differ only in path
     * and reply type.
     */
    @FormUrlEncoded
    @POST("ReportServices/GetCommissionTransaction")
    Call<CommissionReport> getDiscountHistory(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate,@Field("Categoryid") String Categoryid,@Field("Subcategoryid") String Subcategoryid);

    @FormUrlEncoded
    @POST("ReportServices/GetSurchargeTransaction")
    Call<SurchargeReport> getSurchargeHistory(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate,@Field("Categoryid") String Categoryid,@Field("Subcategoryid") String Subcategoryid);

    /**
     * Both dashboard calls take only the credentials; the chart data and its details come from
     * separate paths into separate reply classes.
     */
    @FormUrlEncoded
    @POST("ReportServices/GetDashboardUsageChart")
    Call<DashboardUsageReport> getDashboardUsage(@Field("UserName") String UserName,@Field("Password") String Password);


    @FormUrlEncoded
    @POST("ReportServices/GetDashboardUsageDetails")
    Call<DashboardUsageDetails> getDashboardUsageDetailsData(@Field("UserName") String UserName,@Field("Password") String Password);


    @FormUrlEncoded
    @POST("ReportServices/GetSummaryTransaction")
    Call<SuummaryTransaction> getSummaryReport(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate);

    /**
     * Takes no date range, unlike the other report calls, so the period covered is chosen by the
     * server.
     */
    @FormUrlEncoded
    @POST("ReportServices/GetCommissionMonthlyTransaction")
    Call<CommissionMonthlyReport> getMonthlyCommission(@Field("UserName") String UserName,@Field("Password") String Password);



    @FormUrlEncoded
    @POST("ReportServices/GetDisputeTransaction")
    Call<DisputesHistory> getDisputeHistory(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate);

    /**
     * Shares the PendingPaymentReport reply with getChildAcceptRejectHistory and
     * getChildPaymentReport below; this call and getChildPaymentReport also filter by Status.
     */
    @FormUrlEncoded
    @POST("ReportServices/GetPaymentRequestTransaction")
    Call<PendingPaymentReport> getpaymentRequestTransaction(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate,@Field("Status") String Status);


    /**
     * Credit is a Boolean sent as its string form, true or false, and dropped from the body when
     * null; TPIN travels as its own field next to Password.
     */
    @FormUrlEncoded
    @POST("UserService/GetWallettowalletcr")
    Call<RechargeResponse> transferBalace(@Field("UserName") String UserName,@Field("Password") String Password,@Field("CrUserName") String CrUserName,@Field("Amount") String Amount,@Field("Remarks") String Remarks,@Field("Type") String Type,@Field("Credit") Boolean Credit,@Field("TPIN") String TPIN);


    /**
     * getUserByCatagory lists child users by UserType, while getUserById picks one by
     * CurrentUserName; both parse into ViewUser.
     */
    @FormUrlEncoded
    @POST("UserService/GetUserChildByName")
    Call<ViewUser> getUserByCatagory(@Field("UserName") String UserName,@Field("Password") String Password,@Field("UserType") String UserType);


    @FormUrlEncoded
    @POST("UserService/GetUserChildByUserName")
    Call<ViewUser> getUserById(@Field("UserName") String UserName,@Field("Password") String Password,@Field("CurrentUserName") String CurrentUserName);


    @FormUrlEncoded
    @POST("UserLogin/GetUserbalance")
    Call<UserBalance> getUserBalance(@Field("UserName") String UserName,@Field("Password") String Password);

    /**
     * Needs an OTP together with the current and new password; generateOTP below is the call in
     * this interface that requests an OTP, with a Type field.
     */
    @FormUrlEncoded
    @POST("UserLogin/GetChangePassword")
    Call<RechargeResponse> ChangePassword(@Field("UserName") String UserName,@Field("Password") String Password,@Field("NewPassword") String NewPassword,@Field("OTP") String OTP);

    /**
     * Sends its new value under the key NewPassword, the same key ChangePassword uses, so only the
     * path tells the two requests apart.
     */
    @FormUrlEncoded
    @POST("UserLogin/GetChangeTPIN")
    Call<RechargeResponse> chnagetpin(@Field("UserName") String UserName,@Field("Password") String Password,@Field("NewPassword") String NewPassword,@Field("OTP") String OTP);

    @FormUrlEncoded
    @POST("BankServices/GetBankNameListBy")
    Call<BankDetails> getbankList(@Field("UserName") String UserName,@Field("Password") String Password);

    /**
     * Dates and cheque details go as plain strings; nothing here converts them, so the caller must
     * format them as the server parses them.
     */
    @FormUrlEncoded
    @POST("UserService/GetPaymentRequest")
    Call<RechargeResponse> paymentRequest(@Field("UserName") String UserName,@Field("Password") String Password,@Field("DepositbankId") String DepositbankId,@Field("Amount") String Amount,@Field("PaymentMode") String PaymentMode,@Field("RefNo") String RefNo,@Field("PaymentDate") String PaymentDate,@Field("ChequeNo") String ChequeNo,@Field("ChequeDate") String ChequeDate,@Field("Remarks") String Remarks);


    /**
     * Sends a UPIId and Amount with Remarks and replies with the RechargeResponse shape used by
     * the other money-moving calls.
     */
    @FormUrlEncoded
    @POST("DigipaymentsServices/UPICOllectRequest")
    Call<RechargeResponse> upiPayment(@Field("UserName") String UserName,@Field("Password") String Password,@Field("UPIId") String UPIId,@Field("Amount") String Amount,@Field("Remarks") String Remarks);

    /**
     * Trxnid names the pending request that the new Status and Remarks apply to.
     */
    @FormUrlEncoded
    @POST("UserService/GetUpdatePaymentRequest")
    Call<ResponseFromWebService> updatePendingPayment(@Field("UserName") String UserName,@Field("Password") String Password,@Field("Status") String Status,@Field("Remarks") String Remarks,@Field("Trxnid") String Trxnid);

    /**
     * Takes a single InputString field instead of separate fields, so the caller must build the
     * whole payload into that one string in the layout the server reads.
     */
    @FormUrlEncoded
    @POST("Manageuser/FOSCreation")
    Call<RechargeResponse> addFOS(@Field("InputString") String InputString);

    /**
     * PatternType selects which list of patterns comes back for the logged-in user.
     */
    @FormUrlEncoded
    @POST("Manageuser/patternlist")
    Call<PatternList> getPatternList(@Field("UserName") String UserName,@Field("Password") String Password,@Field("PatternType") String PatternType);

    @FormUrlEncoded
    @POST("Manageuser/ServiceAuthList")
    Call<ServiceAuth> getServiceAuth(@Field("UserName") String UserName,@Field("Password") String Password);

    /**
     * Uses CategoryId like getSubCategory but returns operators directly, in the same
     * OperatorListServer shape as getOperator.
     */
    @FormUrlEncoded
    @POST("OperatorServices/bbpsOperatorName")
    Call<OperatorListServer> getBBPSOperator(@Field("CategoryId") String CategoryId);


    /**
     * validateUtilityBill, BBPS_validateUtilityBill and getValidateJioBill post the same six
     * fields to the same path; they differ only in the class the reply is parsed into, so a caller
     * picks the one matching the fields it reads.
     */
    @FormUrlEncoded
    @POST("RGUSER/GetUtilityBillPayValidate")
    Call<CheckUtilityBIll> validateUtilityBill(@Field("UserName") String UserName,@Field("Password") String Password,@Field("OperatorCode") String OperatorCode,@Field("Number") String Number,@Field("BillUnit") String BillUnit,@Field("CycleNo") String CycleNo);


    @FormUrlEncoded
    @POST("RGUSER/GetUtilityBillPayValidate")
    Call<BBPSCheckUtilityBIll> BBPS_validateUtilityBill(@Field("UserName") String UserName,@Field("Password") String Password,@Field("OperatorCode") String OperatorCode,@Field("Number") String Number,@Field("BillUnit") String BillUnit,@Field("CycleNo") String CycleNo);


    /**
     * Type is passed through as a string; the purpose of the generated OTP rests on the value the
     * caller gives it.
     */
    @FormUrlEncoded
    @POST("UserLogin/Generateotp")
    Call<RechargeResponse> generateOTP(@Field("UserName") String UserName,@Field("Password") String Password,@Field("Type") String Type);


    /**
     * Sends Param3 where payBBPSBillURL sends PaymentMode; both reply with CheckUtilityBIll, the
     * same class validateUtilityBill parses into.
     */
    @FormUrlEncoded
    @POST("Recharge/BBPSBillPay")
    Call<CheckUtilityBIll> payBBPSBill(@Field("UserName") String UserName,@Field("Password") String Password,@Field("Number") String Number,@Field("Amount") String Amount,@Field("Mode") String Mode,@Field("Param1") String Param1,@Field("Param2") String Param2,@Field("Param3") String Param3,@Field("CustomerMobileNo") String CustomerMobileNo,@Field("OperatorCode") String OperatorCode,@Field("CircleCode") String CircleCode,@Field("Geocode") String Geocode);



    /**
     * Extends payBBPSBill with biller name, number, bill and due dates and Partialbill, all as
     * strings; any of them passed as null is omitted from the body.
     */
    @FormUrlEncoded
    @POST("Recharge/bbpsbillpay")
    Call<CheckUtilityBIll> payBBPSBillURL(@Field("UserName") String UserName,@Field("Password") String Password,@Field("Number") String Number,@Field("Amount") String Amount,@Field("Mode") String Mode,@Field("Param1") String Param1,@Field("Param2") String Param2,@Field("PaymentMode") String PaymentMode,@Field("CustomerMobileNo") String CustomerMobileNo,@Field("OperatorCode") String OperatorCode,@Field("CircleCode") String CircleCode,@Field("Geocode") String Geocode,@Field("Billername") String Billername,@Field("Billerno") String Billerno,@Field("Billdate") String Billdate,@Field("Billduedate") String Billduedate,@Field("Partialbill") String Partialbill);



    /**
     * Carries six positional Param fields besides Mode; unused slots can be passed as null, and
     * Retrofit then leaves them out.
     */
    @FormUrlEncoded
    @POST("Recharge/GetUtilityBillPay")
    Call<RechargeResponse> submitElectricityRequest(@Field("UserName") String UserName, @Field("Password") String Password, @Field("Amount") String Amount, @Field("Number") String Number, @Field("OperatorCode") String OperatorCode, @Field("CircleCode") String CircleCode, @Field("Mode") String Mode, @Field("Param1") String Param1, @Field("Param2") String Param2, @Field("Param3") String Param3, @Field("Param4") String Param4, @Field("Param5") String Param5, @Field("Param6") String Param6);


    @Multipart
    @POST("Manageuser/Userregistration")
    Call<RechargeResponse> userRegistration(@Part("Inputdata") RequestBody s, @Part MultipartBody.Part pancard, @Part MultipartBody.Part aadharFront, @Part MultipartBody.Part aadharBack, @Part MultipartBody.Part photo);


    /**
     * Takes no Status, unlike getChildPaymentReport below, which posts the same date range with
     * one.
     */
    @FormUrlEncoded
    @POST("ReportServices/GetChildPaymentRequestTransaction")
    Call<PendingPaymentReport> getChildAcceptRejectHistory(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate);


    @FormUrlEncoded
    @POST("ReportServices/GetChildPaymentRequestReport")
    Call<PendingPaymentReport> getChildPaymentReport(@Field("UserName") String UserName,@Field("Password") String Password,@Field("FromDate") String FromDate,@Field("ToDate") String ToDate,@Field("Status") String Status);


    /**
     * Sends one Data string and parses the reply into VersionCheckRes.
     */
    @FormUrlEncoded
    @POST("UserLogin/GetSoftversionId")
    Call<VersionCheckRes> versionCode(@Field("Data") String Data);



    /**
     * Uses a HashMap as the body instead of form fields, so the whole map is serialized by the
     * converter of the Retrofit instance, and every key and value must be what the server expects.
     */
    @POST("FrameServicesapi/IFrameTransactionReport")
    Call<IFrameReportResponse> IFrameTransactionReport(@Body HashMap<String, String> getStatement);


    /**
     * Same map body as IFrameTransactionReport, parsed into CheckStatusResponse instead.
     */
    @POST("FrameServicesapi/IFrameTransactionStatus")
    Call<CheckStatusResponse> IFrameTransactionStatus(@Body HashMap<String, String> getStatement);


    /**
     * giftcard lists categories; giftProduct takes one under the lowercase key category, and
     * giftProductDetails takes a Productid.
     */
    @FormUrlEncoded
    @POST("GiftcardCServices/GetGiftCategoryList")
    Call<GetGiftCategoryList> giftcard(@Field("UserName") String UserName, @Field("Password") String Password);

    @FormUrlEncoded
    @POST("GiftcardCServices/GetProductAndBrand")
    Call<ProductDetails> giftProductDetails(@Field("UserName") String UserName, @Field("Password") String Password, @Field("Productid") String Productid);


    @FormUrlEncoded
    @POST("GiftcardCServices/GetGiftProductList")
    Call<GiftCardProduct> giftProduct(@Field("UserName") String UserName, @Field("Password") String Password, @Field("category") String category);

    /**
     * Price, Quantity and Amount are separate strings with no link made here; price 500 and
     * quantity 2 reach the server as "500" and "2", with Amount as the caller passed it. The
     * S-prefixed and R-prefixed fields are two parallel sets of name, email and number.
     */
    @FormUrlEncoded
    @POST("GiftcardCServices/GetPlaceorder")
    Call<GetPlaceOrder> productPurchaseOrder(@Field("UserName") String UserName, @Field("Password") String Password, @Field("Productid") String Productid, @Field("Price") String Price, @Field("Quantity") String Quantity, @Field("Amount") String Amount, @Field("Sfname") String Sfname, @Field("Slname") String Slname, @Field("Semailid") String Semailid, @Field("Snumber") String Snumber,
                                                        @Field("Rfname") String Rfname, @Field("Rlname") String Rlname, @Field("Remailid") String Remailid, @Field("Rnumber") String Rnumber, @Field("RechargeMode") String RechargeMode);


    @FormUrlEncoded
    @POST("ReportServices/DigitalStatementReport")
    Call<DigitalPaymentResponse> DigitalStatementReport(@Field("UserName") String UserName, @Field("Password") String Password, @Field("FromDate") String FromDate, @Field("ToDate") String ToDate, @Field("ChildUserName") String ChildUserName);

    /**
     * Raises a dispute for a TransId together with the Number it concerns.
     */
    @FormUrlEncoded
    @POST("RGUSER/GetDisputeRaised")
    Call<ResponseFromWebService> makeComplain(@Field("UserName") String UserName,@Field("Password") String Password,@Field("TransId") String TransId,@Field("Number") String Number);


/**
 * Jio Bill
 */
    @FormUrlEncoded
    @POST("RGUSER/GetUtilityBillPayValidate")
    Call<CheckJioBIll> getValidateJioBill(@Field("UserName") String UserName, @Field("Password") String Password, @Field("OperatorCode") String OperatorCode, @Field("Number") String Number, @Field("BillUnit") String BillUnit, @Field("CycleNo") String CycleNo);


    /**
     * getDthRegions and getDthProducts both parse into RegionResponse; a RegionId from the regions
     * reply selects products, and a ProductId from those feeds getProductDetails and
     * bookDthConnection.
     */
    @FormUrlEncoded
    @POST("Dth/GetRegion")
    Call<RegionResponse> getDthRegions(@Field("UserName") String UserName, @Field("Password") String Password);

    @FormUrlEncoded
    @POST("Dth/GetproductList")
    Call<RegionResponse> getDthProducts(@Field("UserName") String UserName, @Field("Password") String Password, @Field("RegionId") String RegionId);

    @FormUrlEncoded
    @POST("Dth/GetproductDetails")
    Call<ProductDetailsResponse> getProductDetails(@Field("UserName") String UserName, @Field("Password") String Password, @Field("ProductId") String ProductId);

    /**
     * Sends ProductId and RegionId again along with the customer's name, contact, address fields
     * and the Amount.
     */
    @FormUrlEncoded
    @POST("Dth/BookConnection")
    Call<RechargeResponse> bookDthConnection(@Field("UserName") String UserName, @Field("Password") String Password, @Field("ProductId") String ProductId, @Field("RegionId") String RegionId, @Field("FirstName") String FirstName, @Field("LastName") String LastName, @Field("Mobile") String Mobile, @Field("Email") String Email, @Field("Address1") String Address1, @Field("Address2") String Address2, @Field("City") String City, @Field("State") String State, @Field("Pincode") String Pincode, @Field("Amount") String Amount);



    //Operator Services

    @POST("OperatorServices/SubCategories")
    Call<BBPSSubcategory> getBBPSServiceURL(@Query("category") Integer category);


    /**
     * Takes no arguments; its categories feed the category query of getBBPSServiceURL.
     */
    @POST("OperatorServices/Categories")
    Call<OldBBPSCategory> getBBPSCatagaryURL();

    /**
     * billerid is a primitive int, so it is always sent, unlike the Integer category of
     * getBBPSServiceURL, which is dropped when null.
     */
    @POST("OperatorServices/GetBillerparams")
    Call<BBPSBilling> getBBPSUnit(@Query("billerid") int billerid);

}
