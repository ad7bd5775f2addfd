/*
 * Shows settlement records for a date range; both ends default to today. On create it fills both
 * date fields, loads the list if the network is up, and wires date pickers that reload when a date
 * is picked. getAllStatements posts the stored credentials and the two date strings. It then
 * either fills the RecyclerView with a PendingSettlementReportAdapter or shows the no-content
 * text. The adapter calls refreshList, which reloads with the dates now in the fields.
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
import com.belnodex.merchant.cyberplate.bank_settlement_pack.adapters.PendingSettlementReportAdapter;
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

public class PendingSettlementsActivity
        extends AppCompatActivity
        implements PendingSettlementReportAdapter.RefreshListListener {
    private EditText text_fromdate, text_todate;
    private LinearLayout layout_todate, layout_fromdate;
    /**
     * Today's year, zero-based month and day, captured once in onCreate. Both pickers open at this
     * date, not at the date shown in the field.
     */
    private int mYear, mMonth, mDay;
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
        initComponents();
        myCalendar = Calendar.getInstance();
        mYear = myCalendar.get(Calendar.YEAR);
        mMonth = myCalendar.get(Calendar.MONTH);
        mDay = myCalendar.get(Calendar.DATE);
        // dates are sent as M/d/yyyy
        text_fromdate.setText((mMonth + 1) + "/" + mDay + "/" + mYear);
        text_todate.setText((mMonth + 1) + "/" + mDay + "/" + mYear);
        // The layout manager is set before the first load, so the adapter set in the callback can
        // lay out its rows.
        recycle_transactions.setLayoutManager(new LinearLayoutManager(this));
        // When offline at start, a dialog is shown and no request is made; the list stays empty
        // until a date is picked.
        if (!ConstantClass.isNetworkAvailable(this)) {
            ConstantClass.displayMessageDialog(this, "No Internet Connection", "Please enable internet connection first to proceed");
        } else {
            getAllStatements(text_fromdate.getText().toString(), text_todate.getText().toString());
        }

        text_fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(
                        PendingSettlementsActivity.this,
                        R.style.DialogTheme),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                text_fromdate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                                text_fromdate.setError(null);
                                // A from-date pick reloads only when the to-date field is
                                // non-empty. The pair is sent exactly as the fields hold it.
                                if (!text_todate.getText().toString().isEmpty()) {
                                    if (!ConstantClass.isNetworkAvailable(PendingSettlementsActivity.this)) {
                                        ConstantClass.displayMessageDialog(PendingSettlementsActivity.this, "No Internet Connection", "Please enable internet connection first to proceed");
                                    } else {
                                      getAllStatements(text_fromdate.getText().toString(), text_todate.getText().toString());
                                    }
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        text_todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(
                        PendingSettlementsActivity.this,
                        R.style.DialogTheme),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // A to-date pick is refused while the from-date field is empty.
                                // The error is set on the from field, that field takes focus, and
                                // the picked date is dropped.
                                if (text_fromdate.getText().toString().isEmpty()) {
                                    text_fromdate.setError("Select from date first");
                                    text_fromdate.requestFocus();
                                } else {
                                    text_todate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                                    if (!ConstantClass.isNetworkAvailable(PendingSettlementsActivity.this)) {
                                        ConstantClass.displayMessageDialog(PendingSettlementsActivity.this, "No Internet Connection", "Please enable internet connection first to proceed");
                                    } else {
                                       getAllStatements(text_fromdate.getText().toString(),text_todate.getText().toString());
                                    }
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
                // Limits the to-date picker to today or earlier.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            }
        });
    }

    /**
     * Binds the views that onCreate and the request callbacks use; it must run before the dates
     * are written.
     */
    private void initComponents() {
        recycle_transactions = findViewById(R.id.recycle_transactions);
        layout_fromdate = findViewById(R.id.layout_fromdate);
        layout_todate = findViewById(R.id.layout_todate);
        text_fromdate = findViewById(R.id.text_fromdate);
        text_todate = findViewById(R.id.text_todate);
        text_no_content = findViewById(R.id.text_no_content);


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Posts the stored credentials with FromDate and ToDate in M/d/yyyy. Each call builds a new
     * adapter, so a reload replaces the list rather than adding to it.
     */
    private void getAllStatements(String fromdate, String todate) {
        final ProgressDialog dialog = CustomProgressDialog.ctor(this);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("UserName", PrefUtils.getFromPrefs(PendingSettlementsActivity.this, "userName", ""));
        map.put("Password", PrefUtils.getFromPrefs(PendingSettlementsActivity.this, "password", ""));
        map.put("FromDate", fromdate);
        map.put("ToDate", todate);
        Call<SettlementHistoryResponse> mCall = ApiServiceGenerator.createService(SettlementInterface.class).getSettlementReport(map);
        mCall.enqueue(new Callback<SettlementHistoryResponse>() {
            @Override
            public void onResponse(Call<SettlementHistoryResponse> call, Response<SettlementHistoryResponse> response) {
                // The dialog is dismissed first, so it closes whichever branch runs below.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (response.body() != null) {
                    SettlementHistoryResponse settlementResponse = response.body();
                    try {
                        // Data present with status "1" shows the list. Data present with another
                        // status shows the no-content view with whatever text it already had. Null
                        // data shows the server message there. Any exception in these branches
                        // falls back to a generic message.
                        if (settlementResponse.getData() != null) {
                            if (settlementResponse.getStatusCode().equals("1")) {
                                recycle_transactions.setVisibility(View.VISIBLE);
                                text_no_content.setVisibility(View.GONE);
                                PendingSettlementReportAdapter mAdapter = new PendingSettlementReportAdapter(PendingSettlementsActivity.this, settlementResponse.getData());
                                mAdapter.setListner(PendingSettlementsActivity.this);
                                recycle_transactions.setAdapter(mAdapter);
                            } else {
                                recycle_transactions.setVisibility(View.GONE);
                                text_no_content.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recycle_transactions.setVisibility(View.GONE);
                            text_no_content.setVisibility(View.VISIBLE);
                            text_no_content.setText(settlementResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        recycle_transactions.setVisibility(View.GONE);
                        text_no_content.setVisibility(View.VISIBLE);
                        text_no_content.setText("Unable to load settlement report. Please try again.");
                    }
                } else {
                    // With no body, the raw error body is shown in a dialog, and the list and
                    // no-content views are left as they were.
                    try {
                        ApplicationConstant.displayDialog(PendingSettlementsActivity.this, "Response", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SettlementHistoryResponse> call, Throwable t) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // A network failure hides any earlier list, so rows from a previous range are not
                // shown as current.
                recycle_transactions.setVisibility(View.GONE);
                text_no_content.setVisibility(View.VISIBLE);
                text_no_content.setText("Unable to load settlement report. Please try again.");
            }
        });
    }

    @Override
    public void refreshList() {
        getAllStatements(text_fromdate.getText().toString(),text_todate.getText().toString());
    }
}
