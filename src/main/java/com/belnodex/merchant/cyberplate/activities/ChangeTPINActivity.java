/*
 * Takes a new four-digit TPIN twice, requests an OTP, and shows a dialog that cannot be cancelled,
 * where the six-digit OTP is entered. Verify sends the TPIN and the OTP together, and success
 * clears back to the dashboard. The dialog, startResendCounter and resendOTP share the resend
 * button, countdown text and timer fields. The resend button stays disabled while a 60-second
 * countdown runs. Every request sends the stored credentials and shows a CustomProgressDialog
 * until its reply arrives.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.MainActivity;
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

/**
 * Sets the transaction PIN of a merchant who has none: an OTP is sent (Generateotp, type
 * "TPIN"), the OTP and the new TPIN go to GetChangeTPIN, and success opens the dashboard.
 */
public class ChangeTPINActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both the first OTP request and the resend send this type.
     */
    private static final String OTP_TYPE = "TPIN";

    private Toolbar mToolbar;
    private EditText mNewTPIN, mConfirmTPIN;
    private CoordinatorLayout mCoordinatorLayout;
    private Context mContext;
    /**
     * Each request creates a fresh service and stores it here.
     */
    private ServiceCallApi service;
    private Button mResendOtpBtn;
    private TextView mOtpVerificationTV;
    /**
     * This is the countdown of the dialog that is currently open; startResendCounter replaces it
     * and the dialog's onDismiss cancels it.
     */
    private CountDownTimer mResendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_tpin);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setTitle("Set TPIN");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNewTPIN = (EditText) findViewById(R.id.newTPIN);
        mConfirmTPIN = (EditText) findViewById(R.id.confirmTPIN);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // This is the only view wired to the activity's onClick, so onClick does not check which
        // view was tapped.
        findViewById(R.id.btnChangeTPIN).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ApplicationConstant.hideKeypad(this);
        String tpin = mNewTPIN.getText().toString().trim();
        // Both fields are trimmed, and a mismatch is reported before the format; for example,
        // "1234" against "1243" gives the match message, while "12a4" typed twice gives the
        // four-digit message.
        if (tpin.isEmpty() || !tpin.equals(mConfirmTPIN.getText().toString().trim())) {
            DisplaySnakeBar("TPIN Not Match");
        } else if (!tpin.matches("[0-9]{4}")) {
            DisplaySnakeBar("TPIN must be 4 digits");
        } else {
            // The TPIN travels through closures into the OTP dialog rather than being kept in a
            // field.
            generateOTP(tpin);
        }
    }

    private void generateOTP(final String tpin) {
        final ProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.generateOTP(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), OTP_TYPE)
                .enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        RechargeResponse rechargeResponse = response.body();
                        // Retrofit gives a null body for a non-2xx reply, which gets the generic
                        // message.
                        if (rechargeResponse == null) {
                            DisplaySnakeBar("an error occured");
                        } else if ("Success".equals(rechargeResponse.getStatus())) {
                            DisplayOTPDialog(tpin);
                        } else {
                            DisplaySnakeBar(rechargeResponse.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        DisplaySnakeBar(getString(R.string.error_message));
                    }
                });
    }

    private void DisplayOTPDialog(final String tpin) {
        View view = getLayoutInflater().inflate(R.layout.changetpin_password_otp_confirm_dialog, null);
        // Because the dialog cannot be cancelled, Back and outside touches leave it open; only the
        // cancel image or a successful setTPIN closes it.
        final AlertDialog alert = new AlertDialog.Builder(mContext).setCancelable(false).setView(view).create();
        Button verifyOtpBtn = (Button) view.findViewById(R.id.verifyOtpBtn);
        final EditText otpET = (EditText) view.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) view.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = (TextView) view.findViewById(R.id.otpVerificationTV);
        ImageView cancelImage = (ImageView) view.findViewById(R.id.imageCancel);
        // A numeric keyboard is the only restriction on OTP characters; the verify handler checks
        // emptiness and length, not digits.
        otpET.setInputType(InputType.TYPE_CLASS_NUMBER);

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stopping the countdown keeps it from writing into the closed dialog's views;
                // startResendCounter sets mResendTimer before the dialog is shown, so it is not
                // null here.
                mResendTimer.cancel();
            }
        });
        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOTP();
            }
        });
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationConstant.hideKeypad(ChangeTPINActivity.this);
                String otp = otpET.getText().toString().trim();
                if (TextUtils.isEmpty(otp)) {
                    otpET.setError("Enter OTP");
                } else if (otp.length() != 6) {
                    Toast.makeText(mContext, " Enter OTP 6 digit only.", Toast.LENGTH_SHORT).show();
                } else {
                    setTPIN(alert, tpin, otp);
                }
            }
        });
        // The countdown starts before show, so resend is disabled from the moment the dialog
        // appears.
        startResendCounter();
        alert.show();
    }

    /** Resend stays off for the first minute after an OTP is sent. */
    private void startResendCounter() {
        mResendOtpBtn.setEnabled(false);
        // The countdown lasts 60000 ms and ticks each 1000 ms; integer division shows whole
        // seconds, so 42500 ms left reads "0 : 42".
        mResendTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                mOtpVerificationTV.setText("");
                // Resend becomes available only when the countdown ends.
                mResendOtpBtn.setEnabled(true);
            }
        }.start();
    }

    private void resendOTP() {
        final ProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.generateOTP(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), OTP_TYPE)
                .enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        RechargeResponse rechargeResponse = response.body();
                        if (rechargeResponse == null) {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_SHORT).show();
                        } else if ("Success".equals(rechargeResponse.getStatus())) {
                            Toast.makeText(mContext, "otp resend successful.", Toast.LENGTH_SHORT).show();
                            // A new countdown replaces the old one, which has already finished
                            // because resend is enabled only in onFinish.
                            startResendCounter();
                        } else {
                            Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setTPIN(final AlertDialog alert, String tpin, String otp) {
        final ProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.chnagetpin(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), tpin, otp)
                .enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        RechargeResponse rechargeResponse = response.body();
                        if (rechargeResponse == null) {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_SHORT).show();
                        } else if ("Success".equals(rechargeResponse.getStatus())) {
                            // Dismissing the dialog also fires its onDismiss, which cancels the
                            // resend timer.
                            alert.dismiss();
                            Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChangeTPINActivity.this, MainActivity.class);
                            // CLEAR_TOP removes the activities above an existing dashboard so that
                            // it comes back on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            // On failure the dialog stays open, so the OTP can be corrected or
                            // resent.
                            Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void DisplaySnakeBar(String message) {
        // The snackbar is shown in the activity's coordinator layout, not in the OTP dialog.
        Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }
}
