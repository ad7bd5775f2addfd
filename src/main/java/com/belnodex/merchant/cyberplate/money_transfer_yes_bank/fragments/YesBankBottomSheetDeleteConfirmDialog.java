/*
 * Bottom sheet that asks the user to confirm deleting a beneficiary and sends the delete request
 * when they confirm. newInstance puts the beneficiary in the arguments, onCreate copies it into a
 * static field, and the confirm click passes that field to deleteBeneficary. On a "Success" status
 * the sheet closes and a MoneyTransferYesBankOTPEvent with the returned RG code, the beneficiary
 * id and the sender mobile is posted on the default EventBus for a subscriber to act on. Any other
 * status shows a dialog with the server's status and remarks; a missing response or body, or a
 * failed call, shows a toast.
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
import com.belnodex.merchant.cyberplate.events.MoneyTransferYesBankOTPEvent;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YesBankBottomSheetDeleteConfirmDialog extends BottomSheetDialogFragment {

    @BindView(R.id.txtMessage)
    TextView mTxtMessage;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnConfirm)
    Button mBtnConfirm;


    Context mContext;
    ServiceCallApiYesBank service;
    PrefUtils prefs;
    /**
     * Static, so every instance shares it and each onCreate overwrites it; confirm uses whichever
     * beneficiary was stored last.
     */
    static BENEFICIARYDATum beneficiaryData;

    /**
     * The beneficiary goes into the arguments bundle as a Serializable, so it is still there when
     * the fragment is recreated.
     */
    public static YesBankBottomSheetDeleteConfirmDialog newInstance(BENEFICIARYDATum myUser) {
        YesBankBottomSheetDeleteConfirmDialog fragment = new YesBankBottomSheetDeleteConfirmDialog();
        Bundle args = new Bundle();

        args.putSerializable("beneficiaryData", myUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the sheet was built through newInstance.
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

        // Set here rather than in onCreate, so the preference reads in deleteBeneficary need
        // onCreateView to have run.
        mContext = getActivity();
        mTxtMessage.setText(getString(R.string.moneyTransferDeleteString));

    }



    @OnClick(R.id.btnCancel)
    public void dismisBottomSheet(View v) {
        // Cancel closes the sheet without sending anything.
        getDialog().dismiss();
    }

    @OnClick(R.id.btnConfirm)
    public void deleteBen(View v) {
        deleteBeneficary(beneficiaryData);
    }

    private void deleteBeneficary(BENEFICIARYDATum beneficiaryData) {

        ApplicationConstant.hideKeypad(getActivity());

        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
        // The request sends the userName and password preferences and the "senderMobileYesBank"
        // preference as the sender mobile.
        Call<YesAddBenResponse> call = service.yesbank_deleteBeneficary(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), PrefUtils.getFromPrefs(mContext, "senderMobileYesBank", ""));
        call.enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null) {
                    YesAddBenResponse loginPojo = response.body();
                    if (loginPojo != null) {
                        if (loginPojo.getStatus().equals("Success")) {

                            // The reply can arrive after the sheet is gone, so the dialog is
                            // checked before it is dismissed.
                            if (getDialog() != null) {
                                getDialog().dismiss();
                            }


                            final EventBus eventBus = EventBus.getDefault();
                            // The RG code comes from the response data and the id from the static
                            // beneficiary; a subscriber needs all three values.
                            eventBus.post(new MoneyTransferYesBankOTPEvent(loginPojo.getData().getRGCode(),beneficiaryData.getBENEID(), PrefUtils.getFromPrefs(mContext,"senderMobileYesBank","")));

                        } else {
                            // The server's own status and remarks are shown so the user sees why
                            // the delete was refused.
                            ApplicationConstant.DisplayMessageDialog(getActivity(), loginPojo.getStatus(), loginPojo.getRemarks());
                        }
                    } else {
                        Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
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
                // The failure can arrive after the fragment has detached, so the toast is skipped
                // when there is no activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }

            }
        });


    }
}
