/*
 * Collects a sender's mobile number and asks the remote money-transfer service whether that sender
 * is known, then sends the user to registration or to the dashboard. The layout's OTP field is
 * reused as a mobile-number field and its resend button is hidden. Either a text watcher (exactly
 * 10 trimmed characters) or the verify button calls callService. callService posts the stored
 * credentials plus the number through the Retrofit interface and branches on the response status.
 * Status "2" opens registration with the number, and status "1" with a "Successful" message saves
 * sender details to preferences and opens the dashboard.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm._interface.ServiceCallApipaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity.PaytmDashBoardActivity;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity.Paytm_MoneyRegister;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.LoginRemiiterResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.request.RemiiterValidateRequestPaytm;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound fields are only valid between onCreateView and unbinding, and every listener and
 * callback here reaches the views through them.
 */
public class MoneyTransferActivity_Paytm extends Fragment {
    @BindView(R.id.verifyOtpBtn)
    Button mverifyOtpBtn;
    @BindView(R.id.otpET)
    EditText motpET;
    @BindView(R.id.yyresendOtpBtn)
    Button myyresendOtpBtn;
    @BindView(R.id.TxtDownBank)
    TextView mTxtDownBank;

    /**
     * Host activity captured in bindview and used for the progress dialog, preferences, intents
     * and toasts; it stays null until onCreateView has run.
     */
    Context mContext;
    private TextView mOtpVerificationTV;
    private EditText mOtpET;
    private Button mResendOtpBtn;
    private Button mVerifyOtpBtn;


    private boolean isViewShown = false;

    PrefUtils prefUtils;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the confirm-dialog layout, whose OTP widgets are relabelled below for number
        // entry.
        View mView = inflater.inflate(R.layout.dialog_confirmyes, container, false);
        // Binding must come before bindview, because bindview dereferences the annotated fields at
        // once.
        ButterKnife.bind(this, mView);
        bindview(mView);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the selected state on every start so the banner view keeps it after the
        // fragment returns.
        mTxtDownBank.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTxtDownBank.setSelected(true);
    }

    private void bindview(View mView) {
        mContext = getActivity();

        mTxtDownBank.setSelected(true);
        // No OTP is involved on this screen, so the resend button is removed from the layout flow.
        myyresendOtpBtn.setVisibility(View.GONE);

        motpET.setHint("Mobile Number");
        // Each edit that leaves exactly 10 trimmed characters fires a request. For example, typing
        // an 11th digit and deleting it sends the same number again, while clearing the field
        // after a response gives length 0 and fires nothing.
        motpET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validate the sender as soon as a full 10-digit number is entered
                if (motpET.getText().toString().trim().length() == 10) {
                    callService(motpET.getText().toString().trim());
                }

            }
        });

        mverifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here: a 5-digit entry passes and is sent to the
                // service unchanged.
                if (TextUtils.isEmpty(motpET.getText().toString().trim())) {
                    motpET.setError("Enter Mobile Number");
                } else {
                    motpET.setError(null);
                    callService(motpET.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is non-null only after onCreateView, so a hint delivered before the view
        // exists skips touching motpET, which would still be null.
        if (getView() != null) {
            isViewShown = true;
            // Clearing the field runs the watcher with length 0, so resetting the page never
            // triggers a request.
            motpET.setText("");
        } else {
            isViewShown = false;
        }
    }

    /**
     * Sends one validation request per call and handles the outcome asynchronously on Retrofit's
     * callback, so overlapping calls each show and dismiss their own dialog.
     */
    private void callService(final String mobilenumber) {
        // The dialog is shown before the request is queued, and both onResponse and onFailure
        // dismiss it, so no outcome leaves it open.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        ServiceCallApipaytm paytmService = ApiServiceGenerator.createService(ServiceCallApipaytm.class);

        RemiiterValidateRequestPaytm remiiterValidateRequestPaytm = new RemiiterValidateRequestPaytm();

        // Credentials come from preferences with an empty-string default when nothing is stored,
        // and the server receives them on every validation.
        remiiterValidateRequestPaytm.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
        remiiterValidateRequestPaytm.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        remiiterValidateRequestPaytm.setMobileNumber(mobilenumber);


        paytmService.dmtLogin(remiiterValidateRequestPaytm).enqueue(new Callback<LoginRemiiterResponse>() {
            @Override
            public void onResponse(Call<LoginRemiiterResponse> call, Response<LoginRemiiterResponse> response) {
                // Retrofit gives a null body for non-2xx responses or an empty payload, which
                // leads to the generic error toast below.
                LoginRemiiterResponse loginResponse = response.body();
                // Dismissing first means each branch, including navigation, starts with the dialog
                // gone.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (loginResponse != null) {
                    if (loginResponse != null) {

                        System.out.println("Sender Validate : " + loginResponse.toString());

                        // Status codes are compared as strings. For example, "2" leads to
                        // registration, "1" with "Successful" in the message leads to the
                        // dashboard, and "1" with any other message falls through to the toast.
                        if (loginResponse.getStatusCode().equals("2")) {
                            // Clearing before leaving means a return to this page starts empty,
                            // and the watcher does not refire.
                            motpET.setText("");
                            Intent intent = new Intent(mContext, Paytm_MoneyRegister.class);
                            intent.putExtra("mobileNumber", mobilenumber);
                            startActivity(intent);
                        } else if (loginResponse.getStatusCode().equals("1") && loginResponse.getMessage().contains("Successful")) {
                            motpET.setText("");
                            // These preference writes all finish before startActivity, so the
                            // values are stored when the dashboard is launched; the data object's
                            // customer mobile is stored as senderId.
                            PrefUtils.saveToPrefs(mContext, "PaytmsenderMobile", mobilenumber);
                            PrefUtils.saveToPrefs(mContext, "senderFirstName", loginResponse.getData().getFirstName());
                            PrefUtils.saveToPrefs(mContext, "senderId", loginResponse.getData().getCustomerMobile());
                            PrefUtils.saveToPrefs(mContext, "senderLastName", loginResponse.getData().getLastName());
                            PrefUtils.saveToPrefs(mContext, "PaytmRemaingAmount", loginResponse.getData().getLimitLeft());

                            Intent intent = new Intent(mContext, PaytmDashBoardActivity.class);
                            // Opens the dashboard on its first tab.
                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);
                        } else {
                            // Shows the server's own message for any status other than the two
                            // handled above.
                            Toast.makeText(mContext, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRemiiterResponse> loginRemiiterResponseCall, Throwable t) {
                // Reached on network or response-conversion errors, where there is no server
                // message to show.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
