/*
 * Fragment that looks up a money-transfer sender by a typed mobile number and acts on the reply:
 * an unverified customer gets an OTP and a dialog to enter it, code 2 opens registration, and code
 * 1 with Success stores the sender's number and names before opening the dashboard. Each request
 * runs asynchronously with the user name and password read from preferences, behind a progress
 * dialog that each callback closes. The OTP dialog chains three 60-second countdowns through the
 * shared mCounter field, which first hold back resend, then allow it, then end verification. A
 * verified OTP repeats the lookup.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank.YesBankMoneyLogin;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyLoginActivityYesBank extends Fragment {


    /**
     * Views of the OTP dialog, reassigned each time DisplayOTPDialog inflates a new one; the
     * countdown callbacks write to these fields, so they must be set before any stage starts.
     */
    Button mVerifyOtpBtn;
    EditText mOtpET;
    Button yResendOtpBtn;
    TextView mOtpVerificationTV;
    /**
     * Taken from getActivity() in initUI and used as the context for preferences, progress dialogs
     * and toasts.
     */
    Context mContext;
    PrefUtils prefs;
    /**
     * The field holds the sender's mobile number (its hint says so and the value is sent and saved
     * as that number), and the button starts the lookup.
     */
    Button myesbank_verifymobileBtn;
    EditText myesbank_otpET;
    /**
     * The currently running countdown stage, or null; each stage reassigns it, so cancelCounter
     * stops whichever stage is live.
     */
    CountDownTimer mCounter;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public MoneyLoginActivityYesBank() {
    }

    /**
     * Cancels the live stage and clears the reference, so a second call, or a call when nothing
     * runs, does nothing.
     */
    private void cancelCounter() {
        if (mCounter != null) {
            mCounter.cancel();
            mCounter = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view is torn down so no tick or finish callback keeps
        // updating dialog views or starting further stages afterwards.
        cancelCounter();
        super.onDestroyView();
    }


    //start counter
    private void startCounter() {
        // First stage: any earlier chain is cancelled so only one writes to the shared views, then
        // resend stays locked for 60 seconds with a tick each second.
        cancelCounter();
        mCounter = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated by integer division: 45,300 ms remaining
                // displays "0 : 45".
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                // Restores the button_shape drawable after the grey fill set when the dialog
                // opened; setBackgroundDrawable serves API levels below 16, setBackground the
                // rest.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    yResendOtpBtn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    yResendOtpBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                }
                // Starts the second stage, which ends 120 seconds after the dialog opened; the
                // last stage ends at 180 seconds.
                resndcounterStart();
                yResendOtpBtn.setEnabled(true);
            }
        }.start();
    }

    /**
     * Second stage, seconds 60 to 120, while resend is enabled; it calls no cancelCounter because
     * it starts only from the finished first stage.
     */
    private void resndcounterStart() {

        mCounter = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                // At 120 seconds resend is greyed and disabled for good, verify is enabled, and
                // the final stage begins.
                mOtpVerificationTV.setText("Time out");
                yResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                yResendOtpBtn.setEnabled(false);
                mVerifyOtpBtn.setEnabled(true);
                lastCounter();
            }
        }.start();
    }

    /**
     * Final stage, seconds 120 to 180: when it finishes, verify is greyed and disabled, so no OTP
     * can be submitted from this dialog any more.
     */
    private void lastCounter() {

        mCounter = new CountDownTimer(60000, 1000) {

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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.yesbank_dialog_confirmyes, container, false);
        ButterKnife.bind(this, view);
        // Views are looked up by id here; mContext is set only in onViewCreated, which runs right
        // after onCreateView and before any click can arrive.
        bindview(view);
        return view;
    }

    private void bindview(View view) {
        myesbank_verifymobileBtn = view.findViewById(R.id.yesbank_verifyOtpBtn);
        myesbank_otpET = view.findViewById(R.id.yesbank_otpET);
        myesbank_verifymobileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only entry shows an error and sends nothing; otherwise the
                // trimmed text becomes the number for the lookup.
                if (TextUtils.isEmpty(myesbank_otpET.getText().toString().trim())) {
                    myesbank_otpET.setError("Enter UserName");
                } else {
                    myesbank_otpET.setError(null);
                    getUserDetails(myesbank_otpET.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

    }

    private void initUI() {
        mContext = getActivity();
        // The hint is set after inflation, so it overrides whatever the shared layout declares.
        myesbank_otpET.setHint("Mobile Number");
    }

    /**
     * Looks up the sender by mobile number; Retrofit delivers the reply on the main thread, where
     * both callbacks close the progress dialog first.
     */
    private void getUserDetails(final String userName) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApiYesBank service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
        // Stored user name and password fall back to empty strings when absent.
        service.yesbankLogin(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), userName).enqueue(new Callback<YesBankMoneyLogin>() {
            @Override
            public void onResponse(Call<YesBankMoneyLogin> call, Response<YesBankMoneyLogin> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    YesBankMoneyLogin loginAllResponse = response.body();
                    // body() is null when the HTTP status is not successful or nothing could be
                    // converted, which ends in the generic error toast.
                    if (loginAllResponse != null) {
                        System.out.println("Sender Validate : " + loginAllResponse.toString());
                        // Checked before any response code, so an unverified customer is sent a
                        // new OTP whatever code came back.
                        if (loginAllResponse.getRemarks().equals("Customer not verified")) {
                            resendOTp(userName);
                        } else if (loginAllResponse.getResponseCode() == 2) {
                            Intent intent = new Intent(mContext, MoneyRegisterYesBank.class);
                            intent.putExtra("mobileNumber", userName);
                            startActivity(intent);
                        } else if (loginAllResponse.getResponseCode() == 1 && loginAllResponse.getStatus().equals("Success")) {
                            // Number and names are stored before the dashboard starts, opened on
                            // tab 0.
                            prefs.saveToPrefs(mContext, "senderMobileYesBank", userName);
                            prefs.saveToPrefs(mContext, "senderFirstName", loginAllResponse.getData().getSEDNERFNAME());
                            prefs.saveToPrefs(mContext, "senderLastName", loginAllResponse.getData().getSENDERLNAME());
                            Intent intent = new Intent(mContext, YesMoneyDashBoardActivity.class);
                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);
                        } else {
                            ApplicationConstant.displayDialog(getActivity(), "Error", loginAllResponse.getRemarks());
                        }

                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesBankMoneyLogin> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for an OTP for an unverified sender; on Success the returned RGCode and Beneid seed the
     * OTP dialog, otherwise the remarks appear briefly.
     */
    private void resendOTp(String mobile) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApiYesBank service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
        service.resendOTPLoginMoneyYesBank(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mobile).enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    YesAddBenResponse rechargeResponse = response.body();

                    if (rechargeResponse == null) {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    } else if (rechargeResponse.getStatus().equals("Success")) {
                        DisplayOTPDialog(rechargeResponse.getData().getRGCode(), rechargeResponse.getData().getBeneid(), mobile);

                    } else {
                        Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds the OTP dialog and binds its views to the shared fields before startCounter runs,
     * since every countdown stage touches those fields.
     */
    private void DisplayOTPDialog(String rgCode, String beneid, String mobile) {

        View promptsView = getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Not cancelable, so outside touches are ignored; the back key is handled by the key
        // listener below and the cancel image dismisses directly.
        alertDialog.setCancelable(false).setView(promptsView);
        mVerifyOtpBtn = (Button) promptsView.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) promptsView.findViewById(R.id.otpET);
        yResendOtpBtn = (Button) promptsView.findViewById(R.id.resendOtpBtn);
        final ImageView cancelImage = (ImageView) promptsView.findViewById(R.id.imageCancel);
        mOtpVerificationTV = (TextView) promptsView.findViewById(R.id.otpVerificationTV);
        final AlertDialog alert = alertDialog.create();
        // A one-element array lets the resend callback swap the reference code although the
        // listeners capture only final locals; verify reads the latest value at click time.
        final String[] refCode = {rgCode};
        // Transparent window background, so only the inflated layout is drawn without the default
        // dialog fill.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Resend starts grey and disabled; the first stage's onFinish enables it after 60 seconds.
        yResendOtpBtn.setClickable(false);
        yResendOtpBtn.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
        yResendOtpBtn.setEnabled(false);
        startCounter();

        yResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any OTP typed for the previous code before a new one is requested.
                mOtpET.setText("");
                ApplicationConstant.hideKeypad(getActivity());
                final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
                progressDialog.show();
                ServiceCallApiYesBank service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
                // On Success the RGCode from this resend replaces refCode[0], so the next verify
                // sends the new reference code; on failure the old one stays.
                service.login_resendOTPYesBank(prefs.getFromPrefs(getActivity(), "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mobile).enqueue(new Callback<YesAddBenResponse>() {
                    @Override
                    public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null) {
                            YesAddBenResponse rechargeResponse = response.body();

                            if (rechargeResponse == null) {
                                Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                            } else if (rechargeResponse.getStatus().equals("Success")) {
                                refCode[0] = rechargeResponse.getData().getRGCode();
                                Toast.makeText(getActivity(), rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getActivity(), rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                    }
                });
            }// end onclick view

        });


        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad(getActivity());
                // An empty OTP shows an error and sends nothing; the dialog stays open.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    ApplicationConstant.hideKeypad(getActivity());
                    final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
                    progressDialog.show();
                    ServiceCallApiYesBank service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
                    // Sends the mobile number, the trimmed OTP, the current reference code and the
                    // beneid received when the dialog opened.
                    service.senderreg_verifyOTP(prefs.getFromPrefs(getActivity(), "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mobile, mOtpET.getText().toString().trim(), refCode[0], beneid).enqueue(new Callback<RechargeResponse>() {
                        @Override
                        public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (response != null) {
                                RechargeResponse rechargeResponse = response.body();

                                if (rechargeResponse == null) {
                                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                                } else if (rechargeResponse.getStatus().equals("Success")) {
                                    Toast.makeText(getActivity(), rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                                    // Dismissing fires the dismiss listener, which stops the
                                    // countdown before the lookup runs again.
                                    alert.dismiss();
                                    // the lookup saves the sender's mobile and names, then opens the dashboard
                                    getUserDetails(mobile);
                                } else {
                                    // A rejected OTP keeps the dialog open, so another try is
                                    // possible until the final stage disables verify.
                                    ApplicationConstant.displayDialog(getActivity(), "Error", rechargeResponse.getRemarks());
                                }

                            } else {
                                Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<RechargeResponse> call, Throwable t) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                        }
                    });


                }
            }
        });
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Because the dialog is not cancelable, the back key is caught here and closes it
                // through dismiss; other keys pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                } else
                    return false;
            }
        });
        // The cancel image, the back key and a successful verify all close through dismiss, so
        // each of them stops the countdown here.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelCounter();
            }
        });
        alert.show();

    }


}
