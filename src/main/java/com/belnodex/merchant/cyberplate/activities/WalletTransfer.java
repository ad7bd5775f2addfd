/*
 * Lets the user move wallet balance to another user, entering a username, amount and remarks and
 * confirming with a TPIN in a dialog. bindView finds the views, hides the TPIN field and the
 * mark-credit radio button, and fills the transfer-type spinner. When launched with screenfrom set
 * to "adapter", it also prefills the username and locks it. onClick checks the three inputs in
 * order and then calls transferBalance, which shows a confirmation dialog. Only that dialog's
 * confirm button sends the Retrofit request, using the stored login credentials. The callback
 * clears the form on "Success" and shows the server's remarks in every case where a body arrives.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletTransfer extends AppCompatActivity implements View.OnClickListener {


    private EditText mEditTextUserName;
    private RelativeLayout mTopLayout;
    private Spinner mSpinnerTransType;
    private RadioButton mRadioButtnMarkCredit;
    private EditText mEdAmount;
    private EditText mEdRemarks;
    private Button mBtnTransfer;
    private EditText medTpin;


    /**
     * Both arrays hold only CREDIT, so the spinner offers one choice whatever the user type.
     */
    String[] FOStransferType = new String[]{"CREDIT"};
    String[] transferType = new String[]{"CREDIT"};

    Context mContext;
    PrefUtils prefs;
    /**
     * Assigned a new service instance on each confirm tap.
     */
    ServiceCallApi serviceCallApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_transfer);
        bindView();
    }

    private void bindView() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Wallet Transfer");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTopLayout = (RelativeLayout) findViewById(R.id.topLayout);
        mEditTextUserName = (EditText) findViewById(R.id.editTextUserName);
        mSpinnerTransType = (Spinner) findViewById(R.id.spinnerTransType);
        mRadioButtnMarkCredit = (RadioButton) findViewById(R.id.radioButtnMarkCredit);
        mEdAmount = (EditText) findViewById(R.id.edAmount);
        mEdRemarks = (EditText) findViewById(R.id.edRemarks);
        mBtnTransfer = (Button) findViewById(R.id.btnTransfer);
        medTpin = (EditText) findViewById(R.id.edTpin);
        // The TPIN that is actually sent comes from the confirmation dialog, so this field stays
        // hidden.
        medTpin.setVisibility(View.GONE);

        // Hidden from the user, so its checked state comes only from how the layout initialises
        // it.
        mRadioButtnMarkCredit.setVisibility(View.GONE);
        //Set Click Listner
        mBtnTransfer.setOnClickListener(this);

        //sapinner select set
        if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("FOS")) {
            // The two branches differ only in which array backs the adapter.
            ArrayAdapter fosAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, FOStransferType);
            fosAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerTransType.setAdapter(fosAdapter);
        } else {
            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, transferType);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerTransType.setAdapter(spinnerArrayAdapter);
        }

        try {
            // Comparing from the constant side handles a missing extra: getStringExtra returns
            // null, and equals simply returns false.
            if ("adapter".equals(getIntent().getStringExtra("screenfrom"))) {
                mEditTextUserName.setText(getIntent().getStringExtra("uniqueCode"));
                // Stops the user from editing, by touch, a username supplied by the caller.
                mEditTextUserName.setFocusableInTouchMode(false);
            }
        } catch (NullPointerException e) {
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTransfer:
                // Checks run one at a time, so only the first empty field gets an error. For
                // example, with both amount and remarks empty, only "Enter amount" is shown.
                // Values are trimmed first, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(mEditTextUserName.getText().toString().trim())) {
                    mEditTextUserName.setError("Enter UserName");
                } else {
                    mEditTextUserName.setError(null);
                    if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                        mEdAmount.setError("Enter amount");
                    } else {
                        mEdAmount.setError(null);
                        if (TextUtils.isEmpty(mEdRemarks.getText().toString().trim())) {
                            mEdRemarks.setError("Enter Remarks");
                        } else {
                            mEdRemarks.setError(null);

                            // markCredit simply mirrors the hidden radio button's state.
                            Boolean checked = false;
                            try {
                                if (mSpinnerTransType.getSelectedItem().toString().trim().equals("CREDIT")) {
                                }
                                if (mRadioButtnMarkCredit.isChecked()) {
                                    checked = true;
                                } else {
                                    checked = false;
                                }
                                if ("adapter".equals(getIntent().getStringExtra("screenfrom"))) {
                                    // When opened from the adapter, the uniqueCode from the intent
                                    // is sent rather than the field text.
                                    transferBalance(getIntent().getStringExtra("uniqueCode"), mEdAmount.getText().toString().trim(),
                                            mEdRemarks.getText().toString().trim(),
                                            "1",
                                            checked,
                                            medTpin.getText().toString().trim());
                                } else {
                                    transferBalance(mEditTextUserName.getText().toString().trim(),
                                            mEdAmount.getText().toString().trim(),
                                            mEdRemarks.getText().toString().trim(),
                                            "1",
                                            checked,
                                            medTpin.getText().toString().trim());
                                }
                            } catch (NullPointerException e) {
                            }
                        }
                    }
                }


                break;
        }
    }

    /**
     * Hides the keyboard, then builds and shows a confirmation dialog listing the recipient and
     * amount. The request is sent only when the dialog's confirm button is pressed with a trimmed
     * TPIN of at least four characters.
     */
    private void transferBalance(final String userName, final String amount, final String remarks, final String transType,
                                 final Boolean markCredit, final String tpin) {
        ApplicationConstant.hideKeypad(this);
        final android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = getLayoutInflater();
        View dialog_layout = inflater.inflate(R.layout.alert_label_editor, null);
        builder.setView(dialog_layout);
        TextView txtAccountNumber = (TextView) dialog_layout.findViewById(R.id.txtAccountNumber);
        // Reuses the dialog layout's label text for a username instead of an account number.
        txtAccountNumber.setText("User Name : ");
        TextView TxtAccount = (TextView) dialog_layout.findViewById(R.id.TxtAccount);
        TextView TxtAmount = (TextView) dialog_layout.findViewById(R.id.TxtAmount);
        Button confirmRecharge = (Button) dialog_layout.findViewById(R.id.confirmRecharge);
        final EditText TxtTPIN = (EditText) dialog_layout.findViewById(R.id.TxtTPIN);
        // Held in a final variable so the response callback can dismiss it after a successful
        // transfer.
        final AlertDialog dialog = builder.create();
        dialog.show();

        TxtAccount.setText(userName);
        TxtAmount.setText(amount);
        confirmRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Length is measured after trimming: "1234" passes, while "123" falls through to
                // the toast and nothing is sent.
                if (TxtTPIN.getText().toString().trim().length() >= 4) {
                    if (TextUtils.isEmpty(TxtTPIN.getText().toString().trim())) {
                        TxtTPIN.setError("Enter TPIN");
                    } else {
                        TxtTPIN.setError(null);
                        // The progress dialog stays up for the whole network call and is dismissed
                        // first in both callbacks.
                        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                        progressDialog.show();
                        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
                        // The sender is identified by the userName and password stored in
                        // preferences. Recipient, amount, remarks, type, mark-credit flag and the
                        // dialog's TPIN follow, in that order.
                        serviceCallApi.transferBalace(prefs.getFromPrefs(mContext, "userName", ""),
                                prefs.getFromPrefs(mContext, "password", ""),
                                userName,
                                amount,
                                remarks,
                                transType,
                                markCredit,
                                TxtTPIN.getText().toString().trim()).enqueue(new Callback<RechargeResponse>() {
                            @Override
                            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                                // The isShowing check avoids dismissing a dialog that is already
                                // gone.
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                                // If there is no body, for example because Retrofit returned a
                                // non-2xx response, nothing more happens and the confirmation
                                // dialog stays open.
                                if (response != null) {
                                    RechargeResponse responseData = response.body();
                                    if (responseData != null) {
                                        // Only the exact status "Success" counts. Any other status
                                        // leaves the confirmation dialog open, so the user can
                                        // retry, and shows the server's remarks.
                                        if (responseData.getStatus().equals("Success")) {
                                            dialog.dismiss();
                                            ApplicationConstant.displayDialog(WalletTransfer.this, "Message", responseData.getRemarks());
                                            // Clears the inputs so the same transfer is not
                                            // resubmitted by accident.
                                            mEdRemarks.setText("");
                                            mEdAmount.setText("");
                                            mEditTextUserName.setText("");
                                            // Asks the system to rebuild the options menu.
                                            invalidateOptionsMenu();

                                        } else {
                                            ApplicationConstant.displayDialog(WalletTransfer.this, "Message", responseData.getRemarks());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                                // A network failure leaves the outcome unknown, because the
                                // request may already have reached the server. The message
                                // therefore asks the user to check their balance rather than
                                // simply retry.
                                ApplicationConstant.displayDialog(WalletTransfer.this, "Message",
                                        "Transfer status could not be confirmed. Please check your balance before trying again.");
                            }
                        });
                    }
                } else {
                    // Shown when the trimmed TPIN is shorter than four characters; the dialog
                    // stays open.
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.TPINRequred), Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
