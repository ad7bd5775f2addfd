/*
 * Shows a bottom sheet that asks the user to confirm validating one beneficiary. Confirm sends
 * validateBeneficary with credentials from preferences plus the beneficiary's code, IFSC, account
 * type and account number; Cancel closes the sheet. The beneficiary comes from the arguments set
 * by newInstance and is read in onCreate. Button clicks reach dismisBottomSheet and validate
 * through the @OnClick bindings set up when onCreateView binds the view.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.Beneficiary;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetValidateConfirmDialog extends BottomSheetDialogFragment {
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnConfirm)
    Button mBtnConfirm;
    @BindView(R.id.txtMessage)
    TextView mTxtMessage;
    /**
     * The field is static, so all instances share it, and each onCreate overwrites it; a Confirm
     * click sends whichever beneficiary was read most recently.
     */
    static Beneficiary beneficiaryData;
    ServiceCallApiSPaisa service;

    Context mContext;
    PrefUtils prefs;

    public static BottomSheetValidateConfirmDialog newInstance(Beneficiary beneficiaryData) {
        BottomSheetValidateConfirmDialog fragment = new BottomSheetValidateConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData",beneficiaryData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance; without arguments, getArguments()
        // is null and this line throws.
        beneficiaryData = (Beneficiary) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // mContext is stored for the preference reads and the toasts in the request callbacks.
        this.mContext = getActivity();
        mTxtMessage.setText(getString(R.string.moneyTransferValidateString));
    }

    @OnClick(R.id.btnCancel)
    public void dismisBottomSheet(View view) {
        getDialog().dismiss();
    }

    @OnClick(R.id.btnConfirm)
    public void validate(View view) {
        validateBeneficiary(beneficiaryData);
    }

    private void validateBeneficiary(Beneficiary beneficiaryData) {
        // The progress dialog is shown before the request starts, and each callback dismisses it
        // first.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        // The three preference values fall back to "" when absent; the remaining arguments all
        // come from the beneficiary passed in.
        service.validateBeneficary(
                        PrefUtils.getFromPrefs(mContext,"userName",""),
                        PrefUtils.getFromPrefs(mContext,"password",""),
                        PrefUtils.getFromPrefs(mContext,"senderMobile",""),
                        beneficiaryData.getBeneficiaryCode(),
                        beneficiaryData.getIFSC(),
                        beneficiaryData.getAccountType(),
                        beneficiaryData.getAccountNumber())
                .enqueue(new Callback<AddBeneficaryResponse>() {
                    @Override
                    public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null) {
                            AddBeneficaryResponse responseAddBeneficary = response.body();
                            if (responseAddBeneficary != null) {
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                                ApplicationConstant.DisplayMessageDialog(getActivity(),
                                        responseAddBeneficary.getStatus(),responseAddBeneficary.getRemarks());
                            }else {
                                Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
                    }
                });
    }
}
