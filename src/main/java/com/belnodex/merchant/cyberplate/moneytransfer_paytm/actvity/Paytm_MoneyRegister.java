/*
 * Registers a new remitter for a mobile number, verifies it by OTP and then logs that remitter in.
 * bindViews asks the server for an OTP right away, hides the form fields that are not sent, turns
 * the pin code field into a six-digit OTP input and starts a 60-second countdown before Resend can
 * be used. The OTP response fills the shared state field, which registerUser later puts in the
 * request. The Register button checks the fields in order and calls registerUser. When it
 * succeeds, callService logs in with the same number, saves the sender details to preferences and
 * opens the dashboard.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm._interface.ServiceCallApipaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.LoginRemiiterResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.otp.OtpResponse.OTPResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.paytmregister.PaytmRegRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.paytmregister.response.RemitterRegisterResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.request.RemiiterValidateRequestPaytm;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Paytm_MoneyRegister extends AppCompatActivity implements View.OnClickListener {

    private ScrollView mTopLayout;
    private EditText mEditNumber, mEditFirstName, mEditLastName;


    private Button mBtnRegister;
    private TextView mOtpVerificationTV;
    private Button mVerifyOtpBtn;
    private EditText mOtpET;

    private RadioGroup mRadioButtonSex;
    private RadioButton mRadioButtonMale, mRadioButtonFeMale;

    private EditText mEditMotherMiddleName, mEditNationality, mEditDob, mEdAddress, mEdPinCode;
    private Spinner mSpinnerState;

    /**
     * Assigned only in registerUser; callOTP and callService each create their own local service
     * instead.
     */
    ServiceCallApipaytm service;

    int sec = 0;
    int timerCounter = 61;

    private Button mbtnResendOTP;

    /**
     * Stays empty until an OTP response with data arrives; if Register is pressed before then, the
     * registration request carries an empty state.
     */
    String state = "";

    Context mContext;
    PrefUtils prefUtils;
    PrefUtils prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register);
        bindViews();


    }

    private void bindViews() {
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Register");

        if (toolbar != null)
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Paytm_MoneyRegister.this.finish();
                }
            });


        // Runs before the views below are looked up; this works because its callback touches only
        // mContext, set above, and the state field.
        callOTP(getIntent().getStringExtra("mobileNumber"), false);

        mEditNumber = (EditText) findViewById(R.id.editNumber);

        mRadioButtonSex = (RadioGroup) findViewById(R.id.radioButtonSex);
        mRadioButtonMale = (RadioButton) findViewById(R.id.radioButtonMale);
        mRadioButtonFeMale = (RadioButton) findViewById(R.id.radioButtonFeMale);

        mEditFirstName = (EditText) findViewById(R.id.editFirstName);

        mEditLastName = (EditText) findViewById(R.id.editLastName);


        mEditMotherMiddleName = (EditText) findViewById(R.id.editMotherMiddleName);

        mEditNationality = (EditText) findViewById(R.id.editNationality);
        mEditDob = (EditText) findViewById(R.id.editDob);
        mEdAddress = (EditText) findViewById(R.id.edAddress);
        mEdPinCode = (EditText) findViewById(R.id.edPinCode);
        mSpinnerState = (Spinner) findViewById(R.id.spinnerState);
        mBtnRegister = (Button) findViewById(R.id.btnRegister);

        mBtnRegister.setOnClickListener(this);
        mbtnResendOTP = (Button) findViewById(R.id.btnResendOTP);
        // Hides the fields that registerUser never reads, so only number, first name, last name
        // and the OTP box stay visible.
        mRadioButtonMale.setVisibility(View.GONE);
        mRadioButtonFeMale.setVisibility(View.GONE);

        mEditMotherMiddleName.setVisibility(View.GONE);
        mEditNationality.setVisibility(View.GONE);

        mEditDob.setVisibility(View.GONE);
        mEdAddress.setVisibility(View.GONE);
        mEdPinCode.setVisibility(View.VISIBLE);

        // The pin code field is reused for OTP entry
        mEdPinCode.setHint("OTP");
        mEdPinCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the OTP box to six digits, which suits the numeric input type set above.
        ApplicationConstant.setEditTextMaxLength(mEdPinCode, 6);

        mEditNumber.setText(getIntent().getStringExtra("mobileNumber"));

        mSpinnerState.setVisibility(View.GONE);


        mbtnResendOTP.setVisibility(View.VISIBLE);
        mbtnResendOTP.setEnabled(false);
        mbtnResendOTP.setBackgroundColor(mContext.getResources().getColor(R.color.lightgrayy));
        // Ticks every second for 60 seconds; the label uses whole seconds, so 59400 ms shows
        // "Resend OTP : 59". onFinish turns the button on, and resending does not start the
        // countdown again, so it stays enabled from then on.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mbtnResendOTP.setText("Resend OTP : " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mbtnResendOTP.setEnabled(true);
                mbtnResendOTP.setText("Resend OTP");
                mbtnResendOTP.setBackgroundColor(Paytm_MoneyRegister.this.mContext.getResources().getColor(R.color.colorPrimary));
            }
        }.start();

        mbtnResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes true so that the server's message is shown as a toast, unlike the silent
                // first request.
                callOTP(getIntent().getStringExtra("mobileNumber"), true);
            }
        });


    }


    /**
     * Sends the saved credentials and the mobile number to generateotp. The res flag only decides
     * whether the server message is shown; in both cases a non-null data block updates state.
     */
    private void callOTP(String mobileNumber, final boolean res) {


        final ProgressDialog progressDialog;

        progressDialog = CustomProgressDialog.ctor(mContext);

        progressDialog.show();


        ServiceCallApipaytm service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);

        RemiiterValidateRequestPaytm paytm = new RemiiterValidateRequestPaytm();

        paytm.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));

        paytm.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        paytm.setMobileNumber(mobileNumber);


        service.generateotp(paytm).enqueue(new Callback<OTPResponse>() {


            @Override
            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {


                OTPResponse otp = response.body();

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (otp != null) {

                    if (otp != null) {
                        if (otp.getData() != null) {
                            state = otp.getData().getState();
                        }

                        if (res) {
                            // response.body() is the same object as otp, so this shows that
                            // response's message.
                            ApplicationConstant.displayToastMessage(Paytm_MoneyRegister.this.mContext, response.body().getMessage());
                        }
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OTPResponse> call, Throwable t) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }
        });


    }


    /**
     * Checks number, first name, last name and OTP in that order and stops at the first empty one;
     * each field that passes has its earlier error cleared, and registerUser runs only when all
     * four hold text.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnRegister:

                if (TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {
                    mEditNumber.setError("Enter Number");
                } else {

                    mEditNumber.setError(null);
                    if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                        mEditFirstName.setError("Enter First Name");
                    } else {

                        mEditFirstName.setError(null);
                        if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                            mEditLastName.setError("Enter Last Name");
                        } else {

                            mEditLastName.setError(null);
                            if (TextUtils.isEmpty(mEdPinCode.getText().toString().trim())) {
                                mEdPinCode.setError("Enter OTP");
                            } else {

                                mEdPinCode.setError(null);

                                registerUser(mEditNumber.getText().toString().trim(), mEditFirstName.getText().toString().trim(),
                                        mEditLastName.getText().toString().trim(),
                                        mEdPinCode.getText().toString().trim());
                            }

                        }
                    }
                }
                break;
        }

    }

    /**
     * registerNumber is final because the callback passes it on to callService; the names lose all
     * whitespace, so "Mary Ann" is sent as "MaryAnn".
     */
    private void registerUser(final String registerNumber, String firstName,
                              String lastName,
                              String otp) {

        ApplicationConstant.hideKeypad(Paytm_MoneyRegister.this);

        final ProgressDialog progressDialog;

        progressDialog = new CustomProgressDialog(Paytm_MoneyRegister.this);

        progressDialog.show();

        PaytmRegRequest request = new PaytmRegRequest();
        request.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
        request.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        request.setFirstName(firstName.replaceAll("\\s", ""));
        request.setLastName(lastName.replaceAll("\\s", ""));
        request.setOTP(otp);

        request.setMobileNumber(registerNumber);
        request.setState(state);


        service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);

        service.registerRemitter(request).enqueue(new Callback<RemitterRegisterResponse>() {
            @Override
            public void onResponse(Call<RemitterRegisterResponse> call, Response<RemitterRegisterResponse> response) {


                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();


                if (response != null) {
                    RemitterRegisterResponse resp = response.body();
                    if (resp != null) {
                        // An integer status of 1 means the registration succeeded; the login call
                        // starts first and the server message is toasted after that, while any
                        // other status shows the message in a dialog.
                        if (resp.getStatusCode() == 1) {

                            callService(registerNumber);

                            Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_LONG).show();

                        } else {

                            ApplicationConstant.DisplayMessageDialog(Paytm_MoneyRegister.this, "Response", resp.getMessage());
                        }


                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RemitterRegisterResponse> call, Throwable t) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Logs the remitter in with the saved credentials. The status code is compared here as a
     * string, unlike the integer in the registration response: "2" shows a dialog, "1" with
     * "Successful" in the message saves the sender and moves on, "1" with any other message does
     * nothing visible, and any other code shows a dialog.
     */
    private void callService(final String mobilenumber) {

        final ProgressDialog progressDialog;

        progressDialog = CustomProgressDialog.ctor(mContext);

        progressDialog.show();


        ServiceCallApipaytm service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);

        RemiiterValidateRequestPaytm paytm = new RemiiterValidateRequestPaytm();

        paytm.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));

        paytm.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        paytm.setMobileNumber(mobilenumber);


        service.dmtLogin(paytm).enqueue(new Callback<LoginRemiiterResponse>() {


            @Override
            public void onResponse(Call<LoginRemiiterResponse> call, Response<LoginRemiiterResponse> response) {


                LoginRemiiterResponse response1 = response.body();

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response1 != null) {

                    if (response1 != null) {
                        System.out.println("Sender Validate : " + response1.toString());

                        if (response1.getStatusCode().equals("2")) {
                            ApplicationConstant.DisplayMessageDialog(Paytm_MoneyRegister.this, "Response", response1.getMessage());
                        } else {

                            if (response1.getStatusCode().equals("1")) {

                                if (response1.getMessage().contains("Successful")) {
                                    // MoneyTransferSlabActvity reads "PaytmsenderMobile" for its
                                    // sender line; "senderId" stores the customer mobile that the
                                    // server returns, not a separate id.
                                    PrefUtils.saveToPrefs(mContext, "PaytmsenderMobile", mobilenumber);
                                    PrefUtils.saveToPrefs(mContext, "senderFirstName", response1.getData().getFirstName());
                                    PrefUtils.saveToPrefs(mContext, "senderId", response1.getData().getCustomerMobile());
                                    PrefUtils.saveToPrefs(mContext, "senderLastName", response1.getData().getLastName());
                                    PrefUtils.saveToPrefs(mContext, "PaytmRemaingAmount", response1.getData().getLimitLeft());


                                    // Opens the dashboard on tab 0 and finishes this screen, so
                                    // Back skips the registration form.
                                    Intent I = new Intent(mContext, PaytmDashBoardActivity.class);
                                    I.putExtra("tabPosition", 0);
                                    startActivity(I);
                                    finish();
                                }
                            } else {
                                ApplicationConstant.DisplayMessageDialog(Paytm_MoneyRegister.this, "Response", response1.getMessage());
                            }
                        }


                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRemiiterResponse> call, Throwable t) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }
        });


    }


}
