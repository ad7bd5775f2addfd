/*
 * Shows a bottom sheet where the user picks a from date and a to date, then closes and posts a
 * PaymentSearchClickEvent carrying both dates as text on the default EventBus. ButterKnife binds
 * the views in onCreateView. initView then hides the keypad and all three category frames, leaving
 * the date fields and the search button in use. Tapping a date field opens a material
 * DatePickerDialog whose listener stores the chosen day in its own Calendar and writes it into the
 * field as MM/dd/yyyy. Picking a from date clears the to field, and the to picker cannot go
 * earlier than a chosen from date.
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
import com.belnodex.merchant.cyberplate.events.PaymentSearchClickEvent;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetPaymenFilterDialog extends BottomSheetDialogFragment {

    @BindView(R.id.fromDatePickerEditText) EditText mFromDatePickerEditText;
    @BindView(R.id.toDatePickerEditText) EditText mToDatePickerEditText;
    @BindView(R.id.btnSearch) Button mBtnSearch;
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
    PrefUtils prefs;
    /**
     * Fixed at the fragment's creation time and never changed. Both pickers use it as their
     * starting date and their max date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the last from date picked. Only year, month and day are set, so its time of day stays
     * that of creation. The to picker uses it as its min date.
     */
    Calendar myFromCalender = Calendar.getInstance();
    /**
     * Holds the last to date picked and is read only by updateLabel.
     */
    Calendar myToCalender = Calendar.getInstance();
    Context mContext;

    public static BottomSheetPaymenFilterDialog newInstance() {
        BottomSheetPaymenFilterDialog f = new BottomSheetPaymenFilterDialog();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind must run before initView, because initView touches the bound frames.
        View view = inflater.inflate(R.layout.filter_transaction_layout, container, false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // Set here and later used for colour lookups in both picker methods, so those methods need
        // onCreateView to have run first.
        mContext = getActivity();
        ApplicationConstant.hideKeypad(getActivity());
        mFrameLayoutSubSubCategory.setVisibility(View.GONE);
        mFrameLayoutSubCategory.setVisibility(View.GONE);
        mFrameLayoutMainCategory.setVisibility(View.GONE);
    }

    /**
     * Dismisses the sheet, then posts the trimmed text of both fields; a field with no picked date
     * posts an empty string. The same click also runs searchByDate afterward through the binding's
     * shared listener.
     */
    @OnClick(R.id.btnSearch)
    public void searchTrans() {
        getDialog().dismiss();

        EventBus.getDefault().post(new PaymentSearchClickEvent(
                mFromDatePickerEditText.getText().toString().trim(),
                mToDatePickerEditText.getText().toString().trim()
        ));
    }

    @OnClick(R.id.fromDatePickerEditText)
    public void selectFromDate(View view) {

        // The picker always opens on myCalendar's date, not on a date picked earlier.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(myDatePickerDialogStartDate,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        // The max date is applied only on Honeycomb or newer; on older versions any date can be
        // chosen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePickerDialog.setMaxDate(myCalendar);
        }

    }

    /**
     * Each new from date empties the to field, so a to date that was valid for the old from date
     * does not remain shown. myToCalender keeps its old value.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mToDatePickerEditText.setText("");

            updateLabel(mFromDatePickerEditText, myFromCalender);
        }
    };

    @OnClick(R.id.toDatePickerEditText)
    public void selectToDate(View view) {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(myDatePickerDialogEndDate,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePickerDialog.setMaxDate(myCalendar);
            // The min date is applied only when the from field has text, that is, after a from
            // date was picked. Before that, myFromCalender still holds the creation time.
            if (!mFromDatePickerEditText.getText().toString().trim().isEmpty()) {
                datePickerDialog.setMinDate(myFromCalender);
            }
        }

    }

    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel(mToDatePickerEditText, myToCalender);
        }
    };

    /**
     * Locale.US keeps the digits and layout fixed whatever the device locale. Calendar months
     * start at 0, so a month index of 0 prints as 01.
     */
    private void updateLabel(EditText editText, Calendar calender) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editText.setText(sdf.format(calender.getTime()));
    }

    // Also bound to the search button; searchTrans does the work.
    @OnClick(R.id.btnSearch)
    public void searchByDate(View view) {
    }

}
