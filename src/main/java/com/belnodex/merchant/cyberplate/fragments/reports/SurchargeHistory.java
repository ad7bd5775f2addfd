/*
 * Lists surcharge records from the server for a date range and two category ids, and filters the
 * loaded rows locally as text is typed into a search box. On view creation it loads today's
 * records with both categories set to "0", and filter-sheet events reload through loadSurcharges
 * with other dates and categories. A successful response with at least one row replaces the static
 * transectionReport list and the adapter. The search box filters that stored list, not what the
 * adapter currently shows. The empty text view shows either the layout's own text or the server's
 * remarks.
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
import com.belnodex.merchant.cyberplate.adapter.recharge_adapter.SurchargeHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetRechargeFilterDialog;
import com.belnodex.merchant.cyberplate.events.SurchargeClickEvent;
import com.belnodex.merchant.cyberplate.events.TransactionSearcClickEvent;
import com.belnodex.merchant.cyberplate.pojo.surcharge.SurchargeReport;
import com.belnodex.merchant.cyberplate.pojo.surcharge.SurchargeReportData;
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

public class SurchargeHistory extends BaseReportFragment {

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
    Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;
    /**
     * Static and shared by every instance and by getData. Only a successful response with at least
     * one row replaces it, so after an empty or failed load it still holds the earlier rows.
     */
    public static List<SurchargeReportData> transectionReport = new ArrayList<>();
    SurchargeHistoryRecyclerAdapter surchargeHistoryRecyclerAdapter;

    public SurchargeHistory() {

    }

    public static List<SurchargeReportData> getData() {
        return transectionReport;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.transaction_history, container, false);
        // Binding must come before bindViews, which uses the bound widgets, the search box among
        // them.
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
        // The layout hides the search box; this report shows it, as most other reports on the
        // same layout do. SummaryHistoryFragment inflates the same layout and leaves the box as
        // laid out.
        mSearchLayout.setVisibility(View.VISIBLE);
        reportRecyclerView.setVisibility(View.VISIBLE);
        // The first request goes out as soon as the view is created, before the user touches the
        // filter.
        Calendar calendar=Calendar.getInstance();
        loadForDay(calendar);
        // Only afterTextChanged does work, so each edit filters once, using the full current text.
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                callSurchargeFilter(s);

            }
        });
    }


    /**
     * Keeps each stored row whose transaction id or number contains the typed text as a
     * case-sensitive substring. Empty text matches every row, so clearing the box brings back the
     * full list. Typing "12" keeps a row with number 9812 and drops one with number 9821 unless
     * that row's transaction id contains "12".
     */
    private void callSurchargeFilter(Editable editable) {
        List<SurchargeReportData> filteredList=new ArrayList<>();

        for (SurchargeReportData s : transectionReport) {
            if (s.getTrxnid().contains(editable) || s
                    .getNumber().contains(editable)) {
                filteredList.add(s);
            }
        }

        // The adapter exists only after a successful load with rows. Before that this call throws,
        // and the exception is printed and dropped, leaving the screen unchanged.
        try {
            surchargeHistoryRecyclerAdapter.setDatFilter(filteredList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats the given day as two-digit month, two-digit day and four-digit year, separated by
     * slashes, and sends it as both ends of the range, so one day is requested. Locale.US keeps
     * the digits and separators fixed whatever the device language.
     */
    private void loadForDay(Calendar myCalendar) {
        String myFormat="MM/dd/yyyy";
        SimpleDateFormat sdf=new SimpleDateFormat(myFormat, Locale.US);
        loadSurcharges(sdf.format(myCalendar.getTime()), sdf.format(myCalendar.getTime()), "0", "0");

    }


    private void loadSurcharges(String fromDate, String toDate, String mainCategory,
                                      String subCategory) {
        Calendar myCalendar=Calendar.getInstance();
        String myFormat="MM/dd/yyyy";
        SimpleDateFormat sdf=new SimpleDateFormat(myFormat, Locale.US);
        // Fall back to today's date when no range is given
        if (fromDate == null || fromDate.length() <= 0) {
            fromDate=sdf.format(myCalendar.getTime());
            toDate=sdf.format(myCalendar.getTime());
        }
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog=new CustomProgressDialog(getActivity());
        progressDialog.show();
        service=ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getSurchargeHistory(prefs.getFromPrefs(mContext, "userName", ""),
                prefs.getFromPrefs(mContext, "password", ""), fromDate, toDate,
                mainCategory, subCategory
        ).enqueue(new Callback<SurchargeReport>() {
            @Override
            public void onResponse(Call<SurchargeReport> call, Response<SurchargeReport> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null && response.body() != null) {

                    SurchargeReport mReportModel=response.body();
                    if (mReportModel != null) {
                        // A response code of 1 counts as success. Any other code shows the
                        // server's remarks in the empty view instead of rows.
                        if (mReportModel.getResponseCode().intValue() == 1) {
                            // A successful but empty list shows the empty view with whatever text
                            // it already holds, which may be remarks left from an earlier
                            // response.
                            if (mReportModel.getData().size() != 0) {
                                transectionReport=mReportModel.getData();
                                reportRecyclerView.setVisibility(View.VISIBLE);
                                emptyTextView.setVisibility(View.GONE);
                                // A new adapter is built for each result, and it becomes the one
                                // that callSurchargeFilter updates.
                                surchargeHistoryRecyclerAdapter=new SurchargeHistoryRecyclerAdapter(
                                        mContext, mReportModel.getData());
                                reportRecyclerView.setAdapter(surchargeHistoryRecyclerAdapter);
                            } else {
                                emptyTextView.setVisibility(View.VISIBLE);
                                reportRecyclerView.setVisibility(View.GONE);
                            }

                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                            emptyTextView.setText(mReportModel.getRemarks());
                            reportRecyclerView.setVisibility(View.GONE);

                        }

                    }
                } else {
                    // A null response or body gives only a toast, and the list and empty view keep
                    // their earlier visibility.
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SurchargeReport> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On failure the empty view is shown with its current text and the list is hidden.
                // The summary report, by contrast, leaves its list up.
                emptyTextView.setVisibility(View.VISIBLE);
                reportRecyclerView.setVisibility(View.GONE);
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });

    }


    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {
        BottomSheetDialogFragment bottomSheetDialogFragment=
                BottomSheetRechargeFilterDialog.newInstance();
        bottomSheetDialogFragment
                .show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment
                        .getTag());

    }


    @Subscribe
    public void onEvent(TransactionSearcClickEvent transactionSearcClickEvent) {
        // The search event's category ids pass through unchanged, and an empty from date falls
        // back to today.
        loadSurcharges(transactionSearcClickEvent.getFromDate(),
                transactionSearcClickEvent.getToDate(),
                transactionSearcClickEvent.getMainCategoryID(),
                transactionSearcClickEvent.getSubCategoryID()
        );
    }

    @Subscribe
    public void onSurchargeClickEvent(SurchargeClickEvent surchargeClickEvent) {
        // One selected value serves as both the from and the to date, with both categories reset
        // to "0".
        loadSurcharges(surchargeClickEvent.getSelectedDateRange(),
                surchargeClickEvent.getSelectedDateRange(), "0", "0");
    }


}
