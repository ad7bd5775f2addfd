/*
 * Collects the sender's names and a first beneficiary for the number passed in, posts them with
 * the stored userName and password, then runs an OTP step before opening the dashboard. The
 * Register button calls register(). A Success reply with Data opens showOtpDialog with that
 * reply's RGCode and Beneid. From the dialog the user can resend the OTP, which replaces the code
 * it holds, or call verifyOtp. The fields mobileNumber and service are set once in onCreate and
 * read by every later request, so onCreate must finish before any request.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers an unknown Yes Bank sender (extra "mobileNumber") together with a first beneficiary, then
 * confirms the registration with the OTP sent to the sender. Once confirmed, the sender's dashboard opens.
 */
public class MoneyRegisterYesBank extends AppCompatActivity {

    @BindView(R.id.bankLayout)
    LinearLayout bankLayout;

    EditText mEditFirstName;
    EditText mEditLastName;
    EditText mEdBeneficiaryName;
    EditText mEdBenMobile;
    EditText mEdBankAccountNumber;
    EditText mEdIfscCode;
    /**
     * Taken from the launching Intent's "mobileNumber" extra, so it is null if the extra is
     * absent. It is sent unchanged in the register, resend and verify requests.
     */
    String mobileNumber;
    /**
     * Built at the end of onCreate; all three requests in this class go through it.
     */
    ServiceCallApiYesBank service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register_yesbank);
        // Must follow setContentView, so that the @BindView and @OnClick targets exist in the
        // inflated layout.
        ButterKnife.bind(this);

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
        ((EditText) findViewById(R.id.editNumber)).setText(mobileNumber);
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mEdBeneficiaryName = (EditText) findViewById(R.id.edBeneficiaryName);
        mEdBenMobile = (EditText) findViewById(R.id.edBenMobile);
        mEdBankAccountNumber = (EditText) findViewById(R.id.edBankAccountNumber);
        mEdIfscCode = (EditText) findViewById(R.id.edIfscCode);
        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
    }

    /** This channel takes the IFSC as typed. */
    @OnClick({R.id.radioButtonIFSC, R.id.radioSearchIFSC, R.id.radioButtonMasterIFSC})
    public void onRadioButtonClicked(RadioButton radioButton) {
        // ButterKnife casts the clicked view to the parameter type, so all three ids must be
        // RadioButtons in the layout. Checking the tapped one changes nothing else here.
        radioButton.setChecked(true);
    }

    /**
     * Checks the six inputs in screen order and marks only the first bad one, so each tap shows
     * one error. The request goes out only when all six pass.
     */
    private void register() {
        String first = mEditFirstName.getText().toString().trim();
        String last = mEditLastName.getText().toString().trim();
        String beneName = mEdBeneficiaryName.getText().toString().trim();
        String beneMobile = mEdBenMobile.getText().toString().trim();
        String account = mEdBankAccountNumber.getText().toString().trim();
        // Upper-cased before the check, so a lowercase IFSC passes, and the upper-cased text is
        // what gets sent.
        String ifsc = mEdIfscCode.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(first)) {
            mEditFirstName.setError("Enter First Name");
        } else if (TextUtils.isEmpty(last)) {
            mEditLastName.setError("Enter Last Name");
        } else if (TextUtils.isEmpty(beneName)) {
            mEdBeneficiaryName.setError("Enter Beneficiary Name");
        } else if (beneMobile.length() != 10) {
            mEdBenMobile.setError("Enter valid Mobile Number");
        } else if (TextUtils.isEmpty(account)) {
            mEdBankAccountNumber.setError("Enter Account Number");
        } else if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            mEdIfscCode.setError("Enter valid IFSC Code");
        } else {
            ApplicationConstant.hideKeypad(this);
            // Dismissed first in both callbacks below, whatever the outcome.
            final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
            progressDialog.show();
            // the values go in key order FName, LName, MobileNo
            service.registerUserForMoneyTransferYesBank(PrefUtils.getFromPrefs(this, "userName", ""),
                    PrefUtils.getFromPrefs(this, "password", ""), first, last, mobileNumber, beneName, account,
                    beneMobile, ifsc).enqueue(new Callback<YesAddBenResponse>() {
                @Override
                public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                    progressDialog.dismiss();
                    YesAddBenResponse body = response.body();
                    // Retrofit gives a null body for non-2xx replies as well as for empty ones,
                    // and both get the same generic toast.
                    if (body == null) {
                        Toast.makeText(MoneyRegisterYesBank.this, "an error occured", Toast.LENGTH_LONG).show();
                    } else if ("Success".equals(body.getStatus()) && body.getData() != null) {
                        Toast.makeText(MoneyRegisterYesBank.this, body.getRemarks(), Toast.LENGTH_LONG).show();
                        // The registration is not confirmed yet; only a successful verifyOtp
                        // finishes it.
                        showOtpDialog(body.getData().getRGCode(), body.getData().getBeneid());
                    } else {
                        // Any other Status shows the server's Remarks, and the form stays filled
                        // so Register can be tapped again.
                        ApplicationConstant.displayDialog(MoneyRegisterYesBank.this, "Error", body.getRemarks());
                    }
                }

                @Override
                public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(MoneyRegisterYesBank.this, "an error occured", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Builds the OTP dialog. Its resend button may replace the reference code, and its verify
     * button sends whichever code is current. The beneficiary id stays as first given.
     */
    private void showOtpDialog(final String rgCode, final String beneId) {
        View views = getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
        final EditText otpET = (EditText) views.findViewById(R.id.otpET);
        Button verifyOtpBtn = (Button) views.findViewById(R.id.verifyOtpBtn);
        Button resendOtpBtn = (Button) views.findViewById(R.id.resendOtpBtn);
        ImageView imageCancel = (ImageView) views.findViewById(R.id.imageCancel);
        otpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A one-element array, because captured locals must be effectively final but the slot
        // inside the array can change. Resend writes refCode[0], and verify reads it at tap time.
        final String[] refCode = {rgCode};
        // Not cancelable, so back presses and outside taps do nothing. Only the cross image or a
        // successful verify closes it.
        final AlertDialog alert = new AlertDialog.Builder(this).setCancelable(false).setView(views).create();
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog only; the form stays as typed, and tapping Register again
                // sends a new registration request.
                alert.dismiss();
            }
        });
        resendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No progress dialog is shown here, and each tap sends its own request.
                service.resendOTPLoginMoneyYesBank(PrefUtils.getFromPrefs(MoneyRegisterYesBank.this, "userName", ""),
                        PrefUtils.getFromPrefs(MoneyRegisterYesBank.this, "password", ""), mobileNumber)
                        .enqueue(new Callback<YesAddBenResponse>() {
                            @Override
                            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                                YesAddBenResponse body = response.body();
                                // Only a Success reply with Data replaces the code; otherwise the
                                // earlier code stays in use.
                                if (body != null && "Success".equals(body.getStatus()) && body.getData() != null) {
                                    refCode[0] = body.getData().getRGCode();
                                }
                                // Shows the server's Remarks on success and failure alike; a null
                                // body gets the generic text.
                                Toast.makeText(MoneyRegisterYesBank.this, body == null ? "an error occured" : body.getRemarks(),
                                        Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                                Toast.makeText(MoneyRegisterYesBank.this, "an error occured", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, not length or digits.
                if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                    otpET.setError("Enter OTP");
                } else {
                    // Passes the code held at this moment, so after a successful resend the new
                    // code is the one sent.
                    verifyOtp(otpET.getText().toString().trim(), refCode[0], beneId, alert);
                }
            }
        });
        alert.show();
    }

    /**
     * Confirms the registration with the OTP, the reference code and the beneficiary id. On
     * success it saves the sender's number and names to prefs, where the dashboard reads them for
     * its subtitle. It then opens the dashboard on tab 0 and finishes this screen, so Back does
     * not return to the form.
     */
    private void verifyOtp(String otp, String rgCode, String beneId, final AlertDialog alert) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        service.senderreg_verifyOTP(PrefUtils.getFromPrefs(this, "userName", ""), PrefUtils.getFromPrefs(this, "password", ""),
                mobileNumber, otp, rgCode, beneId).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                progressDialog.dismiss();
                RechargeResponse body = response.body();
                if (body == null) {
                    Toast.makeText(MoneyRegisterYesBank.this, "an error occured", Toast.LENGTH_LONG).show();
                } else if ("Success".equals(body.getStatus())) {
                    // Only a Success reply closes the OTP dialog; on any other outcome it stays
                    // open, so the user can retry or resend.
                    alert.dismiss();
                    Toast.makeText(MoneyRegisterYesBank.this, body.getRemarks(), Toast.LENGTH_LONG).show();
                    PrefUtils.saveToPrefs(MoneyRegisterYesBank.this, "senderMobileYesBank", mobileNumber);
                    // The names are read from the form fields now, trimmed as they were for the
                    // request.
                    PrefUtils.saveToPrefs(MoneyRegisterYesBank.this, "senderFirstName", mEditFirstName.getText().toString().trim());
                    PrefUtils.saveToPrefs(MoneyRegisterYesBank.this, "senderLastName", mEditLastName.getText().toString().trim());
                    Intent intent = new Intent(MoneyRegisterYesBank.this, YesMoneyDashBoardActivity.class);
                    intent.putExtra("tabPosition", 0);
                    startActivity(intent);
                    // Removes this screen from the back stack, so the dashboard's back button does
                    // not reopen the form.
                    finish();
                } else {
                    ApplicationConstant.displayDialog(MoneyRegisterYesBank.this, "Error", body.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(MoneyRegisterYesBank.this, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
