/*
 * Declares Retrofit endpoints posted to paths relative to the client's base URL. Most send a JSON
 * body built from a string map and decode a typed reply. AddBank instead sends multipart form
 * parts, and DeleteBank sends a typed request object. Each method returns a Call that does nothing
 * until it is executed or enqueued.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.services;

import com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.SettlementHistoryResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.SettlementStatusResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.AllBankListResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.PayoutAddBankResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.WalletTransferResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.request_model.BankDeleteRequest;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * AEPS settlement: the merchant's settlement banks, moving the AEPS balance to the wallet or a
 * bank, the settlement report and the status check of a pending settlement.
 */
public interface SettlementInterface {

    @POST("SettlementServices/GetBankList")
    Call<AllBankListResponse> getBankList(@Body HashMap<String, String> params);

    /**
     * Each RequestBody goes out as a form part named by its annotation; the cheque file part has
     * no name here because a MultipartBody.Part carries its own.
     */
    @Multipart
    @POST("SettlementServices/AddBank")
    Call<PayoutAddBankResponse> getaddbank(@Part("UserName") RequestBody userName,
                                           @Part("Password") RequestBody password,
                                           @Part("BankName") RequestBody bankName,
                                           @Part("AccountHolderName") RequestBody holderName,
                                           @Part("AccountNumber") RequestBody accountNumber,
                                           @Part("IfscCode") RequestBody ifsc,
                                           @Part("AccountType") RequestBody accountType,
                                           @Part("BranchName") RequestBody branch,
                                           @Part MultipartBody.Part blankCheque);

    /**
     * Sends BankDeleteRequest as the body and reuses WalletTransferResponse for the reply.
     */
    @POST("SettlementServices/DeleteBank")
    Call<WalletTransferResponse> BankDeleteDetails(@Body BankDeleteRequest request);

    /**
     * AepsToWallet, AepsToBank and DirectTransfer all take a string map and decode the same
     * StatusCode and Message reply; the keys each one expects are not fixed by this interface.
     */
    @POST("SettlementServices/AepsToWallet")
    Call<WalletTransferResponse> getWalletTransfer(@Body HashMap<String, String> params);

    @POST("SettlementServices/AepsToBank")
    Call<WalletTransferResponse> getBankTransfer(@Body HashMap<String, String> params);

    @POST("SettlementServices/DirectTransfer")
    Call<WalletTransferResponse> getDirectTransfer(@Body HashMap<String, String> params);

    @POST("SettlementServices/SettlementReport")
    Call<SettlementHistoryResponse> getSettlementReport(@Body HashMap<String, String> params);

    /**
     * Checks a settlement's status; the caller chooses the map's keys.
     */
    @POST("SettlementServices/SettlementStatus")
    Call<SettlementStatusResponse> getTransactionStatus(@Body HashMap<String, String> params);
}
