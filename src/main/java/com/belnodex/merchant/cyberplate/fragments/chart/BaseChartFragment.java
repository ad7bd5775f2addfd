/*
 * Shows one list of label and amount rows inside a fragment, filled from a report that a subclass
 * asks for. onCreateView inflates the list and its empty-text view, builds the API service and
 * then calls loadData with the stored user name and password. The subclass's reply callback later
 * passes its rows to showRows, or its error text to showMessage. Each of those shows one of the
 * two views and hides the other.
 */
package com.belnodex.merchant.cyberplate.fragments.chart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.adapter.ChartRowAdapter;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

/**
 * One page of the profile's figures: a list of rows (a month or a service with its amount),
 * loaded from the report the subclass asks for.
 */
public abstract class BaseChartFragment extends Fragment {

    RecyclerView mChartRecyclerView;
    TextView mChartEmptyTextView;
    ServiceCallApi service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chart_list, container, false);
        mChartRecyclerView = (RecyclerView) view.findViewById(R.id.chartRecyclerView);
        mChartEmptyTextView = (TextView) view.findViewById(R.id.chartEmptyTextView);
        mChartRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mChartRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // The service must be set before loadData runs, because every subclass's loadData calls it
        // through this field. Missing stored credentials arrive as empty strings.
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        loadData(PrefUtils.getFromPrefs(getActivity(), "userName", ""),
                PrefUtils.getFromPrefs(getActivity(), "password", ""));
        return view;
    }

    /** Asks for the page's report; the reply goes to showRows or showMessage. */
    abstract void loadData(String userName, String password);

    /**
     * Labels and amounts are paired by position for ChartRowAdapter. An empty label list turns
     * into the no-data message rather than an empty list.
     */
    void showRows(List<String> labels, List<String> amounts) {
        // Replies arrive asynchronously and may come after the fragment is detached, when
        // getString and getActivity cannot be used, so such a reply is dropped.
        if (!isAdded()) {
            return;
        }
        if (labels.isEmpty()) {
            showMessage(getString(R.string.profile_chart_no_data));
            return;
        }
        mChartEmptyTextView.setVisibility(View.GONE);
        mChartRecyclerView.setVisibility(View.VISIBLE);
        mChartRecyclerView.setAdapter(new ChartRowAdapter(getActivity(), labels, amounts));
    }

    /**
     * Used for the no-data string, the server's remarks and the generic error text.
     */
    void showMessage(String message) {
        if (!isAdded()) {
            return;
        }
        mChartRecyclerView.setVisibility(View.GONE);
        mChartEmptyTextView.setVisibility(View.VISIBLE);
        mChartEmptyTextView.setText(message);
    }
}
