/*
 * Validates a transaction id and a number, then sends them as a complaint together with the stored
 * "userName" and "password" preferences. A progress dialog that the user cannot cancel covers the
 * request. The reply's status and remarks are shown in a message dialog, and the form is cleared
 * only on success. Transport failures leave the form filled for another try.
 */
package com.belnodex.merchant.cyberplate.bbps;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.ResponseFromWebService;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a complaint about one of the merchant's transactions: its transaction id and the
 * number it was made for, sent through RGUSER/GetDisputeRaised.
 */
public class BBPSRegisterComplain extends Fragment {

    private Context mContext;
    private EditText mEditTxnId;
    private EditText mEditNumber;

    public BBPSRegisterComplain() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbps_register_complain, container, false);
        mContext = getActivity();
        mEditTxnId = view.findViewById(R.id.editTextComplainTxnId);
        mEditNumber = view.findViewById(R.id.editTextComplainNumber);
        Button register = view.findViewById(R.id.btnRegisterComplain);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerComplain();
            }
        });
        return view;
    }

    private void registerComplain() {
        // Both inputs are trimmed, so text made only of spaces counts as empty.
        String txnId = mEditTxnId.getText().toString().trim();
        String number = mEditNumber.getText().toString().trim();
        // Validation stops at the first empty field, so the number's error appears only once a
        // transaction id is present.
        if (TextUtils.isEmpty(txnId)) {
            mEditTxnId.setError("Enter Transaction ID");
            return;
        }
        // Clears an error left from an earlier attempt once the field passes.
        mEditTxnId.setError(null);
        if (TextUtils.isEmpty(number)) {
            mEditNumber.setError("Enter Number");
            return;
        }
        mEditNumber.setError(null);
        ApplicationConstant.hideKeypad(getActivity());

        // CustomProgressDialog cannot be cancelled by the user, so it stays up until one of the
        // callbacks dismisses it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.makeComplain(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                txnId, number).enqueue(new Callback<ResponseFromWebService>() {
            @Override
            public void onResponse(Call<ResponseFromWebService> call, Response<ResponseFromWebService> response) {
                // Dismissed first, whether or not the fragment is still attached.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null activity means the fragment was detached during the request, and
                // getString would throw then.
                if (getActivity() == null) {
                    return;
                }
                ResponseFromWebService res = response.body();
                // A reply with no parsed body, as on an error HTTP status, ends with the generic
                // error message.
                if (res == null) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", getString(R.string.error_message));
                    return;
                }
                // Only "Success" registers the complaint; then the form is cleared.
                if ("Success".equalsIgnoreCase(res.getStatus())) {
                    mEditTxnId.setText("");
                    mEditNumber.setText("");
                }
                // Shown for every parsed reply, with the status as the title, so the remarks of a
                // refusal reach the user too.
                ApplicationConstant.DisplayMessageDialog(getActivity(), res.getStatus(), res.getRemarks());
            }

            @Override
            public void onFailure(Call<ResponseFromWebService> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Retrofit calls this for network and conversion errors; the fields keep their
                // text.
                Toast.makeText(mContext, "Server not found", Toast.LENGTH_LONG).show();
            }
        });
    }
}
