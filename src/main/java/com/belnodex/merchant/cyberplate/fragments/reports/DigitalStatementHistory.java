/*
 * Shows the digital payment statement as a list. When the view is created it requests today's
 * single-day statement through Retrofit. On a success code it stores the rows in the shared static
 * transectionReport and shows them through a new DigitalStatementRecyclerAdapter. Typing in the
 * search box filters that stored list by remarks or transaction id and hands the matches to the
 * adapter. A StatmentTransactionSearcClickEvent delivered through EventBus reloads with its own
 * range and child user, and RefreshReport reloads the first day; every load shows a progress
 * dialog that the callbacks dismiss.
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
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.DigitalStatementRecyclerAdapter;
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.IFrameHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetStatmentFilterDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.StatmentTransactionSearcClickEvent;
import com.belnodex.merchant.cyberplate.pojo.digital_payment_pack.DigitalPaymentData;
import com.belnodex.merchant.cyberplate.pojo.digital_payment_pack.DigitalPaymentResponse;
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
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ListnerForRefresh so an IFrameHistoryRecyclerAdapter holding this fragment as its
 * listener can ask for a reload through RefreshReport.
 */
public class DigitalStatementHistory extends BaseReportFragment implements IFrameHistoryRecyclerAdapter.ListnerForRefresh {

    /**
     * Static, so every instance and every caller of getData share the rows of the last successful
     * load. Each success replaces the list reference instead of adding to it, and a rejected
     * response leaves the previous rows in place.
     */
    public static List<DigitalPaymentData> transectionReport= new ArrayList<>();

    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    Context mContext;


    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;


    @BindView(R.id.EditSearch)
    EditText mEditSearch;

    @BindView(R.id.SearchLayout)
    RelativeLayout mSearchLayout;

    /**
     * Hands out the shared list reference itself, so callers see whatever the latest successful
     * load stored.
     */
    public static List<DigitalPaymentData> getData() {
        return transectionReport;
    }



    private LinearLayoutManager mLayoutManager;
    DigitalStatementRecyclerAdapter digitalStatementRecyclerAdapter;
    ServiceCallApi service;
    PrefUtils prefs;

    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;
    /**
     * Day captured once when the views are bound. RefreshReport reloads this same day rather than
     * the current one, so a refresh after midnight still asks for the earlier day.
     */
    private Calendar myInitialCalender;

    public DigitalStatementHistory() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.transaction_history, container, false);
        // Binding has to happen before bindViews, because bindViews uses the bound views straight
        // away.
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
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. An empty box matches every row, because contains("") is
                // true, so clearing the text brings back the full list.
                filterRows(s.toString());

            }


        });
        myInitialCalender=Calendar.getInstance();
        // Starts the first load for a single day with an empty child user name.
        loadForDay(myInitialCalender);


    }

    /**
     * Builds a fresh list from the last loaded rows, keeping those whose remarks or transaction id
     * contain the text. The match is case-sensitive: typing "ab" keeps remarks "xabx" but drops
     * "XABX".
     */
    private void filterRows(String toString) {
        List<DigitalPaymentData> FilterRechargeHistoryList = new ArrayList<>();
        for (DigitalPaymentData data : transectionReport) {
            if (data.getRemarks().contains(toString)||data.getTrxnid().contains(toString)) {
                FilterRechargeHistoryList.add(data);
            }
        }
        // The adapter exists only after a successful report load
        if (digitalStatementRecyclerAdapter != null) {
            digitalStatementRecyclerAdapter.newupdateddata(FilterRechargeHistoryList);
        }
    }

    private void loadForDay(Calendar myCalendar) {
        // The same day is used for both ends of the range, in month/day/four-digit-year form.
        // Locale.US keeps the digits and separators the same whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        loadDigitalStatement(sdf.format(myCalendar.getTime()), sdf.format(myCalendar.getTime()), "");
    }

    /**
     * Requests the statement for a range and an optional child user name, then updates either the
     * list or the empty view in the callbacks. An empty fromDate makes both ends today, overriding
     * any todate that was passed in.
     */
    private void loadDigitalStatement(String fromDate, String todate, String childUserName) {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        if (fromDate.equals(null) || fromDate.length() <= 0) {
            fromDate = sdf.format(c.getTime());
            todate = sdf.format(c.getTime());
        }
        final String finalFromDate = fromDate;
        final String finalTodate = todate;
        ApplicationConstant.hideKeypad(getActivity());
        // A new dialog is made for each request and captured by both callbacks, which are the only
        // places that dismiss it.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        // Credentials are read from shared preferences and default to empty strings when absent.
        String Username = PrefUtils.getFromPrefs(mContext, "userName", "");
        String Password = PrefUtils.getFromPrefs(mContext, "password", "");


        Map<String, String> data = new HashMap<>();
        data.put("UserName", Username);
        data.put("Password", Password);
        data.put("FromDate", finalFromDate);
        data.put("ToDate", finalTodate);


        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // A new service instance is created for every load. The raw range and child user are
        // passed straight to the report call.
        Call<DigitalPaymentResponse> call = service.DigitalStatementReport(Username, Password, fromDate, todate, childUserName);
        call.enqueue(new Callback<DigitalPaymentResponse>() {

            @Override
            public void onResponse(Call<DigitalPaymentResponse> call, Response<DigitalPaymentResponse> response) {
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (null != response && null != response.body()) {
                    DigitalPaymentResponse digitalPaymentResponse = response.body();
                    // A null body, as for a non-2xx status, gets the error toast below.
                    if (null != digitalPaymentResponse) {


                        // Only the code "1", in any letter case, counts as success. The adapter is
                        // rebuilt from the full list, so search text still in the box is not
                        // applied to the new rows.
                        if (digitalPaymentResponse.getResponseCode().equalsIgnoreCase("1")) {
                            emptyTextView.setVisibility(View.GONE);
                            transectionReport = digitalPaymentResponse.getData();
                            reportRecyclerView.setVisibility(View.VISIBLE);
                            digitalStatementRecyclerAdapter= new DigitalStatementRecyclerAdapter(mContext, transectionReport);
                            reportRecyclerView.setAdapter(digitalStatementRecyclerAdapter);



                        } else {
                            // Any other code hides the list and shows the empty view, leaving
                            // transectionReport and the old adapter unchanged.
                            emptyTextView.setVisibility(View.VISIBLE);
                            reportRecyclerView.setVisibility(View.GONE);

                        }
                    }

                } else {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DigitalPaymentResponse> call, Throwable t) {
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Shows the failure's trimmed message, or the throwable's toString when it carries
                // no message.
                ApplicationConstant.DisplayMessageDialog(getActivity(), "", t.getMessage() != null ? t.getMessage().trim() : t.toString());
            }
        });
    }

    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {

        BottomSheetDialogFragment dialogFragment = BottomSheetStatmentFilterDialog.newInstance();
        // Shows the statement filter sheet on the activity's fragment manager.
        dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Reloads with the event's range and child user. An empty from date falls back to today, as in
     * loadDigitalStatement.
     */
    @Subscribe
    public void onEvent(StatmentTransactionSearcClickEvent event) {

        loadDigitalStatement(event.getFromDate(), event.getToDate(), event.getChildUser());


    }

    /**
     * Reloads the initial day with no child user, which drops any range or child user chosen
     * through the filter.
     */
    @Override
    public void RefreshReport() {
        loadForDay(myInitialCalender);

    }
}
