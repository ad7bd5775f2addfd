/*
 * Shows a bottom sheet for filtering a payment report by date range and payment type, then closes
 * and posts a PaymentReportClickEvent with the from date, the to date and the chosen type on the
 * default EventBus. It reuses filter_transaction_layout, fills the main category spinner from the
 * payment_type string array, and hides the sub and sub-sub category frames. Each date field opens
 * a material DatePickerDialog whose listener stores the day in its own Calendar and shows it in
 * the field. A chosen from date clears the to field and bounds the to picker from below.
 * ButterKnife must bind the views in onCreateView before initView uses them.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.events.PaymentReportClickEvent;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetPaymentRequestFilterDialog extends BottomSheetDialogFragment {

    @BindView(R.id.fromDatePickerEditText) EditText mFromDatePickerEditText;
    @BindView(R.id.toDatePickerEditText) EditText mToDatePickerEditText;
    @BindView(R.id.btnSearch) Button mBtnSearch;
    @BindView(R.id.spinnerMainCatagory)
    Spinner mSpinnerMainCatagory;
    @BindView(R.id.frameLayoutSubCategory)
    FrameLayout frameLayoutSubCategory;
    @BindView(R.id.frameLayoutSubSubCategory)
    FrameLayout frameLayoutSubSubCategory;
    /**
     * Captured when the fragment is created and never updated. It is both the pickers' starting
     * date and their max date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the last from date picked, used as the to picker's min date. Only year, month and day
     * are overwritten.
     */
    Calendar myFromCalender = Calendar.getInstance();
    /**
     * Holds the last to date picked and is read only by updateLabel.
     */
    Calendar myToCalender = Calendar.getInstance();
    Context mContext;
    PrefUtils prefs;
    ServiceCallApiSPaisa service;

    public static BottomSheetPaymentRequestFilterDialog newInstance() {
        BottomSheetPaymentRequestFilterDialog f = new BottomSheetPaymentRequestFilterDialog();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_transaction_layout, container, false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        mContext = getActivity();
        ApplicationConstant.hideKeypad(getActivity());

        // Spinner entries appear in array order, and the first one is selected initially.
        String[] stringArray = getResources().getStringArray(R.array.payment_type);
        ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.simple_spiner_item, stringArray);
        mSpinnerMainCatagory.setAdapter(adapter);

        // Only the main category frame stays visible, unlike BottomSheetPaymenFilterDialog, which
        // hides all three.
        frameLayoutSubSubCategory.setVisibility(View.GONE);
        frameLayoutSubCategory.setVisibility(View.GONE);
    }

    /**
     * Dismisses first, then reads the fields; an unpicked date goes out as an empty string. The
     * spinner must hold at least one entry, since a null selection would fail at toString.
     */
    @OnClick(R.id.btnSearch)
    public void searchTrans() {
        getDialog().dismiss();

        // The "Select" placeholder entry means no payment type filter
        String paymentCategory = mSpinnerMainCatagory.getSelectedItem().toString().trim();
        // equals is case-sensitive, so only the exact text clears the type. Any other entry is
        // posted as shown, trimmed.
        if (paymentCategory.equals("Select")) {
            paymentCategory = "";
        }

        EventBus.getDefault().post(new PaymentReportClickEvent(
                mFromDatePickerEditText.getText().toString().trim(),
                mToDatePickerEditText.getText().toString().trim(),
                paymentCategory
        ));
    }

    @OnClick(R.id.fromDatePickerEditText)
    public void selectFromDate(View view) {

        // Opens on myCalendar's date rather than on the last from date picked.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(myDatePickerDialogStartDate,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        // The max date is applied only on Honeycomb or newer; older versions allow any date.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePickerDialog.setMaxDate(myCalendar);
        }

    }

    /**
     * Clearing the to field on every new from date keeps the range from starting after its end.
     * myToCalender keeps its old value, but only the field's text is posted.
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
            // The min date is applied only once the from field has text. Before that,
            // myFromCalender still holds the creation time and would wrongly restrict the range.
            if (!mFromDatePickerEditText.getText().toString().trim().isEmpty()) {
                datePickerDialog.setMinDate(myFromCalender);
            }
        }

    }

    /**
     * Writes the chosen day into myToCalender and shows it. Nothing here checks it against the
     * from date; the min date set in selectToDate enforces that.
     */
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
     * Formats with Locale.US so the label is the same on every device. Calendar months are
     * 0-based, so month index 11 prints as 12.
     */
    private void updateLabel(EditText editText, Calendar calender) {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        editText.setText(sdf.format(calender.getTime()));
    }

}
