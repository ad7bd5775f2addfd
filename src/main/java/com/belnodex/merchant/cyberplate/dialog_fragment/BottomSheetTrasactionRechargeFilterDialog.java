/*
 * Provides a bottom-sheet form for filtering transaction reports by a date range, category,
 * sub-category, operator and status, and posts the choices as an event on the default EventBus.
 * The spinners load as a chain: initView requests categories, selecting a category requests its
 * sub-categories, selecting a sub-category requests its operators, and selecting an operator fills
 * the status spinner from a fixed local list. Each server list gets a "Select" entry with id "0"
 * inserted at index 0. The spinner listeners read these lists by position, so each list field must
 * stay in step with the adapter last set on its spinner.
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
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.belnodex.appdatabase.pojo.operator.OperatorData;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.events.OrderReportTransactionSearcClickEvent;
import com.belnodex.merchant.cyberplate.help.ReportStatus;
import com.belnodex.merchant.cyberplate.pojo.operator.OperatorListServer;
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

public class BottomSheetTrasactionRechargeFilterDialog extends BottomSheetDialogFragment {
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
    @BindView(R.id.frameLayoutSubCategory)
    FrameLayout mframeLayoutSubCategory;
    @BindView(R.id.spinnerSubSubCatagory)
    Spinner mSpinnerSubSubCatagory;
    @BindView(R.id.spinnerOperator)
    Spinner mspinnerOperator;
    @BindView(R.id.frameLayoutOperator)
    FrameLayout mframeLayoutOperator;
    @BindView(R.id.frameLayoutStatus)
    FrameLayout mframeLayoutStatus;
    @BindView(R.id.spinnerStatus)
    Spinner mSpinnerStatus;
    PrefUtils prefs;
    /**
     * Captured once when the fragment is constructed. Both pickers open on this day and use it as
     * the latest selectable date, so it does not move forward while the sheet stays open.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Only year, month and day are set on these, so their time-of-day fields keep the values from
     * construction.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    Context mContext;
    /**
     * The five fixed status entries built in initView. Status spinner positions index straight
     * into this list.
     */
    List<ReportStatus> SatusList = new ArrayList<>();
    /**
     * Each successful response replaces these three lists. Index 0 of each is always the "Select"
     * placeholder with id "0".
     */
    List<CategoryData> categoryData = new ArrayList<>();
    List<SubCategoryHistoryData> subCategoryHistoryData = new ArrayList<>();
    List<OperatorData> data = new ArrayList<>();
    /**
     * Stays null until the status spinner gets an adapter, which only happens after an operator
     * selection.
     */
    String StatusString;
    /**
     * A null value tells searchTrans that no operator list ever loaded, and it then sends empty
     * operator and status values.
     */
    String OperatorId;
    /**
     * A new instance is assigned before every request.
     */
    ServiceCallApi service;

    public static BottomSheetTrasactionRechargeFilterDialog newInstance() {
        return new BottomSheetTrasactionRechargeFilterDialog();
    }

    /**
     * Clears the end date so an end date picked earlier cannot stay behind the new start;
     * selectToDate then uses this start as the end picker's minimum.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picker's monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored
            // unchanged.
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mToDatePickerEditText.setText("");

            updateLabel(mFromDatePickerEditText, myFromCalender);
        }

    };
    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear,
                              int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel(mToDatePickerEditText, myToCalender);
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.filter_report_transaction_layout, container, false);
        // Must run before initView, which attaches listeners to the bound spinners.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Kept for the toasts and adapters created later in the asynchronous callbacks.
        mContext = getActivity();
        ApplicationConstant.hideKeypad(getActivity());
        // The request is asynchronous, so the listeners below are attached before the response
        // sets an adapter. Setting that adapter selects position 0, and this starts the chain of
        // loads.
        callCategory(mSpinnerMainCatagory);
        // Order matters: the status listener maps spinner position to this list. If "Select" stays
        // selected, its name is sent as the status text.
        ReportStatus reportStatus = new ReportStatus();
        reportStatus.setSname("Select");
        ReportStatus reportStatusAll = new ReportStatus();
        reportStatusAll.setSname("All");
        ReportStatus reportStatusSuccess = new ReportStatus();
        reportStatusSuccess.setSname("Success");
        ReportStatus reportStatusPending = new ReportStatus();
        reportStatusPending.setSname("Pending");
        ReportStatus reportStatusFailure = new ReportStatus();
        reportStatusFailure.setSname("Failure");
        SatusList.add(reportStatus);
        SatusList.add(reportStatusAll);
        SatusList.add(reportStatusSuccess);
        SatusList.add(reportStatusPending);
        SatusList.add(reportStatusFailure);
        mSpinnerMainCatagory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the "Select" placeholder. While it is shown, sub-categories are
                // loaded for the first real category instead, if there is one.
                if (categoryData.get(position).getId().equals("0")) {
                    // Example: with the list [Select(0), A(5), B(7)] at position 0, sub-categories
                    // for id 5 are requested. With only the placeholder present, no request is
                    // made and the sub-category spinner keeps its old list.
                    if (categoryData.size() > 1)
                        callSubCategory(String.valueOf(categoryData.get(position + 1).getId()));
                } else {
                    callSubCategory(String.valueOf(categoryData.get(position).getId()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerSubCatagary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule one level down: the placeholder at position 0 loads operators for the
                // entry at position 1, if there is one.
                if (subCategoryHistoryData.get(position).getId().equals("0")) {
                    if (subCategoryHistoryData.size() > 1)
                        callOperator(subCategoryHistoryData.get(position + 1).getId());
                } else {
                    callOperator(subCategoryHistoryData.get(position).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mspinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With the placeholder selected, no operator is filtered on (an empty id). Once the
                // operator list has loaded, OperatorId is no longer null.
                if (data.get(position).getId().equals("0")) {
                    OperatorId = "";
                } else {
                    OperatorId = data.get(position).getId();
                }

                // The status adapter is rebuilt on every operator selection, which resets the
                // status spinner to position 0.
                CallStatusAdapter();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The display name is sent as the filter value, including "Select" and "All".
                StatusString = SatusList.get(position).getSname();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void CallStatusAdapter() {
        // The spinner shows each ReportStatus through its toString.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spiner_item, SatusList);
        mSpinnerStatus.setAdapter(arrayAdapter);
        // Takes the new adapter's first item as a starting value. The status listener overwrites
        // it with getSname when the selection is delivered.
        StatusString = mSpinnerStatus.getSelectedItem().toString().trim();
    }

    private void callOperator(final String id) {
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Retrofit delivers these callbacks on the main thread, so the spinner can be updated
        // directly.
        service.getOperator(id).enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                if (response != null) {
                    OperatorListServer api_response = response.body();

                    if (api_response != null) {
                        // Any status other than "Success" is dropped with no message.
                        if (api_response.getStatus().equals("Success")) {
                            data = api_response.getData();
                            OperatorData operatorData = new OperatorData();
                            operatorData.setId("0");
                            operatorData.setOperatorName("Select");
                            // Placing the placeholder at index 0 lets the operator listener map
                            // position 0 to an empty OperatorId.
                            data.add(0, operatorData);
                            if (data.size() > 0) {
                                ArrayAdapter subCategory_arrayAdapter =
                                        new ArrayAdapter(mContext, R.layout.simple_spiner_item, data);
                                // The new adapter selects position 0, which sets OperatorId to ""
                                // and builds the status spinner.
                                mspinnerOperator.setAdapter(subCategory_arrayAdapter);
                            } else
                                Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();

                        }
                    } else
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void callSubCategory(final String id) {
        ApplicationConstant.hideKeypad(getActivity());
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getSubCategory(id).enqueue(new Callback<SubCategoryHistory>() {
            @Override
            public void onResponse(Call<SubCategoryHistory> call, Response<SubCategoryHistory> response) {
                // A response without a body, such as an HTTP error, goes to the error toast.
                if (response != null && response.body() != null) {
                    SubCategoryHistory api_response = response.body();

                    if (api_response != null) {
                        if (api_response.getStatus().equals("Success")) {
                            subCategoryHistoryData = api_response.getData();
                            SubCategoryHistoryData operatorData = new SubCategoryHistoryData();
                            operatorData.setId("0");
                            operatorData.setServiceName("Select");
                            subCategoryHistoryData.add(0, operatorData);
                            if (subCategoryHistoryData.size() != 0) {
                                ArrayAdapter subCategory_arrayAdapter =
                                        new ArrayAdapter(mContext, R.layout.simple_spiner_item, subCategoryHistoryData);
                                // The selection fired by the new adapter runs the sub-category
                                // listener, which requests operators.
                                mSpinnerSubCatagary.setAdapter(subCategory_arrayAdapter);
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SubCategoryHistory> call, Throwable t) {
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void callCategory(final Spinner mSpnrCat) {
        ApplicationConstant.hideKeypad(getActivity());

        // Only the category load shows a progress dialog. Both callbacks dismiss it.
        final ProgressDialog pDialog = new CustomProgressDialog(getActivity());
        pDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getCategory().enqueue(new Callback<CategoryHistory>() {
            @Override
            public void onResponse(Call<CategoryHistory> call, Response<CategoryHistory> response) {
                // Dismissed before checking the response, so the dialog closes on every outcome.
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                if (response != null && response.body() != null) {
                    CategoryHistory api_response = response.body();

                    if (api_response != null) {
                        if (api_response.getStatus().equals("Success")) {
                            categoryData = api_response.getData();
                            CategoryData category = new CategoryData();
                            category.setServiceName("Select");
                            category.setId("0");
                            categoryData.add(0, category);
                            if (categoryData.size() != 0) {

                                ArrayAdapter category_arrayAdapter =
                                        new ArrayAdapter(mContext, R.layout.simple_spiner_item, categoryData);

                                // The main category listener indexes categoryData, so only the
                                // main category spinner should be passed here.
                                mSpnrCat.setAdapter(category_arrayAdapter);
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryHistory> call, Throwable t) {
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Closes the sheet before posting. Category and sub-category ids are read at the selected
     * positions, so a placeholder selection, or an empty spinner (list not loaded), sends "0".
     */
    @OnClick(R.id.btnSearch)
    public void searchTrans() {
        getDialog().dismiss();
        int main = mSpinnerMainCatagory.getSelectedItemPosition(), sub = mSpinnerSubCatagary.getSelectedItemPosition();
        // OperatorId is non-null once an operator list has loaded and the spinner's first
        // selection has fired. Before that, operator and status are both sent as empty strings.
        if (OperatorId != null) {
            EventBus.getDefault().post(new OrderReportTransactionSearcClickEvent(mFromDatePickerEditText.getText().toString().trim(),
                    mToDatePickerEditText.getText().toString().trim(),
                    main < 0 ? "0" : categoryData.get(main).getId().toString(),
                    sub < 0 ? "0" : subCategoryHistoryData.get(sub).getId().toString(),
                    OperatorId, StatusString));
        } else {
            EventBus.getDefault().post(new OrderReportTransactionSearcClickEvent(mFromDatePickerEditText.getText().toString().trim(),
                    mToDatePickerEditText.getText().toString().trim(),
                    main < 0 ? "0" : categoryData.get(main).getId().toString(),
                    sub < 0 ? "0" : subCategoryHistoryData.get(sub).getId().toString(),
                    "",""));
        }

    }

    @OnClick(R.id.fromDatePickerEditText)
    public void selectFromDate(View view) {
        // The picker opens on the day the fragment was created, not on the date already picked.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                myDatePickerDialogStartDate,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Future days cannot be chosen.
            dpd.setMaxDate(myCalendar);
        }
    }

    @OnClick(R.id.toDatePickerEditText)
    public void selectToDate(View view) {
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                myDatePickerDialogEndDate,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dpd.setMaxDate(myCalendar);
            // myFromCalender holds the construction time until a start date is picked, so using it
            // as the minimum would leave only that single day selectable.
            if (!mFromDatePickerEditText.getText().toString().trim().isEmpty()) {
                dpd.setMinDate(myFromCalender);
            }
        }
    }

    private void updateLabel(EditText editText, Calendar myCalendar) {

        // Locale.US keeps ASCII digits whatever the device locale is. Example: month index 0 with
        // day 5 formats as "01/05/" followed by the year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        editText.setText(sdf.format(myCalendar.getTime()));
    }

}
