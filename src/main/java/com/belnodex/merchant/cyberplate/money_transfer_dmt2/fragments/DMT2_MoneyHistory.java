/*
 * Three things load the history: the tab becoming visible (today to today), a "to" date picked in
 * the date field, and an EventBusDMTHistoryFiler from the filter sheet. Each load goes through
 * getMoneyHistory, which replaces transDetails and the adapter. The search field's filter reads
 * transDetails and pushes its matches to that adapter, so it only narrows the rows of the last
 * load.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetDMTHistroyFilterDialog;
import com.belnodex.merchant.cyberplate.events.EventBusDMTHistoryFiler;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.adapter.DMT2_MoneyHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.tnxreport.DMT2Txt_Data;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.tnxreport.MOneyReport_Dmt2_pojo;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The DMT2 sender's transfers between two dates (MM/dd/yyyy, today when the tab shows). The date
 * fields open date pickers; the filter icon opens the filter sheet, whose EventBusDMTHistoryFiler
 * reloads the list; the search field filters the loaded rows by account number or name.
 */
public class DMT2_MoneyHistory extends BaseMoneyFragment {

    /**
     * Set in bindViews from onCreateView and null before it; the request callbacks and the pickers
     * rely on them.
     */
    EditText mFromDate;
    EditText mtoDate;
    EditText mEditSearch;
    RecyclerView mMy_recycler_view;
    CustomNormalFontTextView mEmpty_view;
    /**
     * Holds the moment the fragment was created. It is the date each picker opens on and the
     * latest date it allows, and nothing here moves it forward.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    /**
     * All rows of the last load. filter reads them; each load replaces the list rather than
     * changing it.
     */
    List<DMT2Txt_Data> transDetails = new ArrayList<>();
    /**
     * Null until a load returns rows, so typing in the search field before that changes nothing.
     */
    DMT2_MoneyHistoryRecyclerAdapter adapter;
    ServiceCallApiDMT2 service;
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.money_historyyesbank, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint can arrive before the view exists, when getView() is null and the
        // load is skipped. Calling it again here runs that load once the views are bound.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            // Locale.US keeps the digits and separators in the form the request sends, with the
            // two-digit month first.
            String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            mFromDate.setText(today);
            mtoDate.setText(today);
            getMoneyHistory(today, today, PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", ""));
        }
    }

    /**
     * The event's dates are shown and then loaded. An empty date or mobile from the sheet falls
     * back in getMoneyHistory.
     */
    @Subscribe
    public void onEvent(EventBusDMTHistoryFiler event) {
        mFromDate.setText(event.getfDate());
        mtoDate.setText(event.gettDate());
        getMoneyHistory(event.getfDate(), event.gettDate(), event.getMobileNumber());
    }

    private void bindViews(View view) {
        // Taken here, before any click or load, because the preference reads and the adapter use
        // it.
        mContext = getContext();
        mFromDate = (EditText) view.findViewById(R.id.fromDate);
        mtoDate = (EditText) view.findViewById(R.id.toDate);
        mEditSearch = (EditText) view.findViewById(R.id.EditSearch);
        mMy_recycler_view = (RecyclerView) view.findViewById(R.id.reportRecyclerView);
        mEmpty_view = (CustomNormalFontTextView) view.findViewById(R.id.empty_view);
        mMy_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        // The sheet sends its choice back as the event handled by onEvent.
        view.findViewById(R.id.imageViewFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetDMTHistroyFilterDialog.newInstance();
                bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        });
        // Picking "from" clears "to"; picking "to" reloads.
        mFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, as Calendar.set expects, so it goes in
                        // unchanged.
                        myFromCalender.set(year, monthOfYear, dayOfMonth);
                        mtoDate.setText("");
                        mFromDate.setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(myFromCalender.getTime()));
                    }
                });
            }
        });
        mtoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        myToCalender.set(year, monthOfYear, dayOfMonth);
                        mtoDate.setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(myToCalender.getTime()));
                        // The "from" field is read as shown; if it was cleared and left empty,
                        // getMoneyHistory uses today.
                        getMoneyHistory(mFromDate.getText().toString().trim(), mtoDate.getText().toString().trim(),
                                PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", ""));
                    }
                });
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Both date fields share this picker setup, so neither can go past the creation day held in
     * myCalendar.
     */
    private void pickDate(DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(listener,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        datePickerDialog.setMaxDate(myCalendar);
    }

    /**
     * Keeps rows whose account number or name contains the text, with case counted. String.valueOf
     * turns a null field into "null", so it never throws. Empty text matches every row, so
     * clearing the search shows the whole last load again.
     */
    void filter(String text) {
        List<DMT2Txt_Data> temp = new ArrayList<>();
        for (DMT2Txt_Data d : transDetails) {
            if (String.valueOf(d.getAccountno()).contains(text) || String.valueOf(d.getAccountname()).contains(text)) {
                temp.add(d);
            }
        }
        if (adapter != null) {
            adapter.updateList(temp);
        }
    }

    /** An empty date falls back to today, an empty mobile to the signed-in sender's. */
    private void getMoneyHistory(String fromDate, String toDate, String senderMobile) {
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        String from = fromDate == null || fromDate.isEmpty() ? today : fromDate;
        String to = toDate == null || toDate.isEmpty() ? today : toDate;
        String mobile = senderMobile == null || senderMobile.isEmpty()
                ? PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", "") : senderMobile;

        // Each load has its own progress dialog, dismissed in both callbacks.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        // Sends user name, password, sender mobile, from date and to date, in that order.
        service.dmt2_getMoneyHistory(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), mobile, from, to).enqueue(new Callback<MOneyReport_Dmt2_pojo>() {
            @Override
            public void onResponse(Call<MOneyReport_Dmt2_pojo> call, Response<MOneyReport_Dmt2_pojo> response) {
                progressDialog.dismiss();
                MOneyReport_Dmt2_pojo result = response.body();
                if (result == null) {
                    // A null body leaves the list and the empty view as they were.
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                } else if ("Success".equals(result.getStatus()) && result.getData() != null && result.getData().size() > 0) {
                    mEmpty_view.setVisibility(View.GONE);
                    mMy_recycler_view.setVisibility(View.VISIBLE);
                    transDetails = result.getData();
                    adapter = new DMT2_MoneyHistoryRecyclerAdapter(mContext, transDetails, getActivity());
                    mMy_recycler_view.setAdapter(adapter);
                } else {
                    // The rows are dropped so a later search can't bring back an older load. The
                    // old adapter stays set but its list is hidden.
                    transDetails = new ArrayList<>();
                    // A "Success" with no rows shows "No Transaction Found"; any other status
                    // shows the server's remarks.
                    mEmpty_view.setText("Success".equals(result.getStatus()) ? "No Transaction Found" : result.getRemarks());
                    mEmpty_view.setVisibility(View.VISIBLE);
                    mMy_recycler_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MOneyReport_Dmt2_pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
