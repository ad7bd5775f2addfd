/*
 * Shows a merchant's dispute history for a date range as a list, with a text filter over the rows
 * already loaded. Creating the view sets up the RecyclerView and at once requests today's
 * disputes. The Retrofit callback either stores the rows in the static transectionReport and
 * installs a fresh adapter, or shows the empty view. Typing in the search box narrows that stored
 * list without a new request. A DatewiseSearchClickEvent delivered to onEvent repeats the request
 * for the event's dates.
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
import com.belnodex.merchant.cyberplate.adapter.DisputesHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetDisputesFilterDialog;
import com.belnodex.merchant.cyberplate.events.DatewiseSearchClickEvent;
import com.belnodex.merchant.cyberplate.pojo.dispute_history.Datum;
import com.belnodex.merchant.cyberplate.pojo.dispute_history.DisputesHistory;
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

public class DisputeHistoryFragment extends BaseReportFragment {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, so they are null before that call.
     */
    @BindView(R.id.reportRecyclerView)
    RecyclerView reportRecyclerView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    Context mContext;
    @BindView(R.id.imageViewFilter)
    ImageView ImageViewFilter;
    PrefUtils prefs;
    DisputesHistoryRecyclerAdapter disputesHistoryRecyclerAdapter;

    private LinearLayoutManager mLayoutManager;
    ServiceCallApi service;
    @BindView(R.id.registrationProgressBar)
    ProgressBar registrationProgressBar;
    @BindView(R.id.SearchLayout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.EditSearch)
    EditText mEditSearch;
    /**
     * Because this list is static, the last successful load is shared by every instance and
     * outlives the fragment. getData returns this same list object, and each successful response
     * replaces it rather than clearing it.
     */
    public static List<Datum> transectionReport = new ArrayList<>();

    public static List<Datum> getData() {
        return transectionReport;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history, container, false);
        // Binding has to come before bindViews, which uses the bound views right away.
        ButterKnife.bind(this, view);

        bindViews(view);
        return view;
    }

    private void bindViews(View view) {

        // mContext is set before the first request because that request reads the credentials from
        // preferences through it.
        mContext = getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        registrationProgressBar.setVisibility(View.GONE);

        reportRecyclerView.setLayoutManager(mLayoutManager);
        reportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        reportRecyclerView.setVisibility(View.VISIBLE);

        mSearchLayout.setVisibility(View.VISIBLE);

        // empty dates load today's disputes
        getDisputeHistory("", "");

        // afterTextChanged runs after every edit, so each keystroke filters the full stored list
        // again.
        mEditSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                callFilter(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Builds a new list of the rows whose transaction id, message or status contains the typed
     * text as a case-sensitive substring. An empty box matches every row and restores the full
     * list. For example, with ids TX12 and TX34, typing 3 keeps only TX34.
     */
    private void callFilter(Editable s) {
        List<Datum> mFilterList = new ArrayList<>();

        for (Datum temp : transectionReport) {
            if (temp.getTrxnid().contains(s) || temp.getMessage().contains(s) || temp.getStatus().contains(s)) {
                mFilterList.add(temp);
            }
        }

        // disputesHistoryRecyclerAdapter is null until a successful, non-empty load creates it.
        // Any exception here is caught and printed, so typing before that leaves the list as it
        // is.
        try {
            disputesHistoryRecyclerAdapter.setDatFilter(mFilterList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests disputes for the range, sending the user name and password stored in preferences
     * along with both dates. A progress dialog stays up until one of the callbacks runs.
     */
    private void getDisputeHistory(String FromDate, String ToDate) {

        Calendar calendar = Calendar.getInstance();
        String DateFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat, Locale.US);

        // An empty start date replaces both dates with today in MM/dd/yyyy, so the first load asks
        // for a single day. Locale.US keeps the digits and the pattern the same on every device. A
        // non-empty FromDate sends both arguments unchanged.
        if (FromDate.equals(null) || FromDate.length() <= 0) {
            FromDate = sdf.format(calendar.getTime());
            ToDate = sdf.format(calendar.getTime());
        }
        ApplicationConstant.hideKeypad(getActivity());

        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();

        // A new service instance is created for every request.
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getDisputeHistory(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), FromDate, ToDate).enqueue(new Callback<DisputesHistory>() {
            @Override
            public void onResponse(Call<DisputesHistory> call, Response<DisputesHistory> response) {

                // The dialog is dismissed before the body is checked, so every outcome closes it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null && response.body() != null) {
                    DisputesHistory disputesHistory = response.body();
                    if (disputesHistory != null) {

                        // The status must equal Success exactly, including case. Any other value
                        // goes to the remarks branch.
                        if (disputesHistory.getStatus().equals("Success")) {
                            transectionReport = disputesHistory.getData();
                            if (transectionReport.size() != 0) {
                                reportRecyclerView.setVisibility(View.VISIBLE);
                                emptyTextView.setVisibility(View.GONE);
                                // Every non-empty result gets a new adapter, and its rows are the
                                // same list object now held in transectionReport, which the search
                                // filter reads.
                                disputesHistoryRecyclerAdapter = new DisputesHistoryRecyclerAdapter(mContext, disputesHistory.getData());
                                reportRecyclerView.setAdapter(disputesHistoryRecyclerAdapter);
                            } else {
                                // The empty view keeps whatever text it already had. Only the
                                // branch for a status other than Success sets its text.
                                reportRecyclerView.setVisibility(View.GONE);
                                emptyTextView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            emptyTextView.setVisibility(View.VISIBLE);
                            // The server's remarks become the text the user sees in place of the
                            // list.
                            emptyTextView.setText(disputesHistory.getRemarks());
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
            public void onFailure(Call<DisputesHistory> call, Throwable t) {
                // A failure removes the dialog and shows a message.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.imageViewFilter)
    public void filterButtonClick(View view) {
        // Opens the disputes filter sheet through the hosting activity's support fragment manager.
        // This method does not reload anything itself.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetDisputesFilterDialog.newInstance();
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

    }

    @Subscribe
    public void onEvent(DatewiseSearchClickEvent event) {
        // An empty from date in the event falls back to today, the same as the first load.
        getDisputeHistory(event.getFromDate(), event.getToDate());
    }
}
