/*
 * Takes a mobile number and pin code, checks them in a fixed order and sends one doRecharge
 * request with opcode "JIOPB" and a fixed amount of "500". The amount field is filled for display
 * at setup; its text is not read on submit. The reply's status decides between showing the remarks
 * and showing the returned data. A success also clears the number and amount fields.
 */
package com.belnodex.merchant.cyberplate.fragments.billpay;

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

public class JioBooking extends Fragment {
    @BindView(R.id.EdittextNumber)
    EditText mEdittextNumber;
    @BindView(R.id.editTextpincode)
    EditText mEditTextpincode;
    @BindView(R.id.EdittextAmount)
    EditText mEdittextAmount;
    @BindView(R.id.mbtnconfirm)
    Button mMbtnconfirm;

    private ServiceCallApi service;
    private PrefUtils prefs;
    /**
     * Assigned in onCreateView and again in bindViews; both store the host context used for toasts
     * and preference reads.
     */
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens before bindViews because bindViews writes into the bound amount field.
        View view = inflater.inflate(R.layout.jiobooking, container, false);
        ButterKnife.bind(this,view);
        mContext = getContext();
        bindViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        mContext = getActivity();
        // Shows the Rs string resource followed by " 500", matching the amount literal passed in
        // clickConfirmButton.
        mEdittextAmount.setText(getString(R.string.Rs)+" 500");
    }

    @OnClick(R.id.mbtnconfirm)
    public void clickConfirmButton(View v)
    {
        //check validation
        if(TextUtils.isEmpty(mEdittextNumber.getText().toString().trim()))
        {
            mEdittextNumber.setError("Enter Mobile Number");
        }
        else {
            mEdittextNumber.setError(null);
            if(TextUtils.isEmpty(mEditTextpincode.getText().toString().trim()))
            {
                mEditTextpincode.setError("Enter Pin Code");
            }else {
                mEditTextpincode.setError(null);
                // More than nine characters after trimming are required: a trimmed length of 10
                // passes and 9 fails, and the content is not checked for digits.
                if(mEdittextNumber.getText().toString().trim().length()>9)
                {
                    mEdittextNumber.setError(null);
                    // Amount is the literal "500", not the field text, so editing the amount field
                    // does not change what is sent.
                    submitForJioBooking(mEdittextNumber.getText().toString().trim(),
                            "500", mEditTextpincode.getText().toString().trim());
                }else {
                    mEdittextNumber.setError("Enter Valid Number");
                }

            }
        }
    }

    private void submitForJioBooking(String MobileNumber,String Amount,String pincode)
    {
        ApplicationConstant.hideKeypad(getActivity());
        // The dialog is made per call and captured by the callback, so it is dismissed on either
        // outcome.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        String opcode = "JIOPB";
        // Circle is "0", the next value is empty and the pin code goes last; user name and
        // password come from preferences with empty-string defaults.
        service.doRecharge(prefs.getFromPrefs(mContext,"userName",""),
                prefs.getFromPrefs(mContext,"password",""),
                Amount,MobileNumber,opcode,"0",
                "",pincode).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {

                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }

                if(response!=null)
                {
                    RechargeResponse rechargeResponse = response.body();
                    if(rechargeResponse!=null)
                    {
                        // Only the exact status "Failure" shows the remarks; any other status
                        // shows getData() and clears the number and amount fields, leaving the pin
                        // code in place.
                        if(rechargeResponse.getStatus().equals("Failure"))
                        {
                            ApplicationConstant.DisplayMessageDialog(getActivity(),"Response", rechargeResponse.getRemarks());
                        }
                        else {
                            ApplicationConstant.DisplayMessageDialog(getActivity(),"Response", rechargeResponse.getData());
                            mEdittextNumber.setText("");
                            mEdittextAmount.setText("");
                        }
                    }
                    else
                        Toast.makeText(mContext,"An Error Found",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                // A failed call may still have reached the server, so the message asks the user to
                // check the status instead of only retrying.
                Toast.makeText(mContext,"Network error. Booking status unknown, please check before retrying.",Toast.LENGTH_LONG).show();
            }
        });
    }
}
