/*
 * Lists the children's accepted or rejected payment requests for a date range. Creating the view
 * loads today's range. The filter icon opens BottomSheetPaymenFilterDialog, and a
 * PaymentSearchClickEvent then reloads the list with the event's dates. That event is delivered
 * only while BaseReportFragment keeps the fragment registered, from onStart to onStop. Each reply
 * replaces the static transectionReport list, which getData returns without needing an instance,
 * and rebuilds the adapter.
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

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.PaymentReportRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetPaymenFilterDialog;
import com.belnodex.merchant.cyberplate.events.PaymentSearchClickEvent;
import com.belnodex.merchant.cyberplate.fragments.reports.BaseReportFragment;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReport;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReportData;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab 3 of PaymentRequestMainActivity: the children's payment requests already accepted or
 * rejected, today's on open and the filter sheet's date range after a search.
 */
public class PaymentRequestChildAcceptRejectHistoryFragment extends BaseReportFragment {

    /**
     * Static, so one list is shared by all instances and outlives the view. Each reply or failure
     * assigns a new list rather than changing the old one in place.
     */
    public static List<PendingPaymentReportData> transectionReport = new ArrayList<>();

    private RecyclerView reportRecyclerView;
    private TextView emptyTextView;
    private ProgressBar registrationProgressBar;
    private Context mContext;

    public PaymentRequestChildAcceptRejectHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        mContext = getActivity();
        reportRecyclerView = (RecyclerView) view.findViewById(R.id.reportRecyclerView);
        emptyTextView = (TextView) view.findViewById(R.id.emptyTextView);
        registrationProgressBar = (ProgressBar) view.findViewById(R.id.registrationProgressBar);
        ImageView imageViewFilter = (ImageView) view.findViewById(R.id.imageViewFilter);
        // The inline progress bar stays hidden; a ProgressDialog shows progress instead.
        registrationProgressBar.setVisibility(View.GONE);
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        imageViewFilter.setVisibility(View.VISIBLE);
        imageViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialogFragment sheet = BottomSheetPaymenFilterDialog.newInstance();
                sheet.show(getActivity().getSupportFragmentManager(), sheet.getTag());
            }
        });
        // The same formatted date is used for both ends of the range, so the first load covers
        // only today.
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Calendar.getInstance().getTime());
        getHistory(today, today);
        return view;
    }

    /**
     * Each call shows its own progress dialog. If two searches overlap, whichever reply arrives
     * last sets the list and the view.
     */
    private void getHistory(String fromDate, String toDate) {
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getChildAcceptRejectHistory(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), fromDate, toDate).enqueue(new Callback<PendingPaymentReport>() {
            @Override
            public void onResponse(Call<PendingPaymentReport> call, Response<PendingPaymentReport> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                PendingPaymentReport report = response.body();
                // Success needs code 1 and non-null data. Anything else leaves an empty list,
                // which shows the empty text.
                if (report != null && report.getResponseCode() == 1 && report.getData() != null) {
                    transectionReport = report.getData();
                } else {
                    transectionReport = new ArrayList<>();
                }
                // The static list has already been replaced by this point, so it changes even when
                // the view is gone.
                if (!isAdded()) {
                    return;
                }
                // Only a missing body shows a toast. A reply with another code just shows the
                // empty text without any message.
                if (report == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
                // A new adapter is built on each load instead of updating the old one.
                reportRecyclerView.setAdapter(new PaymentReportRecyclerAdapter(mContext, transectionReport));
                reportRecyclerView.setVisibility(transectionReport.isEmpty() ? View.GONE : View.VISIBLE);
                emptyTextView.setVisibility(transectionReport.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<PendingPaymentReport> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed request also empties the shared list, so getData returns nothing after
                // it.
                transectionReport = new ArrayList<>();
                if (isAdded()) {
                    reportRecyclerView.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns the list from the latest reply in any instance. Before any reply it is the initial
     * empty list.
     */
    public static List<PendingPaymentReportData> getData() {
        return transectionReport;
    }

    @Subscribe
    public void onEvent(PaymentSearchClickEvent event) {
        getHistory(event.getFromDate(), event.getToDate());
    }
}
