/*
 * newInstance stores the beneficiary in the fragment arguments, and onCreate reads it back. The
 * confirm button sends the delete request with the stored credentials, sender mobile, beneficiary
 * id and sender id. The reply either shows an error while the sheet stays open, or closes the
 * sheet and passes the beneficiary id on by EventBus.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments;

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
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_Beneficiary;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event.DMT2_MoneyTransferOTPEvent;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that confirms a DMT2 beneficiary deletion. Confirm asks the server for the delete
 * OTP; on success it closes itself and posts a DMT2_MoneyTransferOTPEvent, on which
 * DMT2_ViewBeneficiaryFragment opens the OTP dialog.
 */
public class DMT2_BottomSheetDeleteConfirmDialog extends BottomSheetDialogFragment {

    @BindView(R.id.txtMessage)
    TextView mTxtMessage;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnConfirm)
    Button mBtnConfirm;

    Context mContext;
    ServiceCallApiDMT2 service;
    /**
     * Read from the arguments in onCreate. The sheet must be built through newInstance, or
     * getArguments() is null and onCreate throws.
     */
    DMT2_Beneficiary beneficiaryData;

    public static DMT2_BottomSheetDeleteConfirmDialog newInstance(DMT2_Beneficiary beneficiary) {
        DMT2_BottomSheetDeleteConfirmDialog fragment = new DMT2_BottomSheetDeleteConfirmDialog();
        Bundle args = new Bundle();
        // Kept as a Serializable argument so the beneficiary is still there when the system
        // recreates the fragment.
        args.putSerializable("beneficiaryData", beneficiary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beneficiaryData = (DMT2_Beneficiary) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // The message comes from a fixed string resource; the beneficiary's details are not shown.
        mTxtMessage.setText(getString(R.string.moneyTransferDeleteString));
        return view;
    }

    @OnClick(R.id.btnCancel)
    public void dismisBottomSheet(View v) {
        getDialog().dismiss();
    }

    @OnClick(R.id.btnConfirm)
    public void deleteBen(View v) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        // Argument order here is user name, password, sender mobile, beneficiary id and sender id.
        // The sender id comes last, unlike the add request.
        Call<YesAddBenResponse> call = service.dmt2_deleteBeneficary(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", ""),
                beneficiaryData.getId(), PrefUtils.getFromPrefs(mContext, "senderId", ""));
        call.enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                progressDialog.dismiss();
                YesAddBenResponse resp = response.body();
                // A null body only shows a toast; the sheet stays open so confirm can be tapped
                // again.
                if (resp == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if ("Success".equals(resp.getStatus())) {
                    // The sheet closes before the event goes out, so it is gone when the OTP
                    // dialog opens.
                    getDialog().dismiss();
                    // The event carries only the beneficiary id, which the OTP step needs to
                    // finish the deletion.
                    EventBus.getDefault().post(new DMT2_MoneyTransferOTPEvent(beneficiaryData.getId()));
                } else {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), resp.getStatus(), resp.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                // A network or parse failure shows the exception text; the sheet stays open.
                progressDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
