/*
 * Screen for a wallet transfer of an entered amount, showing the AEPS balance fetched from the
 * server. onCreate sets mContext first, because the click handler, both network calls and the
 * Activity casts in the callbacks all read it; it then wires the transfer button and fetches the
 * balance. A button press with a non-empty amount posts UserName, Password and Amount through
 * SettlementInterface. On any status other than "0" the balance is fetched again and the field is
 * cleared. Credentials come from saved preferences under userName and password, and the fetched
 * balance is cached under the aeps key.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.transferb.transfstatlment.TransferStatlmentReq;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.WalletTransferResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.services.SettlementInterface;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.balance.UserBalance;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the views and context shared by the click handler and both Retrofit callbacks; mContext is
 * this activity itself, so the casts to Activity in the callbacks hold.
 */
public class AEPStowalletTransfer extends AppCompatActivity {
    Context mContext;
    TextView mTxtBalance;
    Button minternaltransferbutton;
    EditText mEditAmount;
    PrefUtils prefUtils;
    private String bankid = "";

    PrefUtils prefs;
    ServiceCallApi service;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvityaepstowallet);
        // bindViews must run before bindView and getUserBalance, since both of them read mContext
        // for preferences, toasts and dialogs.
        bindViews();
        setTitle("To Transfer Wallet");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        bindView();
        getUserBalance();

    }

    private void bindView() {

        mTxtBalance = findViewById(R.id.TxtBalance);

        minternaltransferbutton = findViewById(R.id.internaltransferbutton);
        mEditAmount = findViewById(R.id.EditAmount);
        minternaltransferbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only emptiness is checked here; the amount is passed exactly as typed, with no
                // trimming or numeric check.
                if (!mEditAmount.getText().toString().isEmpty()) {
                    callWalletTransfer(mEditAmount.getText().toString());
                } else {
                    mEditAmount.setError("Enter Edit Amount");
                }


            }
        });


    }

    /**
     * Sends the transfer asynchronously; the progress dialog stays up until a callback runs, and
     * every callback path dismisses it.
     */
    private void callWalletTransfer(String amountt) {


        TransferStatlmentReq transfstatlmentReq = new TransferStatlmentReq();
        transfstatlmentReq.setUserName(prefs.getFromPrefs(mContext, "userName", ""));
        transfstatlmentReq.setPassword(prefs.getFromPrefs(mContext, "password", ""));

        // The request body is this three-key map, and UserName and Password are re-read from
        // preferences on each call.
        HashMap<String, String> params = new HashMap<>();
        params.put("UserName", prefs.getFromPrefs(mContext, "userName", ""));
        params.put("Password", prefs.getFromPrefs(mContext, "password", ""));
        params.put("Amount", amountt);
        final ProgressDialog pdLoading = CustomProgressDialog.ctor(((Activity) mContext));
        pdLoading.show();
        ApiServiceGenerator.createService(SettlementInterface.class)
                .getWalletTransfer(params)
                .enqueue(new Callback<WalletTransferResponse>() {
                    @Override
                    public void onResponse(Call<WalletTransferResponse> call, Response<WalletTransferResponse> response) {
                        if (response.body() != null) {
                            pdLoading.dismiss();
                            // Status "0" only shows the server message. Any other status also
                            // shows it, then refreshes the balance and clears the amount; for
                            // example status "1" leads to a new balance fetch.
                            if (response.body().getStatusCode().equals("0")) {
                                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", response.body().getMessage());
                            } else {
                                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", response.body().getMessage());

                                getUserBalance();
                                mEditAmount.setText("");
                            }
                        } else {
                            // A response without a body closes the dialog silently, with no
                            // message to the user.
                            pdLoading.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<WalletTransferResponse> call, Throwable t) {
                        pdLoading.dismiss();
                        // Network or conversion failures show the throwable's message in the same
                        // dialog used for server replies.
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", t.getMessage());

                    }
                });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses back handling, so it finishes this screen and returns to the one
        // that started it.
        onBackPressed();
        return true;
    }

    private void bindViews() {
        mContext = AEPStowalletTransfer.this;
    }

    /**
     * Fetches the balance with the saved credentials; its own dialog is closed first in both
     * callbacks, before the response is examined.
     */
    private void getUserBalance() {
        ProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getUserBalance(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", "")).enqueue(new Callback<UserBalance>() {
            @Override
            public void onResponse(Call<UserBalance> call, Response<UserBalance> response) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                if (response != null) {
                    if (response.body() != null) {
                        // Only response code 1 updates the display; other codes leave the previous
                        // balance text unchanged and show nothing.
                        if (response.body().getResponseCode() == 1) {
                            // cache the AEPS balance and show it
                            prefs.saveToPrefs(AEPStowalletTransfer.this, "aeps", response.body().getDigitalAmount().toString());
                            // The shown text is read back from preferences, so the screen matches
                            // the cached value exactly.
                            mTxtBalance.setText(prefs.getFromPrefs(mContext, "aeps", ""));

                        }
                    } else {
                        // A null body, as Retrofit gives for an HTTP error status, produces a
                        // generic toast.
                        Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBalance> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // A null message becomes empty toast text rather than the word null; otherwise the
                // message is trimmed.
                Toast.makeText(mContext, "" + (t.getMessage() != null ? t.getMessage().trim() : ""), Toast.LENGTH_LONG).show();
            }
        });
    }
}
