/*
 * Looks up a DMT2 sender by mobile number and, depending on the server's answer, routes the user
 * to registration, OTP verification or the DMT2 dashboard. It also fetches a bank-down notice and
 * shows its remarks in a banner when the status is Success. callService is the hub: it runs when a
 * tenth character is typed, when the verify button is pressed, and again after a successful OTP
 * check, so a sender confirmed by OTP goes through the same lookup. For a verified sender it saves
 * the mobile, name and id to preferences, which DMT2_MoneyTransfer later reads when it builds a
 * transfer request.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_LoginPojo;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferActivity_IDMT extends Fragment{

    Context mContext;
    @BindView(R.id.TxtDownBank)
    TextView mTxtDownBank;
    private boolean isViewShown = false;

    @BindView(R.id.otpET) EditText mEditSenderMobile;
    @BindView(R.id.verifyOtpBtn) Button mverifyOtpBtn;
    @BindView(R.id.yyresendOtpBtn) Button myyresendOtpBtn;

    /**
     * These belong to the OTP dialog and are reassigned each time showSenderOtpDialog inflates a new one.
     */
    private Button mResendOtpBtn, mVerifyOtpBtn;
    private EditText mOtpET;
    private TextView mOtpVerificationTV;

    PrefUtils prefUtils;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before bindview, since bindview uses the @BindView fields
        // immediately.
        View view = inflater.inflate(R.layout.dialog_confirmyes, container, false);
        ButterKnife.bind(this, view);
        bindview(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The notice is requested here, in onResume and in bindview, so each start or resume
        // refreshes the banner with a new server call.
        loadBankDownNotice();
        // If the layout gives this TextView marquee ellipsizing, the selected state is what lets
        // the long notice text scroll.
        mTxtDownBank.setSelected(true);
    }
    /**
     * Fetches the bank-down notice with the stored credentials. A status of exactly "Success"
     * (case-sensitive) shows the remarks in the banner; any other status or an empty body hides
     * it; a failed call only closes the progress dialog and leaves the banner as it was.
     */
    public void loadBankDownNotice(){
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApiDMT2 service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        Call<YesAddBenResponse> call=service.down_dmtbanknotification(prefUtils.getFromPrefs(mContext,"userName",""),prefUtils.getFromPrefs(mContext,"password",""));
        call.enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    YesAddBenResponse resp = response.body();
                    if (resp != null && resp.getStatus().equals("Success")) {
                        mTxtDownBank.setVisibility(View.VISIBLE);
                        mTxtDownBank.setText(resp.getRemarks());
                    }else{
                        mTxtDownBank.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mTxtDownBank.setSelected(true);
        loadBankDownNotice();
    }


    private void bindview(View view) {
        // mContext must be set before loadBankDownNotice and the click handlers use it.
        mContext=getActivity();
        mTxtDownBank.setSelected(true);
        loadBankDownNotice();

        // The resend button on the main layout is hidden, so this screen offers only the mobile
        // field and the verify button.
        myyresendOtpBtn.setVisibility(View.GONE);
        mEditSenderMobile.setHint("Mobile Number");
        mEditSenderMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires as soon as the trimmed text is exactly 10 characters, e.g. on
                // the tenth digit; when callService later clears the field the length drops to 0,
                // so that setText("") does not start another lookup.
                if(mEditSenderMobile.getText().toString().trim().length()==10){
                    callService(mEditSenderMobile.getText().toString().trim());
                }
            }
        });

        mverifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the text watcher, the button sends any non-empty number as entered, with
                // no ten-character check.
                if (TextUtils.isEmpty(mEditSenderMobile.getText().toString().trim())) {
                    mEditSenderMobile.setError("Enter Mobile Number");
                } else {
                    mEditSenderMobile.setError(null);
                    callService(mEditSenderMobile.getText().toString().trim());

                }
            }
        });

    }





    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is non-null only after onCreateView has returned, so the mobile field is
        // touched only when it exists, and it is cleared each time the visibility hint changes
        // from then on.
        if (getView() != null) {
            isViewShown = true;
            mEditSenderMobile.setText("");
        } else {
            isViewShown = false;
        }
    }

    /**
     * Calls dmtLogin with the stored credentials and the given mobile. The response is handled in
     * order: remarks of exactly "Customer not verified" skip every branch, so only the progress
     * dialog closes; code 2 opens DMT2_MoneyRegister with the number; code 1 with status Success
     * either opens the OTP dialog or stores the sender and opens the dashboard; anything else
     * shows the remarks in an Error dialog.
     */
    private void callService(final String mobilenumber) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApiDMT2 service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        Call<DMT2_LoginPojo> call=service.dmtLogin(prefUtils.getFromPrefs(mContext,"userName",""),prefUtils.getFromPrefs(mContext,"password",""),mobilenumber);
        call.enqueue(new Callback<DMT2_LoginPojo>() {
            @Override
            public void onResponse(Call<DMT2_LoginPojo> call, Response<DMT2_LoginPojo> response) {
                // A null body dismisses the progress dialog and shows the error toast.
                DMT2_LoginPojo resp = response.body();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (resp != null) {
                    if (resp != null) {
                        System.out.println("Sender Validate : " + resp.toString());
                        if(!resp.getRemarks().equals("Customer not verified")) {
                            if (resp.getResponseCode() == 2) {
                                mEditSenderMobile.setText("");
                                Intent intent = new Intent(mContext, DMT2_MoneyRegister.class);
                                intent.putExtra("mobileNumber", mobilenumber);
                                startActivity(intent);
                            }else if (resp.getResponseCode() == 1 && resp.getStatus().equals("Success")) {
                                mEditSenderMobile.setText("");
                                // An is_verified value of exactly "0" routes to the OTP dialog,
                                // passing the remitter id that the verification call needs.
                                if(resp.getData().getRemitter().getIs_verified().equals("0")){
                                    showSenderOtpDialog(resp.getData().getRemitter().getId(),mobilenumber);
                                }else {
                                    // DMT2_MoneyTransfer reads these keys back when it sends a
                                    // transfer; the remitter name is stored as both first and last
                                    // name.
                                    prefUtils.saveToPrefs(mContext, "DMT2senderMobile", mobilenumber);
                                    prefUtils.saveToPrefs(mContext, "senderFirstName", resp.getData().getRemitter().getName());
                                    prefUtils.saveToPrefs(mContext, "senderId", resp.getData().getRemitter().getId());
                                    prefUtils.saveToPrefs(mContext, "senderLastName", resp.getData().getRemitter().getName());
                                    Intent intent = new Intent(mContext, DMT2DashBoardActivity.class);
                                    intent.putExtra("tabPosition", 0);
                                    startActivity(intent);
                                }
                            }else{
                                ApplicationConstant.displayDialog(getActivity(),"Error",resp.getRemarks());
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DMT2_LoginPojo> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds a new OTP dialog on each call and reassigns the shared dialog fields to its views.
     * The OTP field is numeric and capped at six characters, the resend button is hidden and
     * disabled, and the dialog is non-cancelable, so only the cancel image, the back-key listener
     * or a successful verification closes it.
     */
    private void showSenderOtpDialog(final String id, final String mobile) {
        LayoutInflater li = getLayoutInflater();
        View view = li.inflate(R.layout.otp_confirm_dialog, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setCancelable(false).setView(view);
        mVerifyOtpBtn = (Button) view.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) view.findViewById(R.id.otpET);
        mResendOtpBtn=(Button)view.findViewById(R.id.resendOtpBtn);
        ImageView mImageCancel=(ImageView)view.findViewById(R.id.imageCancel);
        mOtpVerificationTV=(TextView)view.findViewById(R.id.otpVerificationTV);
        mResendOtpBtn.setVisibility(View.GONE);
        mOtpVerificationTV.setText("OTP Verify");
        ApplicationConstant.setEditTextMaxLength(mOtpET, 6);
        final AlertDialog alertDialog = dialogBuilder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        mImageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);
        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP only sets an error; otherwise the id and mobile captured when the
                // dialog opened are sent with the typed OTP to the sender verification call.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {

                    final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                    progressDialog.show();
                    ServiceCallApiDMT2 service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
                   Call<RechargeResponse> call=service.dmt2_senderregistrationVerification(prefUtils.getFromPrefs(mContext,"userName",""),prefUtils.getFromPrefs(mContext,"password",""),
                            mobile,id,mOtpET.getText().toString().trim());
                   call.enqueue(new Callback<RechargeResponse>() {
                       @Override
                       public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                           if (progressDialog != null && progressDialog.isShowing()) {
                               progressDialog.dismiss();
                           }
                           if (response != null) {
                               RechargeResponse resp = response.body();
                               if (resp != null) {
                                   // On Success the sender lookup runs again for the same mobile,
                                   // so callService's routing picks the next screen, then this
                                   // dialog closes; any other status keeps the dialog open and
                                   // shows the remarks.
                                   if (resp.getStatus().equals("Success")){
                                       callService(mobile);
                                       alertDialog.dismiss();
                                   } else {
                                       ApplicationConstant.displayDialog(getActivity(),"Error",resp.getRemarks());
                                   }
                               } else {
                                   Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                               }
                           } else {
                               Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                           }

                       }

                       @Override
                       public void onFailure(Call<RechargeResponse> call, Throwable t) {
                           if (progressDialog != null && progressDialog.isShowing()) {
                               progressDialog.dismiss();
                           }
                           Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                       }
                   });
                }
            }
        });
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Because the builder made the dialog non-cancelable, back alone would not close
                // it; this listener dismisses it explicitly and returns true so the key is
                // consumed.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    alertDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        alertDialog.show();
    }

    }
