/*
 * Collects a first name, last name and PAN card number, checks them in a fixed order, and sends
 * them to the money-transfer service. onCreate inflates the layout, and bindViews wires the
 * toolbar back arrow and the confirm button. onClick validates the fields and calls updatePanCard
 * only when all three pass. updatePanCard reads the stored user name, password and sender mobile
 * from PrefUtils, sends the request asynchronously, and builds a dialog from the response's status
 * and remarks. Response code 0 shows a message dialog and keeps the screen open; any other code
 * shows a dialog whose button closes the screen.
 */
package com.belnodex.merchant.cyberplate.fragments.moneytransfer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.Constant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PanCardValidateFragment  extends AppCompatActivity implements View.OnClickListener {

    private EditText mEditTextLastName;
    private EditText mEdittextPanCardNo;
    private Button mMbtConfirm;
    private EditText mEdittextFirstName;
    private Toolbar mToolbar;
    /**
     * Set in bindViews and used later by the toasts in updatePanCard's callbacks, so bindViews
     * must run before any request is sent.
     */
    private Context mContext;
    private PrefUtils prefs;
    /**
     * Replaced with a new service instance on every updatePanCard call.
     */
    private ServiceCallApiSPaisa service;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById searches the views this
        // call inflates.
        setContentView(R.layout.pancard);
        bindViews();
    }


    private void bindViews() {
        mContext=this;
        mEdittextFirstName =findViewById(R.id.EdittextFirstName);
        mEditTextLastName = findViewById(R.id.editTextLastName);
        mEdittextPanCardNo = findViewById(R.id.EdittextPanCardNo);
        mMbtConfirm = findViewById(R.id.mbtConfirm);
        mToolbar=findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        // The back arrow only finishes the activity; nothing entered on the screen is sent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar != null) {
                    finish();
                }
            }
        });

        mToolbar.setTitle("Update");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        mMbtConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button registers this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.mbtConfirm:
                // Fields are checked in order: first name, then last name, then PAN. The first
                // empty one gets an error and the checks stop there, while fields that passed have
                // their errors cleared. Trimming means text of only spaces, such as "  ", counts
                // as empty.
                if (TextUtils.isEmpty(mEdittextFirstName.getText().toString().trim())) {
                    mEdittextFirstName.setError("Enter First Name");
                } else {
                    mEdittextFirstName.setError(null);
                    if (TextUtils.isEmpty(mEditTextLastName.getText().toString().trim())) {
                        mEditTextLastName.setError("Enter Last Name");
                    } else {
                        mEditTextLastName.setError(null);
                        if(TextUtils.isEmpty(mEdittextPanCardNo.getText().toString().trim())){
                            mEdittextPanCardNo.setError("Enter Pan Card Number");
                        }else {
                            mEdittextPanCardNo.setError(null);
                            // Constant.isValidPanCard returns text rather than a boolean. Exactly
                            // "Valid" means the PAN passed; any other returned text is shown as
                            // the PAN field's error.
                            String isvaliad= Constant.isValidPanCard(mEdittextPanCardNo.getText().toString().trim());
                            if(isvaliad.equals("Valid")){
                                mEdittextPanCardNo.setError(null);

                                // The same trimmed values that passed validation are the ones
                                // sent.
                                updatePanCard(mEdittextFirstName.getText().toString().trim(), mEditTextLastName.getText().toString().trim(), mEdittextPanCardNo.getText().toString().trim());
                            }else{
                                mEdittextPanCardNo.setError(isvaliad);
                            }

                        }



                    }
                }
                break;
        }
    }

    private void updatePanCard(String firstname,String lastname,String panCard) {

        ApplicationConstant.hideKeypad(PanCardValidateFragment.this);

        // Declared final so both callbacks can dismiss it once the call completes.
        final ProgressDialog progressDialog = new CustomProgressDialog(PanCardValidateFragment.this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);

        // Arguments are the stored userName, password and senderMobile (each an empty string if
        // missing from prefs), then the two names, the PAN and the fixed value "GPRS".
        Call<SpaisaMoneyLogin> updatePancard = service.updatePanCard(PrefUtils.getFromPrefs(mContext, "userName", ""),PrefUtils.getFromPrefs(mContext, "password", ""), PrefUtils.getFromPrefs(mContext,"senderMobile",""), firstname, lastname, panCard,"GPRS");

        updatePancard.enqueue(new Callback<SpaisaMoneyLogin>() {
            @Override
            public void onResponse(Call<SpaisaMoneyLogin> call, Response<SpaisaMoneyLogin> response) {
                // Dismissing first means the spinner closes on every branch below, including the
                // error toasts.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response != null) {
                    // Retrofit gives a null body for a non-successful HTTP response, which leads
                    // to the error toast below.
                    SpaisaMoneyLogin mainObject = response.body();
                    if (mainObject != null) {


                        if (mainObject.getResponseCode() == 0) {


                            // Response code 0 passes the status and remarks to the shared message
                            // dialog and leaves this screen open.
                            ApplicationConstant.DisplayMessageDialog(PanCardValidateFragment.this, mainObject.getStatus(), mainObject.getRemarks());
                        } else {


                            // Any nonzero code shows the status as the title and the remarks as
                            // the message. Because the dialog is not cancelable, only the Okay
                            // button can dismiss it, and that button also finishes this activity.
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(PanCardValidateFragment.this);
                            builder1.setMessage(mainObject.getRemarks());
                            builder1.setCancelable(false);
                            builder1.setTitle(mainObject.getStatus());

                            builder1.setPositiveButton(
                                    "Okay",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            finish();

                                        }
                                    });


                            AlertDialog alert11 = builder1.create();
                            alert11.show();

                        }
                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SpaisaMoneyLogin> call, Throwable t) {
                // A transport failure closes the progress dialog and shows a message.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
