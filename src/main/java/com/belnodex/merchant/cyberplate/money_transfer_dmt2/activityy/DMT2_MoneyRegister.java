/*
 * Walks a new DMT2 sender through two server steps on one screen, keyed on senderId. While
 * senderId is empty, the button validates the mobile and names and posts a registration. A
 * successful reply stores the sender id, locks those fields and turns the hidden pin code field
 * into the OTP input. The same button then posts the OTP. On success, openDashboard looks the
 * sender up, saves it to prefs and replaces this screen with the dashboard. Every call sends the
 * stored userName and password prefs.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_LoginPojo;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.dmt2registrer.DMT2RegisterResponse;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new DMT2 sender for the mobile in the "mobileNumber" extra. Register sends the names
 * (the server answers with the new sender id and sends an OTP to the mobile); the OTP field then
 * shows, and Verify confirms the sender with that OTP, looks it up again, saves the sender prefs
 * and opens the DMT2 dashboard.
 */
public class DMT2_MoneyRegister extends AppCompatActivity implements View.OnClickListener {

    /**
     * The pin code field is reused as the OTP input once registration succeeds; the other fields
     * stay read-only after that.
     */
    private EditText mEditNumber, mEditFirstName, mEditLastName, mEdPinCode;
    private Button mBtnRegister;
    /**
     * Kept as the activity so the Retrofit callbacks can show toasts and dialogs and read prefs.
     */
    Context mContext;
    /** The new sender's id, set once the registration has been accepted. */
    String senderId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register);
        // The views must be bound before any click can reach onClick, which reads them all.
        bindViews();
    }

    /**
     * Shows only the number and name inputs at first; the OTP input appears after registration.
     */
    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Register");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditNumber = (EditText) findViewById(R.id.editNumber);
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mEdPinCode = (EditText) findViewById(R.id.edPinCode);
        mBtnRegister = (Button) findViewById(R.id.btnRegister);
        mBtnRegister.setOnClickListener(this);

        // Only the number and the names are asked for; the pin code field takes the OTP later.
        findViewById(R.id.editMotherMiddleName).setVisibility(View.GONE);
        findViewById(R.id.editNationality).setVisibility(View.GONE);
        findViewById(R.id.editDob).setVisibility(View.GONE);
        findViewById(R.id.radioButtonSex).setVisibility(View.GONE);
        findViewById(R.id.edAddress).setVisibility(View.GONE);
        findViewById(R.id.spinnerState).setVisibility(View.GONE);
        findViewById(R.id.btnResendOTP).setVisibility(View.GONE);
        // Hidden until registration succeeds; it then takes digits only, at most six.
        mEdPinCode.setVisibility(View.GONE);
        mEdPinCode.setHint("OTP");
        mEdPinCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        ApplicationConstant.setEditTextMaxLength(mEdPinCode, 6);

        // The mobile comes from the caller's "mobileNumber" extra, and the user may still edit it
        // until registration locks the field.
        mEditNumber.setText(getIntent().getStringExtra("mobileNumber"));
    }

    /**
     * senderId picks the phase. In the register phase the checks run in order (number, first name,
     * last name) and stop at the first empty one. For example, a blank first name and a blank last
     * name mark only the first name. In the OTP phase only the OTP is checked.
     */
    @Override
    public void onClick(View view) {
        // Read on every tap; after registration the field is disabled, so the OTP step sends the
        // number that was registered.
        String number = mEditNumber.getText().toString().trim();
        if (TextUtils.isEmpty(senderId)) {
            if (TextUtils.isEmpty(number)) {
                mEditNumber.setError("Enter Number");
            } else if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                mEditFirstName.setError("Enter First Name");
            } else if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                mEditLastName.setError("Enter Last Name");
            } else {
                registerUser(number, mEditFirstName.getText().toString().trim(), mEditLastName.getText().toString().trim());
            }
        } else if (TextUtils.isEmpty(mEdPinCode.getText().toString().trim())) {
            mEdPinCode.setError("Enter OTP");
        } else {
            verifyOtp(number, mEdPinCode.getText().toString().trim());
        }
    }

    /**
     * Each tap that passes validation sends a fresh registration; the progress dialog blocks the
     * screen until the reply arrives.
     */
    private void registerUser(String number, String firstName, String lastName) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApiDMT2 service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        service.registerUserForMoneyTransfer(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), firstName, lastName, number)
                .enqueue(new Callback<DMT2RegisterResponse>() {
                    @Override
                    public void onResponse(Call<DMT2RegisterResponse> call, Response<DMT2RegisterResponse> response) {
                        // The dialog is dismissed before the body is checked, so every branch
                        // below leaves the screen usable.
                        progressDialog.dismiss();
                        DMT2RegisterResponse resp = response.body();
                        // Retrofit gives a null body for a non-2xx reply or one it could not
                        // parse, so both end here with a generic toast.
                        if (resp == null) {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        } else if ("Success".equals(resp.getStatus()) && resp.getData() != null && resp.getData().getRemitter() != null) {
                            // Setting senderId switches onClick into the OTP phase. If the server
                            // sends a null or empty id, TextUtils.isEmpty keeps the screen in the
                            // register phase.
                            senderId = resp.getData().getRemitter().getId();
                            mEditNumber.setEnabled(false);
                            mEditFirstName.setEnabled(false);
                            mEditLastName.setEnabled(false);
                            mEdPinCode.setVisibility(View.VISIBLE);
                            mEdPinCode.requestFocus();
                            mBtnRegister.setText("Verify OTP");
                            Toast.makeText(mContext, resp.getRemarks(), Toast.LENGTH_LONG).show();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(DMT2_MoneyRegister.this, "Response", resp.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<DMT2RegisterResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * number is final because the success callback passes it on to openDashboard.
     */
    private void verifyOtp(final String number, String otp) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApiDMT2 service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        service.dmt2_RegistersenderregistrationVerification(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), number, senderId, otp)
                .enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        progressDialog.dismiss();
                        RechargeResponse resp = response.body();
                        if (resp == null) {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        } else if ("Success".equals(resp.getStatus())) {
                            Toast.makeText(mContext, resp.getRemarks(), Toast.LENGTH_LONG).show();
                            openDashboard(number);
                        } else {
                            ApplicationConstant.DisplayMessageDialog(DMT2_MoneyRegister.this, "Response", resp.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /** Looks the verified sender up and saves it as MoneyTransferActivity_IDMT does, then opens its dashboard. */
    private void openDashboard(final String number) {
        // The confirmed sender is looked up again so that its id and name come from the lookup
        // reply, not from the registration reply.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApiDMT2 service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        service.dmtLogin(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), number)
                .enqueue(new Callback<DMT2_LoginPojo>() {
                    @Override
                    public void onResponse(Call<DMT2_LoginPojo> call, Response<DMT2_LoginPojo> response) {
                        progressDialog.dismiss();
                        DMT2_LoginPojo resp = response.body();
                        // Both code 1 and status "Success" are required; a reply missing either
                        // one shows its remarks.
                        if (resp != null && resp.getResponseCode() == 1 && "Success".equals(resp.getStatus())) {
                            // The dashboard reads senderFirstName as its subtitle, so these prefs
                            // must be written before it starts.
                            PrefUtils.saveToPrefs(mContext, "DMT2senderMobile", number);
                            PrefUtils.saveToPrefs(mContext, "senderFirstName", resp.getData().getRemitter().getName());
                            PrefUtils.saveToPrefs(mContext, "senderId", resp.getData().getRemitter().getId());
                            PrefUtils.saveToPrefs(mContext, "senderLastName", resp.getData().getRemitter().getName());
                            Intent intent = new Intent(mContext, DMT2DashBoardActivity.class);
                            // Position 0 opens the dashboard on its first tab.
                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);
                            // Finishing takes this screen off the back stack, so leaving the
                            // dashboard does not land on a finished registration.
                            finish();
                        } else {
                            // A null body has no remarks to show, so a generic text is used
                            // instead.
                            ApplicationConstant.DisplayMessageDialog(DMT2_MoneyRegister.this, "Response",
                                    resp == null ? "an error occured" : resp.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<DMT2_LoginPojo> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
