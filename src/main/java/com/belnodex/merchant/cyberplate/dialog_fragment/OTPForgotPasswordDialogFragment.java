/*
 * Verifies a forgot-password OTP with the server for the mobile number given in the arguments. The
 * OTP arrives either typed into OtpView and checked on the button, or from an SMS through the
 * static OTPRecieved. OTPRecieved reaches the dialog through a weak reference that is set in
 * onStart and cleared in onStop. Both paths end in confirmOTP, which shows a progress dialog and
 * sends the number and OTP. On response code 1 it dismisses the dialog and calls the host's
 * listener; any other outcome shows a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.ResponseFromWebService;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.OtpView;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirms the forgot-password OTP for the "mobileNumber" argument. A confirmed OTP closes the
 * dialog and hands the host the number and the reply; a refused one shows the Remarks and keeps
 * the dialog open. The OTP can also arrive by SMS through OTPRecieved.
 */
public class OTPForgotPasswordDialogFragment extends DialogFragment {

    /** The dialog now on screen, if any: where an OTP read from an SMS goes. */
    private static WeakReference<OTPForgotPasswordDialogFragment> shownDialog = new WeakReference<>(null);

    /**
     * Host activity, set in onAttach; onAttach fails if the host does not implement the listener.
     */
    private OnOTPSUCCESSListener mListener;
    private OtpView mOtpView;

    public OTPForgotPasswordDialogFragment() {
        // Required empty public constructor
    }

    public interface OnOTPSUCCESSListener {
        /**
         * On success, status gets the reply's ResponseCode (always 1), message gets its Remarks
         * and resCode gets its Status.
         */
        void OnOTPSUCCESSListener(String mobileNumber, Integer status, String message, String resCode);
    }

    /** Fills in and verifies an OTP read from an SMS; does nothing when no such dialog is open. */
    public static void OTPRecieved(String otp) {
        OTPForgotPasswordDialogFragment dialog = shownDialog.get();
        // mOtpView is null until onCreateView has run, so an SMS that arrives earlier is dropped.
        if (dialog == null || dialog.mOtpView == null || otp == null) {
            return;
        }
        dialog.mOtpView.setOTP(otp);
        // An SMS OTP that fails hasValidOTP stays in the view, and no request is sent.
        if (dialog.mOtpView.hasValidOTP()) {
            dialog.confirmOTP(dialog.mOtpView.getOTP());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnOTPSUCCESSListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnOTPSUCCESSListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this instance for OTPRecieved while it is started; a later dialog's onStart
        // replaces it.
        shownDialog = new WeakReference<>(this);
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the reference only if this instance is still registered, so stopping an older
        // dialog does not unregister a newer one.
        if (shownDialog.get() == this) {
            shownDialog.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_otp_verify, container, false);
        TextView otpMessage = (TextView) view.findViewById(R.id.otpMessage);
        // Needs a "mobileNumber" argument; if it is missing, string concatenation shows the text
        // null.
        otpMessage.setText(getString(R.string.otpMessage) + " " + getArguments().getString("mobileNumber"));
        mOtpView = (OtpView) view.findViewById(R.id.otp_view);
        Button verifyOtpBtn = (Button) view.findViewById(R.id.verifyOtpBtn);
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and invalid input get different errors. Only input that passes
                // hasValidOTP clears the error and is sent.
                if (TextUtils.isEmpty(mOtpView.getOTP())) {
                    mOtpView.setError("Enter OTP");
                } else if (!mOtpView.hasValidOTP()) {
                    mOtpView.setError("Enter OTP 6 digit only");
                } else {
                    mOtpView.setError(null);
                    confirmOTP(mOtpView.getOTP());
                }
            }
        });
        return view;
    }

    private void confirmOTP(String otp) {
        ApplicationConstant.hideKeypad(getActivity());
        // Each call shows its own progress dialog, which the callback captures and dismisses on
        // either outcome.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        final String mobileNumber = getArguments().getString("mobileNumber");
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // enqueue runs the request asynchronously; on Android, Retrofit delivers the callbacks on
        // the main thread.
        service.getUserActivationConfirm(mobileNumber, otp).enqueue(new Callback<ResponseFromWebService>() {
            @Override
            public void onResponse(Call<ResponseFromWebService> call, Response<ResponseFromWebService> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ResponseFromWebService result = response.body();
                // Retrofit gives a null body for a non-2xx reply, so HTTP errors land here as
                // well. The null check on the code also keeps the comparison with 1 from unboxing
                // null.
                if (result == null || result.getResponseCode() == null) {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();
                } else if (result.getResponseCode() == 1) {
                    // Dismisses before notifying, so the dialog is already closing when the host
                    // handles success.
                    dismiss();
                    mListener.OnOTPSUCCESSListener(mobileNumber, result.getResponseCode(), result.getRemarks(), result.getStatus());
                } else {
                    // Shows the server's Remarks as given; the typed OTP stays in the view for
                    // another try.
                    Toast.makeText(getActivity(), result.getRemarks(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseFromWebService> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network or conversion failure shows the generic message, and the dialog stays
                // open.
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
