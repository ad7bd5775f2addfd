/*
 * Collects a mobile number and requests a forgot-password code for it; only the number is sent.
 * The field is prefilled from the Constant.NUMBER argument when one is given. An empty field sets
 * an error; otherwise the keypad is hidden and a progress dialog covers the call. A reply body
 * with a ResponseCode closes this dialog and calls the host activity's onComplete with the code,
 * status, remarks and, last, the number. The host must implement OnCompleteListener, or onAttach
 * throws. Any other outcome shows a toast and leaves the dialog open for another try.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.ResponseFromWebService;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.Constant;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the registered mobile number (prefilled from the "NUMBER" argument) and requests a
 * forgot-password OTP for it. The host gets the reply's ResponseCode, Status and Remarks, and the
 * number as the last argument.
 */
public class ForgetPasswordDialogFragment extends DialogFragment {

    /**
     * The host activity, set in onAttach; each usable reply goes to it.
     */
    private OnCompleteListener mListener;
    private EditText mEdittextMobileNumber;

    public ForgetPasswordDialogFragment() {
        // Required empty public constructor
    }

    public interface OnCompleteListener {
        void onComplete(int status, String title, String message, String mobileNumber);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach time makes a host that lacks the interface fail before any
            // request; the rethrown exception names the host.
            mListener = (OnCompleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Possible here because DialogFragment sets the content view only after onCreateDialog
        // returns; a window feature requested after the content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Full screen width, with the height taken from the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_forget_password, container, false);
        mEdittextMobileNumber = (EditText) view.findViewById(R.id.edittextMobileNumber);
        // The argument is optional; with no arguments, or without that key, the field starts
        // empty.
        if (getArguments() != null && getArguments().getString(Constant.NUMBER) != null) {
            mEdittextMobileNumber.setText(getArguments().getString(Constant.NUMBER));
        }
        Button buttonSubmit = (Button) view.findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a prefilled or typed value made only of spaces is rejected.
                String mobileNumber = mEdittextMobileNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mobileNumber)) {
                    mEdittextMobileNumber.setError("Enter Mobile Number");
                } else {
                    mEdittextMobileNumber.setError(null);
                    forgetPassword(mobileNumber);
                }
            }
        });
        return view;
    }

    private void forgetPassword(final String mobileNumber) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.forgetPassword(mobileNumber).enqueue(new Callback<ResponseFromWebService>() {
            @Override
            public void onResponse(Call<ResponseFromWebService> call, Response<ResponseFromWebService> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ResponseFromWebService result = response.body();
                // The null check also guards the unboxing of ResponseCode into onComplete's int
                // status, which would throw on null.
                if (result != null && result.getResponseCode() != null) {
                    // Closing first means the host handles the result with this dialog already
                    // gone.
                    dismiss();
                    mListener.onComplete(result.getResponseCode(), result.getStatus(), result.getRemarks(), mobileNumber);
                } else {
                    // A missing body or code keeps the dialog open with the number still in it.
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseFromWebService> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network and conversion failures likewise leave the dialog open.
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
