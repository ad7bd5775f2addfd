/*
 * Runs the add-beneficiary form for the sender whose mobile is stored under "PaytmsenderMobile" in
 * preferences, as a chain of asynchronous Retrofit calls, each started from the previous callback.
 * A valid form leads to askVerification, which fetches the verification charge; choosing Verify
 * calls verifyAccount, which fills the name from the bank's reply, and either path then reaches
 * generateOtp. A successful OTP reply stores its state and opens the OTP dialog, whose Verify
 * button calls addBene with the typed code and that stored state. The service field is shared and
 * recreated by each step except verifyAccount, which relies on askVerification having set it.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.belnodex.merchant.cyberplate.moneytransfer_paytm._interface.ServiceCallApipaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.accountcharge.AccountChargeResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.AccountVeryReq;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.AddBeneRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.accverresponse.AccountVeriFyResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.addbene.response.AddBenePaytmResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.otp.OtpResponse.OTPResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.request.RemiiterValidateRequestPaytm;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a beneficiary to the Paytm sender: the account is checked, optionally verified with the
 * bank for a charge (the name the bank holds fills the name field), then added with an OTP sent to
 * the sender.
 */
public class Paytm_AddBeneficiary extends Fragment {

    /**
     * Overwritten by verifyAccount with the bank's name. generateOtp will not continue while it is
     * empty, and addBene sends it as the name.
     */
    @BindView(R.id.edBeneficiaryName)
    EditText mEdBeneficiaryName;
    /**
     * Optional; addBene sends the beneficiary name in its place when this is blank.
     */
    @BindView(R.id.edBeneficiaryNickName)
    EditText mEdBeneficiaryNickName;
    @BindView(R.id.edBenMobile)
    EditText mEdBenMobile;
    @BindView(R.id.edBankAccountNumber)
    EditText mEdBankAccountNumber;
    /**
     * Must equal the account number after both are trimmed, or no request is made.
     */
    @BindView(R.id.edConfirmAccountNumber)
    EditText mEdConfirmAccountNumber;
    /**
     * Trimmed and upper-cased wherever it is read, so lower-case input passes the check and is
     * sent upper-case.
     */
    @BindView(R.id.edIfscCode)
    EditText mEdIfscCode;
    @BindView(R.id.btnAddBeneficary)
    Button mBtnAddBeneficary;
    /**
     * Serves as a plain bank-name field: its trimmed text is sent as the bank name in both the
     * verification and add requests.
     */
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

    /**
     * Set from getActivity() in onCreateView; the callbacks use it for Toasts and preference
     * reads.
     */
    Context mContext;
    /**
     * Shared by every step. verifyAccount calls it without creating it, so it depends on
     * askVerification having run first.
     */
    ServiceCallApipaytm service;
    /**
     * Opaque value from the latest successful GenerateOtp reply. A resend overwrites it, and
     * addBene sends whichever value came last; it is empty before the first reply.
     */
    String state = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paytm_add_beneficiary, container, false);
        // Must run before the visibility calls below, because it assigns the bound fields.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // This channel takes the IFSC as typed, has no account type and sends no beneficiary mobile.
        mRadioGroupIFSCSelector.setVisibility(View.GONE);
        spinnerAccountTYpe.setVisibility(View.GONE);
        mEdBenMobile.setVisibility(View.GONE);
        bankLayout.setVisibility(View.VISIBLE);
        mAutoCompleteBankBranch.setHint("Bank Name");
        return view;
    }

    public void onRadioButtonClicked(RadioButton radioButton) {
        radioButton.setChecked(true);
    }

    /**
     * The checks run in order and only the first failing field gets an error, so each tap reports
     * one problem. Nothing goes to the server until all four pass.
     */
    @OnClick(R.id.btnAddBeneficary)
    public void addBeneficiary(View view) {
        String account = mEdBankAccountNumber.getText().toString().trim();
        String ifsc = mEdIfscCode.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(account)) {
            mEdBankAccountNumber.setError("Enter Account Number");
        } else if (!account.equals(mEdConfirmAccountNumber.getText().toString().trim())) {
            mEdConfirmAccountNumber.setError("Account Number does not match");
        } else if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            mEdIfscCode.setError("Enter valid IFSC Code");
        } else if (TextUtils.isEmpty(mAutoCompleteBankBranch.getText().toString().trim())) {
            mAutoCompleteBankBranch.setError("Enter Bank Name");
        } else {
            mEdConfirmAccountNumber.setError(null);
            mEdIfscCode.setError(null);
            ApplicationConstant.hideKeypad(getActivity());
            askVerification();
        }
    }

    /**
     * Builds the body shared by the charge query and GenerateOtp: merchant credentials and sender
     * mobile from preferences, with "" passed as each default. A fresh object is built on every
     * call.
     */
    private RemiiterValidateRequestPaytm senderRequest() {
        RemiiterValidateRequestPaytm request = new RemiiterValidateRequestPaytm();
        request.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
        request.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        request.setMobileNumber(PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));
        return request;
    }

    /** Offers the bank verification of the account, with its charge; "Skip" goes on unverified. */
    private void askVerification() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // Creates the service that verifyAccount reuses later.
        service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);
        service.AccverifyCharge(senderRequest()).enqueue(new Callback<AccountChargeResponse>() {
            @Override
            public void onResponse(Call<AccountChargeResponse> call, Response<AccountChargeResponse> response) {
                progressDialog.dismiss();
                AccountChargeResponse charge = response.body();
                // Retrofit's body() is null for a non-2xx reply or an empty body, so both cases
                // end here with the generic toast.
                if (charge == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if (charge.getStatusCode() != 1) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", charge.getMessage());
                } else {
                    // The charge text from data is shown verbatim after the Rs string.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Verify Account")
                            .setMessage("Verify the account with the bank before adding it? Charge " + getString(R.string.Rs) + " " + charge.getData())
                            .setPositiveButton("Verify", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    verifyAccount();
                                }
                            })
                            .setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Skipping leaves no bank name to fill the field, so
                                    // generateOtp stops with an error unless the user has typed a
                                    // name.
                                    generateOtp(false);
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<AccountChargeResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Shows the Throwable's toString, normally its class name and message.
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void verifyAccount() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        AccountVeryReq request = new AccountVeryReq();
        request.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
        request.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        request.setMobileNumber(PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));
        // The form is read again here rather than saved from the earlier check, so edits made
        // while the dialog was open are sent.
        request.setAccountNumber(mEdBankAccountNumber.getText().toString().trim());
        request.setIfscCode(mEdIfscCode.getText().toString().trim().toUpperCase());
        request.setBankName(mAutoCompleteBankBranch.getText().toString().trim());
        // First and last names are joined with a space and then trimmed, so an empty last name
        // leaves no trailing space and two empty names give "".
        request.setRemitterName((PrefUtils.getFromPrefs(mContext, "senderFirstName", "") + " "
                + PrefUtils.getFromPrefs(mContext, "senderLastName", "")).trim());
        service.addbeneaccountverify(request).enqueue(new Callback<AccountVeriFyResponse>() {
            @Override
            public void onResponse(Call<AccountVeriFyResponse> call, Response<AccountVeriFyResponse> response) {
                progressDialog.dismiss();
                AccountVeriFyResponse verify = response.body();
                if (verify == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if (verify.getStatusCode() == 1 && verify.getData() != null && verify.getData().getExtraInfo() != null) {
                    // Replaces whatever name the user had typed with the bank's.
                    mEdBeneficiaryName.setText(verify.getData().getExtraInfo().getBeneficiaryName());
                    // Clears an "Enter Beneficiary Name" error left over from an earlier attempt.
                    mEdBeneficiaryName.setError(null);
                    Toast.makeText(mContext, verify.getMessage(), Toast.LENGTH_LONG).show();
                    // The OTP request follows at once; its empty-name check can still stop the
                    // flow if the bank returned an empty name.
                    generateOtp(false);
                } else {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", verify.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AccountVeriFyResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * With resend false a successful reply opens the OTP dialog. With resend true the dialog is
     * already open, so only a toast is shown.
     */
    private void generateOtp(final boolean resend) {
        // Checked before any request or progress dialog, so an empty name costs no call.
        if (TextUtils.isEmpty(mEdBeneficiaryName.getText().toString().trim())) {
            mEdBeneficiaryName.setError("Enter Beneficiary Name");
            return;
        }
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);
        service.generateotp(senderRequest()).enqueue(new Callback<OTPResponse>() {
            @Override
            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                progressDialog.dismiss();
                OTPResponse otp = response.body();
                if (otp == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if (otp.getStatusCode() == 1 && otp.getData() != null) {
                    // Every successful reply, including a resend, replaces the stored state.
                    state = otp.getData().getState();
                    if (resend) {
                        ApplicationConstant.displayToastMessage(mContext, otp.getMessage());
                    } else {
                        showOtpDialog();
                    }
                } else {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", otp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OTPResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showOtpDialog() {
        View customView = getActivity().getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
        // Not cancelable, so back presses and outside touches don't close it; only the cancel
        // image or a successful add does.
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(customView).create();
        Button verifyOtpBtn = (Button) customView.findViewById(R.id.verifyOtpBtn);
        final EditText otpET = (EditText) customView.findViewById(R.id.otpET);
        Button resendOtpBtn = (Button) customView.findViewById(R.id.resendOtpBtn);
        ImageView imageCancel = (ImageView) customView.findViewById(R.id.imageCancel);
        TextView otpVerificationTV = (TextView) customView.findViewById(R.id.otpVerificationTV);
        otpVerificationTV.setText("Enter the OTP sent to " + PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));
        otpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only and at most six characters; a shorter code is accepted, since only an empty
        // one is refused.
        ApplicationConstant.setEditTextMaxLength(otpET, 6);
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves the stored state as it is; the next run through the form requests
                // a new OTP and replaces it.
                alert.dismiss();
            }
        });
        resendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open, and the fresh state from the reply is what the next
                // Verify sends.
                generateOtp(true);
            }
        });
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                    otpET.setError("Enter OTP");
                } else {
                    // The dialog is passed along so that addBene closes it only on success.
                    addBene(otpET.getText().toString().trim(), alert);
                }
            }
        });
        alert.show();
    }

    private void addBene(String otp, final AlertDialog otpDialog) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        String name = mEdBeneficiaryName.getText().toString().trim();
        AddBeneRequest request = new AddBeneRequest();
        request.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
        request.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        request.setMobileNumber(PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));
        request.setName(name);
        request.setNikName(TextUtils.isEmpty(mEdBeneficiaryNickName.getText().toString().trim()) ? name : mEdBeneficiaryNickName.getText().toString().trim());
        request.setOTP(otp);
        // Uses the state from the latest successful OTP reply, which must come from the same round
        // as the typed code.
        request.setState(state);
        request.setAccountNumber(mEdBankAccountNumber.getText().toString().trim());
        request.setIfscCode(mEdIfscCode.getText().toString().trim().toUpperCase());
        request.setBankName(mAutoCompleteBankBranch.getText().toString().trim());
        service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);
        service.adabenepaytm(request).enqueue(new Callback<AddBenePaytmResponse>() {
            @Override
            public void onResponse(Call<AddBenePaytmResponse> call, Response<AddBenePaytmResponse> response) {
                progressDialog.dismiss();
                AddBenePaytmResponse added = response.body();
                if (added == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if (added.getStatusCode() == 1) {
                    otpDialog.dismiss();
                    clearForm();
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Success", added.getMessage());
                } else {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", added.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddBenePaytmResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Empties the six text fields only; state and any error markers are left as they are.
     */
    private void clearForm() {
        mEdBeneficiaryName.setText("");
        mEdBeneficiaryNickName.setText("");
        mEdBankAccountNumber.setText("");
        mEdConfirmAccountNumber.setText("");
        mEdIfscCode.setText("");
        mAutoCompleteBankBranch.setText("");
    }
}
