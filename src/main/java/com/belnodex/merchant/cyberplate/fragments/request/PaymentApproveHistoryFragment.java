/*
 * Lists payment requests of child accounts for a date range and lets the user open the approval
 * dialog for one of them. On view creation it loads today's date as both the start and the end of
 * the range. A response with responseCode 1 replaces the static transectionReport list and gets a
 * new PaymentApprovedHistoryRecyclerAdapter. Three EventBus subscribers drive further work: a
 * click event opens PaymentApproveDialogFragment for a reference, UpdatePending reloads today, and
 * a date-wise filter event reloads the chosen range. The filter icon opens
 * BottomSheetPaymenFilterApproveDialog.
 */
package com.belnodex.merchant.cyberplate.fragments.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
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
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetPaymenFilterApproveDialog;
import com.belnodex.merchant.cyberplate.events.PaymentApproveClickEvent;
import com.belnodex.merchant.cyberplate.events.PaymentApproveDateWiseFilterEvent;
import com.belnodex.merchant.cyberplate.events.UpdatePending;
import com.belnodex.merchant.cyberplate.fragments.reports.BaseReportFragment;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReport;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReportData;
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

public class PaymentApproveHistoryFragment extends BaseReportFragment {


    /**
     * Static, so it is shared by all instances and readable through getData without one; each
     * successful load replaces the list reference rather than adding to it.
     */
    public static List<PendingPaymentReportData> transectionReport = new ArrayList<PendingPaymentReportData>();
    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;

    @BindView(R.id.emptyTextView)
    TextView emptyTextView;

    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;
    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;
    private LinearLayoutManager mLayoutManager;

    Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;
    PaymentApprovedHistoryRecyclerAdapter paymentApprovedHistoryRecyclerAdapter;

    public PaymentApproveHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.transaction_history, container, false);
        // Must run before bindViews, which uses the annotated fields; without it they are null and
        // bindViews throws.
        ButterKnife.bind(this, v);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        registrationProgressBar.setVisibility(View.GONE);
        reportRecyclerView.setLayoutManager(mLayoutManager);
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        ImageViewFilter.setVisibility(View.VISIBLE);
        reportRecyclerView.setVisibility(View.VISIBLE);
        // Initial load covers only the current day.
        loadForDay(Calendar.getInstance());


    }

    private void loadForDay(Calendar myCalendar) {

        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps the digits and separators fixed whatever the device locale; month 3, day
        // 5 formats as 03/05/ followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
       String date= sdf.format(myCalendar.getTime());
        // The same string for both bounds requests a single-day range.
        loadChildRequests(date,date);
    }

    private void loadChildRequests(String fromDate,String toDate) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials come from preferences with empty-string defaults; the last argument is
        // always sent as an empty string.
        service.getChildPaymentReport(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), fromDate,toDate,"").enqueue(new Callback<PendingPaymentReport>() {
            @Override
            public void onResponse(Call<PendingPaymentReport> call, Response<PendingPaymentReport> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null && response.body() != null) {
                    PendingPaymentReport report = response.body();
                    if (report != null) {
                        // Any other code hides the list but leaves transectionReport with its
                        // previous contents, so getData still returns the last successful result.
                        if (report.getResponseCode() == 1) {
                            transectionReport = report.getData();
                            reportRecyclerView.setVisibility(View.VISIBLE);
                            // A new adapter is built on every successful load instead of updating
                            // the old one.
                            paymentApprovedHistoryRecyclerAdapter = new PaymentApprovedHistoryRecyclerAdapter(PaymentApproveHistoryFragment.this.mContext, transectionReport);
                            reportRecyclerView.setAdapter(paymentApprovedHistoryRecyclerAdapter);
                        } else {
                            reportRecyclerView.setVisibility(View.GONE);

                        }
                    }

                } else {

                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PendingPaymentReport> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // mContext is only set in bindViews, so the toast is skipped if the view was never
                // created.
                if (mContext != null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetPaymenFilterApproveDialog.newInstance();
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Returns the current shared list; because loads replace the reference, a caller holding an
     * earlier result keeps the old data.
     */
    public static List<PendingPaymentReportData> getData() {
        return transectionReport;
    }
    @Subscribe
    public void onEvent(PaymentApproveClickEvent event) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        PaymentApproveDialogFragment paymentApproveDialogFragment = PaymentApproveDialogFragment.newInstance(event.getTrnsactionRefNumber());
        paymentApproveDialogFragment.show(fm, "paymentApproveDialogFragment");
    }

    @Subscribe
    public void onEvent(UpdatePending updatePending ) {
        loadForDay(Calendar.getInstance());
    }
    @Subscribe
    public void onEvent(PaymentApproveDateWiseFilterEvent paymentDateWiseFilterEvent) {
        loadChildRequests(paymentDateWiseFilterEvent.getFromDate(),paymentDateWiseFilterEvent.getToDate());
    }
}
