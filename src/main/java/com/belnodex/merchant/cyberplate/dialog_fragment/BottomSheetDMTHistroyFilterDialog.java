/*
 * Collects a from date, a to date and a sender mobile number, then closes and posts them as an
 * EventBusDMTHistoryFiler on the default EventBus for any subscriber. Each date field opens a date
 * picker. myCalendar, fixed when the sheet is created, is both the picker's starting day and its
 * latest allowed day. The chosen from date is kept in myFromCalender and becomes the earliest day
 * the to picker allows; changing it clears any to date. Fields left empty are posted as empty
 * strings.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.events.EventBusDMTHistoryFiler;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet of the money-transfer histories: a from and to date and a sender mobile, posted as
 * an EventBusDMTHistoryFiler.
 */
public class BottomSheetDMTHistroyFilterDialog extends BottomSheetDialogFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(R.id.fromDatePickerEditText)
    EditText mFromDatePickerEditText;
    @BindView(R.id.toDatePickerEditText)
    EditText mToDatePickerEditText;
    @BindView(R.id.btnSearch)
    Button mBtnSearch;
    @BindView(R.id.MobileNumberEdittext)
    EditText mMobileNumberEdittext;

    Context mContext;
    /**
     * Taken when the fragment is constructed, so a sheet kept open past midnight still caps dates
     * at its creation day.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();

    public static BottomSheetDMTHistroyFilterDialog newInstance() {
        return new BottomSheetDMTHistroyFilterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dmt_history_filter, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        ApplicationConstant.hideKeypad(getActivity());
        return view;
    }

    @OnClick(R.id.btnSearch)
    public void searchByDate(View view) {
    }

    @OnClick(R.id.btnSearch)
    public void searchTrans() {
        getDialog().dismiss();
        // The arguments are from, to and mobile, in that order, each the trimmed field text, with
        // dates as MM/dd/yyyy or empty.
        EventBus.getDefault().post(new EventBusDMTHistoryFiler(mFromDatePickerEditText.getText().toString().trim(),
                mToDatePickerEditText.getText().toString().trim(), mMobileNumberEdittext.getText().toString().trim()));
    }

    @OnClick(R.id.fromDatePickerEditText)
    public void selectFromDate(View view) {
        showPicker(myDatePickerDialogStartDate);
    }

    @OnClick(R.id.toDatePickerEditText)
    public void selectToDate(View view) {
        showPicker(myDatePickerDialogEndDate);
    }

    private void showPicker(DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog mDialog = DatePickerDialog.newInstance(listener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // The picker is shown through the activity's platform fragment manager, which its show
        // method takes.
        mDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        mDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mDialog.setMaxDate(myCalendar);
            // The end picker is recognised by listener identity, and it gets a lower bound only
            // once a from date has been chosen.
            if (listener == myDatePickerDialogEndDate && !mFromDatePickerEditText.getText().toString().trim().isEmpty()) {
                mDialog.setMinDate(myFromCalender);
            }
        }
    }

    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar's months; set keeps the calendar's time of
            // day.
            myFromCalender.set(year, monthOfYear, dayOfMonth);
            // Clearing the to date stops an earlier to date, which may now fall before the new
            // from date, from being sent.
            mToDatePickerEditText.setText("");
            updateLabel(mFromDatePickerEditText, myFromCalender);
        }
    };

    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(year, monthOfYear, dayOfMonth);
            updateLabel(mToDatePickerEditText, myToCalender);
        }
    };

    private void updateLabel(EditText edittext, Calendar mCalendar) {
        // Calendar months start at 0 but MM prints them from 1, so month 0 appears as "01";
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        edittext.setText(sdf.format(mCalendar.getTime()));
    }
}
