/*
 * Shows the merchant's settlement report for a chosen date range, fetched from the server and
 * listed in a RecyclerView. onCreate looks up the views and fills both date fields with today's
 * date, then requests the report straight away. Either date field then opens a themed
 * DatePickerDialog, and a pick requests the report again. Every request goes through
 * getAllStatements, which posts the stored credentials with the two field texts and then shows
 * either the list or the no-content text, depending on the reply. Each fetch is guarded by a
 * network check that shows a dialog instead of calling the server.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.ConstantClass;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.adapters.SettlementReportAdapter;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.SettlementHistoryResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.services.SettlementInterface;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettlementsHistoryActivity extends AppCompatActivity {

    /**
     * Today's date, captured once in onCreate; both pickers open on it every time, whatever date
     * was picked before.
     */
    private int mYear, mMonth, mDay;
    private EditText text_fromdate,
            text_todate;
    private LinearLayout layout_fromdate, layout_todate;
    private Calendar myCalendar;

    private RecyclerView recycle_transactions;
    private TextView text_no_content;
    PrefUtils prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settlement_history);
        setTitle("Settlement Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before anything below, since the date fields and the list used next are looked
        // up there.
        initComponents();

        myCalendar = Calendar.getInstance();

        mYear = myCalendar.get(Calendar.YEAR);
        mMonth = myCalendar.get(Calendar.MONTH);
        mDay = myCalendar.get(Calendar.DAY_OF_MONTH);
        // Dates are sent as month/day/year without zero padding; Calendar.MONTH counts from zero,
        // hence the +1, so month index 2 and day 5 give "3/5/" followed by the year.
        text_fromdate.setText((mMonth + 1) + "/" + mDay + "/" + mYear);
        text_todate.setText((mMonth + 1) + "/" + mDay + "/" + mYear);

        // The list needs a layout manager before the adapter set in getAllStatements can show
        // rows.
        recycle_transactions.setLayoutManager(new LinearLayoutManager(this));

        // Without a network only the message dialog appears, and the list stays empty until a
        // later date pick succeeds.
        if (!ConstantClass.isNetworkAvailable(this)) {
            ConstantClass.displayMessageDialog(SettlementsHistoryActivity.this,
                    "No Internet Connection", "Please enable internet connection first to proceed");
        } else {
            getAllStatements(text_fromdate.getText().toString(), text_todate.getText().toString());
        }

        text_fromdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new DatePickerDialog(
                        new android.view.ContextThemeWrapper(SettlementsHistoryActivity.this, R.style.DialogTheme),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                text_fromdate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                                text_fromdate.setError(null);
                                // The to field is filled in onCreate, so a new from date normally
                                // refetches at once with the existing end date.
                                if (!text_todate.getText().toString().isEmpty()) {
                                    if (!ConstantClass.isNetworkAvailable(SettlementsHistoryActivity.this)) {
                                        ConstantClass.displayMessageDialog(SettlementsHistoryActivity.this,
                                                "No Internet Connection", "Please enable internet connection first to proceed");
                                    } else {
                                        getAllStatements(text_fromdate.getText().toString(), text_todate.getText().toString());
                                    }
                                }
                            }
                        }, mYear, mMonth, mDay).show();
            }
        });

        text_todate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerDialog dialog = new DatePickerDialog(
                        new android.view.ContextThemeWrapper(SettlementsHistoryActivity.this, R.style.DialogTheme),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {

                                // Only reached if the from field is empty; the picked end date is
                                // then dropped rather than written, and focus moves to the from
                                // field.
                                if (text_fromdate.getText().toString().isEmpty()) {
                                    text_fromdate.setError("Select from date first");
                                    text_fromdate.requestFocus();
                                } else {
                                    text_todate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                                    if (!ConstantClass.isNetworkAvailable(SettlementsHistoryActivity.this)) {
                                        ConstantClass.displayMessageDialog(SettlementsHistoryActivity.this,
                                                "No Internet Connection", "Please enable internet connection first to proceed");
                                    } else {
                                        getAllStatements(text_fromdate.getText().toString(), text_todate.getText().toString());
                                    }
                                }
                            }
                        }, mYear, mMonth, mDay);
                dialog.show();
                // The end date cannot lie in the future
                dialog.getDatePicker().setMaxDate(new Date().getTime());
            }
        });
    }

    private void initComponents() {
        recycle_transactions = findViewById(R.id.recycle_transactions);
        layout_fromdate = findViewById(R.id.layout_fromdate);
        layout_todate = findViewById(R.id.layout_todate);
        text_fromdate = findViewById(R.id.text_fromdate);
        text_todate = findViewById(R.id.text_todate);
        text_no_content = findViewById(R.id.text_no_content);
    }

    /**
     * Treats the action bar's up arrow like the back key and returns true to mark the event
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Posts the saved user name and password, or empty strings when none are saved, with the two
     * date strings. Retrofit delivers the reply to these callbacks on the main thread. The
     * progress dialog shown here is dismissed first in both callbacks.
     */
    private void getAllStatements(String fromDate, String toDate) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(SettlementsHistoryActivity.this);
        progressDialog.show();

        HashMap<String, String> param = new HashMap<>();
        param.put("UserName", PrefUtils.getFromPrefs(this, "userName", ""));
        param.put("Password", PrefUtils.getFromPrefs(this, "password", ""));
        param.put("FromDate", fromDate);
        param.put("ToDate", toDate);

        SettlementInterface settlementInterface = ApiServiceGenerator.createService(SettlementInterface.class);
        settlementInterface.getSettlementReport(param).enqueue(new Callback<SettlementHistoryResponse>() {
            @Override
            public void onResponse(Call<SettlementHistoryResponse> call, Response<SettlementHistoryResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.body() != null) {

                    SettlementHistoryResponse responseObj = response.body();

                    try {
                        if (responseObj.getData() != null) {

                            // Only status code "1" fills the list. Any other code with data
                            // present hides the list and shows the no-content text, leaving its
                            // existing wording unchanged.
                            if (responseObj.getStatusCode().equals("1")) {
                                recycle_transactions.setVisibility(View.VISIBLE);
                                text_no_content.setVisibility(View.GONE);
                                SettlementReportAdapter settlementReportAdapter = new SettlementReportAdapter(SettlementsHistoryActivity.this,
                                        responseObj.getData());
                                recycle_transactions.setAdapter(settlementReportAdapter);
                            } else {
                                recycle_transactions.setVisibility(View.GONE);
                                text_no_content.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // With no data, the server's message is shown in place of the list.
                            recycle_transactions.setVisibility(View.GONE);
                            text_no_content.setVisibility(View.VISIBLE);

                            text_no_content.setText(responseObj.getMessage());
                        }

                    } catch (Exception e) {
                        // Reached when the body isn't shaped as expected, for example a null
                        // status code making equals throw; a fixed message replaces the list.
                        recycle_transactions.setVisibility(View.GONE);
                        text_no_content.setVisibility(View.VISIBLE);
                        text_no_content.setText("Unable to load settlement report. Please try again.");
                    }
                } else {
                    // An unsuccessful HTTP reply has no body, so the raw error body is shown in a
                    // dialog and the list is left as it was.
                    try {
                        ApplicationConstant.displayDialog(SettlementsHistoryActivity.this, "Response",
                                response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SettlementHistoryResponse> call, Throwable t) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network or conversion failures hide the list and show a retry message.
                recycle_transactions.setVisibility(View.GONE);
                text_no_content.setVisibility(View.VISIBLE);
                text_no_content.setText("Unable to load settlement report. Please try again.");
            }
        });
    }
}
