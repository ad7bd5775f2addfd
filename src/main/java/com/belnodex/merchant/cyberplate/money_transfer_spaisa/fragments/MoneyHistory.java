/*
 * Lists the sender's past transfers, newest first, in a RecyclerView, or shows "No History Found"
 * when there are none. onCreateView binds the views, sets mContext and the list layout, and
 * fetches at once if the page is already visible; later visibility changes fetch again through
 * setUserVisibleHint. getMoneyHistory sends the stored userName, password and senderMobile
 * preferences to the history service, and each reply replaces the adapter with a new one built
 * from the returned list. Failed replies are reported with a dialog or toast. A reply that arrives
 * after the fragment has left its activity only closes the dialog.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.adapter.SPaisaMoneyHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.history.SPaisaMoneyHistory;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.history.TransDetail;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyHistory extends BaseMoneyFragment {

    @BindView(R.id.reportRecyclerView)
    RecyclerView mMy_recycler_view;
    @BindView(R.id.TxtEmpty)
    TextView mTxtEmpty;
    Context mContext;
    ServiceCallApiSPaisa service;
    private LinearLayoutManager mLayoutManager;
    PrefUtils prefs;
    private List<TransDetail> transDetails = new ArrayList<>();
    SPaisaMoneyHistoryRecyclerAdapter sPaisaMoneyHistoryRecyclerAdapter;
    private boolean isViewShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_history, container, false);
        ButterKnife.bind(this, view);
        // bindViews must run before the fetch, because the fetch reads preferences through the
        // mContext it sets.
        bindViews();
        if (getUserVisibleHint()) {
            getMoneyHistory();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A fetch starts when the fragment becomes visible and a view exists, or when the view is
     * created on the visible page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.getView() != null) {
            isViewShown = true;
            getMoneyHistory();
        } else {
            isViewShown = false;
        }
    }

    private void bindViews() {

        mContext = getContext();
        // A LinearLayoutManager lays the rows out vertically by default.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        // bindViews is called only from onCreateView, so each freshly inflated list gets the
        // divider decoration once.
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    }

    private void getMoneyHistory() {

        final ProgressDialog progressDialog;
        // Each call shows its own dialog, which the callback captures so it can dismiss it.
        progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        Call<SPaisaMoneyHistory> call = service.getMoneyHistory(PrefUtils.getFromPrefs(mContext,
                "userName", ""), PrefUtils.getFromPrefs(mContext,
                "password", ""), PrefUtils.getFromPrefs(mContext,
                "senderMobile", ""));
        // Callbacks arrive on the main thread, so they can update the list and the empty text
        // directly.
        call.enqueue(new Callback<SPaisaMoneyHistory>() {
            @Override
            public void onResponse(Call<SPaisaMoneyHistory> call, Response<SPaisaMoneyHistory> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The dialog is closed first. Returning here then stops a reply that arrives after
                // detach from showing toasts or dialogs without an activity.
                if (getActivity() == null) {
                    return;
                }
                if (response != null) {

                    SPaisaMoneyHistory mtHistory = response.body();
                    if (mtHistory != null) {
                        // Only the exact status "Success" fills the list, and getStatus() must be
                        // non-null. Any other status shows the server's remarks in a "Failed"
                        // dialog and leaves the list as it was.
                        if (mtHistory.getStatus().equals("Success")) {

                            // getData() and getTransDetails() must be non-null here. An empty list
                            // shows the empty text and removes any earlier adapter.
                            if (mtHistory.getData().getTransDetails().size() > 0) {
                                mTxtEmpty.setVisibility(View.GONE);

                                // Newest transactions first
                                List<TransDetail> stuff = mtHistory.getData().getTransDetails();
                                // reverse works in place on the list taken from the response, so
                                // the adapter gets that same list object. For example, [A, B, C]
                                // becomes [C, B, A].
                                Collections.reverse(stuff);
                                sPaisaMoneyHistoryRecyclerAdapter = new SPaisaMoneyHistoryRecyclerAdapter(mContext, stuff, getActivity());
                                mMy_recycler_view.setAdapter(sPaisaMoneyHistoryRecyclerAdapter);

                            } else {
                                mMy_recycler_view.setAdapter(null);
                                mTxtEmpty.setVisibility(View.VISIBLE);
                                mTxtEmpty.setText("No History Found");
                            }
                        } else {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", mtHistory.getRemarks());
                        }
                    } else {
                        // A reply without a body, such as one with an HTTP error status, ends
                        // here.
                        Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();

                    }

                } else {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<SPaisaMoneyHistory> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Guarded because a failure after detach has no activity to show the toast in.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }

        });
    }
}
