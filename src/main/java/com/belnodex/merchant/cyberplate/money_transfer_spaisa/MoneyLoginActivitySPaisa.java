/*
 * Reuses the confirm-dialog layout as a sender lookup screen: initUI relabels the input as a
 * mobile number field, the first button as a search and the second as a KYC update. Both click
 * handlers accept only a non-blank number and send it to a Retrofit service together with the
 * stored "userName" and "password" preferences. A lookup with response code 2 opens registration,
 * and code 1 with status "Success" saves the number and opens the dashboard. A successful KYC
 * request passes the returned HTML on to SenderKyc_Update_Activity. Each request shows a progress
 * dialog first, and both callbacks dismiss it.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.Senderkycupdate;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A support Fragment, so getActivity() can be null once it is detached while a request is still
 * running; both onResponse callbacks return early in that case.
 */
public class MoneyLoginActivitySPaisa extends Fragment  {
    @BindView(R.id.verifyOtpBtn)
    Button mVerifyOtpBtn;
    @BindView(R.id.otpET)
    EditText mOtpET;
    @BindView(R.id.resendOtpBtn) Button mResendOtpBtn;
    @BindView(R.id.TxtNote)
    TextView mTxtNote;
    /**
     * Read for the stored "userName" and "password" credentials, and written with "senderMobile"
     * after a successful lookup.
     */
    PrefUtils prefs;
    Context mContext;
    /**
     * Created again by ApiServiceGenerator on every request instead of being built once.
     */
    ServiceCallApiSPaisa service;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_confirm, container, false);
        // Fills the @BindView fields; initUI depends on them and runs from onViewCreated, which
        // comes after this method returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * mContext is first set here, so the request methods depend on this having run before any
     * click.
     */
    private void initUI() {
        mContext = getActivity();
        mVerifyOtpBtn.setText("Search ");
        mResendOtpBtn.setVisibility(View.VISIBLE);
        mResendOtpBtn.setText("KYC UPDATE");
        mOtpET.setHint("Mobile Number");
        mTxtNote.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.verifyOtpBtn)
    public void getLoginInfo(View view) {
        // Whitespace-only input counts as empty, and the trimmed value is what gets sent, so "
        // 12345 " goes out as "12345".
        if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
            mOtpET.setError("Enter UserName");
        }
        else {
            mOtpET.setError(null);
            getUserDetails(mOtpET.getText().toString().trim());
        }
    }

    @OnClick(R.id.resendOtpBtn)
    public void getkyc(View view) {
        if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
            mOtpET.setError("Enter UserName");
        }
        else {
            mOtpET.setError(null);
            getKYC(mOtpET.getText().toString().trim());
        }

    }

    /**
     * Sends the stored credentials, the entered number and the fixed code "GPRD" to
     * sPaisakycupdate.
     */
    private void getKYC(final String mobileN) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        service.sPaisakycupdate(prefs.getFromPrefs(mContext, "userName", ""),prefs.getFromPrefs(mContext, "password", ""),mobileN,"GPRD")
                .enqueue(new Callback<Senderkycupdate>() {
                    @Override
                    public void onResponse(Call<Senderkycupdate> call, Response<Senderkycupdate> response) {
                        // Dismissed before the activity check so the dialog does not stay up when
                        // the fragment has gone.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (getActivity() == null)
                            return;
                        Senderkycupdate sender=response.body();
                        // A null body, such as from an error status, gets a generic toast instead
                        // of a dialog.
                        if (sender == null)
                        {
                            Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Only an exact "Success" counts; any other status, including a different
                        // letter case, shows the server remarks in a Failed dialog.
                        if(sender.getStatus().equals("Success"))
                        {
                            // strip escaped line breaks and backslashes from the returned HTML
                            String senderData=sender.getData().replace("\\r\\n", "").replace("\\","");
                            // The literal four-character text \r\n is removed first and then every
                            // remaining backslash, so \"a\" becomes "a" before the HTML is passed
                            // on as a string extra.
                            Intent intent=new Intent(mContext, SenderKyc_Update_Activity.class);
                            intent.putExtra("senderkycupdate",senderData);
                            startActivity(intent);

                        }
                        else
                        {
                            ApplicationConstant.DisplayMessageDialog(getActivity(),"Failed",sender.getRemarks());
                        }


                    }
                    @Override
                    public void onFailure(Call<Senderkycupdate> call, Throwable t) {
                        // Fires for network or response-conversion failures, and the user sees the
                        // same toast as for an empty body.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Looks up the entered number and picks the next screen from the response code and status.
     */
    private  void getUserDetails(final String mobileN)
    {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog=CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        service.sPaisaLogin(prefs.getFromPrefs(mContext, "userName", ""),prefs.getFromPrefs(mContext, "password", ""),mobileN)
                .enqueue(new Callback<SpaisaMoneyLogin>() {
                    @Override
                    public void onResponse(Call<SpaisaMoneyLogin> call, Response<SpaisaMoneyLogin> response) {
                        if (progressDialog !=null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (getActivity() == null)
                            return;
                        // Any missing response or body ends in the same generic error toast.
                        if(response!=null) {
                            SpaisaMoneyLogin sender = response.body();
                            if (sender != null)
                            {
                                    // 2: sender not registered yet, 1: existing sender
                                    if (sender.getResponseCode() == 2) {
                                        // An unregistered number is forwarded as "mobileNumber" so
                                        // registration can start with it.
                                        Intent intent = new Intent(mContext, MoneyRegisterSPaisa.class);
                                        intent.putExtra("mobileNumber", mobileN);
                                        startActivity(intent);
                                    } else if (sender.getResponseCode() == 1) {
                                        if(sender.getStatus().equals("Success")) {
                                            // Saved only for code 1 with status "Success"; code 1
                                            // with any other status shows the remarks and saves
                                            // nothing.
                                            prefs.saveToPrefs(mContext,"senderMobile",mobileN);
                                            Intent intent = new Intent(mContext, MoneyDashBoardActivity.class);
                                            intent.putExtra("tabPosition", 0);
                                            startActivity(intent);
                                        }
                                        else
                                            ApplicationConstant.displayDialog(getActivity(), "Error", sender.getRemarks());
                                    } else {
                                        // Any code other than 1 or 2 shows the server remarks in
                                        // an Error dialog.
                                        ApplicationConstant.displayDialog(getActivity(), "Error", sender.getRemarks());
                                    }

                            }
                            else
                            {
                                Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
                        }

                    }
                    @Override
                    public void onFailure(Call<SpaisaMoneyLogin> call, Throwable t) {
                        // Unlike onResponse, this callback goes on to the toast without checking
                        // getActivity().
                        if (progressDialog !=null &&progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(mContext,"an error occured",Toast.LENGTH_LONG).show();
                    }
                });
    }
}
