/*
 * Collects a wallet top-up request and posts it with the stored credentials. Creating the view
 * fills the payment date with today and starts loading the deposit-bank list. Tapping the bank or
 * mode field opens a list dialog, and the choice comes back as an event only while the fragment is
 * started and registered. The bank choice is kept as the bank's id, and the Cheque mode reveals
 * the cheque fields. submit checks the fields in a fixed order before sendRequest posts them.
 */
package com.belnodex.merchant.cyberplate.fragments.request;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.events.SelectedItemEvent;
import com.belnodex.merchant.cyberplate.pojo.bank_details.BankData;
import com.belnodex.merchant.cyberplate.pojo.bank_details.BankDetails;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab 0 of PaymentRequestMainActivity: the wallet top-up request form. The deposit bank and the
 * payment mode are picked from ListViewListFragment lists, whose choice comes back through the
 * activity as a SelectedItemEvent; the form is sent as UserService/GetPaymentRequest.
 */
public class PaymentRequest extends Fragment implements View.OnClickListener {

    /**
     * Type tags passed to ListViewListFragment and read back from the SelectedItemEvent, so
     * onEvent knows which field a choice belongs to.
     */
    static final String TYPE_BANK = "bank";
    static final String TYPE_MODE = "mode";
    /**
     * Compared ignoring case, both when showing the cheque fields and when deciding whether to
     * check and send them.
     */
    static final String MODE_CHEQUE = "Cheque";

    private EditText mEditBank, mEditAmount, mEditMode, mEditRefNo, mEditPaymentDate, mEditChequeNo, mEditChequeDate, mEditRemarks;
    private LinearLayout mChequeLayout;
    private Button mBtnSubmit;
    private Context mContext;
    /**
     * Filled by loadBanks. onEvent looks up the chosen bank name here to find its id.
     */
    private final List<BankData> banks = new ArrayList<>();
    /**
     * Null until a bank is picked; submit refuses to send while it is null.
     */
    private String selectedBankId;
    /**
     * True only when the bank request failed or came back with no body, so the next tap on the
     * bank field retries instead of showing the empty-list message.
     */
    private boolean banksLoadFailed;

    public PaymentRequest() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_request, container, false);
        mContext = getActivity();
        mEditBank = (EditText) view.findViewById(R.id.editDepositBank);
        mEditAmount = (EditText) view.findViewById(R.id.editAmount);
        mEditMode = (EditText) view.findViewById(R.id.editPaymentMode);
        mEditRefNo = (EditText) view.findViewById(R.id.editRefNo);
        mEditPaymentDate = (EditText) view.findViewById(R.id.editPaymentDate);
        mChequeLayout = (LinearLayout) view.findViewById(R.id.chequeLayout);
        mEditChequeNo = (EditText) view.findViewById(R.id.editChequeNo);
        mEditChequeDate = (EditText) view.findViewById(R.id.editChequeDate);
        mEditRemarks = (EditText) view.findViewById(R.id.editRemarks);
        mBtnSubmit = (Button) view.findViewById(R.id.btnSubmitRequest);
        mEditBank.setOnClickListener(this);
        mEditMode.setOnClickListener(this);
        mEditPaymentDate.setOnClickListener(this);
        mEditChequeDate.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        // Starts as today, in the same format the date picker writes.
        mEditPaymentDate.setText(format(Calendar.getInstance()));
        loadBanks();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a list choice posted while the fragment
        // is stopped does not reach onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    private static String format(Calendar calendar) {
        // Two-digit month, two-digit day and four-digit year. Locale.US keeps the digits in ASCII
        // whatever the device locale.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
    }

    private void loadBanks() {
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getbankList(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", "")).enqueue(new Callback<BankDetails>() {
            @Override
            public void onResponse(Call<BankDetails> call, Response<BankDetails> response) {
                BankDetails details = response.body();
                // A reply with a code other than 1 leaves this false and the list empty, so a
                // later tap shows the no-bank message rather than retrying.
                banksLoadFailed = details == null;
                // Cleared first so a retry replaces the list instead of appending duplicate banks.
                banks.clear();
                if (details != null && details.getResponseCode() == 1 && details.getData() != null) {
                    banks.addAll(details.getData());
                }
                // The dialog needs the activity, so it is skipped once the fragment is detached.
                if (banksLoadFailed && isAdded()) {
                    ApplicationConstant.displayDialog(getActivity(), "Failure", "an error occured");
                }
            }

            @Override
            public void onFailure(Call<BankDetails> call, Throwable t) {
                banksLoadFailed = true;
                if (isAdded()) {
                    ApplicationConstant.displayDialog(getActivity(), "Failure", "an error occured");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editDepositBank:
                // A failed load is retried silently. The user has to tap again once the retry
                // succeeds, and a failed retry shows the error dialog again.
                if (banksLoadFailed) {
                    loadBanks();
                } else if (banks.isEmpty()) {
                    ApplicationConstant.displayDialog(getActivity(), "Message", "No deposit bank found");
                } else {
                    // Names are built in the order of the banks list, so the dialog shows the
                    // banks as the server listed them.
                    String[] names = new String[banks.size()];
                    for (int i = 0; i < banks.size(); i++) {
                        names[i] = banks.get(i).getBankName();
                    }
                    ListViewListFragment.newInstance(names, "Select Bank", TYPE_BANK)
                            .show(getActivity().getSupportFragmentManager(), "bankList");
                }
                break;
            case R.id.editPaymentMode:
                ListViewListFragment.newInstance(getResources().getStringArray(R.array.payment_request_modes), "Payment Mode", TYPE_MODE)
                        .show(getActivity().getSupportFragmentManager(), "modeList");
                break;
            case R.id.editPaymentDate:
                pickDate(mEditPaymentDate);
                break;
            case R.id.editChequeDate:
                pickDate(mEditChequeDate);
                break;
            case R.id.btnSubmitRequest:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The picker opens on today and cannot go past now. DatePicker's month is zero-based like
     * Calendar's, so it goes to set unchanged. Only the date part is formatted, so the time of day
     * kept in picked does not matter.
     */
    private void pickDate(final EditText target) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                target.setText(format(picked));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        dialog.show();
    }

    @Subscribe
    public void onEvent(SelectedItemEvent event) {
        // The bank is matched by name and the loop has no break, so if two banks share a name the
        // last one's id is kept. A name found nowhere in banks leaves both the field and the id
        // unchanged.
        if (TYPE_BANK.equals(event.getType())) {
            for (BankData bank : banks) {
                if (bank.getBankName().equals(event.getValue())) {
                    selectedBankId = bank.getId();
                    mEditBank.setText(bank.getBankName());
                    mEditBank.setError(null);
                }
            }
        } else if (TYPE_MODE.equals(event.getType())) {
            mEditMode.setText(event.getValue());
            mEditMode.setError(null);
            // Picking another mode hides the cheque fields again. Their text stays, but
            // sendRequest then sends empty strings for them.
            mChequeLayout.setVisibility(MODE_CHEQUE.equalsIgnoreCase(event.getValue()) ? View.VISIBLE : View.GONE);
        }
    }

    private void submit() {
        String amount = mEditAmount.getText().toString().trim();
        String mode = mEditMode.getText().toString().trim();
        boolean cheque = MODE_CHEQUE.equalsIgnoreCase(mode);
        // Checks run in this order and stop at the first failure, so only one field shows an error
        // at a time. The bank check uses the stored id, not the field's text.
        if (selectedBankId == null) {
            mEditBank.setError("Select Bank");
        } else if (TextUtils.isEmpty(amount) || !isPositive(amount)) {
            mEditAmount.setError("Enter Amount");
        } else if (TextUtils.isEmpty(mode)) {
            mEditMode.setError("Select Payment Mode");
        } else if (TextUtils.isEmpty(mEditRefNo.getText().toString().trim())) {
            mEditRefNo.setError("Enter Reference Number");
        } else if (cheque && TextUtils.isEmpty(mEditChequeNo.getText().toString().trim())) {
            mEditChequeNo.setError("Enter Cheque Number");
        } else if (cheque && TextUtils.isEmpty(mEditChequeDate.getText().toString().trim())) {
            mEditChequeDate.setError("Enter Cheque Date");
        } else if (TextUtils.isEmpty(mEditRemarks.getText().toString().trim())) {
            mEditRemarks.setError("Enter Remarks");
        } else {
            sendRequest(amount, mode, cheque);
        }
    }

    /**
     * For example, "12.5" gives true, while "0" and "-3" give false. "abc" throws
     * NumberFormatException and gives false.
     */
    private static boolean isPositive(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void sendRequest(String amount, String mode, boolean cheque) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The arguments are the credentials, bank id, amount, mode, reference number, payment
        // date, cheque number, cheque date and remarks. The cheque values are blank unless the
        // mode is Cheque.
        service.paymentRequest(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                selectedBankId, amount, mode,
                mEditRefNo.getText().toString().trim(),
                mEditPaymentDate.getText().toString().trim(),
                cheque ? mEditChequeNo.getText().toString().trim() : "",
                cheque ? mEditChequeDate.getText().toString().trim() : "",
                mEditRemarks.getText().toString().trim()).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                // The progress dialog is dismissed before the isAdded check, so it is closed even
                // when the fragment has gone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!isAdded()) {
                    return;
                }
                RechargeResponse result = response.body();
                if (result == null) {
                    ApplicationConstant.displayDialog(getActivity(), "Failure", "an error occured");
                    return;
                }
                // The server's status is shown as the title and its remarks as the message,
                // whatever the outcome.
                ApplicationConstant.displayDialog(getActivity(), result.getStatus(), result.getRemarks());
                // The response code here is a String compared with "1". On success the bank, mode
                // and payment date stay filled for a further request.
                if ("1".equals(result.getResponseCode())) {
                    mEditAmount.setText("");
                    mEditRefNo.setText("");
                    mEditChequeNo.setText("");
                    mEditChequeDate.setText("");
                    mEditRemarks.setText("");
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The error dialog needs the activity, so it is shown only while the fragment is
                // added.
                if (isAdded()) {
                    ApplicationConstant.displayDialog(getActivity(), "Failure", "an error occured");
                }
            }
        });
    }
}
