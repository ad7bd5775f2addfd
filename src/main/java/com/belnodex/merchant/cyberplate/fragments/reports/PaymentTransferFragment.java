/*
 * Shows the payment transfer records that the server returns for a date range, with a search box
 * that narrows the loaded rows on each keystroke. onCreateView binds the views with ButterKnife,
 * and bindViews sets up the list and at once requests today's records. Later requests come from
 * EventBus events that carry a date range. A reply with responseCode 1 and at least one row
 * replaces the static transectionReport list and builds a fresh adapter. The search filter scans
 * that static list and getData returns it, so both always see the last such reply.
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
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.WalletTransferHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetDisputesFilterDialog;
import com.belnodex.merchant.cyberplate.events.DatewiseSearchClickEvent;
import com.belnodex.merchant.cyberplate.events.PaymentTransferClick;
import com.belnodex.merchant.cyberplate.pojo.payment_transfer_report.PaymentTransferReport;
import com.belnodex.merchant.cyberplate.pojo.payment_transfer_report.PaymentTransferReportData;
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

public class PaymentTransferFragment extends BaseReportFragment {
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
    /**
     * Replaced by getPayTransferHistory on every request with a newly created service proxy.
     */
    ServiceCallApi service;
    /**
     * Stays null until a reply with responseCode 1 and at least one row arrives; until then the
     * setDatFilter call in filterloadtransfer throws and its catch absorbs it.
     */
    WalletTransferHistoryRecyclerAdapter walletTransferHistoryRecyclerAdapter;
    /**
     * Supplies the stored userName and password sent with each request, each read with an empty
     * string as the default.
     */
    PrefUtils prefs;

    Context mContext;
    List<RechargeHistory> rechargeHistoryList = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares it and it outlives the view; it holds the
     * rows of the last non-empty successful reply.
     */
    public static List<PaymentTransferReportData> transectionReport  = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View transactionHistoryView = inflater.inflate(R.layout.transaction_history, container, false);
        // Binding has to come before bindViews, because bindViews dereferences the bound fields
        // straight away.
        ButterKnife.bind(this, transactionHistoryView);
        bindViews(transactionHistoryView);
        return transactionHistoryView;
    }


    private void bindViews(View view) {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The bar stays hidden because a separate progress dialog covers each request instead.
        registrationProgressBar.setVisibility(View.GONE);
        reportRecyclerView.setLayoutManager(mLayoutManager);
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        mSearchLayout.setVisibility(View.VISIBLE);
        reportRecyclerView.setVisibility(View.VISIBLE);
        // The from and to bounds are the same day; the reply arrives later on the Retrofit
        // callback, after the text watcher below is attached.
        loadForDay(Calendar.getInstance());
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, deletions included. Emptying the box passes an empty
                // text, which every id contains, so all rows come back.
                filterloadtransfer(s);

            }

            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count) {

            }
        });
    }

    /**
     * Builds a new list of the loaded rows whose transaction id or remarks contain the typed text
     * (case-sensitive) and hands it to the adapter. The static list is left as it is, so each
     * keystroke filters the full set again; typing "45" keeps a row with id "TX4512" and drops one
     * with id "TX12" unless its remarks contain "45".
     */
    private void filterloadtransfer(Editable s) {
        List<PaymentTransferReportData> dataFilter = new ArrayList<>();

        for (PaymentTransferReportData paymentTransferReportData : transectionReport) {
            // Every row needs a non-null id and remarks, because this check sits outside the try
            // block.
            if (paymentTransferReportData.getTrxnid().contains(s) || paymentTransferReportData.getRemarks().contains(s)) {
                dataFilter.add(paymentTransferReportData);
            }

        }

        try {
            walletTransferHistoryRecyclerAdapter.setDatFilter(dataFilter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Formats the day as two-digit month, two-digit day and four-digit year in the US locale, and
     * sends the same string as both bounds.
     */
    private void loadForDay(Calendar myCalendar) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        getPayTransferHistory(sdf.format(myCalendar.getTime()),sdf.format(myCalendar.getTime()));
    }

    /**
     * Requests transfers between the two dates and, from the reply, shows either the list or the
     * empty message. A null or empty FromDate makes both bounds today, even when ToDate was given;
     * otherwise both strings go out exactly as passed.
     */
    private void getPayTransferHistory(String FromDate,String ToDate) {
        Calendar c = Calendar.getInstance();
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if(!(FromDate == null || FromDate.length() <= 0)){

        }else {
            FromDate = (sdf.format(c.getTime()));
            ToDate = (sdf.format(c.getTime()));
        }

        ApplicationConstant.hideKeypad(getActivity());

        // Shown here and dismissed first thing in both callbacks, so a reply and a failure each
        // close it.
        final ProgressDialog progressDialog= new CustomProgressDialog(getActivity());
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<PaymentTransferReport> call = service.getPaymentTransfer(prefs.getFromPrefs(mContext,"userName",""),
                prefs.getFromPrefs(mContext,"password",""),
                FromDate,ToDate);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks back on the main thread, where the view updates below must run.
        call.enqueue(new Callback<PaymentTransferReport>() {
            @Override
            public void onResponse(Call<PaymentTransferReport> call,
                                   Response<PaymentTransferReport> response) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // Retrofit leaves the body null for a non-2xx HTTP status, which leads to the
                // toast branch.
                if (response != null && response.body() != null) {
                    PaymentTransferReport commonResponse = response.body();
                    if (commonResponse != null) {
                        // Only code 1 counts as success; any other code puts the server's remarks
                        // text into the empty view.
                        if (commonResponse.getResponseCode()== 1){
                            // An empty list leaves transectionReport and the adapter from the
                            // previous load in place while the list is hidden.
                            if(commonResponse.getData().size() != 0){
                                transectionReport = commonResponse.getData();
                                emptyTextView.setVisibility(View.GONE);
                                reportRecyclerView.setVisibility(View.VISIBLE);

                                // A new adapter replaces the old one, so text already in the
                                // search box is not applied to it until the text changes again.
                                walletTransferHistoryRecyclerAdapter = new WalletTransferHistoryRecyclerAdapter(mContext,commonResponse.getData());
                                reportRecyclerView.setAdapter(walletTransferHistoryRecyclerAdapter);
                            }else {
                                // The empty view keeps whatever text it already had, unlike the
                                // branch below, which sets the server remarks.
                                emptyTextView.setVisibility(View.VISIBLE);
                                reportRecyclerView.setVisibility(View.GONE);
                            }
                        }else {
                            emptyTextView.setVisibility(View.VISIBLE);
                            emptyTextView.setText(commonResponse.getRemarks());
                            reportRecyclerView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onFailure(Call<PaymentTransferReport> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // On a network or parsing failure the list is hidden. The toast is skipped once
                // the fragment is detached, because getActivity then returns null.
                emptyTextView.setVisibility(View.VISIBLE);
                reportRecyclerView.setVisibility(View.GONE);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
            }});
    }


    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View v){
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetDisputesFilterDialog.newInstance();
        // Needs the fragment attached to its activity, since getActivity supplies the fragment
        // manager.
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());


    }

    @Subscribe
    public void onEvent(DatewiseSearchClickEvent datewiseSearchClickEvent){
        // The event's dates pass through unchanged and get the same empty-FromDate fallback to
        // today.
        getPayTransferHistory(datewiseSearchClickEvent.getFromDate(),datewiseSearchClickEvent.getToDate());

    }

    //DEBIT
    @Subscribe
    public void onPaymentTransferClick(PaymentTransferClick paymentTransferClick){
        // Only DEBIT clicks reload, and the single selected range string is sent as both bounds;
        // the transaction type must be non-null for this check.
        if(paymentTransferClick.getTransType().equals("DEBIT")){
            getPayTransferHistory(paymentTransferClick.getSelectedDateRange(),paymentTransferClick.getSelectedDateRange());
        }


    }

    /**
     * Returns the static list itself, not a copy, so a caller sees a later reload only by calling
     * again.
     */
    public static  List<PaymentTransferReportData> getData(){
        return transectionReport;
    }
}
