/*
 * Confirms and sends a money transfer to a beneficiary handed over in the launching Intent.
 * bindview reads the serialized "BENEDATA" beneficiary and the "TOTALAMOUNT" and "TRANSTYPE"
 * extras, shows the account number and amount, and wires the confirm button. A tap with a trimmed
 * TPIN of at least four characters builds a TransferRequest from stored preferences, beneficiary
 * account details and the extras, then sends it asynchronously with Retrofit's enqueue. A
 * non-cancelable progress dialog stays up until a callback dismisses it. Status code 1 shows a
 * result dialog whose OK button closes the screen, and any other outcome shows a message dialog or
 * toast.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm._interface.ServiceCallApipaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.otp.OtpResponse.OTPResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.transfer.TransferRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response.BeneficiariesItem;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Paytm_MoneyTransfer extends AppCompatActivity {

    Toolbar mToolbar;
    RelativeLayout mTpinRelativeLayout;

    EditText mTpin;
    TextView mTxtAccount, mTxtAmount;
    Button mConfirmRecharge;
    ServiceCallApipaytm service;
    /**
     * Static, so it is shared by every instance of this screen and overwritten each time bindview
     * runs.
     */
    static BeneficiariesItem beneficiaryData;
    Context mContext;
    /**
     * Used only for display; the request reads "TOTALAMOUNT" from the Intent again, which gives
     * the same value.
     */
    String Amt;
     String transactiontype = "";
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt__money_transfer);
        // bindview must run after setContentView because every findViewById in it depends on the
        // inflated layout.
        bindview();

    }

    private void bindview() {

        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mToolbar != null) {
                    finish();
                }
            }
        });
        // The caller must supply "BENEDATA"; its account detail is dereferenced right below to
        // fill the account text.
        beneficiaryData = (BeneficiariesItem) getIntent().getSerializableExtra("BENEDATA");
        Amt = getIntent().getStringExtra("TOTALAMOUNT");
        transactiontype = getIntent().getStringExtra("TRANSTYPE");


        mToolbar.setTitle("Money Transfer");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        mTpinRelativeLayout = (RelativeLayout) findViewById(R.id.TpinRelativeLayout);
        mTpinRelativeLayout.setVisibility(View.VISIBLE);

        mTpin = (EditText) findViewById(R.id.TxtTPIN);
        mTxtAccount = (TextView) findViewById(R.id.TxtAccount);
        mTxtAmount = (TextView) findViewById(R.id.TxtAmount);
        mConfirmRecharge = (Button) findViewById(R.id.confirmRecharge);

         mTxtAccount.setText(beneficiaryData.getAccountDetail().getAccountNumber());
         mTxtAmount.setText(Amt);
        mConfirmRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the trimmed length is checked here, so "  123 " (length 3) falls to the
                // TPIN-required toast, while "1234" proceeds to the request.
                if (mTpin.getText().toString().trim().length() >= 4) {


                    if (TextUtils.isEmpty(mTpin.getText().toString().trim())) {
                        mTpin.setError("Enter TPIN");

                    } else {
                        // Hiding Key Pad After Clciking
                        mTpin.setError(null);
                        ApplicationConstant.hideKeypad(Paytm_MoneyTransfer.this);


                        // Made non-cancelable so the confirm button cannot be tapped again while
                        // the call is in flight; both onResponse and onFailure dismiss it.
                        final ProgressDialog progressDialog = new CustomProgressDialog(mContext);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        TransferRequest addBenficiary = new TransferRequest();
                        // Credentials, sender mobile and sender first name come from shared
                        // preferences and default to "" when no value is stored.
                        addBenficiary.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
                        addBenficiary.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
                        addBenficiary.setMobileNumber(PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));
                        addBenficiary.setAccountNumber(beneficiaryData.getAccountDetail().getAccountNumber());

                        addBenficiary.setIfscCode(beneficiaryData.getAccountDetail().getIfscCode());
                         addBenficiary.setBankName(beneficiaryData.getAccountDetail().getBankName());
                        addBenficiary.setRemitterName(PrefUtils.getFromPrefs(mContext, "senderFirstName", ""));
                        addBenficiary.setRecipientName(beneficiaryData.getAccountDetail().getAccountHolderName());
                        // Amount and payment mode are read from the Intent again rather than from
                        // the Amt and transactiontype fields; both hold the same extras.
                        addBenficiary.setAmount(getIntent().getStringExtra("TOTALAMOUNT"));
                        addBenficiary.setPaymentMode(getIntent().getStringExtra("TRANSTYPE"));
                        addBenficiary.setRecipientID(beneficiaryData.getBeneficiaryId());
                        addBenficiary.setTpin(mTpin.getText().toString().trim());


                        // A new service proxy is created on every confirm tap.
                        service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);
                        Call<OTPResponse> call = service.transferMoney(addBenficiary);
                        // enqueue returns at once, and Retrofit on Android delivers onResponse and
                        // onFailure on the main thread, so the callbacks can touch views directly.
                        call.enqueue(new Callback<OTPResponse>() {
                            @Override
                            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {

                                // Dismissed before any branch, so the spinner closes whether the
                                // body reports success, failure or an HTTP error.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();

                                }
                                if (response.isSuccessful()) {

                                    if (response != null) {
                                        // The TPIN is cleared on every 2xx response, so a retry
                                        // after a failed status needs it entered again.
                                        mTpin.setText("");
                                        OTPResponse addBeneficiaryResponse = response.body();
                                        if (addBeneficiaryResponse != null) {

                                            // A status code of 1 is treated as success; any other
                                            // code shows a "Failed" dialog carrying the server's
                                            // message.
                                            if (addBeneficiaryResponse.getStatusCode() == 1) {
                                                Toast.makeText(mContext, addBeneficiaryResponse.getMessage(), Toast.LENGTH_LONG).show();
                                                final Dialog dialog = new Dialog(mContext);
                                                dialog.setContentView(R.layout.dmt2_moneytrasnfer);
                                                dialog.show();
                                                // Not cancelable, so only the OK button closes the
                                                // dialog, and that same click also finishes the
                                                // activity.
                                                dialog.setCancelable(false);

                                                TextView titleText = (TextView) dialog.findViewById(R.id.text);
                                                TextView textTitle = (TextView) dialog.findViewById(R.id.textTitle);
                                                textTitle.setText("Response  ");
                                                titleText.setText(addBeneficiaryResponse.getMessage());

                                                ImageView mImageview = (ImageView) dialog.findViewById(R.id.image);

                                                Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
                                                // if button is clicked, close the custom dialog
                                                dialogButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();

                                                        finish();


                                                    }
                                                });


                                            } else {
                                                ApplicationConstant.DisplayMessageDialog(Paytm_MoneyTransfer.this, "Failed", addBeneficiaryResponse.getMessage());

                                            }
                                        } else {
                                            Toast.makeText(Paytm_MoneyTransfer.this, "an error occured", Toast.LENGTH_LONG).show();
                                        }


                                    } else {
                                        Toast.makeText(Paytm_MoneyTransfer.this, "an error occured", Toast.LENGTH_LONG).show();
                                    }


                                } else {
                                    // For a non-2xx response the raw error body text is shown; if
                                    // reading it throws, the catch block ends the handler with
                                    // nothing shown.
                                    try {
                                        if (response == null) {
                                            ApplicationConstant.DisplayMessageDialog(Paytm_MoneyTransfer.this, "Response", response.errorBody().string());

                                        } else {
                                            ApplicationConstant.DisplayMessageDialog(Paytm_MoneyTransfer.this, "Response", response.errorBody().string());

                                        }

                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<OTPResponse> call, Throwable t) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();

                                }
                                // t.toString() gives the throwable's class name followed by its
                                // message, and that whole string is shown as the toast.
                                String message = t.toString();
                                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                            }
                        });


                    }
                } else {
                    // Reached when the trimmed TPIN has fewer than four characters, including an
                    // empty field.
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.TPINRequred), Toast.LENGTH_LONG).show();

                }

            }
        });

    }


}
