/*
 * Lets a merchant move wallet balance to one of their saved bank accounts. On create it binds
 * views, wires listeners, then requests the saved bank list and the current balance; both requests
 * run at once, each with its own progress dialog. Picking a bank stores its id in bankid, and
 * picking a transfer mode stores the item text in TRANSFER_MODE and shows or hides the UPI inputs.
 * The transfer button posts these values with the amount and TPIN. The add-bank and view-bank
 * sheets call back through refreshBankList to reload the spinner.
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
import android.widget.FrameLayout;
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

public class DirectTransferBankActvity extends AppCompatActivity implements RefreshBankListener {
    Context mContext;
    PrefUtils prefUtils;
    TextView mTxtViewBankList, mAddBankTxt, text_or;
    EditText mEditAmount, EditMobileNo, EditUpiId, EditTpin;
    TextView mTxtBalance;
    Spinner mSpinnerUserBank, SpinnerTransfewrMode;
    FrameLayout frame_upi, frame_mobile;
    Button minternaltransferbutton;
    /**
     * Parallel to the bank spinner, so spinner position i maps to element i here. The whole list
     * is replaced on each bank-list load, and it is empty whenever the spinner shows "No Bank".
     */
    List<PayouBankData> bankListRequestData = new ArrayList<>();
    /**
     * Id of the selected bank. Empty means no bank is selected, and the transfer button refuses to
     * send while it is empty. It is reset to empty whenever the list comes back empty or with a
     * status other than "1".
     */
    private String bankid = "";
    /**
     * Trimmed text of the selected transfer-mode item. It is sent as PaymentMode and compared with
     * "UPI" to decide whether the UPI fields are sent.
     */
    String TRANSFER_MODE = "";
    PrefUtils prefs;
    ServiceCallApi service;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_direct_bank);
        setTitle("To Transfer Bank");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // bindView must run first: it sets mContext and the view fields that getUserBalance's
        // callback writes to.
        bindView();
        getUserBalance();
    }

    private void bindView() {
        mContext = this;
        mTxtBalance = findViewById(R.id.TxtBalance);
        EditMobileNo = findViewById(R.id.EditMobileNo);
        EditUpiId = findViewById(R.id.EditUpiId);
        EditTpin = findViewById(R.id.EditTpin);
        // Shows the balance cached under the "aeps" key right away, so the last known value stays
        // visible until getUserBalance replaces it.
        mTxtBalance.setText(PrefUtils.getFromPrefs(mContext, "aeps", ""));
        mTxtViewBankList = findViewById(R.id.TxtViewBankList);
        mAddBankTxt = findViewById(R.id.AddBankTxt);
        mSpinnerUserBank = findViewById(R.id.SpinnerUserBank);
        SpinnerTransfewrMode = findViewById(R.id.SpinnerTransfewrMode);
        minternaltransferbutton = findViewById(R.id.internaltransferbutton);
        mEditAmount = findViewById(R.id.EditAmount);
        frame_upi = findViewById(R.id.frame_upi);
        frame_mobile = findViewById(R.id.frame_mobile);
        text_or = findViewById(R.id.text_or);

        minternaltransferbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a bank must be selected, then the amount must be non-empty,
                // and only then is the request sent. The amount is not checked for format or range
                // here.
                if (bankid.equals(null) || bankid.length() == 0) {
                    ApplicationConstant.displayToastMessage(mContext, "Add Bank Details");

                } else {

                    if (!mEditAmount.getText().toString().toString().isEmpty()) {
                        calltransfersttalment(bankid, "Transfer_Bank", mEditAmount.getText().toString().trim());
                    } else
                        mEditAmount.setError("Enter amount");
                }
            }
        });

        mSpinnerUserBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position i indexes the parallel list. When the spinner shows the single "No
                    // Bank" item the list is empty, so get(0) throws; the exception is swallowed
                    // and bankid keeps its empty value.
                    bankid = bankListRequestData.get(i).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        SpinnerTransfewrMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TRANSFER_MODE = parent.getItemAtPosition(position).toString().trim();
                // UPI transfers need the UPI id / mobile number inputs
                if (TRANSFER_MODE.trim().equals("UPI")) {
                    frame_upi.setVisibility(View.VISIBLE);
                    text_or.setVisibility(View.VISIBLE);
                    frame_mobile.setVisibility(View.VISIBLE);
                } else {
                    frame_upi.setVisibility(View.GONE);
                    text_or.setVisibility(View.GONE);
                    frame_mobile.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mTxtViewBankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewBankshowBottomSheetDialogFragment();
            }
        });
        mAddBankTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddBankBottomSheetFragment addBankBottomSheetFragment = new AddBankBottomSheetFragment();
                addBankBottomSheetFragment.show(getSupportFragmentManager(), addBankBottomSheetFragment.getTag());
                // The sheet holds this activity as its listener and calls refreshBankList to
                // reload the spinner.
                addBankBottomSheetFragment.setRefreshListener(DirectTransferBankActvity.this);
            }
        });

        // Starts the bank-list request at the end of binding, so the spinner and its listener
        // already exist when the callback sets an adapter.
        UserBank();

    }

    /**
     * Builds a form map and posts it as a direct transfer. The stored credentials, bank id,
     * amount, TRANSFER_MODE and TPIN are always sent; UpiId and MobileNo are added only in UPI
     * mode. A progress dialog stays up until the call returns.
     */
    private void calltransfersttalment(String bankId, String transferMode, String amount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("UserName", PrefUtils.getFromPrefs(mContext, "userName", ""));
        map.put("Password", PrefUtils.getFromPrefs(mContext, "password", ""));
        map.put("BankID", bankId);
        map.put("Amount", amount);
        map.put("PaymentMode", TRANSFER_MODE);
        map.put("TPIN", EditTpin.getText().toString().trim());
        if (TRANSFER_MODE.equals("UPI")) {
            map.put("UpiId", EditUpiId.getText().toString().trim());
            map.put("MobileNo", EditMobileNo.getText().toString().trim());
        }


        final ProgressDialog dialog = CustomProgressDialog.ctor((Activity) mContext);

        dialog.show();

        Call<WalletTransferResponse> mCall = ApiServiceGenerator.createService(SettlementInterface.class).
                getDirectTransfer(map);
        mCall.enqueue(new Callback<WalletTransferResponse>() {
            @Override
            public void onResponse(Call<WalletTransferResponse> call, Response<WalletTransferResponse> response) {
                if (response.body() != null) {
                    dialog.dismiss();
                    // Status "0" only shows the server message and leaves the form filled. Any
                    // other status shows the message, clears the amount, TPIN and UPI fields, and
                    // fetches the balance again.
                    if (response.body().getStatusCode().equals("0")) {
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", response.body().getMessage());
                    } else {
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", response.body().getMessage());
                        mEditAmount.setText("");
                        EditTpin.setText("");
                        EditMobileNo.setText("");
                        EditUpiId.setText("");
                        getUserBalance();

                    }
                } else {
                    // A response with no body closes the dialog without showing any message.
                    dialog.dismiss();
                }
            }


            @Override
            public void onFailure(Call<WalletTransferResponse> call, Throwable t) {
                dialog.dismiss();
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
     * Opens the saved-banks sheet with this activity as its refresh listener, so changes made
     * there reload the spinner.
     */
    public void ViewBankshowBottomSheetDialogFragment() {
        ViewBankListBottomSheetFragment bottomSheetDialogFragment = new ViewBankListBottomSheetFragment();
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
        bottomSheetDialogFragment.setRefreshListener(this);
    }

    /**
     * Loads the saved banks into the spinner. Status "1" with data fills the spinner. Status "1"
     * with an empty list clears the selection and shows "No Bank". Any other status shows a single "No Bank"
     * item. The dialog is closed on every path.
     */
    private void UserBank() {
        final ProgressDialog dialog = CustomProgressDialog.ctor((Activity) mContext);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("UserName", PrefUtils.getFromPrefs(mContext, "userName", ""));
        map.put("Password", PrefUtils.getFromPrefs(mContext, "password", ""));
        Call<AllBankListResponse> mCall = ApiServiceGenerator.createService(SettlementInterface.class).getBankList(map);
        mCall.enqueue(new Callback<AllBankListResponse>() {
            @Override
            public void onResponse(Call<AllBankListResponse> call, Response<AllBankListResponse> response) {
                if (response.body() != null) {
                    dialog.dismiss();
                    if (response.body().getStatusCode().equals("1")) {
                        // The server list becomes the parallel list before any adapter is set, so
                        // selection callbacks index the new data.
                        bankListRequestData = response.body().getData();
                        if (bankListRequestData.size() != 0) {

                            // Copies the banks into a new list for the adapter. The spinner shows
                            // each item through its toString().
                            List<PayouBankData> bankList = new ArrayList<>();
                            for (PayouBankData payouBankData : bankListRequestData) {
                                bankList.add(payouBankData);
                            }

                            try {
                                ArrayAdapter mArrayAdapter = new ArrayAdapter<PayouBankData>(mContext, android.R.layout.simple_list_item_1, bankList);
                                mSpinnerUserBank.setAdapter(mArrayAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            bankid = "";
                            List<String> modeList = new ArrayList<>();
                            modeList.add("No Bank");
                            mSpinnerUserBank.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, modeList));
                        }

                    } else {


                        bankListRequestData = new ArrayList<>();
                        bankid = "";
                        List<String> modeList = new ArrayList<>();
                        modeList.add("No Bank");


                        ArrayAdapter mArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, modeList);
                        mSpinnerUserBank.setAdapter(mArrayAdapter);

                    }
                } else {
                    dialog.dismiss();
                }
            }


            @Override
            public void onFailure(Call<AllBankListResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Called back by the add-bank and view-bank sheets. It reloads the whole list, which replaces
     * the spinner's adapter.
     */
    @Override
    public void refreshBankList() {
        UserBank();
    }

    /**
     * Fetches the balance with the stored credentials. Response code 1 caches DigitalAmount under
     * "aeps" and shows it; any other code leaves the display unchanged. A missing body shows a
     * generic toast, and a network failure shows the error text in a toast.
     */
    private void getUserBalance() {
        final CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);

        Call<UserBalance> service1 = service.getUserBalance(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""));
        service1.enqueue(new Callback<UserBalance>() {
            @Override
            public void onResponse(Call<UserBalance> call, Response<UserBalance> response) {
                // The dialog is dismissed before the response is inspected, so it closes whatever
                // the outcome.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response != null) {
                    UserBalance userBalance = response.body();
                    if (userBalance != null) {
                        if (userBalance.getResponseCode().intValue() == 1) {
                            PrefUtils.saveToPrefs(DirectTransferBankActvity.this, "aeps", response.body().getDigitalAmount().toString());
                            mTxtBalance.setText(PrefUtils.getFromPrefs(mContext, "aeps", ""));

                        }
                    } else {
                        Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBalance> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }
}
