/*
 * Adding a beneficiary runs in four steps, each one starting only from the success of the one
 * before. addBeneficiary checks the form, addBene posts the new beneficiary, findNewBene reloads
 * the sender to get its id, and showOtpDialog collects the OTP that confirmBene sends. addBene
 * creates the service field, and the later steps reuse it. Every request reads the saved userName,
 * password, DMT2senderMobile and senderId preferences, and an empty string goes in their place
 * when one is missing.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_Beneficiary;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_LoginPojo;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a beneficiary to the DMT2 sender: first and last name, account (typed twice) and IFSC. The
 * server adds it unconfirmed and sends an OTP to the sender; the new beneficiary is found in the
 * sender's list and confirmed with that OTP.
 */
public class DMT2_AddBeneficiary extends Fragment {

    /**
     * ButterKnife fills these views in onCreateView. The IFSC selector, account type, bank branch,
     * nick name and mobile views are hidden there and never read.
     */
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
    @BindView(R.id.bankLayout)
    LinearLayout bankLayout;
    @BindView(R.id.spinnerAccountTYpe)
    Spinner spinnerAccountTYpe;
    @BindView(R.id.radioGroupIFSCSelector)
    RadioGroup mRadioGroupIFSCSelector;
    @BindView(R.id.radioSearchIFSC)
    RadioButton mRadioSearchIFSC;
    @BindView(R.id.radioButtonMasterIFSC)
    RadioButton mRadioButtonMasterIFSC;

    Context mContext;
    /**
     * Created in addBene and reused by findNewBene and confirmBene, which are only reached after
     * addBene has run.
     */
    ServiceCallApiDMT2 service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paytm_add_beneficiary, container, false);
        // Binding must come before any bound view is touched; it also wires the add button to
        // addBeneficiary.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // This channel takes the IFSC as typed (the server knows the bank by it), no account type,
        // nick name or beneficiary mobile.
        mRadioGroupIFSCSelector.setVisibility(View.GONE);
        spinnerAccountTYpe.setVisibility(View.GONE);
        bankLayout.setVisibility(View.GONE);
        mEdBeneficiaryNickName.setVisibility(View.GONE);
        mEdBenMobile.setVisibility(View.GONE);
        mEdBeneficiaryName.setHint("Beneficiary Name (first and last)");
        return view;
    }

    /**
     * Only checks the tapped radio button; its group is hidden on this screen.
     */
    public void onRadioButtonClicked(View view) {
        ((RadioButton) view).setChecked(true);
    }

    @OnClick(R.id.btnAddBeneficary)
    public void addBeneficiary(View view) {
        // The limit of 2 keeps the rest of the name together: "Anil Kumar Sharma" gives "Anil" and
        // "Kumar Sharma". One word, or an empty field (which splits to [""]), gives a length of 1
        // and is rejected below.
        String[] name = mEdBeneficiaryName.getText().toString().trim().split("\\s+", 2);
        String account = mEdBankAccountNumber.getText().toString().trim();
        // Upper-casing first lets a typed "sbin0001234" pass the pattern below: four letters, a
        // literal 0, then six letters or digits, 11 characters in all.
        String ifsc = mEdIfscCode.getText().toString().trim().toUpperCase();
        // Two names are needed: the OTP resend of the beneficiary list sends them apart.
        if (name.length < 2) {
            mEdBeneficiaryName.setError("Enter first and last name");
        } else if (TextUtils.isEmpty(account)) {
            mEdBankAccountNumber.setError("Enter Account Number");
        } else if (!account.equals(mEdConfirmAccountNumber.getText().toString().trim())) {
            mEdConfirmAccountNumber.setError("Account Number does not match");
        } else if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            mEdIfscCode.setError("Enter valid IFSC Code");
        } else {
            // Errors from an earlier tap are cleared before the request goes out.
            mEdBeneficiaryName.setError(null);
            mEdConfirmAccountNumber.setError(null);
            mEdIfscCode.setError(null);
            ApplicationConstant.hideKeypad(getActivity());
            // The second part can itself contain spaces; it goes to the server whole as the last
            // name.
            addBene(name[0], name[1], account, ifsc);
        }
    }

    private void addBene(String firstName, String lastName, final String account, final String ifsc) {
        // Each step shows its own progress dialog and dismisses it in both callbacks.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        // Arguments go in this order: user name, password, first name, last name, sender mobile,
        // sender id, account and IFSC.
        service.dmt2_addBeneficary(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), firstName, lastName,
                PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", ""),
                PrefUtils.getFromPrefs(mContext, "senderId", ""), account, ifsc).enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                progressDialog.dismiss();
                YesAddBenResponse added = response.body();
                // The body is null when the reply is not a success code or can't be parsed; no
                // further step runs.
                if (added == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if ("Success".equals(added.getStatus())) {
                    Toast.makeText(mContext, added.getRemarks(), Toast.LENGTH_LONG).show();
                    // The same trimmed account and upper-cased IFSC that were sent are used to
                    // find the new entry.
                    findNewBene(account, ifsc);
                } else {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", added.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** The reply names no id: the sender's list gives the id of the beneficiary just added. */
    private void findNewBene(final String account, final String ifsc) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // Asks for the sender again with dmtLogin; its Data lists the sender's beneficiaries.
        service.dmtLogin(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", "")).enqueue(new Callback<DMT2_LoginPojo>() {
            @Override
            public void onResponse(Call<DMT2_LoginPojo> call, Response<DMT2_LoginPojo> response) {
                progressDialog.dismiss();
                DMT2_LoginPojo login = response.body();
                // Each level of the reply is checked for null, so a partial reply falls through to
                // the error toast.
                if (login != null && login.getData() != null && login.getData().getBeneficiary() != null) {
                    for (DMT2_Beneficiary bene : login.getData().getBeneficiary()) {
                        // The first entry with the same account and an IFSC equal ignoring case is
                        // taken. If two entries match, the one listed first gets the OTP dialog.
                        if (account.equals(bene.getAccount()) && ifsc.equalsIgnoreCase(bene.getIfsc())) {
                            showOtpDialog(bene.getId());
                            return;
                        }
                    }
                }
                // Reached when the reply is empty or no entry matches; the OTP dialog does not
                // open.
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<DMT2_LoginPojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showOtpDialog(final String beneId) {
        View customView = getActivity().getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
        // Not cancelable, so back or an outside tap won't close it; only the cancel image or a
        // confirmed OTP does.
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(customView).create();
        Button verifyOtpBtn = (Button) customView.findViewById(R.id.verifyOtpBtn);
        final EditText otpET = (EditText) customView.findViewById(R.id.otpET);
        // There is no resend here; a new OTP means adding the beneficiary again.
        customView.findViewById(R.id.resendOtpBtn).setVisibility(View.GONE);
        ImageView imageCancel = (ImageView) customView.findViewById(R.id.imageCancel);
        TextView otpVerificationTV = (TextView) customView.findViewById(R.id.otpVerificationTV);
        otpVerificationTV.setText("Enter the OTP sent to " + PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", ""));
        otpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input is capped at 6 characters, but only an empty OTP is refused before sending, so
        // shorter codes still go to the server.
        ApplicationConstant.setEditTextMaxLength(otpET, 6);
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                    otpET.setError("Enter OTP");
                } else {
                    confirmBene(beneId, otpET.getText().toString().trim(), alert);
                }
            }
        });
        alert.show();
    }

    private void confirmBene(String beneId, String otp, final AlertDialog otpDialog) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // Sends user name, password, sender mobile, sender id, OTP and the beneficiary id found in
        // the sender's list.
        service.dmt2_verifyOTP(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", ""), PrefUtils.getFromPrefs(mContext, "senderId", ""),
                otp, beneId).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                progressDialog.dismiss();
                RechargeResponse resp = response.body();
                if (resp == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if ("Success".equals(resp.getStatus())) {
                    otpDialog.dismiss();
                    clearForm();
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Success", resp.getRemarks());
                } else {
                    ApplicationConstant.displayDialog(getActivity(), "Error", resp.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Empties the four fields the form uses; error marks were already cleared before the request.
     */
    private void clearForm() {
        mEdBeneficiaryName.setText("");
        mEdBankAccountNumber.setText("");
        mEdConfirmAccountNumber.setText("");
        mEdIfscCode.setText("");
    }
}
