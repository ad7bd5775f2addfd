/*
 * Checks the two name fields, then registers the mobile from the intent with the stored login. A
 * successful reply carries an OTC reference, which the OTP dialog's listeners hold. Resend and
 * verify both send that reference together with the same mobile. Only a successful verify stores
 * the mobile as "senderMobile", opens the dashboard on tab 0 and finishes this screen. The service
 * field is created in register and reused by resendOtp and verifyOtp, which can run only from the
 * dialog that register's success path opens.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers an unknown SPaisa sender (extra "mobileNumber"): first and last name, then the OTP
 * sent to the sender's mobile. Once verified, the sender's dashboard opens.
 */
public class MoneyRegisterSPaisa extends AppCompatActivity {

    /**
     * Only shows the number; register sends the mobileNumber field, so edits made in this box are
     * never sent.
     */
    EditText mEditNumber;
    EditText mEditFirstName;
    EditText mEditLastName;
    Button mBtnRegister;
    String mobileNumber;
    /**
     * Created in register(); resendOtp and verifyOtp rely on it having been set there.
     */
    ServiceCallApiSPaisa service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register_spaisa);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Register Sender");
        toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mobileNumber = getIntent().getStringExtra("mobileNumber");
        mEditNumber = (EditText) findViewById(R.id.editNumber);
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mBtnRegister = (Button) findViewById(R.id.btnRegister);
        mEditNumber.setText(mobileNumber);
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
    }

    /**
     * Both names are trimmed before the checks, and the first missing one stops the method, so at
     * most one field shows an error at a time.
     */
    private void register() {
        String firstName = mEditFirstName.getText().toString().trim();
        String lastName = mEditLastName.getText().toString().trim();
        if (TextUtils.isEmpty(firstName)) {
            mEditFirstName.setError("Enter First Name");
            return;
        }
        if (TextUtils.isEmpty(lastName)) {
            mEditLastName.setError("Enter Last Name");
            return;
        }
        // The keypad is hidden before the progress dialog appears over the form.
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        // Arguments in order: stored user name and password, the intent's mobile, then the first
        // and last names.
        service.registerUserForMoneyTransfer(PrefUtils.getFromPrefs(this, "userName", ""),
                PrefUtils.getFromPrefs(this, "password", ""), mobileNumber, firstName, lastName)
                .enqueue(new Callback<AddBeneficaryResponse>() {
                    @Override
                    public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                        progressDialog.dismiss();
                        AddBeneficaryResponse body = response.body();
                        if (body == null) {
                            Toast.makeText(MoneyRegisterSPaisa.this, "an error occured", Toast.LENGTH_LONG).show();
                        } else if ("Success".equals(body.getStatus()) && body.getData() != null) {
                            Toast.makeText(MoneyRegisterSPaisa.this, body.getRemarks(), Toast.LENGTH_LONG).show();
                            // The reference is handed to the dialog, and every later OTP call
                            // sends it back.
                            showOtpDialog(body.getData().getOTCRef());
                        } else {
                            ApplicationConstant.displayDialog(MoneyRegisterSPaisa.this, "Error", body.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(MoneyRegisterSPaisa.this, "an error occured", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Because the dialog is not cancelable, back presses and outside touches are ignored; it
     * closes only through the cancel image or a successful verify.
     */
    private void showOtpDialog(final String otcRef) {
        View views = getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
        final EditText otpET = (EditText) views.findViewById(R.id.otpET);
        Button verifyOtpBtn = (Button) views.findViewById(R.id.verifyOtpBtn);
        Button resendOtpBtn = (Button) views.findViewById(R.id.resendOtpBtn);
        ImageView imageCancel = (ImageView) views.findViewById(R.id.imageCancel);
        // Restricts the field to a numeric keypad.
        otpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        final AlertDialog alert = new AlertDialog.Builder(this).setCancelable(false).setView(views).create();
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        resendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends for the same OTC reference; the dialog stays open while it runs.
                resendOtp(otcRef);
            }
        });
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty (trimmed) OTP only marks the field with an error and sends nothing.
                if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                    otpET.setError("Enter OTP");
                } else {
                    verifyOtp(otcRef, otpET.getText().toString().trim(), alert);
                }
            }
        });
        alert.show();
    }

    /**
     * Passes "REGISTRATION" as the last argument, where the beneficiary list passes "DELETE" to
     * the same call. No progress dialog is shown, and the result appears only as a toast.
     */
    private void resendOtp(String otcRef) {
        service.resendOTP(PrefUtils.getFromPrefs(this, "userName", ""), PrefUtils.getFromPrefs(this, "password", ""),
                mobileNumber, otcRef, "REGISTRATION").enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                RechargeResponse body = response.body();
                // A null body shows the generic text; otherwise the server's remarks are shown
                // whatever the status.
                Toast.makeText(MoneyRegisterSPaisa.this, body == null ? "an error occured" : body.getRemarks(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                Toast.makeText(MoneyRegisterSPaisa.this, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The dialog is passed in so that a success can close it; any other outcome leaves it open, so
     * the OTP can be typed again.
     */
    private void verifyOtp(String otcRef, String otp, final AlertDialog alert) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        service.verifyOTP(PrefUtils.getFromPrefs(this, "userName", ""), PrefUtils.getFromPrefs(this, "password", ""),
                mobileNumber, otcRef, otp).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                progressDialog.dismiss();
                RechargeResponse body = response.body();
                if (body == null) {
                    Toast.makeText(MoneyRegisterSPaisa.this, "an error occured", Toast.LENGTH_LONG).show();
                } else if ("Success".equals(body.getStatus())) {
                    alert.dismiss();
                    Toast.makeText(MoneyRegisterSPaisa.this, body.getRemarks(), Toast.LENGTH_LONG).show();
                    // Stored before the dashboard starts, because its toolbar subtitle and its tab
                    // fragments read "senderMobile" from preferences.
                    PrefUtils.saveToPrefs(MoneyRegisterSPaisa.this, "senderMobile", mobileNumber);
                    Intent intent = new Intent(MoneyRegisterSPaisa.this, MoneyDashBoardActivity.class);
                    // Tab 0 is the details tab.
                    intent.putExtra("tabPosition", 0);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the dashboard does not
                    // return to the registration form.
                    finish();
                } else {
                    // The dialog stays open after a failed verify.
                    ApplicationConstant.displayDialog(MoneyRegisterSPaisa.this, "Error", body.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(MoneyRegisterSPaisa.this, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
