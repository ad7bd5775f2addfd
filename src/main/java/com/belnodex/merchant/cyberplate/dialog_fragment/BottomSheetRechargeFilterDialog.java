/*
 * Shows a bottom sheet where the user picks a date range, a category and a sub-category, then
 * publishes the choice as a TransactionSearcClickEvent on the default EventBus. When the view is
 * created the category list is fetched over Retrofit, and choosing a main category fetches that
 * category's sub-categories. Each list gets a "Select" entry at position 0. The lists categoryData
 * and subCategoryHistoryData are indexed by spinner position, so they must match the lists the
 * spinners' adapters hold. Date picks are stored in two calendars and written to the edit texts as
 * MM/dd/yyyy, and the to-date picker is bounded below by the chosen from date.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.events.TransactionSearcClickEvent;
import com.belnodex.merchant.cyberplate.pojo.reportcategory.CategoryData;
import com.belnodex.merchant.cyberplate.pojo.reportcategory.CategoryHistory;
import com.belnodex.merchant.cyberplate.pojo.reportcategory.SubCategoryHistory;
import com.belnodex.merchant.cyberplate.pojo.reportcategory.SubCategoryHistoryData;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetRechargeFilterDialog extends BottomSheetDialogFragment {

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

    /**
     * Taken when the fragment is created and never changed afterwards; both pickers open on it and
     * neither allows a later date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the last picked from date; selectToDate uses it as the lower bound once the from field
     * has text.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    Context mContext;
    /**
     * Positions here match the main spinner's positions, with the "Select" entry at 0 once loaded;
     * searchTrans reads ids by that position.
     */
    List<CategoryData> categoryData = new ArrayList<>();
    /**
     * Positions here match the sub-category spinner, with the "Select" entry (id "0") at 0 after a
     * successful load.
     */
    List<SubCategoryHistoryData> subCategoryHistoryData = new ArrayList<>();

    ServiceCallApi service;
    PrefUtils prefs;

    public BottomSheetRechargeFilterDialog() {
    }

    /**
     * Takes no arguments; all data is loaded from the network after the view is created.
     */
    public static BottomSheetRechargeFilterDialog newInstance() {
        BottomSheetRechargeFilterDialog fragment = new BottomSheetRechargeFilterDialog();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_transaction_layout, container, false);
        // Binding must come before initView, which uses the spinner fields.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        mContext = getActivity();
        ApplicationConstant.hideKeypad(getActivity());
        // The category request is asynchronous, so until it answers categoryData is empty and the
        // main spinner has no adapter.
        callCategory(mSpinnerMainCatagory);

        mSpinnerMainCatagory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes categoryData, which backs the adapter. Selecting the "Select"
                // entry at 0 sends its id "4", so a sub-category request also goes out for the
                // placeholder.
                callSubCategory(String.valueOf(categoryData.get(i).getId()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Each call shows its own progress dialog, closed on either response or failure. A failure
     * shows a message and empties the sub-category list.
     */
    private void callSubCategory(String id) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        // A new service is created for each request and stored in the shared field.
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<SubCategoryHistory> call = service.getSubCategory(id);
        call.enqueue(new Callback<SubCategoryHistory>() {
            @Override
            public void onResponse(Call<SubCategoryHistory> call, Response<SubCategoryHistory> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


                if (response != null) {
                    SubCategoryHistory subCategoryHistory = response.body();

                    // Only a body whose status is exactly "Success" replaces the list; any other
                    // status leaves the previous list and adapter as they were.
                    if (subCategoryHistory != null && subCategoryHistory.getStatus().equals("Success")) {

                        subCategoryHistoryData = subCategoryHistory.getData();

                        // placeholder entry shown first in the spinner
                        SubCategoryHistoryData data = new SubCategoryHistoryData();
                        data.setId("0");
                        data.setServiceName("Select");

                        // Inserting at index 0 shifts the server entries up by one, so spinner
                        // position n maps to server item n-1.
                        subCategoryHistoryData.add(0, data);

                        if (subCategoryHistoryData.size() != 0) {

                            ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.simple_spiner_item, subCategoryHistoryData);
                            mSpinnerSubCatagary.setAdapter(adapter);
                        }


                    } else if (subCategoryHistory == null) {
                        // A missing body is handled like a network failure: the list is emptied
                        // and a toast is shown, and the null throwable is not read there.
                        onFailure(call, null);
                    }


                } else {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<SubCategoryHistory> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Replacing the list and the adapter together keeps spinner positions matching the
                // list. With no items, getSelectedItemPosition is negative and searchTrans sends
                // "0".
                subCategoryHistoryData = new ArrayList<>();
                mSpinnerSubCatagary.setAdapter(new ArrayAdapter(mContext, R.layout.simple_spiner_item, subCategoryHistoryData));
                Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The parameter shadows the field of the same name; initView passes that field, so both refer
     * to the same bound spinner.
     */
    private void callCategory(Spinner mSpinnerMainCatagory) {

        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<CategoryHistory> call = service.getCategory();
        call.enqueue(new Callback<CategoryHistory>() {
            @Override
            public void onResponse(Call<CategoryHistory> call, Response<CategoryHistory> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


                // A null body goes to the toast branch; unlike callSubCategory, this does not
                // clear the list.
                if (response != null && response.body() != null) {
                    CategoryHistory categoryHistory = response.body();

                    // placeholder entry shown first in the spinner
                    CategoryData data = new CategoryData();
                    // Id "4" is the same value searchTrans sends when the main spinner has nothing
                    // selected.
                    data.setId("4");
                    data.setServiceName("Select");


                    // Statuses other than "Success" fall through with no message, leaving
                    // categoryData unchanged and the spinner without a new adapter.
                    if (categoryHistory != null && categoryHistory.getStatus().equals("Success")) {


                        categoryData = categoryHistory.getData();
                        categoryData.add(0, data);

                        if (categoryData.size() != 0) {

                            ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.simple_spiner_item, categoryData);
                            mSpinnerMainCatagory.setAdapter(adapter);
                        }


                    }


                } else {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<CategoryHistory> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // categoryData is left untouched, so after a failed first load the main spinner
                // stays empty and searchTrans falls back to "4".
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });

    }

    @OnClick(R.id.btnSearch)
    public void searchTrans() {
        // Arguments are from date, to date, main category id and sub-category id. Ids are looked
        // up by spinner position in the lists above, and dates are empty strings if none was
        // picked.
        // An empty spinner (list not loaded) sends its "Select" placeholder id.
        int main = mSpinnerMainCatagory.getSelectedItemPosition(), sub = mSpinnerSubCatagary.getSelectedItemPosition();
        getDialog().dismiss();
        // For example, with main position 2 and sub position 0, the event carries the id of
        // categoryData.get(2) and "0" from the sub-category placeholder.
        EventBus.getDefault().post(new TransactionSearcClickEvent(mFromDatePickerEditText.getText().toString().trim(), mToDatePickerEditText.getText().toString().trim(), main < 0 ? "4" : categoryData.get(main).getId().toString(), sub < 0 ? "0" : subCategoryHistoryData.get(sub).getId().toString()));
    }


    @OnClick(R.id.fromDatePickerEditText)
    public void selectFromDate(View v) {
        // The picker opens on the creation-time date, not on the last picked from date.
        DatePickerDialog dpd = DatePickerDialog.newInstance(myDatePickerDialogStartDate,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Below Honeycomb no maximum date is set, so future dates can be picked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dpd.setMaxDate(myCalendar);
        }
    }

    @OnClick(R.id.toDatePickerEditText)
    public void selectToDate(View v) {

        DatePickerDialog dpd = DatePickerDialog.newInstance(myDatePickerDialogEndDate,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dpd.setMaxDate(myCalendar);
            // The lower bound applies only once the from field has text. Picking a from date
            // clears the to field, so a to date chosen afterwards cannot precede it.
            if (!mFromDatePickerEditText.getText().toString().trim().isEmpty()) {
                dpd.setMinDate(myFromCalender);
            }
        }
    }

    /**
     * Writes year, month and day into myFromCalender, which keeps the time of day it had when the
     * fragment was created.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Clearing the to field forces a new to date after each from date, since the old one
            // might now be earlier; myToCalender itself is not reset.
            mToDatePickerEditText.setText("");
            updateLabel(mFromDatePickerEditText, myFromCalender);


        }

    };

    /**
     * Only the to field and myToCalender change here; the from date is left as it is.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel(mToDatePickerEditText, myToCalender);


        }

    };


    /**
     * The picker's month went into Calendar.MONTH unchanged and MM prints it one-based, so month
     * 2, day 5 shows as 03/05 followed by the four-digit year. Locale.US keeps ASCII digits under
     * any device locale.
     */
    private void updateLabel(EditText mEditText, Calendar myCal) {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mEditText.setText(sdf.format(myCal.getTime()));
    }
}
