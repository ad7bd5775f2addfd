/*
 * Sets up a ledger list view. It attaches a divider and a LedgerHistoryRecyclerAdapter built with
 * null data, and makes no network request of its own. Unlike the two report fragments beside it,
 * it extends Fragment directly and has no event handler, so the filter icon only opens the
 * recharge filter sheet.
 */
package com.belnodex.merchant.cyberplate.fragments.reports;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.LedgerHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetRechargeFilterDialog;
import com.belnodex.merchant.cyberplate.pojo.recharge_history.RechargeHistory;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class extends Fragment, not BaseReportFragment, so it gets none of that base class's
 * behaviour.
 */
public class LedgerHistory extends Fragment {
    List<RechargeHistory> rechargeHistoryList = new ArrayList<>();

    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    Context mContext;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;
    PrefUtils prefs;
    LedgerHistoryRecyclerAdapter ledgerHistoryRecyclerAdapter;

    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        // Binding has to come before bindViews, which uses the bound views right away.
        ButterKnife.bind(this, view);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The progress bar is hidden because this fragment does no loading.
        registrationProgressBar.setVisibility(View.GONE);

        reportRecyclerView.setLayoutManager(mLayoutManager);
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        reportRecyclerView.setVisibility(View.VISIBLE);

        // The adapter gets null as its data and has to accept that, since no code here supplies
        // rows later.
        ledgerHistoryRecyclerAdapter = new LedgerHistoryRecyclerAdapter(mContext, null);
        reportRecyclerView.setAdapter(ledgerHistoryRecyclerAdapter);

    }

    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {
        // Opens the recharge filter sheet. No handler in this class acts on what the user chooses
        // there.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetRechargeFilterDialog.newInstance();
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

}
