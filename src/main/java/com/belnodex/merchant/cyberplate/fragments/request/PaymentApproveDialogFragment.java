/*
 * Collects an approval type and a remark for one payment reference and sends them to the server.
 * newInstance stores the reference in the arguments, bindViews wires the spinner, remark field and
 * submit button, and onClick validates the input before calling updatePaymentRequest. That method
 * enqueues a Retrofit call carrying the user name and password read from preferences. The server's
 * status and remarks appear in an alert; pressing Okay posts an UpdatePending event on the default
 * EventBus when responseCode is 1, then closes this dialog.
 */
package com.belnodex.merchant.cyberplate.fragments.request;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.events.UpdatePending;
import com.belnodex.merchant.cyberplate.pojo.ResponseFromWebService;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentApproveDialogFragment extends DialogFragment implements View.OnClickListener {



    Context mContext;
    private AppCompatButton mButtonSubmit;

    private Spinner mSpinnerPaymentAcceptType;
    private EditText mEdittextRemarks;
    ServiceCallApi service;
    PrefUtils prefs;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        android.app.Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen width with height fitted to the form, applied in onStart once the dialog
            // window exists.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_approve_dialog, container,
                false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        bindViews(view);
        return view;
    }

    private void bindViews(View v) {
        mContext = getContext();
        mSpinnerPaymentAcceptType=v.findViewById(R.id.spinnerPaymentAcceptType);
        mEdittextRemarks=v.findViewById(R.id.edittextRemarks);

        mButtonSubmit=v.findViewById(R.id.buttonSubmit);
        mButtonSubmit.setOnClickListener(this);

    }

    /**
     * The reference is read back from "refNumber" in onClick, so the fragment must be created
     * through this factory.
     */
    public static PaymentApproveDialogFragment newInstance(String reformNumber) {
        PaymentApproveDialogFragment fragment = new PaymentApproveDialogFragment();
        Bundle args = new Bundle();
        args.putString("refNumber", reformNumber);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSubmit:
                // Position 0 counts as no choice, so the user must pick an entry after the first
                // before the remark is checked.
                if (mSpinnerPaymentAcceptType.getSelectedItemPosition() > 0) {
                    if (TextUtils.isEmpty(mEdittextRemarks.getText().toString().trim())) {
                        mEdittextRemarks.setError("Enter Remark");
                    }  else {
                        mEdittextRemarks.setError(null);
                        // The trimmed remark must be longer than 8 characters: "paid cash" has 9
                        // and is sent, "received" has 8 and gets the "Enter More Character" error.
                        if (mEdittextRemarks.getText().toString().trim().length() > 8) {
                            mEdittextRemarks.setError(null);
                            // Sends the trimmed spinner text as the type, the trimmed remark, and
                            // the reference stored by newInstance.
                            updatePaymentRequest(mSpinnerPaymentAcceptType.getSelectedItem().toString().trim(),mEdittextRemarks.getText().toString().trim(),getArguments().getString("refNumber"));

                        }else {
                            mEdittextRemarks.setError("Enter More Character");
                        }
                    }
                }else {
                    Toast.makeText(mContext, "Select Type", Toast.LENGTH_LONG).show();
                }
        }
    }

    private void updatePaymentRequest(String type,String updateRemark,String refNumber) {
        ApplicationConstant.hideKeypad(getActivity());
        // Declared final so the asynchronous callbacks below can dismiss it.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials default to empty strings when absent from preferences; enqueue returns at
        // once and one of the two callbacks runs later.
        service.updatePendingPayment(PrefUtils.getFromPrefs(mContext, "userName", ""),  PrefUtils.getFromPrefs(mContext, "password", ""),type,updateRemark,refNumber).enqueue(new Callback<ResponseFromWebService>() {
            @Override
            public void onResponse(Call<ResponseFromWebService> call, Response<ResponseFromWebService> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Retrofit gives a null body for unsuccessful HTTP responses, so those end in the
                // generic error toast instead of the alert.
                if (response != null && response.body() != null) {
                    final ResponseFromWebService rechargeResponse = response.body();
                    if (rechargeResponse != null) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setMessage(rechargeResponse.getRemarks());
                        alert.setCancelable(true);
                        alert.setTitle(rechargeResponse.getStatus());
                        alert.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only responseCode 1 triggers the refresh event; for any other
                                // code the message is still shown and the dialog still closes.
                                if ( rechargeResponse.getResponseCode()==1){
                                    EventBus.getDefault().post(new UpdatePending( rechargeResponse.getStatus()));
                                }
                                // Guarded because the fragment's dialog may already be gone by the
                                // time the alert button is pressed.
                                if (getDialog() != null){
                                    getDialog().dismiss();
                                }
                                dialog.cancel();

                            }
                        });
                        alert.create().show();
                    }


                } else {

                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseFromWebService> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Reached on network errors or when the response cannot be converted; the progress
                // dialog is closed first so the screen is not left blocked.
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

}
