/*
 * Collects a customer UPI ID, an amount and a remark, validates them in that order, and sends a
 * UPI payment request through the Retrofit ServiceCallApi. ButterKnife binds the fields and routes
 * the submit click to submitButton. submitForUPI runs only when every check passes; it hides the
 * keypad, shows a progress dialog and enqueues the call with the stored username and password. The
 * asynchronous callback dismisses the dialog and shows the server's remarks, its data, or an error
 * toast.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UPIFragment extends Fragment {
    @BindView(R.id.EdittextCustomerUPIBHIMID)
    EditText mEdittextCustomerUPIBHIMID;
    @BindView(R.id.editTextAmount)
    EditText mEditTextAmount;
    @BindView(R.id.EdittextRemark)
    EditText mEdittextremark;
    @BindView(R.id.mbtnSubmit)
    Button mMbtnSubmit;
    /**
     * Set in onCreateView and used later by the callbacks for preferences and toasts.
     */
    Context mContext;


    /**
     * Created afresh on each submit.
     */
    private ServiceCallApi service;
    private PrefUtils prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.digitalpayment_upi, container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Bound to the submit button through the generated binding, which debounces rapid clicks.
     */
    @OnClick(R.id.mbtnSubmit)
    void submitButton(View view) {
        if (view.getId() == R.id.mbtnSubmit) {
            // Checks stop at the first empty field, so only that field gets an error; fields after
            // it keep whatever error they already showed.
            if (TextUtils.isEmpty(mEdittextCustomerUPIBHIMID.getText().toString().trim())) {
                mEdittextCustomerUPIBHIMID.setError("Enter UPI ID");
            } else {
                mEdittextCustomerUPIBHIMID.setError(null);
                if (TextUtils.isEmpty(mEditTextAmount.getText().toString().trim())) {
                    mEditTextAmount.setError("Enter Amount");
                } else {
                    mEditTextAmount.setError(null);
                    if (TextUtils.isEmpty(mEdittextremark.getText().toString().trim())) {
                        mEdittextremark.setError("Enter Remarks");
                    } else {
                        mEdittextremark.setError(null);
                        // The amount must parse as a positive whole number: "250" passes, while
                        // "10.5", "-5" or "0" end in the Enter Amount error.
                        if (parseAmount(mEditTextAmount.getText().toString()) > 0) {
                            mEditTextAmount.setError(null);
                            // The trimmed text, not the parsed int, is what gets sent.
                            submitForUPI(mEdittextCustomerUPIBHIMID.getText().toString().trim(), mEditTextAmount.getText().toString().trim(), mEdittextremark.getText().toString().trim());
                        } else {
                            mEditTextAmount.setError("Enter Amount");
                        }
                    }
                }
            }

        }
    }


    /**
     * Anything Integer.parseInt rejects, including decimals and values above 2147483647, becomes
     * 0, which the caller treats as no valid amount.
     */
    private static int parseAmount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void submitForUPI(String upiId, String amount, String remarks) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials come from the "userName" and "password" preferences, each defaulting to an
        // empty string. enqueue runs the request off the main thread, and Retrofit on Android
        // delivers the callbacks on the main thread.
        service.upiPayment(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), upiId, amount, remarks).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    RechargeResponse data = response.body();
                    if (data != null) {
                        // A status of exactly "Failure" shows the remarks; any other status shows
                        // the data field.
                        if (data.getStatus().equals("Failure")) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), " Response", data.getRemarks());
                        } else {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), " Response", data.getData());
                        }
                    } else {
                        // A null body, which Retrofit gives for non-2xx responses, ends in this
                        // generic toast.
                        Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                    }

                }
            }

            // A network failure dismisses the dialog and shows a toast.
            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
