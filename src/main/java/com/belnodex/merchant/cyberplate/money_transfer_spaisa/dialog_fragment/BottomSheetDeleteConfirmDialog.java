/*
 * Shows a bottom sheet that asks the user to confirm deleting one beneficiary, then sends the
 * delete request. newInstance stores the Beneficiary in the fragment arguments, onCreate copies it
 * into a static field, and onCreateView binds the views and sets the message text. The confirm
 * button calls deleteBeneficary, which reads the user name, password and sender mobile from
 * preferences and enqueues an asynchronous Retrofit call. When the reply has status "Success", the
 * sheet closes and a MoneyTransferSPaisaOTPEvent carrying the returned OTCRef and the sender
 * mobile is posted to the default EventBus for a subscriber to pick up. Any other reply, or a
 * network failure, leaves the sheet open and shows a message.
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
import com.belnodex.merchant.cyberplate.events.MoneyTransferSPaisaOTPEvent;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.Beneficiary;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetDeleteConfirmDialog extends BottomSheetDialogFragment{

    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnConfirm)
    Button mBtnConfirm;
    @BindView(R.id.txtMessage)
    TextView mTxtMessage;
    Context mContext;
    ServiceCallApiSPaisa service;
    PrefUtils prefs;
    /**
     * Static, so every instance shares it, and the value set by the most recent onCreate is the
     * one deleteBen sends.
     */
    static Beneficiary beneficiaryData;

    /**
     * The beneficiary goes into the arguments Bundle under the key "beneficiaryData", so the
     * framework can restore it on recreation; onCreate must read the same key.
     */
    public static BottomSheetDeleteConfirmDialog newInstance(Beneficiary data) {
        BottomSheetDeleteConfirmDialog f = new BottomSheetDeleteConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData",data);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment was built through newInstance, so building it
        // with the bare constructor makes this getArguments() call return null and throw.
        beneficiaryData = (Beneficiary) getArguments().getSerializable("beneficiaryData");
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, which is why
     * data travels in the arguments and not in constructor parameters.
     */
    public BottomSheetDeleteConfirmDialog() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container,false);
        // Binding must happen before initView, because initView writes to mTxtMessage.
        ButterKnife.bind(this,v);
        initView();
        return v;
    }

    private void initView() {

        // The stored context is later used for the preference reads and for the failure toast
        // inside the network callback.
        mContext=getActivity();
        mTxtMessage.setText(getString(R.string.moneyTransferDeleteString));

    }

    @OnClick(R.id.btnCancel)
    public void dismisBottomSheet(View v) {

        getDialog().dismiss();

    }
    @OnClick(R.id.btnConfirm)
    public void deleteBen(View v) {

        deleteBeneficary(beneficiaryData);

    }

    /**
     * Sends the beneficiary code, account type and IFSC together with the stored credentials, and
     * handles the reply on the callback thread that Retrofit uses for Android, the main thread.
     */
    private void deleteBeneficary(Beneficiary benData) {

        ApplicationConstant.hideKeypad(getActivity());
        // The progress dialog is final so both callbacks can close it, whichever one runs.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        service.deleteBeneficary(prefs.getFromPrefs(mContext,"userName",""),
                prefs.getFromPrefs(mContext,"password",""),
                prefs.getFromPrefs(mContext,"senderMobile",""),
                benData.getBeneficiaryCode(),
                benData.getAccountType(),
                benData.getIFSC()).enqueue(new Callback<AddBeneficaryResponse>() {
            @Override
            public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                // The spinner is closed before the reply is examined, so it never stays on screen
                // in any branch.
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if(response!=null){
                    AddBeneficaryResponse responseBean =response.body();
                    if(responseBean!=null){
                        // Only the exact string "Success" counts as success; any other status is
                        // shown as the dialog title, with the server's remarks as the body.
                        if(responseBean.getStatus().equals("Success")){
                            if(getDialog()!=null){
                                getDialog().dismiss();
                            }
                            // The sheet is dismissed before the event is posted, so a subscriber
                            // that opens the next screen does not find this sheet still showing.
                            EventBus.getDefault().post(new MoneyTransferSPaisaOTPEvent(responseBean.getData().getOTCRef(), prefs.getFromPrefs(mContext,"senderMobile","")));
                        }
                        else {
                            ApplicationConstant.DisplayMessageDialog(getActivity(),responseBean.getStatus(),responseBean.getRemarks());
                        }
                    }else {
                        // Retrofit returns a null body for non-2xx replies or an empty body, so
                        // these cases end here with a generic toast.
                        Toast.makeText(getActivity(),"an error occured",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getActivity(),"an error occured",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // This uses the stored context rather than getActivity(), which can be null if the
                // fragment has already detached.
                Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
            }
        });
    }
}
