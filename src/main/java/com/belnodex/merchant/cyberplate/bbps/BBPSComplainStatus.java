/*
 * Fetches the merchant's dispute history for the last 30 days and lists one three-line row per
 * dispute, or shows a message in a separate empty view. A load starts from onResume or from
 * setUserVisibleHint, and each of them waits for the other condition. So the request goes out once
 * the page is both resumed and visible, and again every time it becomes so. The stored "userName"
 * and "password" preferences go with each request. The reply callback checks that the fragment is
 * still added before it touches any view.
 */
package com.belnodex.merchant.cyberplate.bbps;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.dispute_history.Datum;
import com.belnodex.merchant.cyberplate.pojo.dispute_history.DisputesHistory;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The merchant's complaints of the last 30 days and their status, from
 * ReportServices/GetDisputeTransaction. Reloaded each time the page comes into view.
 */
public class BBPSComplainStatus extends Fragment {

    /**
     * Set from getActivity in onCreateView; used to read the stored credentials and as the
     * adapter's context.
     */
    private Context mContext;
    private ListView mListView;
    private TextView mEmptyView;

    public BBPSComplainStatus() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbps_complain_status, container, false);
        mContext = getActivity();
        mListView = view.findViewById(R.id.list);
        mEmptyView = view.findViewById(R.id.emptyRecordView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that is resumed but not marked visible does not load; setUserVisibleHint covers
        // the opposite order, where the page is shown after it has resumed.
        if (getUserVisibleHint()) {
            loadComplaints();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring the resumed state means onCreateView has already set mContext and the views
        // that the callback uses.
        if (isVisibleToUser && isResumed()) {
            loadComplaints();
        }
    }

    /** Dates are MM/dd/yyyy, from 30 days back to today. */
    private void loadComplaints() {
        // Locale.US keeps the digits and separators the same whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String toDate = sdf.format(calendar.getTime());
        // Calendar.add carries across month and year borders, so on the 5th of a month the from
        // date falls in the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        String fromDate = sdf.format(calendar.getTime());

        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getDisputeHistory(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                fromDate, toDate).enqueue(new Callback<DisputesHistory>() {
            @Override
            public void onResponse(Call<DisputesHistory> call, Response<DisputesHistory> response) {
                // The reply can arrive after the fragment has left its activity, and the views and
                // getString are not usable then.
                if (!isAdded()) {
                    return;
                }
                DisputesHistory history = response.body();
                List<String> rows = new ArrayList<>();
                // Rows come only from a status of exactly "Success", compared case-sensitively,
                // together with a non-null data list.
                if (history != null && "Success".equals(history.getStatus()) && history.getData() != null) {
                    for (Datum d : history.getData()) {
                        rows.add("Txn ID " + d.getTrxnid() + "\n" + d.getMessage() + "\nStatus: " + d.getStatus());
                    }
                }
                // The adapter is replaced even when rows is empty, so rows from an earlier load do
                // not remain.
                mListView.setAdapter(new ArrayAdapter<>(mContext, R.layout.bbps_simple_spiner_item, android.R.id.text1, rows));
                if (rows.isEmpty()) {
                    // Remarks are shown only for a reply that is not "Success" and carries them; a
                    // null body or a success with no disputes shows "No complaint found".
                    boolean failed = history == null || !"Success".equals(history.getStatus());
                    mEmptyView.setText(failed && history != null && history.getRemarks() != null ? history.getRemarks() : "No complaint found");
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DisputesHistory> call, Throwable t) {
                if (isAdded()) {
                    // The list keeps whatever an earlier load put there; only the empty view
                    // changes.
                    mEmptyView.setText(getString(R.string.error_message));
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
