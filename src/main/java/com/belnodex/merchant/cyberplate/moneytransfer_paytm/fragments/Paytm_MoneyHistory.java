/*
 * Loads money-transfer history records for a date range from a remote report service and lists
 * them in a RecyclerView. Three triggers feed getMoneyHistory: the page becoming visible, a to
 * date being picked, and an EventBusDMTHistoryFiler event from the filter sheet. getMoneyHistory
 * builds a request from stored credentials, the dates and a sender mobile, and on success it
 * replaces transDetails and the adapter. The search box filters transDetails locally and pushes
 * the matches to the current adapter. The EventBus subscription is held only between onStart and
 * onStop, so filter events posted while the fragment is stopped are not delivered here.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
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
import com.belnodex.merchant.cyberplate.moneytransfer_paytm._interface.ServiceCallApipaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.adapter.Paytm_MoneyHistoryRecyclerAdapter;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.history.HistoryRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.history.response.HistoryResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Paytm_MoneyHistory extends BaseMoneyFragment  {

    @BindView(R.id.fromDate)
    EditText mFromDate;
    /**
     * Captured once when the fragment is constructed and never updated afterwards. Both pickers
     * use it as their initial selection and as the latest day they allow.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Hold the picked from and to days. myFromCalender also becomes the earliest day the to picker
     * offers.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.reportRecyclerView)
    RecyclerView mMy_recycler_view;
    PrefUtils prefs;
    /**
     * Holds the last non-empty result. filter always searches this full list, so each new search
     * starts from every row rather than from the previous matches.
     */
    List<HistoryResponse> transDetails = new ArrayList<>();
    Paytm_MoneyHistoryRecyclerAdapter historyAdapter;
    @BindView(R.id.toDate)
    EditText mtoDate;
    @BindView(R.id.empty_view)
    CustomNormalFontTextView mEmpty_view;
    ServiceCallApipaytm service;
    Context mContext;

    @BindView(R.id.EditSearch)
    EditText mEditSearch;

    @BindView(R.id.imageViewFilter)
    ImageView mimageViewFilter;

    /**
     * Only opens the sheet and does not reload anything itself. This fragment reloads when an
     * EventBusDMTHistoryFiler event reaches onEvent.
     */
    @OnClick(R.id.imageViewFilter)
    void CallFilter(View view){

        BottomSheetDialogFragment bottomSheetDialogFragment
                = BottomSheetDMTHistroyFilterDialog.newInstance();
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }



    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void registerEventBus(){
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }
    @Override
    public void onStart() {
        registerEventBus();
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterEventBus();
        super.onStop();
    }


    /**
     * No threadMode is given, so this runs on the posting thread. The event's values go straight
     * to getMoneyHistory, where an empty from date falls back to today and to the stored sender
     * mobile.
     */
    @Subscribe
    public void onEvent(EventBusDMTHistoryFiler event){

        getMoneyHistory(event.getfDate(),event.gettDate(),event.getMobileNumber());

    }


    /**
     * Formats the calendar as MM/dd/yyyy. Calendar.MONTH is zero-based, so monthOfYear 0 prints as
     * 01. Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private void updateLabel(EditText from_to,Calendar calender) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        from_to.setText(sdf.format(calender.getTime()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =inflater.inflate(R.layout.money_historyyesbank , container, false);
        // bind must run before bindViews, because bindViews uses the injected RecyclerView and
        // search field.
        ButterKnife.bind(this, rootView);
        bindViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-sends the hint once a view exists, because a hint set before onCreateView was skipped
        // by the getView() check in setUserVisibleHint.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    private boolean isViewShown = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires a view because the date fields are bound views. Each time the page becomes
        // visible, both fields are reset to today and today's history for the stored sender mobile
        // is fetched.
        if (isVisibleToUser && getView() != null) {
            isViewShown = true;
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            mFromDate.setText(sdf.format(new Date()));
            mtoDate.setText(sdf.format(new Date()));
            SimpleDateFormat myformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            mFromDate.setText(myformat.format(new Date()));
            mtoDate.setText(myformat.format(new Date()));
                /*get data from to date*/
            getMoneyHistory(mFromDate.getText().toString().trim() ,
                    mtoDate.getText().toString().trim(),PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));
        } else {
            isViewShown = false;
        }
    }

    /**
     * Picking a from date clears the to field and does not fetch anything. The query runs only
     * after a to date is picked.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            mtoDate.setText("");
            updateLabel(mFromDate,myFromCalender);

        }

    };

    @OnClick(R.id.toDate)
    void clicktoDate() {

        // The to picker opens on myCalendar's day. It cannot go later than myCalendar and, once
        // the from field has text, cannot go earlier than myFromCalender.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                myDatePickerDialogEndDate,
                     /* Initial year selection */
                myCalendar.get(Calendar.YEAR),
                     /* Initial month selection */
                myCalendar.get(Calendar.MONTH),
                     /* Inital day selection */
                myCalendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePickerDialog.setMaxDate(myCalendar);
            if (!mFromDate.getText().toString().trim().isEmpty()) {
                datePickerDialog.setMinDate(myFromCalender);
            }
        }

    }

    /**
     * Stores and shows the to day, then fetches using the two field strings as they are, not the
     * calendars.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Display Selected date in TextView
            updateLabel(mtoDate,myToCalender);
            /*get data from to date*/
            getMoneyHistory(mFromDate.getText().toString().trim() ,
                    mtoDate.getText().toString().trim(),PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));

        }

    };

       /**
        * Opens the from picker with only an upper bound, myCalendar, and no lower bound.
        */
       @OnClick(R.id.fromDate)
    void pickFromDate() {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                myDatePickerDialogStartDate,
                     /* Initial year selection */
                myCalendar.get(Calendar.YEAR),
                     /* Initial month selection */
                myCalendar.get(Calendar.MONTH),
                     /* Inital day selection */
                myCalendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePickerDialog.setMaxDate(myCalendar);
        }


    }

    private void bindViews() {
        // mContext is captured here and used later by the preference reads, the adapter and the
        // picker accent colour.
        mContext=getContext();
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());

        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        mEditSearch.setVisibility(View.VISIBLE);
        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. An empty string matches every row, because contains("") is
                // true.
                filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });

    }
     /**
      * Builds a new list of the rows whose account number, number or account name contains the
      * text, case-sensitively. For example, "98" keeps a row whose number contains 98 even if its
      * account fields do not. Before the first non-empty load historyAdapter is null, so nothing
      * is updated.
      */
     void filter(String text) {

        List<HistoryResponse> temp = new ArrayList();
        for(HistoryResponse d: transDetails) {
            if(d.getAccountno().contains(text) || d.getNumber().contains(text) || d.getAccountname().contains(text) ){
                temp.add(d);
            }
        }
        //update recyclerview
        if (historyAdapter != null) {
            historyAdapter.updateList(temp);
        }
    }
    private void getMoneyHistory(String fromDate,String toDate,String SenderMobile){
        //get calender time
        Calendar c=Calendar.getInstance();
        //set format for dates
        SimpleDateFormat requiredDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String startDate="", endDate="",SenderMobielNumber="";

        // An empty fromDate replaces both dates with today. Otherwise toDate is used as given,
        // even if it is empty.
        if(fromDate.equals(null) || fromDate.length()<=0) {
            startDate = requiredDateFormat.format(c.getTime());
            endDate = requiredDateFormat.format(c.getTime());
        }else {
            startDate=fromDate;
            endDate=toDate;
        }
        // an empty start date also falls back to the stored sender mobile
        if(fromDate.equals(null) || fromDate.length()<=0){
            SenderMobielNumber=PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", "");
        }else{
            SenderMobielNumber=SenderMobile;
        }
        // The request carries the stored userName and password alongside the filter mobile and the
        // MM/dd/yyyy dates.
        HistoryRequest wrapper=new HistoryRequest();
        wrapper.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
        wrapper.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        wrapper.setFilterData(SenderMobielNumber);
        wrapper.setFromDate(startDate);
        wrapper.setToDate(endDate);

        // Shown before the call and dismissed in both onResponse and onFailure, so every
        // completion path closes it.
        ProgressDialog progressDialog=new CustomProgressDialog(getActivity());
        progressDialog.show();
        service=  ApiServiceGenerator.createService(ServiceCallApipaytm.class);
        // Retrofit on Android delivers these callbacks on the main thread, so views are updated
        // directly.
        service.getTransactionReports(wrapper).enqueue(new Callback<List<HistoryResponse>>() {
            @Override
            public void onResponse(Call<List<HistoryResponse>> call, Response<List<HistoryResponse>> response) {
                if(progressDialog != null){
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (response == null) {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                } else {
                    List<HistoryResponse> result = response.body();
                    // Retrofit gives a null body for a non-successful response. That case shows
                    // the generic toast and leaves the previous rows in place.
                    if (result != null) {

                        // An empty list shows the empty view and hides the RecyclerView but keeps
                        // the old transDetails and adapter. A search typed afterwards still
                        // filters those earlier rows in the hidden list.
                        if (result.size() > 0) {
                            mEmpty_view.setVisibility(View.GONE);
                            mMy_recycler_view.setVisibility(View.VISIBLE);
                            // Empties the old list object before the field is pointed at result. A
                            // fresh adapter is then built over the new list.
                            transDetails.clear();
                            transDetails = result;
                            historyAdapter = new Paytm_MoneyHistoryRecyclerAdapter(mContext,transDetails, getActivity());
                            mMy_recycler_view.setAdapter(historyAdapter);

                        } else {
                            mEmpty_view.setVisibility(View.VISIBLE);
                            mMy_recycler_view.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<HistoryResponse>> call, Throwable t) {
                // Network or conversion failures arrive here. The list keeps its previous
                // contents.
                if(progressDialog != null){
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();

            }
        });
    }

}
