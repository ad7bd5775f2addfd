/*
 * The shared add-beneficiary layout is inflated with its IFSC selector, nick name and beneficiary
 * mobile fields hidden, and the account type spinner is filled with two fixed labels. The add
 * button checks its inputs in a fixed order and stops at the first failure; only then does it call
 * add. add sends one request with the stored login and sender mobile. Success clears the typed
 * fields and shows the reply, while a failed reply keeps them so they can be corrected.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a beneficiary to the SPaisa sender (tab 2 of the dashboard): name, account number twice,
 * account type and the IFSC as typed.
 */
public class AddBeneficiarySPaisa extends Fragment {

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
    @BindView(R.id.autoCompleteMasterIFSC)
    AutoCompleteTextView mAutoCompleteMasterIFSC;
    @BindView(R.id.radioButtonIFSC)
    RadioButton mRadioButtonIFSC;
    @BindView(R.id.radioSearchIFSC)
    RadioButton mRadioSearchIFSC;
    @BindView(R.id.radioButtonMasterIFSC)
    RadioButton mRadioButtonMasterIFSC;

    /**
     * Set to the hosting activity in onCreateView; both the progress dialog and the toasts use it.
     */
    Context mContext;
    ServiceCallApiSPaisa service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_add_beneficiary, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // This channel takes the IFSC as typed and sends neither a nick name nor a beneficiary mobile.
        mRadioGroupIFSCSelector.setVisibility(View.GONE);
        mEdBeneficiaryNickName.setVisibility(View.GONE);
        mEdBenMobile.setVisibility(View.GONE);
        // The labels are sent exactly as shown, because add receives getSelectedItem().toString().
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item,
                new String[]{"Savings", "Current"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAccountTYpe.setAdapter(adapter);
        return view;
    }

    public void onRadioButtonClicked(RadioButton radioButton) {
        radioButton.setChecked(true);
    }

    @OnClick(R.id.btnAddBeneficary)
    public void addBeneficiary(View view) {
        String name = mEdBeneficiaryName.getText().toString().trim();
        String account = mEdBankAccountNumber.getText().toString().trim();
        // The IFSC is upper-cased before the check, so a typed "abcd0ef1234" becomes "ABCD0EF1234"
        // and passes.
        String ifsc = mEdIfscCode.getText().toString().trim().toUpperCase();
        // The checks run in order (name, account, confirmation, IFSC), and only the first failing
        // field gets an error.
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
            // The adapter always holds two items, so a selection exists and the selected label can
            // be read.
            add(name, account, spinnerAccountTYpe.getSelectedItem().toString(), ifsc);
        }
    }

    private void add(String name, String account, String type, String ifsc) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // A new service is created for each add.
        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        // Arguments in order: stored user name and password, beneficiary name, stored sender
        // mobile, account number, account type label, and upper-cased IFSC.
        service.addBeneficary(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), name,
                PrefUtils.getFromPrefs(mContext, "senderMobile", ""), account, type, ifsc)
                .enqueue(new Callback<AddBeneficaryResponse>() {
                    @Override
                    public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                        progressDialog.dismiss();
                        AddBeneficaryResponse body = response.body();
                        if (body == null) {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        } else if ("Success".equals(body.getStatus())) {
                            // The fields are cleared only on success; the spinner keeps its
                            // choice.
                            mEdBeneficiaryName.setText("");
                            mEdBankAccountNumber.setText("");
                            mEdConfirmAccountNumber.setText("");
                            mEdIfscCode.setText("");
                            ApplicationConstant.DisplayMessageDialog(getActivity(), body.getStatus(), body.getRemarks());
                        } else {
                            // Uses the fixed title "Failed" whatever status came back, and leaves
                            // the inputs in place.
                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", body.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        // The progress dialog is dismissed in this callback as well, so it never
                        // stays on screen after a transport error.
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
