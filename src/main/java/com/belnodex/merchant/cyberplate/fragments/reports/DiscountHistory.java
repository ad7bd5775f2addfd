/*
 * Shows the discount history list. When the view is created it requests today's records with type
 * and service ids "0". A response code of 1 with rows stores them in the shared static
 * transectionReport and shows them through a new CommissionHistoryRecyclerAdapter. Search text
 * filters the stored rows by transaction id or number, and TransactionSearcClickEvent or
 * DiscountClickEvent from EventBus reload with their range and ids. Empty, rejected and failed
 * loads hide the list and show the empty view, worded either as the layout's default text or as
 * the server's remarks.
 */
package com.belnodex.merchant.cyberplate.fragments.reports;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.CommissionHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetRechargeFilterDialog;
import com.belnodex.merchant.cyberplate.events.DiscountClickEvent;
import com.belnodex.merchant.cyberplate.events.TransactionSearcClickEvent;
import com.belnodex.merchant.cyberplate.pojo.commission.CommissionData;
import com.belnodex.merchant.cyberplate.pojo.commission.CommissionReport;
import com.belnodex.merchant.cyberplate.pojo.recharge_history.RechargeHistory;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountHistory extends BaseReportFragment {

    /**
     * Static, so every instance and every caller of getData share the last successfully loaded
     * rows. Only a success that has rows replaces this list.
     */
    public static List<CommissionData> transectionReport = new ArrayList<>();

    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    Context mContext;


    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    /**
     * The layout's own text for the empty view, saved so it can be put back after server remarks
     * have replaced it.
     */
    CharSequence defaultEmptyText;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;


    @BindView(R.id.EditSearch)
    EditText mEditSearch;

    @BindView(R.id.SearchLayout)
    RelativeLayout mSearchLayout;

    /**
     * Hands out the shared list reference itself, not a copy.
     */
    public static List<CommissionData> getData() {
        return transectionReport;
    }


    private LinearLayoutManager mLayoutManager;
    CommissionHistoryRecyclerAdapter commissionHistoryRecyclerAdapter;
    ServiceCallApi service;
    PrefUtils prefs;

    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;
    List<RechargeHistory> rechargeHistoryList = new ArrayList<>();


    public DiscountHistory() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        ButterKnife.bind(this, view);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        mContext = getActivity();
        // Read before any load starts, so it is still the layout's text and not a remark.
        defaultEmptyText = emptyTextView.getText();
        mLayoutManager = new LinearLayoutManager(getActivity());
        registrationProgressBar.setVisibility(View.GONE);
        reportRecyclerView.setLayoutManager(mLayoutManager);
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mSearchLayout.setVisibility(View.VISIBLE);
        reportRecyclerView.setVisibility(View.VISIBLE);
        Calendar myCalendar = Calendar.getInstance();
        // The response comes back asynchronously, so the watcher added just below is in place
        // before any rows can arrive.
        loadForDay(myCalendar);
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                callDuscountFilet(s);

            }


        });
    }


    /**
     * Keeps rows whose transaction id or number contains the text, case-sensitively. Empty text
     * keeps every row. Before the first successful load the adapter is null; the resulting
     * exception is caught and printed, so typing then changes nothing.
     */
    private void callDuscountFilet(Editable s) {
        List<CommissionData> FilterRechargeHistoryList = new ArrayList<>();
        for (CommissionData data : transectionReport) {
            if (data.getTrxnid().contains(s) || data.getNumber().contains(s)) {
                FilterRechargeHistoryList.add(data);
            }
        }
        try {
            commissionHistoryRecyclerAdapter.setDatFilter(FilterRechargeHistoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadForDay(Calendar myCalendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // The same day is used for both ends of the range, with "0" for both the type id and the
        // service id.
        getCommissionHistory(sdf.format(myCalendar.getTime()), sdf.format(myCalendar.getTime()), "0", "0");
    }

    /**
     * Requests discount history for a range plus type and service ids, and sets either the list or
     * the empty view in the callbacks. An empty or null fromDate makes both ends today, overriding
     * todate.
     */
    private void getCommissionHistory(String fromDate, String todate, String TypeId, String ServiceId) {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        if (fromDate == null || fromDate.length() <= 0) {
            fromDate = sdf.format(c.getTime());
            todate = sdf.format(c.getTime());
        }
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials are read from shared preferences and default to empty strings when absent.
        Call<CommissionReport> call = service.getDiscountHistory(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext,"password",""), fromDate, todate, TypeId, ServiceId);
        call.enqueue(new Callback<CommissionReport>() {

            @Override
            public void onResponse(Call<CommissionReport> call, Response<CommissionReport> response) {
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (null != response) {
                    CommissionReport commissionReport = response.body();
                    // A null body, as for a non-2xx status, is reported and hides the last
                    // rows.
                    if (null != commissionReport) {


                        // Success needs code 1 and a non-empty list. Code 1 with zero rows shows
                        // the default empty text again, in case an earlier response had left
                        // remarks there.
                        if (commissionReport.getResponseCode()==1) {
                            if (commissionReport.getData().size()!=0) {
                                emptyTextView.setVisibility(View.GONE);
                                transectionReport = commissionReport.getData();
                                reportRecyclerView.setVisibility(View.VISIBLE);
                                // The adapter is rebuilt from the full response, so any search
                                // text in the box is not reapplied to the new rows.
                                commissionHistoryRecyclerAdapter = new CommissionHistoryRecyclerAdapter(mContext, commissionReport.getData());
                                reportRecyclerView.setAdapter(commissionHistoryRecyclerAdapter);
                            } else {
                                emptyTextView.setText(defaultEmptyText);
                                emptyTextView.setVisibility(View.VISIBLE);
                                reportRecyclerView.setVisibility(View.GONE);
                            }

                        } else {
                            // Other codes show the server's remarks as the empty text.
                            // transectionReport keeps its earlier rows, so a search now filters
                            // into the hidden list.
                            emptyTextView.setVisibility(View.VISIBLE);
                            emptyTextView.setText(commissionReport.getRemarks());
                            reportRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        showLoadError();
                    }

                } else {
                    // Only this branch shows a toast without touching the list or the empty view.
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CommissionReport> call, Throwable t) {
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // A network or conversion failure ends in the same toast and empty state as a
                // missing body.
                showLoadError();
            }
        });
    }

    /**
     * Used by the null-body and failure paths. It shows a toast, restores the default empty
     * wording and hides the list. The toast uses the context saved in bindViews rather than
     * getActivity.
     */
    private void showLoadError() {
        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
        emptyTextView.setText(defaultEmptyText);
        emptyTextView.setVisibility(View.VISIBLE);
        reportRecyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {

        BottomSheetDialogFragment dialogFragment = BottomSheetRechargeFilterDialog.newInstance();
        // Shows the recharge filter sheet on the activity's fragment manager.
        dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Reloads with the event's dates, passing its main and sub category ids as the type and
     * service ids.
     */
    @Subscribe
    public void onEvent(TransactionSearcClickEvent event) {

        getCommissionHistory(event.getFromDate(), event.getToDate(), event.getMainCategoryID()
                , event.getSubCategoryID());


    }

    /**
     * Uses the single selected value for both ends of the range, with "0" ids, so the range starts
     * and ends at the same value.
     */
    @Subscribe
    public void onDiscountClickEvent(DiscountClickEvent event) {
        getCommissionHistory(event.getSelectedDateRange(), event.getSelectedDateRange(), "0", "0");
    }
}
