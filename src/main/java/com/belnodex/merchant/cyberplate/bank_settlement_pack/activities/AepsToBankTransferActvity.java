/*
 * Screen for sending an amount from the AEPS balance to one of the merchant's saved bank accounts,
 * sent together with a TPIN. bindView sets mContext, finds the views, fetches the balance, wires
 * the handlers and finally loads the bank list into the spinner. Selecting a spinner row copies
 * that bank's id into bankid, which the transfer button requires before posting UserName,
 * Password, BankID, Amount and TPIN. The add and view bottom sheets receive this activity as their
 * RefreshBankListener, so a refresh from either one reloads the bank list through refreshBankList.
 * Both the balance call and the bank list call use credentials saved in preferences.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.fragment.AddBankBottomSheetFragment;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.fragment.ViewBankListBottomSheetFragment;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.AllBankListResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.PayouBankData;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.WalletTransferResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.services.SettlementInterface;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.balance.UserBalance;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * bankListRequestData and the spinner adapter are kept in the same order, so a spinner position
 * indexes the list directly; bankid stays empty until a real bank row is selected.
 */
public class AepsToBankTransferActvity extends AppCompatActivity implements RefreshBankListener {
    Context mContext;
    TextView mTxtBalance;
    Button minternaltransferbutton;
    EditText mEditAmount,EditTpin;
    PrefUtils prefUtils;
    Spinner mSpinnerUserBank;
    TextView mTxtViewBankList, mAddBankTxt;
    /**
     * Replaced wholesale by each bank list load; it starts empty, so a selection before loading
     * throws inside the caught block and leaves bankid empty.
     */
    List<PayouBankData> bankListRequestData = new ArrayList<>();

    /**
     * An empty string means no bank is chosen; it is cleared whenever the server returns no banks
     * or a non-success status.
     */
    private String bankid = "";

    PrefUtils prefs;
    ServiceCallApi service;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aepstobank);
        setTitle("To Transfer Bank");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        bindView();
    }

    private void bindView() {

        // mContext must be set before anything below, since getUserBalance and UserBank read
        // preferences with it and UserBank casts it to Activity for its dialog.
        mContext=AepsToBankTransferActvity.this;

        mTxtBalance = findViewById(R.id.TxtBalance);
        mTxtViewBankList = findViewById(R.id.TxtViewBankList);
        mAddBankTxt = findViewById(R.id.AddBankTxt);
        mSpinnerUserBank = findViewById(R.id.SpinnerUserBank);
        minternaltransferbutton = findViewById(R.id.internaltransferbutton);
        mEditAmount = findViewById(R.id.EditAmount);
        EditTpin = findViewById(R.id.EditTpin);

        // The balance request is sent before the listeners are wired and the bank list request is
        // sent last; the two run concurrently, each with its own progress dialog.
        getUserBalance();


        minternaltransferbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A transfer needs a non-empty bankid, which only a successful spinner selection
                // supplies; without one the user is asked to add bank details.
                if (!bankid.equals(null) && bankid.length() != 0) {

                    if (!mEditAmount.getText().toString().toString().isEmpty()) {
                        // The amount is trimmed before it is sent.
                        callBankTransfer(bankid, "Bank Transfer", mEditAmount.getText().toString().trim());
                    } else {
                        mEditAmount.setError("Enter amount");
                    }

                } else {
                    ApplicationConstant.displayToastMessage(mContext,"Add Bank Details");
                }


            }
        });

        mSpinnerUserBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // The position maps straight into bankListRequestData. When the spinner shows
                    // the "No Bank" placeholder the list is empty, so get(0) throws, the catch
                    // swallows it and bankid stays empty.
                    bankid = bankListRequestData.get(position).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mTxtViewBankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The view sheet also gets this activity as its refresh listener, set right after
                // show is called.
                ViewBankshowBottomSheetDialogFragment();
            }
        });

        mAddBankTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBankBottomSheetFragment addUserBankFragment = new AddBankBottomSheetFragment();
                addUserBankFragment.show(getSupportFragmentManager(), addUserBankFragment.getTag());
                // Setting the listener after show still reaches the fragment, because show commits
                // its transaction asynchronously; this gives the sheet a way to trigger
                // refreshBankList.
                addUserBankFragment.setRefreshListener(AepsToBankTransferActvity.this);
            }
        });

        // The bank list loads last, once the spinner listener exists to react to the adapter it
        // installs, so the spinner's first automatic selection reaches bankid.
        UserBank();
    }

    /**
     * Posts the bank transfer and dismisses the progress dialog on every callback path.
     * Credentials come from preferences, and the TPIN is read and trimmed at send time.
     */
    private void callBankTransfer(String bankid, String title, String amount) {


        String UserID = prefs.getFromPrefs(mContext, "userName", "");
        String strPwd = prefs.getFromPrefs(mContext, "password", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("UserName", UserID);
        params.put("Password", strPwd);
        params.put("BankID", bankid);
        params.put("Amount", amount);
        params.put("TPIN", EditTpin.getText().toString().trim());
        final ProgressDialog pdLoading = CustomProgressDialog.ctor(((Activity) mContext));
        pdLoading.show();
        ApiServiceGenerator.createService(SettlementInterface.class)
                .getBankTransfer(params)
                .enqueue(new Callback<WalletTransferResponse>() {
                    @Override
                    public void onResponse(Call<WalletTransferResponse> call, Response<WalletTransferResponse> response) {
                        if (response.body() != null) {
                            pdLoading.dismiss();
                            // Status "0" only shows the server message. Any other status also
                            // clears the amount and TPIN and refreshes the balance, so the next
                            // transfer starts blank.
                            if (response.body().getStatusCode().equals("0")) {
                                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", response.body().getMessage());
                            } else {
                                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", response.body().getMessage());

                                mEditAmount.setText("");
                                EditTpin.setText("");
                                getUserBalance();
                            }
                        }else {
                            // A bodiless response, such as one for an HTTP error, closes the
                            // dialog without any message.
                            pdLoading.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<WalletTransferResponse> call, Throwable t) {
                        pdLoading.dismiss();
                        // Failures show the throwable's message in the same dialog used for server
                        // replies.
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", t.getMessage());

                    }
                });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Opens the bank list sheet and passes this activity as its RefreshBankListener, so the list
     * here can be reloaded from the sheet.
     */
    public void ViewBankshowBottomSheetDialogFragment() {
        ViewBankListBottomSheetFragment viewBankListBottomSheetFragment = new ViewBankListBottomSheetFragment();
        viewBankListBottomSheetFragment.show(getSupportFragmentManager(), viewBankListBottomSheetFragment.getTag());
        viewBankListBottomSheetFragment.setRefreshListener(this);
    }


    /**
     * Loads the saved banks into the spinner. Status "1" with entries shows one row per bank. An
     * empty list or any other status shows a single "No Bank" row and clears bankid, so the
     * transfer button refuses to send.
     */
    private void UserBank() {
        final ProgressDialog pdLoading = CustomProgressDialog.ctor(((Activity) mContext));
        pdLoading.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("UserName", prefs.getFromPrefs(mContext, "userName", ""));
        params.put("Password", prefs.getFromPrefs(mContext, "password", ""));
        ApiServiceGenerator.createService(SettlementInterface.class)
                .getBankList(params)
                .enqueue(new Callback<AllBankListResponse>() {
                    @Override
                    public void onResponse(Call<AllBankListResponse> call, Response<AllBankListResponse> response) {
                        if (response.body() != null) {
                            pdLoading.dismiss();

                            // Success here is the string "1", while the transfer calls treat "0"
                            // as their distinct case.
                            if (response.body().getStatusCode().equals("1")) {

                                bankListRequestData = response.body().getData();

                                if (bankListRequestData.size() != 0) {


                                    // The copy keeps the server's order, so adapter positions
                                    // equal list indexes; ArrayAdapter takes each row's text from
                                    // PayouBankData.toString.
                                    ArrayList<PayouBankData> spinnerList = new ArrayList<PayouBankData>();

                                    for (PayouBankData objState : bankListRequestData) {
                                        spinnerList.add(objState);
                                    }

                                    try {

                                        ArrayAdapter<PayouBankData> dataAdapter = new ArrayAdapter<PayouBankData>(
                                                mContext, android.R.layout.simple_list_item_1, spinnerList
                                        );
                                        mSpinnerUserBank.setAdapter(dataAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // The empty server list still replaces bankListRequestData, so
                                    // the placeholder's get(0) throws and bankid cannot pick up a
                                    // stale id.
                                    bankid = "";
                                    ArrayList<String> spinnerList = new ArrayList<String>();
                                    spinnerList.add("No Bank");
                                    mSpinnerUserBank.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, spinnerList));
                                }

                            } else {
                                bankid = "";
                                // Resetting to an empty list keeps any spinner position from
                                // reaching an old bank entry.
                                bankListRequestData = new ArrayList<>();
                                ArrayList<String> spinnerList = new ArrayList<String>();
                                spinnerList.add("No Bank");
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                        mContext, android.R.layout.simple_list_item_1, spinnerList
                                );
                                mSpinnerUserBank.setAdapter(dataAdapter);


                            }

                        }else {
                            // Without a body the spinner keeps whatever adapter it had before.
                            pdLoading.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<AllBankListResponse> call, Throwable t) {
                        pdLoading.dismiss();
                        // A failure leaves bankListRequestData and bankid as they were and only
                        // shows a generic toast.
                        Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                    }
                });

    }


    /**
     * Called by either bottom sheet. It reloads the banks from the server, which resets the
     * spinner and, through its first selection, bankid.
     */
    @Override
    public void refreshBankList() {
        UserBank();
    }


    /**
     * Same balance flow as AEPStowalletTransfer: dismiss the dialog, cache the digital amount
     * under aeps on response code 1, then show the cached text.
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
                        // Other response codes change nothing on screen.
                        if (response.body().getResponseCode() == 1) {
                            // cache the AEPS balance and show it
                            prefs.saveToPrefs(AepsToBankTransferActvity.this, "aeps", response.body().getDigitalAmount().toString());
                            mTxtBalance.setText(prefs.getFromPrefs(mContext, "aeps", ""));

                        }
                    } else {
                        // A null body, as for an HTTP error status, gets a generic toast.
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
                // A null message yields empty toast text; otherwise the message is trimmed.
                Toast.makeText(mContext, "" + (t.getMessage() != null ? t.getMessage().trim() : ""), Toast.LENGTH_LONG).show();
            }
        });
    }

}
