/*
 * Bottom sheet that asks the user to confirm a beneficiary validation and then sends it.
 * newInstance stores the beneficiary in the arguments, onCreate copies it into a static field, and
 * onCreateView binds the views and sets the message text. The cancel button dismisses the sheet,
 * and the confirm button calls validateBeneficiary. That method reads login and sender details
 * from preferences, enqueues the request, and shows the server's status and remarks in a message
 * dialog.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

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
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YesBankBottomSheetValidateConfirmDialog extends BottomSheetDialogFragment {

    /**
     * Set in initView to the host activity and used for preferences and toasts, including from the
     * network callbacks.
     */
    Context mContext;
    @BindView(R.id.txtMessage)
    TextView mTxtMessage;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnConfirm)
    Button mBtnConfirm;

    ServiceCallApiYesBank service;

    /**
     * This field is static, so all instances share one value; onCreate overwrites it, and the
     * confirm handler reads whatever was stored last.
     */
    static BENEFICIARYDATum beneficiaryData;

    PrefUtils prefs;

    /**
     * The beneficiary goes into the Bundle as a Serializable under the key that onCreate reads
     * back.
     */
    public static YesBankBottomSheetValidateConfirmDialog newInstance(BENEFICIARYDATum data) {
        YesBankBottomSheetValidateConfirmDialog fragment = new YesBankBottomSheetValidateConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance, because with no arguments getArguments() is null
        // and this line throws.
        beneficiaryData = (BENEFICIARYDATum) getArguments().getSerializable("beneficiaryData");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mContext = getActivity();
        mTxtMessage.setText(getString(R.string.moneyTransferValidateString));
    }

    /**
     * ButterKnife's binding routes the cancel button's click to this method.
     */
    @OnClick(R.id.btnCancel)
    public void dismisBottomSheet(View view)
    {
        getDialog().dismiss();
    }

    @OnClick(R.id.btnConfirm)
    public void validate(View view)
    {
        validateBeneficiary(beneficiaryData);
    }

    /**
     * The sheet stays open while the request runs and is dismissed only when a non-null body
     * arrives.
     */
    private void validateBeneficiary(final BENEFICIARYDATum data ) {
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);

        // Arguments in order: login user name and password, beneficiary bank name and id, sender
        // mobile, beneficiary name, account number, IFSC, and the sender's first and last names
        // joined with no separator.
        Call<AddBeneficaryResponse> validatebalance =
                service.benvalidateBeneficary(PrefUtils.getFromPrefs(mContext, "userName", ""),
                        PrefUtils.getFromPrefs(mContext, "password", ""),
                        data.getBENEBANKNAME(),
                        data.getBENEID(),
                        PrefUtils.getFromPrefs(mContext, "senderMobileYesBank", ""),
                        data.getBENENAME(),
                        data.getBANKACCOUNTNO(),
                        data.getBANKIFSCCODE(),
                        PrefUtils.getFromPrefs(mContext, "senderFirstName", "") + PrefUtils.getFromPrefs(mContext, "senderLastName", "")
                );

        // On Android, Retrofit delivers these callbacks on the main thread, so dialogs and toasts
        // can be shown directly.
        validatebalance.enqueue(new Callback<AddBeneficaryResponse>() {
            @Override
            public void onResponse(Call<AddBeneficaryResponse> call,Response<AddBeneficaryResponse> response) {
                // The progress dialog is dismissed first on both paths, so it does not stay up
                // after the call ends.
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (response != null) {

                    AddBeneficaryResponse responseData = response.body();
                    if (responseData != null) {

                        // getDialog() can be null if the sheet has already gone, so it is checked
                        // before dismissing.
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                        // Status and remarks are shown whatever the status is; the status itself
                        // is not checked.
                        ApplicationConstant.DisplayMessageDialog(getActivity(),responseData.getStatus(),responseData.getRemarks());

                    } else {
                        // A null body comes from a non-2xx response or an empty payload. The sheet
                        // stays open, so confirm can be tapped again.
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Network and conversion errors end here, and the sheet stays open for another
                // try.
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
