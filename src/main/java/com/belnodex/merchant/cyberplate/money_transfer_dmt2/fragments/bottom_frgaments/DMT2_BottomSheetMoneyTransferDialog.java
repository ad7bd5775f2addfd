/*
 * Shows a bottom sheet that confirms a money transfer to one beneficiary, checks the entered
 * amount, and asks the server whether the beneficiary's bank accepts the chosen transfer type
 * before moving on to the transfer screen. The beneficiary is passed through newInstance's
 * arguments, read back in onCreate, and shown in the form by initView, which runs from
 * onCreateView once ButterKnife has bound the views. Confirm validates the amount and then calls
 * callBankCheck. A Success reply, or a Pending reply the user accepts, leads to
 * proceedTransaction, which starts the transfer activity and closes the sheet.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy.DMT2_MoneyTransfer;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_Beneficiary;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DMT2_BottomSheetMoneyTransferDialog extends BottomSheetDialogFragment {

    @BindView(R.id.editAcountNumber)
    EditText mEditAcountNumber;
    @BindView(R.id.editAcHolderName)
    EditText mEditAcHolderName;
    @BindView(R.id.editAmount)
    EditText mEditAmount;
    @BindView(R.id.spinnerTransferType)
    Spinner mSpinnerTransferType;
    @BindView(R.id.btnTransfer)
    Button mBtnTransfer;
    @BindView(R.id.editIFSCCode)
    EditText mEditIFSCCode;
    @BindView(R.id.editBankName)
    EditText mEditBankName;
    @BindView(R.id.TxtNotice)
    TextView mTxtNotice;
    @BindView(R.id.TxtNote)
    TextView mTxtNote;
    Context mContext;
    PrefUtils prefs;
    /**
     * Static, so every instance of this dialog shares one value; whichever instance ran onCreate
     * last decides what all of them read.
     */
    static DMT2_Beneficiary beneficiaryData;
    /**
     * These entries fill the spinner in this order, so IMPS is selected until the user changes it;
     * the selected text is sent to the server as-is.
     */
    String[] transferType = {"IMPS", "NEFT"};
    ServiceCallApiDMT2 service;

    public DMT2_BottomSheetMoneyTransferDialog() {
    }

    /**
     * The beneficiary is stored in the arguments bundle, which the framework restores when it
     * recreates the fragment, so it must be Serializable.
     */
    public static DMT2_BottomSheetMoneyTransferDialog newInstance(DMT2_Beneficiary beneficiaryData) {
        DMT2_BottomSheetMoneyTransferDialog fragment = new DMT2_BottomSheetMoneyTransferDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData", beneficiaryData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the beneficiary is set before initView reads it.
        // The dialog must be built with newInstance; otherwise getArguments() returns null here.
        beneficiaryData = (DMT2_Beneficiary) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_transfer, container, false);
        // Binding has to happen before initView, because the @BindView fields are null until then.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        mContext = getActivity();
        // A plain number input type without signed or decimal flags lets the keyboard enter only
        // whole digits.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditAcHolderName.setText(beneficiaryData.getName());
        mEditAcountNumber.setText(beneficiaryData.getAccount());
        mEditIFSCCode.setText(beneficiaryData.getIfsc());
        mTxtNotice.setVisibility(View.GONE);
        mTxtNote.setText("Note : Transfer Amount should be 1 - 25000 Rs.");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, transferType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(adapter);
        mBtnTransfer.setText("Confirm");
        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An amount made only of spaces counts as empty, because of the trim.
                if (TextUtils.isEmpty(mEditAmount.getText().toString().trim())) {
                    mEditAmount.setError("Enter Amount");
                } else {
                    mEditAmount.setError(null);
                    int amount;
                    // Input beyond int range, such as "3000000000", throws here and is reported as
                    // "Invalid Amount" rather than crashing.
                    try {
                        amount = Integer.parseInt(mEditAmount.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        mEditAmount.setError("Invalid Amount");
                        return;
                    }
                    // For example, "0" parses to 0 and shows the toast, while "1" or "500" goes on
                    // to the bank check.
                    if (amount >= 1) {
                        callBankCheck(beneficiaryData.getBank());
                    } else {
                        Toast.makeText(mContext, "Invalid Amount , Please Enter Amount greater than  10", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Sends the bank check request and handles the reply on the main thread. When bank is null, no
     * request is made and the user sees nothing.
     */
    private void callBankCheck(String bank) {
        if (null != bank) {
            ApplicationConstant.hideKeypad(getActivity());
            final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
            progressDialog.show();
            ServiceCallApiDMT2 dmt = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
            // The request carries the stored user name and password, the beneficiary's bank, and
            // the selected transfer type text.
            Call<YesAddBenResponse> call = dmt.down_dmtbank_check((prefs.getFromPrefs(mContext, "userName", "")), (prefs.getFromPrefs(mContext, "password", "")), bank, mSpinnerTransferType.getSelectedItem().toString().trim());
            call.enqueue(new Callback<YesAddBenResponse>() {
                @Override
                public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                    // The progress dialog is closed first, so it goes away on every reply,
                    // including an empty one.
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (null != response && null != response.body()) {
                        final YesAddBenResponse responseData = response.body();
                        // Status matching is exact and case-sensitive; any other text, such as
                        // "success", falls through to the remarks toast.
                        if (responseData.getStatus().equals("Success")) {
                            proceedTransaction();
                        } else if (responseData.getStatus().equals("Pending")) {
                            // For Pending, the server's remarks become the alert title. Ok still
                            // goes ahead with the transfer, and Cancel only closes the alert,
                            // leaving the sheet open.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                            alertDialogBuilder.setTitle(responseData.getRemarks());
                            alertDialogBuilder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            proceedTransaction();
                                        }
                                    });
                            alertDialogBuilder.setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        } else {
                            Toast.makeText(mContext, responseData.getRemarks(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when there is no body, for example on an HTTP error status,
                        // where Retrofit leaves body() null.
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                    // Network or conversion failures also close the progress dialog before showing
                    // the generic error.
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Reads the amount field and spinner again at call time. The amount is passed as the trimmed
     * string, not as the parsed int.
     */
    private void proceedTransaction() {
        Intent intent = new Intent(mContext, DMT2_MoneyTransfer.class);
        intent.putExtra("BENEDATA", beneficiaryData);
        intent.putExtra("DMT2AMOUNT", mEditAmount.getText().toString().trim());
        intent.putExtra("DMT2TransactionTYPE", mSpinnerTransferType.getSelectedItem().toString().trim());
        startActivity(intent);
        // The sheet closes only after the transfer activity has been started.
        getDialog().dismiss();
    }
}
