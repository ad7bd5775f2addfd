/*
 * The sender's beneficiaries are loaded each time this tab becomes visible with its view in place
 * and shown through an inner adapter that reads the shared list field. Row buttons open the
 * validate, transfer and delete sheets with that row's item. A MoneyTransferSPaisaOTPEvent opens
 * an OTP dialog here, and it is received only while the fragment is registered on EventBus,
 * between onStart and onStop. The dialog resends or verifies against the event's OTC reference and
 * sender mobile, and a successful verify reloads the list.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.events.MoneyTransferSPaisaOTPEvent;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment.BottomSheetDeleteConfirmDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment.BottomSheetMoneyTransferDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment.BottomSheetValidateConfirmDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.Beneficiary;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The SPaisa sender's beneficiaries (tab 1 of the dashboard). Each row opens the validate, transfer
 * and delete sheets; a delete is confirmed here with the OTP that the delete sheet announces.
 */
public class ViewBeneficiarySPaisaFragment extends BaseMoneyFragment {

    /**
     * Found in onCreateView; getBeneficaryList needs both views, so it must not run before the
     * view exists.
     */
    ListView mListView;
    TextView mTxtEmptyView;
    Context mContext;
    ServiceCallApiSPaisa service;
    /**
     * The adapter reads this field on every call and keeps no copy, so the rows show whatever the
     * last non-empty successful load stored here.
     */
    List<Beneficiary> beneficiary = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_benefiary_main, container, false);
        mListView = (ListView) view.findViewById(R.id.listView);
        mTxtEmptyView = (TextView) view.findViewById(R.id.txtEmptyView);
        mContext = getContext();
        // The pager can make this tab visible before its view exists, and setUserVisibleHint then
        // skips loading; this call covers that first load.
        if (getUserVisibleHint()) {
            getBeneficaryList();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check keeps a load from starting before onCreateView has found the list and the
        // empty-text views.
        if (isVisibleToUser && this.getView() != null) {
            getBeneficaryList();
        }
    }

    private void getBeneficaryList() {
        // Both views are hidden while loading. A parsed reply shows exactly one of them, while a
        // null body or a transport failure leaves both hidden and only shows a toast.
        mTxtEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // The service field is also replaced by the OTP dialog's calls.
        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        service.getBeneficaryList(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "senderMobile", ""))
                .enqueue(new Callback<SpaisaMoneyLogin>() {
                    @Override
                    public void onResponse(Call<SpaisaMoneyLogin> call, Response<SpaisaMoneyLogin> response) {
                        progressDialog.dismiss();
                        SpaisaMoneyLogin body = response.body();
                        if (body == null) {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        } else if ("Success".equals(body.getStatus()) && body.getData() != null
                                && body.getData().getBeneficiary().size() > 0) {
                            beneficiary = body.getData().getBeneficiary();
                            // A new adapter is set on each load, so the rows rebuild from the
                            // replaced field.
                            mListView.setAdapter(new BeneficiaryAdapter());
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            // Covers any other status, missing Data and an empty list alike.
                            mTxtEmptyView.setVisibility(View.VISIBLE);
                            mTxtEmptyView.setText("No Beneficiary found ..!");
                        }
                    }

                    @Override
                    public void onFailure(Call<SpaisaMoneyLogin> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /** The delete sheet has asked for the delete; the OTP went to the sender. */
    @Subscribe
    public void onEvent(MoneyTransferSPaisaOTPEvent event) {
        // The reference and mobile are taken from the event and passed into the dialog.
        displayOTPDialog(event.getOtcRef(), event.getSenderMobile());
    }

    /**
     * The mobile shown and sent is the one carried by the event, not the stored "senderMobile".
     */
    private void displayOTPDialog(final String otcRef, final String senderMobile) {
        View views = getActivity().getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
        final EditText otpET = (EditText) views.findViewById(R.id.otpET);
        Button verifyOtpBtn = (Button) views.findViewById(R.id.verifyOtpBtn);
        Button resendOtpBtn = (Button) views.findViewById(R.id.resendOtpBtn);
        ImageView imageCancel = (ImageView) views.findViewById(R.id.imageCancel);
        TextView otpVerificationTV = (TextView) views.findViewById(R.id.otpVerificationTV);
        otpVerificationTV.setText("Enter the OTP sent to " + senderMobile + " to delete the beneficiary");
        otpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Because the dialog is not cancelable, only the cancel image or a successful verify
        // closes it.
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
                // Passes "DELETE" where registration passes "REGISTRATION" to the same call; the
                // result appears only as a toast.
                service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
                service.resendOTP(PrefUtils.getFromPrefs(mContext, "userName", ""),
                        PrefUtils.getFromPrefs(mContext, "password", ""), senderMobile, otcRef, "DELETE")
                        .enqueue(new Callback<RechargeResponse>() {
                            @Override
                            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                                RechargeResponse body = response.body();
                                Toast.makeText(mContext, body == null ? "an error occured" : body.getRemarks(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty (trimmed) OTP only marks the field with an error and sends nothing.
                if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                    otpET.setError("Enter OTP");
                    return;
                }
                ApplicationConstant.hideKeypad(getActivity());
                final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();
                service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
                // Arguments in order: stored user name and password, the event's mobile, the OTC
                // reference, and the trimmed OTP.
                service.verifyOTP(PrefUtils.getFromPrefs(mContext, "userName", ""),
                        PrefUtils.getFromPrefs(mContext, "password", ""), senderMobile, otcRef,
                        otpET.getText().toString().trim()).enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        progressDialog.dismiss();
                        RechargeResponse body = response.body();
                        if (body == null) {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        } else if ("Success".equals(body.getStatus())) {
                            // On success the dialog closes, the reply is shown, and the list
                            // reloads so that it matches the server.
                            alert.dismiss();
                            ApplicationConstant.DisplayMessageDialog(getActivity(), body.getStatus(), body.getRemarks());
                            getBeneficaryList();
                        } else {
                            // The dialog stays open after a failed verify, so the OTP can be typed
                            // again.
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

    /**
     * An inner class, because it reads the enclosing fragment's beneficiary list and mContext, and
     * opens sheets through its activity.
     */
    class BeneficiaryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beneficiary.size();
        }

        @Override
        public Beneficiary getItem(int position) {
            return beneficiary.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the list items carry no id used here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, but every text and every listener below is set again, so a
            // row never keeps the previous item's handlers.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.beneficiary_row, null);
            }
            // Final, so that the three click listeners capture the item for this position.
            final Beneficiary item = getItem(position);
            ((TextView) convertView.findViewById(R.id.txtName)).setText(item.getBeneficiaryName());
            ((TextView) convertView.findViewById(R.id.txtAcountNumber)).setText(item.getAccountNumber());
            ((TextView) convertView.findViewById(R.id.txtBankName)).setText(item.getIFSC());
            // The verified icon is always hidden in this list.
            convertView.findViewById(R.id.imageViewVerifiedNotVerified).setVisibility(View.GONE);
            convertView.findViewById(R.id.txtValidate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each sheet receives the whole row item through its newInstance.
                    show(BottomSheetValidateConfirmDialog.newInstance(item));
                }
            });
            convertView.findViewById(R.id.txtTransfer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(BottomSheetMoneyTransferDialog.newInstance(item));
                }
            });
            convertView.findViewById(R.id.txtDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(BottomSheetDeleteConfirmDialog.newInstance(item));
                }
            });
            return convertView;
        }

        /**
         * Shows the sheet on the activity's fragment manager, so it is attached to the hosting
         * activity rather than nested in this fragment.
         */
        private void show(BottomSheetDialogFragment sheet) {
            sheet.show(getActivity().getSupportFragmentManager(), sheet.getTag());
        }
    }
}
