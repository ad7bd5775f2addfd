/*
 * Shows a recharge transaction report for a date range in a list, with a search box that narrows
 * the rows already loaded. When the view is created, the layout is bound, the list is set up and
 * today's report is requested. Each request sends the stored user name and password with the dates
 * and filter values to the report service. On a "Success" status it stores the rows in the static
 * transectionReport and builds a new adapter over them. Typing filters that stored list into the
 * adapter, the filter icon opens a bottom sheet, and the event-bus methods reload the report with
 * new criteria.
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
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.TransactionHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetTrasactionRechargeFilterDialog;
import com.belnodex.merchant.cyberplate.events.OrderReportTransactionSearcClickEvent;
import com.belnodex.merchant.cyberplate.events.UsageClickEvent;
import com.belnodex.merchant.cyberplate.pojo.recharge_history.RechargeHistory;
import com.belnodex.merchant.cyberplate.pojo.recharge_history.TransHistoryData;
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

public class OrderHistory extends BaseReportFragment {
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
     * This list is static, so the last successful load is shared by every instance and getData can
     * read it without an instance. callFilter always searches this list, not what the adapter
     * currently shows.
     */
    public static List<TransHistoryData> transectionReport = new ArrayList<>();
    ServiceCallApi service;
    PrefUtils prefs;
    TransactionHistoryRecyclerAdapter transactionHistoryRecyclerAdapter;
    Context mContext;

    public static List<TransHistoryData> getData() {
        return transectionReport;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        // Binding must happen before bindViews, because bindViews uses the bound fields right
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
        reportRecyclerView.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.VISIBLE);

        // The first load covers today only, because loadForDay formats this single instant as both
        // ends of the range.
        final Calendar myCalendar = Calendar.getInstance();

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

                // This runs after every edit, so each keystroke rebuilds the filtered list from
                // the full stored report.
                callFilter(s);
            }
        });
    }

    /**
     * A row is kept when its number, transaction id or status contains the typed text, and the
     * match is case-sensitive. An empty box keeps every row, since every string contains the empty
     * sequence. For example, typing "FAIL" keeps a status of "FAILED" but not one of "Failed".
     */
    private void callFilter(Editable mEditTextLayout) {
        List<TransHistoryData> tempList=new ArrayList<>();
        for (TransHistoryData s : transectionReport) {
            if(s.getNumber().contains(mEditTextLayout) || s.getTrxnid().contains(mEditTextLayout)
                    || s.getStatus().contains(mEditTextLayout))
            {
                tempList.add(s);
            }
        }
        // The adapter exists only after a successful response. If the user types before then, this
        // call throws, and the catch logs the error and leaves the list unchanged.
        try {
            transactionHistoryRecyclerAdapter.fiterlist(tempList);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private void loadForDay(Calendar myCalendar) {
        // Dates use a fixed month/day/year pattern with the US locale, so the digits and their
        // order don't depend on the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String dateFrom = sdf.format(myCalendar.getTime());
        String dateTo = sdf.format(myCalendar.getTime());

        // Category and subcategory "0" with an empty operator and status are the same defaults
        // that getRechargeHistory applies when no category is chosen.
        getRechargeHistory(dateFrom, dateTo, "0", "0", "","");

    }

    /**
     * Fetches the report asynchronously. The progress dialog shown here is dismissed in both
     * callbacks, and the list and empty text are updated only from the callbacks.
     */
    private void getRechargeHistory(String dateFrom, String dateTo, String categoryId, String subcategoryId, String opId, String statusString) {
        Calendar myCalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // Without a start date the report covers today only
        if (dateFrom == null || dateFrom.length() <= 0) {
            dateFrom = sdf.format(myCalendar.getTime());
            dateTo = sdf.format(myCalendar.getTime());
        }

        // A blank or "0" category also clears the subcategory, operator and status, so those
        // filters take effect only together with a chosen category.
        if (categoryId.equals(null) || categoryId.length() <= 0 || categoryId.equals("0")) {
            categoryId = "0";
            subcategoryId = "0";
            opId = "";
            statusString = "";
        }


        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog;
        progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeHistory> call = service.getRechargeHistory(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), dateFrom, dateTo, categoryId, subcategoryId, opId, statusString);
        call.enqueue(new Callback<RechargeHistory>() {
            @Override
            public void onResponse(Call<RechargeHistory> call, Response<RechargeHistory> response) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
                if (response != null && response.body() != null) {
                    RechargeHistory orderHistorys = response.body();
                    if (orderHistorys != null) {
                        // Only the exact status "Success" fills the list. Any other status shows
                        // the empty text and hides the list, and transectionReport keeps the rows
                        // from the previous successful load.
                        if (orderHistorys.getStatus().equals("Success")) {
                            emptyTextView.setVisibility(View.GONE);
                            transectionReport = orderHistorys.getData();
                            reportRecyclerView.setVisibility(View.VISIBLE);
                            // A new adapter is built for each load, so text already in the search
                            // box is not applied to the new rows until the box changes again.
                            transactionHistoryRecyclerAdapter = new TransactionHistoryRecyclerAdapter(mContext, orderHistorys.getData());
                            reportRecyclerView.setAdapter(transactionHistoryRecyclerAdapter);
                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                            reportRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A missing body, as Retrofit gives for a non-2xx HTTP response, only shows a
                    // toast. The list and the empty text keep their previous state.
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RechargeHistory> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
                // A network or parsing failure hides the list and shows the empty text, while the
                // stored rows stay as they were.
                emptyTextView.setVisibility(View.VISIBLE);
                reportRecyclerView.setVisibility(View.GONE);
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View v) {
        BottomSheetDialogFragment orderHistoryFilterDialog = BottomSheetTrasactionRechargeFilterDialog.newInstance();
        // Opens the recharge filter sheet through the activity's fragment manager. getActivity
        // must be non-null here.
        orderHistoryFilterDialog.show(getActivity().getSupportFragmentManager(), orderHistoryFilterDialog.getTag());
    }

    @Subscribe
    public void onEvent(OrderReportTransactionSearcClickEvent myEvent) {
        // The event's criteria pass straight through, so blank dates or a blank category fall back
        // to the defaults in getRechargeHistory.
        getRechargeHistory(myEvent.getFromDate(), myEvent.getToDate(), myEvent.getMainCategoryID(), myEvent.getSubCategoryID(), myEvent.getOpID(), myEvent.getStatusSring());

    }

    @Subscribe
    public void onUsageClickEvent(UsageClickEvent event) {
        // The single selected date range value is sent as both the start date and the end date.
        getRechargeHistory(event.getSelectedDateRange(), event.getSelectedDateRange(), "0", "0", "", "");
    }
}
