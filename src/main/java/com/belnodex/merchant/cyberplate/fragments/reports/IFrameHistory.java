/*
 * Shows the IFrame transaction report for a date range as a list, with a text filter over the
 * loaded rows. bindViews sets up the list and the search box, then loads the day held in
 * myInitialCalender. loadIFrameReport posts the credentials and dates as a map. On status code 1
 * it stores the rows in the static transectionReport and installs a new adapter that can call back
 * RefreshReport. A StatmentTransactionSearcClickEvent reloads for its dates, while RefreshReport
 * reloads the initial day.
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
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.IFrameHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetStatmentFilterDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.StatmentTransactionSearcClickEvent;
import com.belnodex.merchant.cyberplate.pojo.iframe_pack.IFrameReportData;
import com.belnodex.merchant.cyberplate.pojo.iframe_pack.IFrameReportResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing ListnerForRefresh lets each adapter ask this fragment to reload through
 * RefreshReport.
 */
public class IFrameHistory extends BaseReportFragment implements IFrameHistoryRecyclerAdapter.ListnerForRefresh {


    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    Context mContext;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;

    PrefUtils prefs;
    IFrameHistoryRecyclerAdapter transactionHistoryRecyclerAdapter;

    private LinearLayoutManager mLayoutManager;

    ServiceCallApi service;
    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;
    @BindView(R.id.SearchLayout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.EditSearch)
    EditText mEditSearch;
    /**
     * Because this list is static, it is shared by every instance. getData returns the same list
     * object, which each successful response replaces.
     */
    public static List<IFrameReportData> transectionReport = new ArrayList<>();
    /**
     * This is set once in bindViews and never moved on. Every refresh reloads that same day, even
     * after a filter event has loaded another range.
     */
    private Calendar myInitialCalender;

    public static List<IFrameReportData> getData() {
        return transectionReport;
    }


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
        registrationProgressBar.setVisibility(View.GONE);

        reportRecyclerView.setLayoutManager(mLayoutManager);
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mSearchLayout.setVisibility(View.VISIBLE);


        reportRecyclerView.setVisibility(View.VISIBLE);


        mEditSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Converting to a String takes a snapshot of the current text for the filter to
                // match against.
                filterRows(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        // The load starts only after the search listener is attached.
        myInitialCalender = Calendar.getInstance();
        loadForDay(myInitialCalender);

    }

    /**
     * Keeps the rows whose remarks or order id contain the text as a case-sensitive substring, and
     * empty text keeps every row. For example, with order ids A10 and B20, typing B keeps only
     * B20.
     */
    private void filterRows(String s) {

        List<IFrameReportData> mFilterList = new ArrayList<>();

        for (IFrameReportData temp : transectionReport) {
            if (temp.getRemarks().contains(s) || temp.getOrderID().contains(s)) {
                mFilterList.add(temp);
            }
        }
        // The adapter only exists once a report has loaded successfully
        if (transactionHistoryRecyclerAdapter != null) {
            transactionHistoryRecyclerAdapter.newupdateddata(mFilterList);
        }

    }

    /**
     * The same day is formatted for both ends of the range, so the request covers exactly that one
     * day.
     */
    private void loadForDay(Calendar mycalender) {
        String DateFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat, Locale.US);
        String fromdate = sdf.format(mycalender.getTime());
        String todate = sdf.format(mycalender.getTime());

        loadIFrameReport(fromdate, todate, "");
    }


    /**
     * Sends the range with the stored credentials, showing a progress dialog until a callback
     * runs.
     */
    private void loadIFrameReport(String FromDate, String ToDate, String ChildUser) {
        Calendar calendar = Calendar.getInstance();
        String DateFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat, Locale.US);
        // Both ends default to today. They are replaced only when FromDate is non-empty, and in
        // that case ToDate is used as given.
        String fromdate = sdf.format(calendar.getTime());
        String todate = sdf.format(calendar.getTime());
        String selText = FromDate;

        // The empty branch keeps today's defaults.
        if (selText.equals(null) || selText.length() <= 0) {
        } else {

            fromdate = FromDate;
            todate = ToDate;
        }

        ApplicationConstant.hideKeypad(getActivity());

        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        String Username = PrefUtils.getFromPrefs(mContext, "userName", "");
        String Password = PrefUtils.getFromPrefs(mContext, "password", "");

        // These four entries make up the whole request that IFrameTransactionReport sends.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("UserName", Username);
        hashMap.put("Password", Password);
        hashMap.put("FromDate", fromdate);
        hashMap.put("ToDate", todate);

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.IFrameTransactionReport(hashMap).enqueue(new Callback<IFrameReportResponse>() {
            @Override
            public void onResponse(Call<IFrameReportResponse> call, Response<IFrameReportResponse> response) {

                // The dialog is dismissed first, so every outcome closes it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null && response.body() != null) {
                    IFrameReportResponse rechargeHistory = response.body();
                    if (rechargeHistory != null) {

                        // The status code is compared with 1 ignoring case. Any other value shows
                        // the empty view.
                        if (rechargeHistory.getStatusCode().equalsIgnoreCase("1")) {
                            emptyTextView.setVisibility(View.GONE);
                            // Unlike the dispute report, an empty data list still gets an adapter
                            // and a visible list, not the empty view.
                            transectionReport = rechargeHistory.getData();

                            reportRecyclerView.setVisibility(View.VISIBLE);

                            transactionHistoryRecyclerAdapter = new IFrameHistoryRecyclerAdapter(mContext, transectionReport);
                            reportRecyclerView.setAdapter(transactionHistoryRecyclerAdapter);

                            // Each new adapter needs the listener again, because the previous
                            // adapter that held it has been replaced.
                            transactionHistoryRecyclerAdapter.SetListner(IFrameHistory.this);

                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                            reportRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Retrofit gives a null body for a non-2xx HTTP status, so such responses end
                    // here with a toast.
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<IFrameReportResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Unlike the success path, a failure is reported to the user with the throwable's
                // message when it has one.
                ApplicationConstant.DisplayMessageDialog(getActivity(), "", t.getMessage() != null ? t.getMessage().trim() : "an error occured");
            }
        });
    }

    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {
        // Opens the statement filter sheet through the hosting activity's support fragment
        // manager. This method does not reload anything itself.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetStatmentFilterDialog.newInstance();
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

    }

    @Subscribe
    public void onEvent(StatmentTransactionSearcClickEvent event) {
        // The event's dates go through the same rule, so an empty from date loads today.
        loadIFrameReport(event.getFromDate(), event.getToDate(), event.getChildUser());
    }


    @Override
    public void RefreshReport() {
        // This always reloads the day captured in bindViews, not the range of the latest filter
        // event.
        loadForDay(myInitialCalender);
    }
}
