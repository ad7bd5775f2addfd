/*
 * Shows a small dialog for one follow-up action on a card transaction, chosen by the "type"
 * argument: "Get Receipt", "Void Payment", "Send SMS" or "Send EMail". bindViews shows and
 * configures the input field only for the SMS and email types. onClick checks that input and, once
 * it passes, dismisses the dialog and hands the value and the type string to the hosting activity
 * through onSubmitMosambeeData. The host activity must implement that interface, because onAttach
 * casts to it. The "type" argument must be set before the view is built, because both methods read
 * it.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalButton;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalEditText;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.ValidationUtils;

public class MosambeeOtherFragment extends DialogFragment implements View.OnClickListener {

    private CustomNormalFontTextView mTxtSMSEMAILMessage;
    private CustomNormalEditText mEdittextSMSEmail;
    private CustomNormalButton mButtonSubmit;
    private Context mContext;

    /**
     * Callback to the host. data is the trimmed mobile number or email address, or an empty string
     * for receipt and void, and type is the same string the dialog was opened with.
     */
    public interface onSubmitMosambeeData {
        void onSubmitData(String data, String type);
    }

    private onSubmitMosambeeData mListener;

    @Override
    public void onClick(View view) {
        // Only the submit button is handled, and a "type" matching none of the four strings makes
        // the click do nothing.
        int id = view.getId();
        if (id == R.id.buttonSubmit) {
            if (getArguments().getString("type").equals("Get Receipt")) {
                // The dialog is dismissed before the listener runs, so any dialog or screen the
                // host opens in response is not covered by this one.
                dismiss();
                mListener.onSubmitData("", "Get Receipt");
            } else if (getArguments().getString("type").equals("Void Payment")) {
                dismiss();
                mListener.onSubmitData("", "Void Payment");
            } else if (getArguments().getString("type").equals("Send SMS")) {
                // An empty field keeps the dialog open and reuses the prompt text as the error.
                if (TextUtils.isEmpty(mEdittextSMSEmail.getText().toString().trim())) {
                    mEdittextSMSEmail.setError(getString(R.string.mPosMessage2));
                } else {
                    // The trimmed number must be exactly 10 characters, and bindViews caps input
                    // at 10, so anything shorter (for example 9 digits) falls to the error branch.
                    if (mEdittextSMSEmail.getText().toString().trim().length() == 10) {
                        mEdittextSMSEmail.requestFocus();
                        mEdittextSMSEmail.setError(null);
                        dismiss();
                        mListener.onSubmitData(mEdittextSMSEmail.getText().toString().trim(), "Send SMS");
                    } else {
                        mEdittextSMSEmail.requestFocus();
                        mEdittextSMSEmail.setError("Enter Valid Mobile Number");
                    }
                }
            } else if (getArguments().getString("type").equals("Send EMail")) {
                if (TextUtils.isEmpty(mEdittextSMSEmail.getText().toString().trim())) {
                    mEdittextSMSEmail.requestFocus();
                    mEdittextSMSEmail.setError(getString(R.string.mPosMessage3));
                } else {
                    mEdittextSMSEmail.setError(null);
                    // Email format is decided by ValidationUtils.isValidEmaillId, and the dialog
                    // only closes when it returns true.
                    if (ValidationUtils.isValidEmaillId(mEdittextSMSEmail.getText().toString().trim())) {
                        dismiss();
                        mListener.onSubmitData(mEdittextSMSEmail.getText().toString().trim(), "Send EMail");
                    } else {
                        mEdittextSMSEmail.requestFocus();
                        mEdittextSMSEmail.setError("Enter Valid Email ID");
                    }
                }
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Stores the activity as the listener that onClick needs; a host without the interface
            // fails here at attach time rather than later on submit.
            mListener = (onSubmitMosambeeData) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Runs in onStart, once the dialog window exists, and sizes the window to its content
            // in both directions instead of the default width.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mosambee_other_layout, container, false);
        setStyle(STYLE_NORMAL, 0);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        mContext = getContext();
        mButtonSubmit = (CustomNormalButton) rootView.findViewById(R.id.buttonSubmit);
        mTxtSMSEMAILMessage = (CustomNormalFontTextView) rootView.findViewById(R.id.txtSMSEMAILMessage);
        mEdittextSMSEmail = (CustomNormalEditText) rootView.findViewById(R.id.edittextSMSEmail);

        // These type strings must match the ones tested in onClick, or the field state and the
        // validation will disagree.
        if (getArguments().getString("type").equals("Send SMS")) {
            mTxtSMSEMAILMessage.setText(getString(R.string.mPosMessage2));
            mEdittextSMSEmail.setHint(getString(R.string.mPosMessage2));
            mTxtSMSEMAILMessage.setVisibility(View.VISIBLE);
            mEdittextSMSEmail.setVisibility(View.VISIBLE);
            mEdittextSMSEmail.setInputType(InputType.TYPE_CLASS_PHONE);
            // The 10-character limit matches the exact-length check in onClick.
            ApplicationConstant.setEditTextMaxLength(mEdittextSMSEmail, 10);
        } else if (getArguments().getString("type").equals("Send EMail")) {
            mTxtSMSEMAILMessage.setText(getString(R.string.mPosMessage3));
            mEdittextSMSEmail.setHint(getString(R.string.mPosMessage3));
            mTxtSMSEMAILMessage.setVisibility(View.VISIBLE);
            mEdittextSMSEmail.setVisibility(View.VISIBLE);
            mEdittextSMSEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            mTxtSMSEMAILMessage.setVisibility(View.GONE);
            mEdittextSMSEmail.setVisibility(View.GONE);
        }
        mButtonSubmit.setOnClickListener(this);
    }
}
