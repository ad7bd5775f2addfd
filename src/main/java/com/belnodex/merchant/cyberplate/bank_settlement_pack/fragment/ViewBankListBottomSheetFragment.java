/*
 * Bottom sheet that fetches the user's saved bank accounts from the settlement API, lists them in
 * a RecyclerView and lets the user delete one. onCreateView inflates the layout, and bimdView
 * wires up the list and calls UserBank. UserBank sends the stored credentials and, on status "1"
 * with a non-empty list, installs a fresh adapter whose delete hook feeds calldeletebank. A
 * confirmed delete reloads the list through UserBank and then notifies the listener set with
 * setRefreshListener. Each request shows a progress dialog that every callback branch dismisses.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.activities.RefreshBankListener;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.adapters.UserBankRecyclerAdapter;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.AllBankListResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.PayouBankData;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.WalletTransferResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.request_model.BankData_;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.request_model.BankDeleteRequest;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.services.SettlementInterface;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewBankListBottomSheetFragment extends BottomSheetDialogFragment {

    RecyclerView mBankList;
    Context mContext;
    UserBankRecyclerAdapter bankRecyclerAdapter;
    /**
     * Replaced wholesale by the list in each successful response; the adapter is built on that
     * returned list, not on this initial empty one.
     */
    List<PayouBankData> bankListRequestData = new ArrayList<>();
    PrefUtils prefs;
    /**
     * Invoked after a confirmed delete without a null check, so the host has to register it
     * through setRefreshListener before a delete can complete.
     */
    private RefreshBankListener refreshBankListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_dth_info, container, false);
        bimdView(v);
        return v;
    }

    private void bimdView(View v) {
        mContext = getActivity();
        mBankList = (RecyclerView) v.findViewById(R.id.recycle_dth_info);
       mBankList.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is fetched whenever the view is created, so every opening of the sheet triggers
        // a fresh request.
        UserBank();
    }





    private void UserBank() {
        final ProgressDialog dialog= CustomProgressDialog.ctor(getActivity());
        dialog.show();

        // Credentials come from preferences with an empty-string default, so a missing preference
        // still sends both keys, just empty.
        HashMap<String, String> bankListRequest = new HashMap<>();
        bankListRequest.put("UserName", prefs.getFromPrefs(mContext, "userName", ""));
        bankListRequest.put("Password", prefs.getFromPrefs(mContext, "password", ""));
        SettlementInterface apiHandler = ApiServiceGenerator.createService(SettlementInterface.class);

        Call<AllBankListResponse> responseCall = apiHandler.getBankList(bankListRequest);


        // Retrofit runs the call off the main thread and delivers these callbacks back on it on
        // Android, so views and dialogs are touched directly.
        responseCall.enqueue(new Callback<AllBankListResponse>() {
            @Override
            public void onResponse(Call<AllBankListResponse> call, Response<AllBankListResponse> response) {
                if (response.body()!=null) {
                    dialog.dismiss();
                    // Success means the status code equals the string "1"; any other code hides
                    // the list and shows the server's message.
                    if (response.body().getStatusCode().equals("1")) {
                        bankListRequestData = response.body().getData();
                        if (bankListRequestData.size()>0) {
                            mBankList.setVisibility(View.VISIBLE);
                            // A new adapter is built on every load, so the reload after a delete
                            // replaces the old one; its delete hook passes the tapped item's id to
                            // calldeletebank.
                            bankRecyclerAdapter = new UserBankRecyclerAdapter(mContext, bankListRequestData, new UserBankRecyclerAdapter.OnCliCkInterFace() {
                                @Override
                                public void ondelete(PayouBankData requestData) {
                                    calldeletebank(bankRecyclerAdapter,requestData.getId());
                                }
                            });
                            mBankList.setAdapter(bankRecyclerAdapter);
                        } else {
                            mBankList.setVisibility(View.GONE);
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Response", "No Bank Found");
                            // With no banks the sheet closes itself after showing the message, so
                            // an empty list is never left open.
                            getDialog().dismiss();
                        }
                    }
                    else
                    {
                        mBankList.setVisibility(View.GONE);
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Response", response.body().getMessage());
                    }
                } else {
                    // A null body, which Retrofit gives for non-2xx responses, only hides the
                    // progress dialog and shows no message.
                    dialog.dismiss();
                }

            }


            @Override
            public void onFailure(Call<AllBankListResponse> call, Throwable t) {
                dialog.dismiss();
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Response", t.getMessage());
            }
        });

    }

    /**
     * Sends a delete request for the bank whose id is requestData: the stored credentials and a
     * BankData_ carrying that id go into one BankDeleteRequest.
     */
    private void calldeletebank(UserBankRecyclerAdapter bankRecyclerAdapter, String requestData)
    {
        final ProgressDialog dialog = CustomProgressDialog.ctor((Activity)mContext);
        dialog.show();
        String UserName=prefs.getFromPrefs(getActivity(),"userName","");
        String Password=prefs.getFromPrefs(getActivity(),"password","");
        BankDeleteRequest deleteRequest = new BankDeleteRequest();
        deleteRequest.setUserName(UserName);
        deleteRequest.setPassword(prefs.getFromPrefs(getActivity(),"password",""));
        BankData_ bankData = new BankData_();
        bankData.setBankID(requestData);
        deleteRequest.setData(bankData);

        SettlementInterface apiHandler = ApiServiceGenerator.createService(SettlementInterface.class);
        Call<WalletTransferResponse> responseCall = apiHandler.BankDeleteDetails(deleteRequest);
        responseCall.enqueue(new Callback<WalletTransferResponse>() {
            @Override
            public void onResponse(Call<WalletTransferResponse> call, Response<WalletTransferResponse> response) {
                if (response.body()!=null) {
                    dialog.dismiss();
                    if (response.body().getStatusCode().equals("1")) {
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", response.body().getMessage());

                        // The sheet refetches its own list before telling the listener, so both
                        // this sheet and the host screen drop the removed bank; a failure
                        // refreshes neither.
                        UserBank();
                        refreshBankListener.refreshBankList();
                    } else {
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Failure", response.body().getMessage());

                    }
                }
                else
                {
                    dialog.dismiss();
                }

            }
            @Override
            public void onFailure(Call<WalletTransferResponse> call, Throwable t) {
              dialog.dismiss();
                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Failure", t.getMessage());
            }
        });

    }

    public void setRefreshListener(RefreshBankListener refreshBankListener) {

        this.refreshBankListener=refreshBankListener;
    }


}
