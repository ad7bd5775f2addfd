/*
 * Reads the beneficiary that newInstance stored in the arguments and shows a fixed confirmation
 * text. On Confirm it sends one asynchronous validation request, built from that beneficiary and
 * from values stored in preferences. A parsed reply closes the sheet and is shown in a message
 * dialog; only a "Success" status also posts the event with the beneficiary id. A null body or a
 * transport failure only shows a toast and leaves the sheet open, so Confirm can be pressed again.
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
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event.DMT2_MoneyTransferValidateEvent;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that confirms the validation of a DMT2 beneficiary's account with its bank (the
 * server charges for it). The reply is shown, and a successful one posts a
 * DMT2_MoneyTransferValidateEvent, on which DMT2_ViewBeneficiaryFragment reloads its list.
 */
public class DMT2_BottomSheetValidateConfirmDialog extends BottomSheetDialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateView, and null until then.
     */
    @BindView(R.id.txtMessage)
    TextView mTxtMessage;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnConfirm)
    Button mBtnConfirm;

    /**
     * Set to the hosting activity in onCreateView; the callbacks use it for their toasts.
     */
    Context mContext;
    ServiceCallApiDMT2 service;
    /**
     * Filled in onCreate from the arguments, so it is set before either click handler can run.
     */
    DMT2_Beneficiary beneficiaryData;

    /**
     * The beneficiary goes into the arguments bundle rather than a constructor, because the
     * framework keeps arguments when it re-creates the fragment; onCreate reads it back under the
     * same key.
     */
    public static DMT2_BottomSheetValidateConfirmDialog newInstance(DMT2_Beneficiary beneficiary) {
        DMT2_BottomSheetValidateConfirmDialog fragment = new DMT2_BottomSheetValidateConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData", beneficiary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one newInstance writes, or this yields null and Confirm fails on
        // the first getter.
        beneficiaryData = (DMT2_Beneficiary) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container, false);
        // Binding also wires the @OnClick methods below, so the buttons do nothing until this line
        // has run.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        mTxtMessage.setText(getString(R.string.moneyTransferValidateString));
        return view;
    }

    @OnClick(R.id.btnCancel)
    public void dismisBottomSheet(View view) {
        getDialog().dismiss();
    }

    @OnClick(R.id.btnConfirm)
    public void validate(View view) {
        // Stays up until either callback runs, and both callbacks dismiss it.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        // A new service is created on every Confirm press.
        service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        // Arguments in the order the service method takes them: stored user name and password, the
        // beneficiary's bank and id, the stored DMT2 sender mobile, then the beneficiary's name,
        // account and IFSC, and last the stored sender first name. A preference that is not stored
        // is sent as an empty string.
        Call<AddBeneficaryResponse> call = service.dmt2_benvalidateBeneficary(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                beneficiaryData.getBank(),
                beneficiaryData.getId(),
                PrefUtils.getFromPrefs(mContext, "DMT2senderMobile", ""),
                beneficiaryData.getName(),
                beneficiaryData.getAccount(),
                beneficiaryData.getIfsc(),
                PrefUtils.getFromPrefs(mContext, "senderFirstName", ""));
        call.enqueue(new Callback<AddBeneficaryResponse>() {
            @Override
            public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                progressDialog.dismiss();
                AddBeneficaryResponse resp = response.body();
                // Retrofit leaves the body null for a non-2xx reply or an empty one; the sheet
                // stays open in that case.
                if (resp == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    return;
                }
                // The sheet closes before the reply dialog opens, whatever the status.
                getDialog().dismiss();
                ApplicationConstant.DisplayMessageDialog(getActivity(), resp.getStatus(), resp.getRemarks());
                // The match is exact and case-sensitive; any other status is only displayed. The
                // constant on the left keeps a null status from throwing.
                if ("Success".equals(resp.getStatus())) {
                    // The id must be numeric text, because Integer.parseInt throws
                    // NumberFormatException on anything else.
                    EventBus.getDefault().post(new DMT2_MoneyTransferValidateEvent(Integer.parseInt(beneficiaryData.getId())));
                }
            }

            @Override
            public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Shows the throwable's own text, not the generic message used for a null body.
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
