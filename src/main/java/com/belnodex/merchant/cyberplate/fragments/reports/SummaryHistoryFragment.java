/*
 * Shows a server-fetched summary report as a divided vertical list and reloads it for a date
 * range. Creating the view binds the widgets and at once requests with empty from and to dates.
 * Later requests come from onEvent, and loadSummary is the one path to the network in both cases.
 * A "Success" response replaces the static transectionReport list, which getData hands to other
 * code, and builds a new adapter from it. The filter icon opens a disputes filter bottom sheet,
 * whose result is not read here.
 */
package com.belnodex.merchant.cyberplate.fragments.reports;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.SummaryHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetDisputesFilterDialog;
import com.belnodex.merchant.cyberplate.events.DatewiseSearchClickEvent;
import com.belnodex.merchant.cyberplate.pojo.summary_report.SummaryReportData;
import com.belnodex.merchant.cyberplate.pojo.summary_report.SuummaryTransaction;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SummaryHistoryFragment extends BaseReportFragment {

    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;
    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;
    String selectedDateRange = "";
    private LinearLayoutManager mLayoutManager;
    Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;
    /**
     * Static, so every instance of this fragment and every caller of getData share one list. It
     * starts empty, only a "Success" response replaces it, and it is never cleared.
     */
    public static List<SummaryReportData> transectionReport = new ArrayList<>();
    SummaryHistoryRecyclerAdapter summaryHistoryRecyclerAdapter;

    public SummaryHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.transaction_history, container, false);
        // Binding must come before bindViews, because bindViews uses the progress bar and recycler
        // view that ButterKnife fills in here.
        ButterKnife.bind(this, view);
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        registrationProgressBar.setVisibility(View.GONE);
        reportRecyclerView.setLayoutManager(mLayoutManager);
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        reportRecyclerView.setVisibility(View.VISIBLE);
        // The first load sends empty strings for both dates, and no default date is put in before
        // the call.
        loadSummary("", "");

    }


    private void loadSummary(String fromDate, String toDate) {

        ApplicationConstant.hideKeypad(getActivity());
        // Each callback dismisses this dialog before doing anything else, so it closes on every
        // outcome.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);

        // enqueue returns at once, and Retrofit later calls onResponse or onFailure on Android's
        // main thread, where views may be changed. Credentials are read from preferences under the
        // keys userName and password, with empty strings as defaults.
        service.getSummaryReport(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""), fromDate, toDate).enqueue(
                new Callback<SuummaryTransaction>() {
                    @Override
                    public void onResponse(Call<SuummaryTransaction> call,
                            Response<SuummaryTransaction> response) {
                        if ((progressDialog != null) && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null) {

                            SuummaryTransaction mReportModel = response.body();
                            // A null body shows an error, and the previous list stays on
                            // screen.
                            if (mReportModel != null) {

                                // Only the exact, case-sensitive status "Success" loads rows. Any
                                // other status hides the list and leaves transectionReport and the
                                // adapter as they were.
                                if (mReportModel.getStatus().equals("Success")) {
                                    // The list from the body is stored as is and passed to a fresh
                                    // adapter, so getData returns the rows now on screen.
                                    transectionReport = mReportModel.getData();
                                    reportRecyclerView.setVisibility(View.VISIBLE);
                                    setAdapter(transectionReport);

                                } else {
                                    reportRecyclerView.setVisibility(View.GONE);

                                }
                            } else {
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG)
                                        .show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG)
                                    .show();
                        }

                    }

                    @Override
                    public void onFailure(Call<SuummaryTransaction> call, Throwable t) {
                        if ((progressDialog != null) && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Builds a new adapter for each load rather than updating the old one, so adapter state resets
     * with every result.
     */
    private void setAdapter(List<SummaryReportData> rows) {
        summaryHistoryRecyclerAdapter = new SummaryHistoryRecyclerAdapter(mContext, rows);
        reportRecyclerView.setAdapter(summaryHistoryRecyclerAdapter);
    }

    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetDisputesFilterDialog.newInstance();
        // The sheet is shown through the activity's fragment manager, so getActivity must be
        // non-null and the fragment attached.
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

    }

    public static List<SummaryReportData> getData() {
        return transectionReport;
    }

    /**
     * EventBus calls this for each posted DatewiseSearchClickEvent while the fragment is
     * registered, and the event's dates go to the server unchanged.
     */
    @Subscribe
    public void onEvent(DatewiseSearchClickEvent datewiseSearchClickEvent) {
        loadSummary(datewiseSearchClickEvent.getFromDate(), datewiseSearchClickEvent.getToDate());
    }

}
