/*
 * Collects a beneficiary's name, account number (typed twice) and IFSC, checks them on the device,
 * and posts them to the add-beneficiary call with the stored user name, password and sender
 * mobile. A successful reply carries an OTP reference and a beneficiary id, which showOtpDialog
 * holds while the user types the OTP. The resend button there may replace the reference, and the
 * verify call always sends the latest one. Only a verified add clears the form; every other
 * outcome leaves the fields as typed so the user can retry. The add and verify calls each show a
 * progress dialog, and both of their callbacks dismiss it.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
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
 * Adds a beneficiary to the Yes Bank sender (tab 2 of the dashboard): name, account number twice and
 * the IFSC as typed; the beneficiary is confirmed with the OTP sent to the sender.
 */
public class AddBeneficiaryYesBank extends Fragment {

    @BindView(R.id.edBeneficiaryName)
    EditText mEdBeneficiaryName;
    @BindView(R.id.edBeneficiaryNickName)
    EditText mEdBeneficiaryNickName;
    @BindView(R.id.edBenMobile)
    EditText mEdBenMobile;
    @BindView(R.id.edBankAccountNumber)
    EditText mEdBankAccountNumber;
    @BindView(R.id.edConfirmAccountNumber)
    EditText mEdConfirmAccountNumber;
    @BindView(R.id.edIfscCode)
    EditText mEdIfscCode;
    @BindView(R.id.btnAddBeneficary)
    Button mBtnAddBeneficary;
    @BindView(R.id.autoCompleteBankBranch)
    AutoCompleteTextView mAutoCompleteBankBranch;
    @BindView(R.id.autoCompleteBankName)
    AutoCompleteTextView mSpinnerBank;
    @BindView(R.id.bankLayout)
    LinearLayout bankLayout;
    @BindView(R.id.spinnerAccountTYpe)
    Spinner spinnerAccountTYpe;
    @BindView(R.id.radioGroupIFSCSelector)
    RadioGroup mRadioGroupIFSCSelector;
    @BindView(R.id.radioButtonIFSC)
    RadioButton mRadioButtonIFSC;
    @BindView(R.id.radioSearchIFSC)
    RadioButton mRadioSearchIFSC;
    @BindView(R.id.radioButtonMasterIFSC)
    RadioButton mRadioButtonMasterIFSC;

    /**
     * Set from getActivity() in onCreateView; the toasts, preference reads and dialogs in the
     * network callbacks all use it.
     */
    Context mContext;
    /**
     * Created once per view creation in onCreateView; both addBeneficiary and the OTP dialog's
     * buttons send their calls through it.
     */
    ServiceCallApiYesBank service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_add_beneficiary, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // This channel takes the IFSC as typed and sends no nick name, account type or beneficiary mobile.
        mRadioGroupIFSCSelector.setVisibility(View.GONE);
        mEdBeneficiaryNickName.setVisibility(View.GONE);
        mEdBenMobile.setVisibility(View.GONE);
        spinnerAccountTYpe.setVisibility(View.GONE);
        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
        return view;
    }

    public void onRadioButtonClicked(RadioButton radioButton) {
        radioButton.setChecked(true);
    }

    /**
     * Read from preferences on each call rather than cached, so the current stored sender is used;
     * it is an empty string if none is stored.
     */
    private String senderMobile() {
        return PrefUtils.getFromPrefs(mContext, "senderMobileYesBank", "");
    }

    /**
     * The checks run in order, and the first one that fails puts an error on its own field and
     * stops, so the request is sent only when all four pass.
     */
    @OnClick(R.id.btnAddBeneficary)
    public void addBeneficiary(View view) {
        String name = mEdBeneficiaryName.getText().toString().trim();
        String account = mEdBankAccountNumber.getText().toString().trim();
        // The IFSC is trimmed and upper-cased before the format check, so "abcd0123456" typed in
        // lower case becomes "ABCD0123456" and passes.
        String ifsc = mEdIfscCode.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(name)) {
            mEdBeneficiaryName.setError("Enter Beneficiary Name");
        } else if (TextUtils.isEmpty(account)) {
            mEdBankAccountNumber.setError("Enter Account Number");
        } else if (!account.equals(mEdConfirmAccountNumber.getText().toString().trim())) {
            mEdConfirmAccountNumber.setError("Account Number does not match");
        } else if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            mEdIfscCode.setError("Enter valid IFSC Code");
        } else {
            ApplicationConstant.hideKeypad(getActivity());
            final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
            progressDialog.show();
            service.addBeneficary(PrefUtils.getFromPrefs(mContext, "userName", ""),
                    PrefUtils.getFromPrefs(mContext, "password", ""), senderMobile(), name, account, ifsc)
                    .enqueue(new Callback<YesAddBenResponse>() {
                        @Override
                        public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                            progressDialog.dismiss();
                            // Retrofit gives a null body for a non-2xx reply or an empty body;
                            // both cases end in the generic toast.
                            YesAddBenResponse body = response.body();
                            if (body == null) {
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                            } else if ("Success".equals(body.getStatus()) && body.getData() != null) {
                                Toast.makeText(mContext, body.getRemarks(), Toast.LENGTH_LONG).show();
                                showOtpDialog(body.getData().getRGCode(), body.getData().getBeneid());
                            } else {
                                ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", body.getRemarks());
                            }
                        }

                        @Override
                        public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    private void showOtpDialog(final String rgCode, final String beneId) {
        View views = getActivity().getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
        final EditText otpET = (EditText) views.findViewById(R.id.otpET);
        // A one-element array, so the resend callback can replace the reference that the verify
        // listener reads; anonymous classes can only capture final locals.
        final String[] refCode = {rgCode};
        Button verifyOtpBtn = (Button) views.findViewById(R.id.verifyOtpBtn);
        Button resendOtpBtn = (Button) views.findViewById(R.id.resendOtpBtn);
        ImageView imageCancel = (ImageView) views.findViewById(R.id.imageCancel);
        ((TextView) views.findViewById(R.id.otpVerificationTV)).setText("Enter the OTP sent to " + senderMobile());
        otpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Not cancelable, so neither back nor an outside tap closes it; only the cancel icon or a
        // verified OTP dismisses it.
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(views).create();
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        resendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the sender mobile; beneId from the add stays as it was and is reused
                // when the OTP is verified.
                service.recipentadd_resendOTP(PrefUtils.getFromPrefs(mContext, "userName", ""),
                        PrefUtils.getFromPrefs(mContext, "password", ""), senderMobile())
                        .enqueue(new Callback<YesAddBenResponse>() {
                            @Override
                            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                                YesAddBenResponse body = response.body();
                                // The stored reference is replaced only on a full success that
                                // carries an RGCode; otherwise the earlier reference stays in use.
                                if (body != null && "Success".equals(body.getStatus()) && body.getData() != null
                                        && body.getData().getRGCode() != null) {
                                    refCode[0] = body.getData().getRGCode();
                                }
                                // The server's remarks are shown whether or not the resend
                                // succeeded, and the generic text is shown only when there is no
                                // body.
                                Toast.makeText(mContext, body == null ? "an error occured" : body.getRemarks(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank OTP only sets a field error and sends nothing.
                if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                    otpET.setError("Enter OTP");
                    return;
                }
                ApplicationConstant.hideKeypad(getActivity());
                final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();
                service.verifyOTP(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                        senderMobile(), otpET.getText().toString().trim(), refCode[0], beneId).enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        progressDialog.dismiss();
                        RechargeResponse body = response.body();
                        if (body == null) {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        } else if ("Success".equals(body.getStatus())) {
                            alert.dismiss();
                            mEdBeneficiaryName.setText("");
                            mEdBankAccountNumber.setText("");
                            mEdConfirmAccountNumber.setText("");
                            mEdIfscCode.setText("");
                            ApplicationConstant.DisplayMessageDialog(getActivity(), body.getStatus(), body.getRemarks());
                        } else {
                            ApplicationConstant.displayDialog(getActivity(), "Failed", body.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        alert.show();
    }
}
