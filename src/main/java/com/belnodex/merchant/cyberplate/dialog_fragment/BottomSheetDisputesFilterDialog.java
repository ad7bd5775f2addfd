/*
 * Shows a bottom sheet where the user picks a from date and a to date, then posts both as a
 * DatewiseSearchClickEvent on the default EventBus. onCreateView inflates the layout, binds the
 * fields through ButterKnife, and calls initView, which hides the three category frames so only
 * the date fields and the search button stay visible. Tapping a date field opens a
 * DatePickerDialog. The picker's listener writes the chosen day into one of the shared Calendar
 * fields and into the field's text as MM/dd/yyyy. The to picker reads the from Calendar to set its
 * lower limit.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.events.DatewiseSearchClickEvent;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetDisputesFilterDialog extends BottomSheetDialogFragment {

    @BindView(R.id.fromDatePickerEditText)
    EditText mFromDatePickerEditText;
    @BindView(R.id.toDatePickerEditText)
    EditText mToDatePickerEditText;
    @BindView(R.id.btnSearch)
    Button mBtnSearch;
    @BindView(R.id.spinnerMainCatagory)
    Spinner mSpinnerMainCatagory;
    @BindView(R.id.spinnerSubCatagary)
    Spinner mSpinnerSubCatagary;
    @BindView(R.id.spinnerSubSubCatagory)
    Spinner mSpinnerSubSubCatagory;
    @BindView(R.id.frameLayoutMainCategory)
    FrameLayout mFrameLayoutMainCategory;
    @BindView(R.id.frameLayoutSubCategory)
    FrameLayout mFrameLayoutSubCategory;
    @BindView(R.id.frameLayoutSubSubCategory)
    FrameLayout mFrameLayoutSubSubCategory;

    /**
     * mContext is assigned only in initView, so selectFromDate and selectToDate depend on
     * onCreateView having run before any field is tapped.
     */
    Context mContext;
    PrefUtils prefs;

    /**
     * myCalendar is captured once, when the instance is built. It serves as both the day each
     * picker opens on and the latest day either picker allows.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * myFromCalender holds the chosen start day and becomes the lower limit of the to picker.
     * myToCalender holds the chosen end day. Both keep the time of day from instance creation,
     * because only year, month and day are overwritten.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();

    public static BottomSheetDisputesFilterDialog newInstance() {
        BottomSheetDisputesFilterDialog mDialog = new BottomSheetDisputesFilterDialog();
        return mDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_transaction_layout, container, false);
        // Binding has to happen before initView, because initView sets visibility on the bound
        // frame layouts.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mContext = getActivity();
        ApplicationConstant.hideKeypad(getActivity());
        mFrameLayoutSubSubCategory.setVisibility(View.GONE);
        mFrameLayoutSubCategory.setVisibility(View.GONE);
        mFrameLayoutMainCategory.setVisibility(View.GONE);
    }

    /**
     * This method is bound to the same button as searchTrans, and the click listener calls it
     * after searchTrans.
     */
    @OnClick(R.id.btnSearch)
    public void searchByDate(View view) {

    }

    @OnClick(R.id.btnSearch)
    public void searchTrans() {
        // The sheet is dismissed before the event is posted. The event carries the trimmed text of
        // both fields as is, so either value is an empty string when no date was picked.
        getDialog().dismiss();
        EventBus.getDefault().post(new DatewiseSearchClickEvent(mFromDatePickerEditText.getText().toString().trim(), mToDatePickerEditText.getText().toString().trim()));
    }

    @OnClick(R.id.fromDatePickerEditText)
    public void selectFromDate(View view) {
        // The picker always opens on myCalendar's day, even when a start date has already been
        // chosen.
        DatePickerDialog mDialog = DatePickerDialog.newInstance(myDatePickerDialogStartDate, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        mDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        mDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        mDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // The upper limit is applied only on API level 11 (HONEYCOMB) or above, which keeps days
        // after myCalendar's day out of reach there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mDialog.setMaxDate(myCalendar);
        }
    }

    @OnClick(R.id.toDatePickerEditText)
    public void selectToDate(View view) {
        DatePickerDialog mDialog = DatePickerDialog.newInstance(myDatePickerDialogEndDate,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        mDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        mDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        mDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mDialog.setMaxDate(myCalendar);
            // The start day becomes the lower limit only once the from field has text, that is,
            // after a start date was picked. For example, with a start of 03/10, the to picker
            // rejects 03/09.
            if (!mFromDatePickerEditText.getText().toString().trim().isEmpty()) {
                mDialog.setMinDate(myFromCalender);
            }
        }
    }


    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Picking a new start clears the end field, so an end date chosen against the old
            // start cannot remain. The user must pick an end date again.
            mToDatePickerEditText.setText("");
            updateLabel(mFromDatePickerEditText, myFromCalender);
        }
    };
    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Only the end field and myToCalender change here. The start date and its field stay
            // as they were.
            updateLabel(mToDatePickerEditText, myToCalender);
        }
    };

    private void updateLabel(EditText edittext, Calendar mCalendar) {
        // Calendar months count from 0, so monthOfYear 2 with dayOfMonth 5 is shown as 03/05
        // followed by the four-digit year. Locale.US keeps the digits and separators fixed
        // regardless of the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        edittext.setText(sdf.format(mCalendar.getTime()));
    }

}
