/*
 * Shows pending payment request records fetched from the server. It starts with today's records
 * and runs the query again whenever a filter event arrives. bindViews sets up the list and calls
 * loadForDay, which uses the current day as both ends of the range and passes it to
 * getPaymentRequestHistory. That method makes an asynchronous Retrofit call; when the response
 * code is 1, it replaces the shared static list and installs a new adapter. The filter icon opens
 * a bottom-sheet dialog, and onEvent repeats the same request with the dates and status carried by
 * a PaymentReportClickEvent.
 */
package com.belnodex.merchant.cyberplate.fragments.request;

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
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetPaymentRequestFilterDialog;
import com.belnodex.merchant.cyberplate.events.PaymentReportClickEvent;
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

public class PaymentRequestHistoryFragment extends BaseReportFragment {

    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    /**
     * Static, so the latest successful result outlives this fragment instance and is shared by
     * every instance. It starts as an empty list and is replaced, never appended to, by each
     * response whose code is 1.
     */
    public static List<PendingPaymentReportData> transectionReport = new ArrayList<>();

    Context mContext;

    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    /**
     * A new adapter is built on every successful response instead of the old one being updated, so
     * each request fully replaces what the list shows.
     */
    PaymentPendingHistoryRecyclerAdapter paymentPendingHistoryRecyclerAdapter;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;
    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;


    private LinearLayoutManager mLayoutManager;
    ServiceCallApi service;
    PrefUtils prefs;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.transaction_history, container, false);
        // Binding must come before bindViews, which uses the bound views; without it those fields
        // would still be null.
        ButterKnife.bind(this, rootView);
        bindViews(rootView);
        return rootView;
    }


    private void bindViews(View view) {
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Kept hidden because the blocking progress dialog, not this bar, shows that loading is in
        // progress.
        registrationProgressBar.setVisibility(View.GONE);
        reportRecyclerView.setLayoutManager(mLayoutManager);
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        ImageViewFilter.setVisibility(View.VISIBLE);
        reportRecyclerView.setVisibility(View.VISIBLE);

        // Calendar.getInstance() gives the current moment in the device's default time zone, so
        // the first load covers only today.
        Calendar calendar = Calendar.getInstance();
        loadForDay(calendar);
    }


    private void loadForDay(Calendar calendar) {
        String format = "MM/dd/yyyy";
        // Locale.US keeps the digits and slashes fixed whatever the device locale is. A day
        // formats as two-digit month, two-digit day and four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        // The same formatted day is sent as both the from date and the to date, together with an
        // empty status string.
        getPaymentRequestHistory(sdf.format(calendar.getTime()), sdf.format(calendar.getTime()), "");


    }


    /**
     * Sends the stored credentials, the date range and the status to the payment request endpoint,
     * then updates the list from the reply. A response code of 1 shows the returned data. Any
     * other code hides the list without a message. A null body hides the list and shows a toast. A
     * network failure also hides the list and shows a toast. Each call opens its own progress
     * dialog and closes it in both callbacks.
     */
    private void getPaymentRequestHistory(String frmDate, String toDate, String status) {
        ApplicationConstant.hideKeypad(getActivity());
      final ProgressDialog progressDialog;
        progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        // A new service instance is created on each request rather than kept between calls.
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getpaymentRequestTransaction(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), frmDate, toDate, status).enqueue(new Callback<PendingPaymentReport>() {
            @Override
            public void onResponse(Call<PendingPaymentReport> call, final Response<PendingPaymentReport> response) {
                // The isShowing check avoids dismissing a dialog that is no longer on screen.
                if(progressDialog!=null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    if (response.body() != null) {
                        // Only code 1 counts as success. For other codes no toast appears, so the
                        // user only sees the list disappear.
                        if (response.body().getResponseCode() == 1) {
                            // The shared static list is replaced here, so from now on getData
                            // returns this response's data.
                            transectionReport = response.body().getData();
                            reportRecyclerView.setVisibility(View.VISIBLE);
                            paymentPendingHistoryRecyclerAdapter = new PaymentPendingHistoryRecyclerAdapter(mContext, transectionReport);
                            reportRecyclerView.setAdapter(paymentPendingHistoryRecyclerAdapter);
                        } else {
                            reportRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        reportRecyclerView.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PendingPaymentReport> call, Throwable t) {
                if(progressDialog!=null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Hides any list left from an earlier success, although transectionReport still
                // holds that earlier data.
                reportRecyclerView.setVisibility(View.GONE);
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }
        });
    }


    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {
        // The sheet is shown through the activity's fragment manager, not this fragment's child
        // manager.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetPaymentRequestFilterDialog.newInstance();
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

    }

    /**
     * Static accessor for the latest successful list; callers get whatever the most recent
     * successful instance stored.
     */
    public static List<PendingPaymentReportData> getData() {
        return transectionReport;
    }


    /**
     * EventBus calls this when a PaymentReportClickEvent is posted while this object is
     * registered. It reuses getPaymentRequestHistory, so filtered results replace the current list
     * the same way the first load does.
     */
    @Subscribe
    public void onEvent(PaymentReportClickEvent event) {
        getPaymentRequestHistory(event.getFromDate(), event.getToDate(), event.getStatus());
    }


}
