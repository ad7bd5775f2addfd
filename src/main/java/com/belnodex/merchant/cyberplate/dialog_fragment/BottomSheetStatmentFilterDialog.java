/*
 * Bottom-sheet filter for a statement search: the user picks a from date and a to date through two
 * date pickers and, unless the stored user type is "Retailer", also types a child user name. Each
 * picker writes its chosen day into a Calendar field and shows it in its EditText as MM/dd/yyyy;
 * choosing a from date clears the to text, so the to date is picked after the from date. Pressing
 * search dismisses the sheet and posts the three trimmed strings on the default EventBus, leaving
 * any subscriber to run the query.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetStatmentFilterDialog extends BottomSheetDialogFragment {

    Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;
    /**
     * Set once when the fragment object is built; it gives both pickers their opening date and
     * their maximum date, so the limit is that moment rather than the time a picker opens.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the chosen from date; the to picker uses it as its minimum once a from date has been
     * picked.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    @BindView(R.id.fromDatePickerEditText)
    EditText mFromDatePickerEditText;
    @BindView(R.id.toDatePickerEditText)
    EditText mToDatePickerEditText;
    @BindView(R.id.btnSearch)
    Button mBtnSearch;

    @BindView(R.id.EditeChildeUserName)
    EditText mEditeChildeUserName;

    public static BottomSheetStatmentFilterDialog newInstance() {
        BottomSheetStatmentFilterDialog dialog = new BottomSheetStatmentFilterDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binding must come before initView, because initView reads mEditeChildeUserName.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.filter_statement_transaction_layout, container, false);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        mContext = getActivity();
        ApplicationConstant.hideKeypad(getActivity());

        // Only the exact value "Retailer" hides the child user name field; any other stored value,
        // including the "" default, shows it.
        if(prefs.getFromPrefs(mContext, "userType", "").equals("Retailer"))
            mEditeChildeUserName.setVisibility(View.GONE);
        else
            mEditeChildeUserName.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btnSearch)
    public void searchTrans() {
        getDialog().dismiss();
        // Retailers always send an empty child user name, even if the hidden field holds text,
        // while other users send whatever was typed, which may be empty; a date that was never
        // picked goes as an empty string.
        if(prefs.getFromPrefs(mContext, "userType", "").equals("Retailer"))
            EventBus.getDefault().post(new StatmentTransactionSearcClickEvent(mFromDatePickerEditText.getText().toString().trim(), mToDatePickerEditText.getText().toString().trim(), ""));
        else
            EventBus.getDefault().post(new StatmentTransactionSearcClickEvent(mFromDatePickerEditText.getText().toString().trim(), mToDatePickerEditText.getText().toString().trim(),mEditeChildeUserName.getText().toString().trim()));
    }

    @OnClick(R.id.fromDatePickerEditText)
    public void selectFromDate(View v) {
        // Opens on the date in myCalendar, not on a date picked earlier, and hands the choice to
        // myDatePickerDialogStartDate.
        DatePickerDialog datePickerDialog= DatePickerDialog.newInstance(myDatePickerDialogStartDate,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // Setting accent color
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        // Date limits are set only on API level 11 or later; below that any date can be chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            datePickerDialog.setMaxDate(myCalendar);
    }

    @OnClick(R.id.toDatePickerEditText)
    public void selectToDate(View v) {
        DatePickerDialog datePickerDialog= DatePickerDialog.newInstance(myDatePickerDialogEndDate,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        // Setting accent color
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        // Besides the same maximum, a picked from date becomes the minimum so the range cannot end
        // before it starts; with empty from text no minimum is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePickerDialog.setMaxDate(myCalendar);
            if (!mFromDatePickerEditText.getText().toString().trim().isEmpty()) {
                datePickerDialog.setMinDate(myFromCalender);
            }
        }
    }


    /**
     * Copies year, month and day into myFromCalender, and clears the to text because a to date
     * picked earlier may now fall before the new from date.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view,int year, int monthOfYear,
                              int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mToDatePickerEditText.setText("");

            updateLabel(mFromDatePickerEditText,myFromCalender);
        }

    };

    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view1,int year, int monthOfYear,
                              int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel(mToDatePickerEditText,myToCalender);
        }

    };

    /**
     * Uses a fixed US locale so the digits and order do not follow the device locale; Calendar
     * months are zero-based, so monthOfYear 2 and dayOfMonth 7 show as 03/07 followed by the
     * four-digit year.
     */
    private void updateLabel(EditText mEditText,Calendar myCalender) {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        mEditText.setText(sdf.format(myCalender.getTime()));
    }

}
