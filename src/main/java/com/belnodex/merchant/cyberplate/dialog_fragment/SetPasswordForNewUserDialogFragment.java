/*
 * Collects a new password twice in a dialog, checks it locally, and sends it to the set-password
 * service with the mobile number taken from the fragment arguments. A click on the change button
 * runs the checks in onChnagePasswordClick, and only a password that is non-empty, matches its
 * confirmation and passes ApplicationConstant.validatePassword reaches changePassword. The host
 * activity must implement OnPasswordChangeListener because onAttach casts it, and it hears about
 * the result only when the service returns a non-zero response code. mContext is filled in
 * onCreateView and used for every Toast, so the view must exist before any message is shown.
 */
package com.belnodex.merchant.cyberplate.dialog_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.ResponseFromWebService;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPasswordForNewUserDialogFragment extends DialogFragment {

    @BindView(R.id.edittextPassword)
    EditText mEdittextPassword;
    @BindView(R.id.edittextConfirmPassword)
    EditText mEdittextConfirmPassword;
    @BindView(R.id.buttonChangePassword)
    Button mButtonChangePassword;
    /**
     * Set in onAttach from the host activity and used by the service callback after a non-zero
     * response code.
     */
    private OnPasswordChangeListener mListener;
    ServiceCallApi service;
    Context mContext;

    @OnClick(R.id.buttonChangePassword)
    void onChnagePasswordClick() {
      // Checks run in a fixed order and stop at the first failure: empty password, then empty
      // confirmation, then mismatch, then format. All of them use trimmed text, so a field holding
      // only spaces counts as empty.
      if (TextUtils.isEmpty(mEdittextPassword.getText().toString().trim())) {
            mEdittextPassword.setError("Enter Password");
        } else {
            // Clearing the error here removes a message left over from an earlier failed click.
            mEdittextPassword.setError(null);
               if (TextUtils.isEmpty(mEdittextConfirmPassword.getText().toString().trim())) {
            mEdittextConfirmPassword.setError("Enter Password");
        } else {
            mEdittextConfirmPassword.setError(null);
                // The comparison uses trimmed text, so " abc1 " and "abc1" count as a match, and
                // the trimmed value is the one that gets sent.
                if (mEdittextPassword.getText().toString().trim().equals(mEdittextConfirmPassword.getText().toString().trim())) {
                    String validationMessage = ApplicationConstant.validatePassword(mEdittextPassword.getText().toString().trim());
                    // validatePassword returns the literal "Valid" on success and otherwise
                    // returns the text shown to the user as the reason.
                    if (validationMessage.equals("Valid")) {
                        changePassword(mEdittextPassword.getText().toString().trim());
                    } else {
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Invalid Format", validationMessage);
                    }

                } else {
                    Toast.makeText(mContext, "Password Not Match", Toast.LENGTH_LONG).show();
                }
        }
    }
}

       /**
        * Hides the keyboard, shows a progress dialog and queues the call. Both callbacks dismiss
        * the progress dialog before they show any message.
        */
       private void changePassword(String passwaord) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The number is read from the "mobileNumber" argument, so the fragment must be created
        // with that key in its arguments.
        service.setNewPassWord(getArguments().getString("mobileNumber"), passwaord).enqueue(new Callback<ResponseFromWebService>() {
            @Override
            public void onResponse(Call<ResponseFromWebService> call, Response<ResponseFromWebService> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null && response.body() != null) {
                    ResponseFromWebService setPasswordResponse = response.body();
                    if (setPasswordResponse != null) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // A response code of 0 leaves the dialog open and shows the server's
                        // remarks so the user can try again. Any other code closes the dialog and
                        // passes the code, status and remarks to the listener.
                        if (setPasswordResponse.getResponseCode() == 0) {
                            Toast.makeText(mContext, setPasswordResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        } else {
                            getDialog().dismiss();
                            mListener.onChangePassword(setPasswordResponse.getResponseCode(), setPasswordResponse.getStatus(), setPasswordResponse.getRemarks(), getArguments().getString("number"));
                        }
                    }
                } else {

                    // A missing body, as Retrofit gives for a non-success HTTP status, ends here
                    // with a generic message and leaves the dialog open.
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseFromWebService> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network and conversion failures end here, and the dialog stays open for another
                // try.
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });

    }


    public SetPasswordForNewUserDialogFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnPasswordChangeListener. Otherwise attaching
            // throws, and the cast error is rethrown with a message that names the activity.
            mListener = (OnPasswordChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the window gravity is changed; the dialog itself comes from the default
        // DialogFragment implementation.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.CENTER;
        window.setAttributes(param);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is sized to wrap its content in onStart because the dialog's window
            // exists by then.
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);

        }
    }


    /**
     * Receives the outcome of a set-password call that returned a non-zero response code, along
     * with a value read from the "number" argument.
     */
    public interface OnPasswordChangeListener {
        public void onChangePassword(Integer responseCode, String status, String remarks, String number);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_password_new_user, container,
                false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        // Binding fills the three view fields and wires the button click to onChnagePasswordClick.
        ButterKnife.bind(this, view);
        bindViews();
        return view;
    }

    private void bindViews() {
        // Kept because the Toasts in the click handler and in both callbacks use this context.
        mContext = getContext();
    }
}
