/*
 * Changes the user's password in two steps, guarded by a one-time code. A tap on the change button
 * validates the three fields, then ChangePassword asks the server to send a code. On success,
 * DisplayOTPDialog shows a dialog where the code is entered and sent together with the old and new
 * passwords. The dialog runs a chain of three one-minute timers held in one shared field, which
 * switch the resend and verify buttons on and off; onDestroy and the dialog's dismiss listener
 * cancel whichever timer is current. Every network reply first dismisses its progress dialog, then
 * reports the result by snackbar, toast or message dialog.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

@SuppressLint("NewApi")
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar mToolbar;
    private EditText mOldPassword, mNewPassword, mConfirmPassword, invisible;
    private Button mBtnChangePassword;
    private CoordinatorLayout mCoordinatorLayout;
    PrefUtils prefs;
    /**
     * Replaced with a fresh service instance before each request.
     */
    ServiceCallApi service;
    Context mContext;
    /**
     * Views of the code dialog. They are reassigned each time the dialog is built, and the timers
     * and listeners reach them through these fields.
     */
    private Button mVerifyOtpBtn, mResendOtpBtn;
    private EditText mOtpET;
    private TextView mOtpVerificationTV;
    /**
     * Holds only the timer of the current phase. Each phase's onFinish replaces it with the next
     * phase, so cancelling it stops the whole chain.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        bindViews();
    }

    @Override
    protected void onDestroy() {
        // Stops the running timer so its ticks no longer update views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void bindViews() {
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle("Change Password");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar != null) {
                    finish();
                }
            }
        });
        mOldPassword = (EditText) findViewById(R.id.oldPassword);
        mNewPassword = (EditText) findViewById(R.id.newPassword);
        mConfirmPassword = (EditText) findViewById(R.id.confirmPassword);
        mBtnChangePassword = (Button) findViewById(R.id.btnChangePassword);

        invisible = (EditText) findViewById(R.id.invisible);
        // The three password fields take the typeface of the hidden field "invisible", which is
        // only read here.
        mOldPassword.setTypeface(invisible.getTypeface());
        mNewPassword.setTypeface(invisible.getTypeface());
        mConfirmPassword.setTypeface(invisible.getTypeface());

        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mBtnChangePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChangePassword:
                ApplicationConstant.hideKeypad(this);
                // Emptiness is checked on the raw text but equality on trimmed text, so a field
                // holding only spaces passes the first check, and new "abc " with confirm "abc"
                // count as equal. Any failure here, including an empty field, shows "Password Not
                // Match".
                if (mOldPassword.getText().toString().length() > 0
                        && mNewPassword.getText().toString().length() > 0
                        && mConfirmPassword.getText().toString().length() > 0
                        && mNewPassword.getText().toString().trim().equals(mConfirmPassword.getText().toString().trim())) {
                    // The new password goes on only when validatePassword returns exactly "Valid".
                    // Any other string is shown to the user as the reason.
                    String msg = ApplicationConstant.validatePassword(mNewPassword.getText().toString().trim());
                    if (msg.equals("Valid")) {
                            ChangePassword(mOldPassword.getText().toString().trim(),mNewPassword.getText().toString().trim());
                    }else {
                        DisplaySnakeBar(msg);
                    }
                } else {
                    DisplaySnakeBar("Password Not Match");
                }
                break;
        }
    }

    /**
     * Requests a code for the purpose "PWD" using the stored user name and password, not the typed
     * old password. The typed passwords are only carried forward to the dialog.
     */
    private void ChangePassword(String oldpassword,String newPassword){
        // Shown before the call and dismissed first in both callbacks, whatever the outcome.
        final ProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.show();
        ApplicationConstant.hideKeypad(this);
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service
                .generateOTP(prefs.getFromPrefs(mContext, "userName", ""),
                        prefs.getFromPrefs(mContext, "password", ""),"PWD")
                .enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call,
                                           Response<RechargeResponse> response) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (null != response && null != response.body()) {
                            RechargeResponse rechargeResponse = response.body();
                            // Only a status of exactly "Success" opens the code dialog; otherwise
                            // the server's remarks are shown.
                            if (rechargeResponse.getStatus().equals("Success")) {
                                DisplayOTPDialog(oldpassword,newPassword,"PWD");
                            } else {
                                DisplaySnakeBar(rechargeResponse.getRemarks());
                            }
                        } else {
                            // Covers a reply with no parsed body, such as a non-success HTTP
                            // status.
                            DisplaySnakeBar("an error occured");
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call,
                                          Throwable t) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        DisplaySnakeBar("an error occured");
                    }
                });
    }
    /**
     * pin is the code purpose, passed on unchanged to the resend request.
     */
    private void DisplayOTPDialog(final String oldpassword, final String newPassword, final String pin) {
        View view = getLayoutInflater().inflate(R.layout.changetpin_password_otp_confirm_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable, so only the cancel image, the Back key or a successful change closes it.
        builder.setCancelable(false).setView(view);

        mVerifyOtpBtn = (Button) view.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) view.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) view.findViewById(R.id.resendOtpBtn);
        ImageView cancelImage = (ImageView) view.findViewById(R.id.imageCancel);
        mOtpVerificationTV = (TextView) view.findViewById(R.id.otpVerificationTV);

        final AlertDialog alert = builder.create();
        // A transparent window background lets the inflated layout's own shape show.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Resend starts disabled and grey, and the first timer enables it after a minute.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext,
                android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);

        // Resend stays disabled for the first 60 s, is enabled from 60 to 120 s and is disabled
        // again from 120 to 180 s. After 180 s, verify is disabled and "Time out" is shown.
        startCounter();

        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resending requests a new code with the same purpose but does not restart or
                // extend the timers.
                final ProgressDialog progressDialog = new CustomProgressDialog(ChangePasswordActivity.this);
                progressDialog.show();
                ApplicationConstant.hideKeypad(ChangePasswordActivity.this);
                service = ApiServiceGenerator.createService(ServiceCallApi.class);
                service
                        .generateOTP(prefs.getFromPrefs(mContext, "userName", ""),
                                prefs.getFromPrefs(mContext, "password", ""),pin)
                        .enqueue(new Callback<RechargeResponse>() {
                            @Override
                            public void onResponse(Call<RechargeResponse> call,
                                                   Response<RechargeResponse> response) {
                                if (null != progressDialog && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (null != response && null != response.body()) {
                                    RechargeResponse rechargeResponse = response.body();
                                    if (rechargeResponse.getStatus().equals("Success")) {
                                        Toast.makeText(mContext, "otp resend successful.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    DisplaySnakeBar("an error occured");
                                }
                            }

                            @Override
                            public void onFailure(Call<RechargeResponse> call,
                                                  Throwable t) {
                                if (null != progressDialog && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationConstant.hideKeypad(ChangePasswordActivity.this);
                // Empty input marks the field with an error. Otherwise exactly six characters
                // after trimming are required, so "12345" gets a toast and no request is sent.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    if (mOtpET.getText().toString().trim().length() == 6) {
                        final ProgressDialog progressDialog = new CustomProgressDialog(ChangePasswordActivity.this);
                        progressDialog.show();
                        ApplicationConstant.hideKeypad(ChangePasswordActivity.this);
                        service = ApiServiceGenerator.createService(ServiceCallApi.class);
                        // Sends the stored user name, the typed old and new passwords and the
                        // entered code.
                        service
                                .ChangePassword(prefs.getFromPrefs(mContext, "userName", ""),oldpassword,newPassword,mOtpET.getText().toString().trim())
                                .enqueue(new Callback<RechargeResponse>() {
                                    @Override
                                    public void onResponse(Call<RechargeResponse> call,
                                                           Response<RechargeResponse> response) {
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        if (null != response && null != response.body()) {
                                            RechargeResponse rechargeResponse = response.body();
                                            if(rechargeResponse.getStatus().equals("Success")){
                                                // On success, the new password is saved under the
                                                // "tpin" preference key and the dialog closes, which
                                                // stops the timer through its dismiss listener. The
                                                // new and confirm fields are cleared, while the old
                                                // field keeps its text.
                                                prefs.saveToPrefs(mContext,"tpin",newPassword);
                                                alert.dismiss();
                                                mNewPassword.setText("");
                                                mConfirmPassword.setText("");
                                                ApplicationConstant.DisplayMessageDialog(ChangePasswordActivity.this,rechargeResponse.getStatus(),rechargeResponse.getRemarks());
                                            }
                                            else {
                                                // A refused code leaves the dialog open, so the user
                                                // can retry while the timers allow.
                                                Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RechargeResponse> call,
                                                          Throwable t) {
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else {
                        Toast.makeText(mContext, " Enter OTP 6 digit only.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Back closes the dialog through dismiss, so the timer is cancelled as with the
                // other exits, and the key is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Cancelling here ends the timer chain, since the next phase only starts from the
                // current one's onFinish.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            }
        });
        alert.show();
    }

    /**
     * Hides the keyboard before showing a long snackbar anchored to the coordinator layout.
     */
    private void DisplaySnakeBar(String message) {
        ApplicationConstant.hideKeypad(this);
        Snackbar snackbar;
        snackbar = Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Second phase, started when the first ends. It shows the countdown; when it finishes, it
     * greys and disables resend, enables verify and starts the last phase.
     */
    private void resndcounterStart() {
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, so 42,500 ms remaining shows "0 : 42".
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }
            public void onFinish() {
                mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                mResendOtpBtn.setEnabled(false);
                mVerifyOtpBtn.setEnabled(true);
                lastCounter();
            }
        }.start();
    }

    /**
     * Final phase: after another 60 s, verify is greyed and disabled and the label reads "Time
     * out". Nothing follows.
     */
    private void lastCounter() {
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                mOtpVerificationTV.setText("Time out");
                mVerifyOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                mVerifyOtpBtn.setEnabled(false);
            }
        }.start();
    }
    /**
     * First phase. Any running timer is cancelled first, so rebuilding the dialog does not leave
     * an older chain ticking on views no longer shown.
     */
    private void startCounter() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }
            public void onFinish() {
                // Below Jelly Bean only the older setBackgroundDrawable exists. Both branches
                // apply the same button shape to mark resend as active.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mResendOtpBtn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mResendOtpBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                }
                resndcounterStart();
                mResendOtpBtn.setEnabled(true);
            }
        }.start();
    }
}
