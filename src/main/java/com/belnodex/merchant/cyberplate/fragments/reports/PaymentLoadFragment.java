/*
 * Shows a credit payment transfer report for a date range, with a search box that narrows the rows
 * already loaded. When the view is created, today's report is requested. Each request sends the
 * stored user name, password and date range, and it stores the rows in the static
 * transectionReport and builds a new adapter when the response code is 1 and at least one row is
 * returned. Typing filters the stored list by transaction id or remarks, and the filter icon opens
 * a disputes filter sheet. The event-bus methods reload the report for a chosen date range or for
 * a CREDIT transfer click.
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

public class PaymentLoadFragment extends BaseReportFragment {
    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;
    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;
    @BindView(R.id.SearchLayout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.EditSearch)
    EditText mEditSearch;
    private LinearLayoutManager mLayoutManager;
    /**
     * This list is static, so the last load with rows is shared by every instance and is what
     * getData returns and filterload searches.
     */
    public static List<PaymentTransferReportData> transectionReport = new ArrayList<>();

    ServiceCallApi service;
    PrefUtils prefs;
    WalletTransferHistoryRecyclerAdapter walletTransferHistoryRecyclerAdapter;
    Context mContext;
    List<RechargeHistory> rechargeHistoryList = new ArrayList<>();

    public static List<PaymentTransferReportData> getData() {
        return transectionReport;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as OrderHistory, so the bound view ids match between the two
        // screens.
        View view = inflater.inflate(R.layout.transaction_history, container, false);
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

        final Calendar myCalendar = Calendar.getInstance();

        // Requests today's report at once, using the same instant for both ends of the range.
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

                // This runs after every edit, so each keystroke filters the full stored list
                // again.
                filterload(s);
            }
        });
    }

    /**
     * A row is kept when its transaction id or remarks contain the typed text, and the match is
     * case-sensitive. An empty box keeps every row.
     */
    private void filterload(Editable mEditTextLayout) {
        List<PaymentTransferReportData> tempList=new ArrayList<>();
        for (PaymentTransferReportData s : transectionReport) {
            if(s.getTrxnid().contains(mEditTextLayout) || s.getRemarks().contains(mEditTextLayout))
            {
                tempList.add(s);
            }
        }
        // The adapter is created only after a load that returns rows, so typing before that
        // throws, and the catch only logs the error.
        try {
            walletTransferHistoryRecyclerAdapter.setDatFilter(tempList);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private void loadForDay(Calendar myCalendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String dateFrom = sdf.format(myCalendar.getTime());
        String dateTo = sdf.format(myCalendar.getTime());

        // The credit report takes only a date range and has no category filters.
        getPayTransferHistoryCREDIT(dateFrom, dateTo);

    }

    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View v) {
        BottomSheetDialogFragment orderHistoryFilterDialog = BottomSheetDisputesFilterDialog.newInstance();
        // Opens the disputes filter sheet through the activity's fragment manager. getActivity
        // must be non-null here.
        orderHistoryFilterDialog.show(getActivity().getSupportFragmentManager(), orderHistoryFilterDialog.getTag());
    }

    @Subscribe
    public void onEvent(DatewiseSearchClickEvent myEvent) {
        // The event's dates go straight to the request, and a blank start falls back to today.
        getPayTransferHistoryCREDIT(myEvent.getFromDate(), myEvent.getToDate());
    }

    @Subscribe
    public void onPaymentTransferClick(PaymentTransferClick paymentTransferClick) {
        // Only "CREDIT" clicks reload this screen, and other transfer types are ignored. The one
        // selected range value becomes both the start date and the end date.
        if (paymentTransferClick.getTransType().equals("CREDIT")) {
            getPayTransferHistoryCREDIT(paymentTransferClick.getSelectedDateRange(), paymentTransferClick.getSelectedDateRange());
        }
    }

    /**
     * Fetches the credit report asynchronously. The progress dialog is dismissed in both callbacks
     * before the views are updated.
     */
    private void getPayTransferHistoryCREDIT(String dateFrom, String dateTo) {
        Calendar myCalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // Without a start date the report covers today only
        if (dateFrom == null || dateFrom.length() <= 0) {
            dateFrom = sdf.format(myCalendar.getTime());
            dateTo = sdf.format(myCalendar.getTime());
        }

        // Hides the soft keyboard before the request starts.
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog;
        progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<PaymentTransferReport> call = service.getPaymentTransferReportCredit(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), dateFrom, dateTo);
        call.enqueue(new Callback<PaymentTransferReport>() {
            @Override
            public void onResponse(Call<PaymentTransferReport> call, Response<PaymentTransferReport> response) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
                if (response != null && response.body() != null) {
                    PaymentTransferReport creditReport = response.body();
                    if (creditReport != null){
                        // Only response code 1 is treated as success. Any other code shows the
                        // server's remarks in the empty text and hides the list.
                        if(creditReport.getResponseCode()==1){
                            // A success with zero rows shows the empty text without setting it, so
                            // the text stays as it was last set, which may be the remarks from an
                            // earlier load. transectionReport also keeps its old rows.
                            if(creditReport.getData().size()!=0){
                                emptyTextView.setVisibility(View.GONE);
                                transectionReport = creditReport.getData();
                                reportRecyclerView.setVisibility(View.VISIBLE);
                                // A new adapter is built for each load, so text already in the
                                // search box is not reapplied until it changes.
                                walletTransferHistoryRecyclerAdapter = new WalletTransferHistoryRecyclerAdapter(mContext, creditReport.getData());
                                reportRecyclerView.setAdapter(walletTransferHistoryRecyclerAdapter);
                            }else {
                                emptyTextView.setVisibility(View.VISIBLE);
                                reportRecyclerView.setVisibility(View.GONE);
                            }
                        }else {
                            emptyTextView.setVisibility(View.VISIBLE);
                            emptyTextView.setText(creditReport.getRemarks());
                            reportRecyclerView.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // A missing body, as Retrofit gives for a non-2xx response, only shows a toast
                    // and leaves the views as they were.
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<PaymentTransferReport> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
                // A network or parsing failure hides the list and shows the empty text, keeping
                // whatever text it last had.
                emptyTextView.setVisibility(View.VISIBLE);
                reportRecyclerView.setVisibility(View.GONE);
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }


}
