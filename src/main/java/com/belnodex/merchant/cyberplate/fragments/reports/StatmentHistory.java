/*
 * Shows the account statement rows that the server returns for a date range and an optional child
 * user, with a search box that narrows the loaded rows as the user types. bindViews prepares the
 * list, attaches the search watcher and then requests today's statement with an empty user. Later
 * requests come from an EventBus event that carries the dates and a child user. A reply whose
 * status is "Success" replaces the static transectionReport list and installs a new adapter, and
 * both the search filter and getData read that static list.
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
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.StatementHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetStatmentFilterDialog;
import com.belnodex.merchant.cyberplate.dialog_fragment.StatmentTransactionSearcClickEvent;
import com.belnodex.merchant.cyberplate.pojo.report.statment.StatementReport;
import com.belnodex.merchant.cyberplate.pojo.report.statment.StatementReportData;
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

public class StatmentHistory extends BaseReportFragment {
    @BindView(R.id.reportRecyclerView) RecyclerView reportRecyclerView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;
    @BindView(R.id.EditSearch)
    EditText mEditSearch;
    @BindView(R.id.SearchLayout)
    RelativeLayout mSearchLayout;
    ServiceCallApi service;
    /**
     * Created anew on each "Success" reply and left null before the first one.
     */
    StatementHistoryRecyclerAdapter transactionHistoryRecyclerAdapter;
    PrefUtils prefs;

    Context mContext;
    /**
     * Static, so every instance shares it and it outlives the view; it holds the rows of the last
     * successful reply.
     */
    public static List<StatementReportData> transectionReport = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View transactionHistoryView = inflater.inflate(R.layout.transaction_history, container, false);
        ButterKnife.bind(this, transactionHistoryView);
        bindViews(transactionHistoryView);
        return transactionHistoryView;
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
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Converted to a String first; an emptied box gives "", which every row contains,
                // so the full list returns.
                filterRows(s.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count) {

            }
        });

        // Runs after the watcher is attached; the reply is delivered later either way.
        loadForDay(Calendar.getInstance());
    }

    /**
     * Keeps the loaded rows whose remarks or transaction id contain the text (case-sensitive) and
     * passes the new list to the adapter, leaving the static list whole for the next keystroke.
     * Every row needs non-null remarks and a non-null id.
     */
    private void filterRows(String s) {
        List<StatementReportData> dataFilter = new ArrayList<>();

        for (StatementReportData statementReportData : transectionReport) {
            if (statementReportData.getRemarks().contains(s) || statementReportData.getTrxnid().contains(s)) {
                dataFilter.add(statementReportData);
            }


        }
        // The adapter only exists once a report has loaded successfully
        if (transactionHistoryRecyclerAdapter != null) {
            transactionHistoryRecyclerAdapter.newupdateddata(dataFilter);
        }

    }


    /**
     * Sends the same formatted day (two-digit month, two-digit day, four-digit year) as both
     * bounds and an empty string as the user.
     */
    private void loadForDay(Calendar myCalendar) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        loadStatement(sdf.format(myCalendar.getTime()),sdf.format(myCalendar.getTime()),"");
    }

    /**
     * FromDate must be non-null, because the first check calls a method on it. An empty FromDate
     * makes both bounds today even when ToDate was given. user is passed to the server unchanged.
     */
    private void loadStatement(String FromDate, String ToDate, String user) {
        Calendar c = Calendar.getInstance();
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if(!(FromDate.equals(null) || FromDate.length() <= 0)){

        }else {
            FromDate = (sdf.format(c.getTime()));
            ToDate = (sdf.format(c.getTime()));
        }

        ApplicationConstant.hideKeypad(getActivity());

        // Dismissed at the start of both callbacks, so it closes whatever the outcome.
        final ProgressDialog progressDialog= new CustomProgressDialog(getActivity());
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<StatementReport> call = service.getStatmentHistory(prefs.getFromPrefs(mContext,"userName",""),
                prefs.getFromPrefs(mContext,"password",""),
               FromDate,ToDate,user);
        call.enqueue(new Callback<StatementReport>() {
            @Override
            public void onResponse(Call<StatementReport> call,
                                   Response<StatementReport> response) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (response != null && response.body() != null) {
                    StatementReport commonResponse = response.body();
                    if (commonResponse != null) {
                        // The status must be exactly "Success" and non-null. The row count is not
                        // checked here, so an empty data list shows an empty list view rather than
                        // the empty message.
                        if (commonResponse.getStatus().equals("Success")){

                            emptyTextView.setVisibility(View.GONE);
                            transectionReport = commonResponse.getData();
                            reportRecyclerView.setVisibility(View.VISIBLE);
                            transactionHistoryRecyclerAdapter = new StatementHistoryRecyclerAdapter(mContext,commonResponse.getData());
                            reportRecyclerView.setAdapter(transactionHistoryRecyclerAdapter);
                        }else {
                            // The empty view keeps its existing text; the server's message is not
                            // shown.
                            emptyTextView.setVisibility(View.VISIBLE);
                            reportRecyclerView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Reached when the HTTP call finished without a body, as Retrofit returns for
                    // a non-2xx status.
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<StatementReport> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only the dialog and a toast change here; the list and the empty view keep the
                // state they had.
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }});
    }


    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View v){
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetStatmentFilterDialog.newInstance();
        // Needs the fragment attached, since the sheet is shown through the activity's fragment
        // manager.
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());


    }

    @Subscribe
    public void onEvent(StatmentTransactionSearcClickEvent datewiseSearchClickEvent){
        // Passes the event's dates and child user through unchanged, subject to the empty-FromDate
        // fallback.
        loadStatement(datewiseSearchClickEvent.getFromDate(),datewiseSearchClickEvent.getToDate(),datewiseSearchClickEvent.getChildUser());

    }

    /**
     * Returns the static list itself, not a copy.
     */
    public static  List<StatementReportData> getData(){
        return transectionReport;
    }
}
