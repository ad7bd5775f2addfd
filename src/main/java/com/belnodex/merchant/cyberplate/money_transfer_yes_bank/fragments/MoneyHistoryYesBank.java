/*
 * Loads a sender's money-transfer history for a date range through a Retrofit call, shows it in a
 * RecyclerView and filters it locally as the user types in a search box. A fetch starts in three
 * ways: when the visibility hint is set while the view exists (both date fields are reset to today
 * first), when an end date is picked, or when an EventBusDMTHistoryFiler event arrives on the
 * default bus between onStart and onStop. All three go through getMoneyHistory to callWithMobile,
 * which fills in missing dates and mobile, shows a progress dialog and, on a non-empty Success
 * reply, reverses the list, keeps it in transDetails and sets a new adapter. The search box then
 * narrows transDetails by account number or beneficiary mobile and hands the matches to that
 * adapter.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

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
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.dialog_fragment.BottomSheetDMTHistroyFilterDialog;
import com.belnodex.merchant.cyberplate.events.EventBusDMTHistoryFiler;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.adapter.YesBankMoneyHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history.MoneyReportYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history.MoneyReportYesBankData;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyHistoryYesBank extends BaseMoneyFragment {
    @BindView(R.id.reportRecyclerView)
    RecyclerView mMy_recycler_view;
    @BindView(R.id.EditSearch)
    EditText mEditSearch;
    @BindView(R.id.empty_view)
    CustomNormalFontTextView mEmpty_view;
    @BindView(R.id.toDate)
    EditText mtoDate;
    @BindView(R.id.fromDate)
    EditText mFromDate;
    @BindView(R.id.imageViewFilter)
    ImageView mimageViewFilter;

    /**
     * Assigned from getContext() in bindViews, so it is null until onCreateView has run;
     * preference reads and the adapter both depend on it.
     */
    Context mContext;
    ServiceCallApiYesBank service;
    PrefUtils prefs;
    YesBankMoneyHistoryRecyclerAdapter historyAdapter;
    /**
     * Full list from the last non-empty Success reply, already reversed; filter reads it but never
     * changes it. An empty or non-Success reply only toggles the views and leaves this list and
     * historyAdapter as they were.
     */
    List<MoneyReportYesBankData> transDetails;
    private LinearLayoutManager mLayoutManager;


    /**
     * Captured once when the fragment is created and never updated, so both pickers open at that
     * day and cannot go past it.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the picked start date; the end-date picker uses it as its minimum.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();


    /**
     * Picking a start date fetches nothing: it stores the date and clears the end date, so a fetch
     * waits until an end date on or after it is chosen.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; "MM"
            // prints it one higher, e.g. 0 prints as 01.
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mtoDate.setText("");
            updateLabel(mFromDate, myFromCalender);

        }
    };


    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The label is written before the fetch because the fetch reads its dates back from
            // both text fields as MM/dd/yyyy strings.
            updateLabel(mtoDate, myToCalender);
            getMoneyHistory(mFromDate.getText().toString().trim(), mtoDate.getText().toString().trim(), PrefUtils.getFromPrefs(mContext, "senderMobileYesBank", ""));
        }
    };

    /**
     * Uses the same MM/dd/yyyy pattern with Locale.US as the request dates, so a label can be sent
     * as it is.
     */
    private void updateLabel(EditText myUpdateTextBox, Calendar mCalender) {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        myUpdateTextBox.setText(sdf.format(mCalender.getTime()));
    }


    private boolean isViewShown = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_historyyesbank, container, false);
        // ButterKnife must bind the fields before bindViews, which uses them.
        ButterKnife.bind(this, view);
        bindViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hint set before the view existed took the getView() == null branch, so the hint is set
        // again here to run the first load once the views are bound.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Runs a fetch whenever the view exists, whatever isVisibleToUser is, so a change of page
     * visibility in either direction reloads today's history.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            isViewShown = true;
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            mFromDate.setText(sdf.format(new Date()));
            mtoDate.setText(sdf.format(new Date()));
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            mFromDate.setText(sdf1.format(new Date()));
            mtoDate.setText(sdf1.format(new Date()));
            // The range is today to today, and the mobile comes from the "senderMobileYesBank"
            // preference.
            getMoneyHistory(mFromDate.getText().toString().trim(), mtoDate.getText().toString().trim(), PrefUtils.getFromPrefs(mContext, "senderMobileYesBank", ""));
        } else {
            isViewShown = false;
        }
    }

    @OnClick(R.id.toDate)
    void clicktoDate() {

        // Opens at the fragment's creation day and caps the range at that day; a minimum is set
        // only when a start date is shown, so the end cannot be earlier than it.
        DatePickerDialog mDatePickerDialog = DatePickerDialog.newInstance(myDatePickerDialogEndDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        mDatePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // The max and min limits are applied only on HONEYCOMB or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            mDatePickerDialog.setMaxDate(myCalendar);
            if (!mFromDate.getText().toString().trim().isEmpty()) {
                mDatePickerDialog.setMinDate(myFromCalender);
            }
        }


    }


    @OnClick(R.id.fromDate)
    void pickFromDate() {
        DatePickerDialog mDatePickerDialog = DatePickerDialog.newInstance(myDatePickerDialogStartDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        mDatePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            mDatePickerDialog.setMaxDate(myCalendar);
        }

    }


    /**
     * Only opens the filter sheet; any new range or mobile comes back later through onEvent, not
     * from this call.
     */
    @OnClick(R.id.imageViewFilter)
    void CallFilter(View v) {

        BottomSheetDialogFragment bottomSheetDialog = BottomSheetDMTHistroyFilterDialog.newInstance();
        bottomSheetDialog.show(getActivity().getSupportFragmentManager(), bottomSheetDialog.getTag());


    }

    private void bindViews() {
        mContext = getContext();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        mEditSearch.setVisibility(View.VISIBLE);

        // Both date fields are GONE, so they cannot be tapped; the range comes from
        // setUserVisibleHint, the end-date listener or a filter event.
        mFromDate.setVisibility(View.GONE);
        mtoDate.setVisibility(View.GONE);

        mEditSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                //after the change calling the method and passing the search input
                filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Keeps rows whose account number or beneficiary mobile contains the text as a case-sensitive
     * substring, in the order of transDetails.
     */
    private void filter(String text) {
        // nothing loaded yet, so there is nothing to filter
        if (transDetails == null || historyAdapter == null) {
            return;
        }
        //new array list that will hold the filtered data
        List<MoneyReportYesBankData> filterdNames = new ArrayList<>();
        //looping through existing elements

        for (MoneyReportYesBankData s : transDetails) {
            //if the existing elements contains the search input
            if (s.getBANKACCOUNTNO().contains(text)
                    || s.getBENEMOBILENO().contains(text)) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        historyAdapter.updateList(filterdNames);
    }

    /**
     * Single entry point for every fetch in this class.
     */
    private void getMoneyHistory(String fDate, String tDate, String mobile) {

        callWithMobile(fDate, tDate, mobile);
    }

    /**
     * An empty fDate sends today for both ends and ignores tDate, so a filter event with only an
     * end date still queries today alone.
     */
    private void callWithMobile(String fDate, String tDate, String mobile) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        String formattedFromTime;
        String formattedToTime;
        if (fDate.equals(null) || fDate.length() <= 0) {
            formattedFromTime = sdf.format(cal.getTime());
            formattedToTime = sdf.format(cal.getTime());
        } else {
            formattedFromTime = fDate;
            formattedToTime = tDate;
        }


        // With no mobile given, the Yes Bank sender saved under "senderMobileYesBank" is used instead.
        if (mobile.equals(null) || mobile.length() <= 0) {
            mobile = PrefUtils.getFromPrefs(mContext, "senderMobileYesBank", "");
        }


        // Shown before the call is queued and dismissed in both callbacks, so each path ends with
        // it closed.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
        // The request carries the userName and password preferences with the mobile and the two
        // date strings.
        Call<MoneyReportYesBank> call = service.getyesbankMoneyHistory(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), mobile, formattedFromTime, formattedToTime);
        // enqueue returns at once; the callbacks run later on the Android main thread, which is
        // why they can touch views.
        call.enqueue(new Callback<MoneyReportYesBank>() {
            @Override
            public void onResponse(Call<MoneyReportYesBank> call, Response<MoneyReportYesBank> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null) {
                    MoneyReportYesBank currentTrasactionPojo = response.body();
                    if (currentTrasactionPojo != null) {
                        // Only an exact "Success" status shows rows; any other status shows the
                        // empty view with no message.
                        if (currentTrasactionPojo.getStatus().equals("Success")) {

                            if (currentTrasactionPojo.getData().size() > 0) {

                                mEmpty_view.setVisibility(View.GONE);
                                mMy_recycler_view.setVisibility(View.VISIBLE);
                                transDetails = currentTrasactionPojo.getData();
                                // Reverses in place, so the rows show, and are searched, in the
                                // reverse of the server's order.
                                Collections.reverse(transDetails);
                                // A new adapter per fetch means later filter calls update the one
                                // now attached.
                                historyAdapter = new YesBankMoneyHistoryRecyclerAdapter(mContext, transDetails, getActivity());
                                mMy_recycler_view.setAdapter(historyAdapter);

                            } else {
                                mEmpty_view.setVisibility(View.VISIBLE);
                                mMy_recycler_view.setVisibility(View.GONE);
                            }
                        } else {
                            mEmpty_view.setVisibility(View.VISIBLE);
                            mMy_recycler_view.setVisibility(View.GONE);

                        }

                    } else {
                        // A missing body leaves the list and empty view as they were and only
                        // shows a toast.
                        Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<MoneyReportYesBank> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks isRegistered first because EventBus refuses to register the same subscriber twice.
     */
    public void registerEventBus() {
        final EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) eventBus.register(this);
    }


    @Override
    public void onStart() {
        // Subscribing only from onStart to onStop means filter events posted while the fragment is
        // stopped are not received.
        registerEventBus();
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterEventBus();
        super.onStop();
    }

    /**
     * With the default thread mode this runs on the poster's thread, and the fetch shows a dialog,
     * so the event must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(EventBusDMTHistoryFiler mEventBusDMTFiler) {
        getMoneyHistory(mEventBusDMTFiler.getfDate(), mEventBusDMTFiler.gettDate(), mEventBusDMTFiler.getMobileNumber());
    }

}
