/*
 * Bottom sheet for sending money to a saved beneficiary. newInstance puts the beneficiary in the
 * arguments, onCreate copies it into a static field, and onCreateView binds the views and calls
 * initView. initView pre-fills the form, fills the IMPS/NEFT spinner and wires the transfer
 * button. A tap checks the amount and then opens a TPIN dialog, whose confirm button sends the
 * transfer with credentials and sender details read from preferences. A successful reply closes
 * both dialogs and shows the server's remarks; other replies leave both open and report the
 * problem.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.fundtransferyes.FundTransferYesBank;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YesBankBottomSheetMoneyTransferDialog extends BottomSheetDialogFragment{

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
    @BindView(R.id.TxtNote)
    TextView mTxtNote;
    @BindView(R.id.editBankName)
    EditText mEditBankName;

    /**
     * This field is static, so all instances share one value; each onCreate overwrites it, and the
     * click handlers read whatever was stored last.
     */
    static BENEFICIARYDATum beneficiaryData;

    PrefUtils prefs;
    /**
     * Spinner entries; the selected string is sent unchanged as the transfer type.
     */
    String[] transferType = {"IMPS", "NEFT"};

    /**
     * Host activity, set in initView and used by the network callbacks for preferences, resources
     * and toasts.
     */
    Context mContext;
    /**
     * Recreated on every confirm tap, not once per fragment.
     */
    ServiceCallApiYesBank service;


    /**
     * The beneficiary must be Serializable to go into the Bundle; onCreate reads it back under the
     * same key.
     */
    public static YesBankBottomSheetMoneyTransferDialog newInstance(BENEFICIARYDATum data) {
        YesBankBottomSheetMoneyTransferDialog fragment = new YesBankBottomSheetMoneyTransferDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; without arguments, getArguments() is
        // null and this line throws.
        beneficiaryData = (BENEFICIARYDATum) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_transfer, container, false);
        // Binding must come before initView, because initView dereferences the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        mContext = getActivity();
        // Number class with no decimal or signed flag, so the keyboard offers digits only.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Values come from the static beneficiary set in onCreate.
        mEditAcHolderName.setText(beneficiaryData.getBENENAME());
        mEditAcountNumber.setText(beneficiaryData.getBANKACCOUNTNO());
        mEditIFSCCode.setText(beneficiaryData.getBANKIFSCCODE());
        mTxtNote.setText("Note : Transfer Amount should be \\n100 - 20000 Rs.");

        //This Code for string to spinner conversion
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, transferType);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(spinnerAdapter);

        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is judged after trimming, so an input of only spaces counts as empty.
                String trimAmount = mEditAmount.getText().toString().trim();
                if (TextUtils.isEmpty(trimAmount)) {
                    mEditAmount.setError("Enter Amount");
                } else {
                    mEditAmount.setError(null);
                    int amount;
                    try {
                        // Parsing can still fail on values beyond Integer.MAX_VALUE, such as
                        // 3000000000; that case shows Invalid Amount and returns.
                        amount = Integer.parseInt(mEditAmount.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        mEditAmount.setError("Invalid Amount");
                        return;
                    }
                    // The test is amount >= 100: 99 gets the toast in the else branch, while 100
                    // or 20000 opens the TPIN dialog.
                    if (amount >= 100) {
                        ApplicationConstant.hideKeypad(getActivity());
                        final TextView TxtAmount;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        // Inflated with no parent because the AlertDialog supplies the container,
                        // which is why the lint warning is suppressed.
                        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_label_editor, null);
                        builder.setView(dialogView);
                        RelativeLayout relativeLayout = (RelativeLayout) dialogView.findViewById(R.id.TpinRelativeLayout);
                        // The TPIN section of the shared layout is hidden by default and is shown
                        // for this flow.
                        relativeLayout.setVisibility(View.VISIBLE);
                        final EditText mTpin = (EditText) dialogView.findViewById(R.id.TxtTPIN);
                        final TextView TxtAccount = (TextView) dialogView.findViewById(R.id.TxtAccount);
                        TxtAmount = (TextView) dialogView.findViewById(R.id.TxtAmount);
                        final Button confirmRecharge = (Button) dialogView.findViewById(R.id.confirmRecharge);

                        // Each valid tap on the transfer button builds and shows a new dialog. The
                        // account and amount labels are filled in just after the dialog appears.
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        TxtAccount.setText(beneficiaryData.getBANKACCOUNTNO());
                        // Shows the trimmed amount text as typed, not the parsed int; the same
                        // text is what gets sent.
                        TxtAmount.setText(mEditAmount.getText().toString().trim());

                        confirmRecharge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A TPIN shorter than 4 characters after trimming shows the
                                // TPINRequred string and sends no request.
                                if (mTpin.getText().toString().trim().length() >= 4) {
                                    if (TextUtils.isEmpty(mTpin.getText().toString().trim())) {
                                        mTpin.setError("Enter TPIN");
                                    } else {

                                        mTpin.setError(null);

                                        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
                                        // Because the progress dialog cannot be cancelled, the
                                        // user cannot dismiss it and tap confirm again while the
                                        // request is running.
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();

                                        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
                                        // Arguments in order: login user name and password, sender
                                        // mobile, sender first and last names joined with no
                                        // separator, beneficiary bank name, id, name, account
                                        // number, IFSC, the selected transfer type, the amount
                                        // text and the TPIN.
                                        Call<FundTransferYesBank> call = service.yes_money_transferMoney(PrefUtils.getFromPrefs(mContext, "userName", ""),
                                                PrefUtils.getFromPrefs(mContext, "password", ""),
                                                PrefUtils.getFromPrefs(mContext, "senderMobileYesBank", ""),
                                                PrefUtils.getFromPrefs(mContext, "senderFirstName", "") + PrefUtils.getFromPrefs(mContext, "senderLastName", ""),
                                                beneficiaryData.getBENEBANKNAME(),
                                                beneficiaryData.getBENEID(),
                                                beneficiaryData.getBENENAME(),
                                                beneficiaryData.getBANKACCOUNTNO(),
                                                beneficiaryData.getBANKIFSCCODE(),
                                                mSpinnerTransferType.getSelectedItem().toString().trim(),
                                                mEditAmount.getText().toString().trim(),
                                                mTpin.getText().toString().trim());
                                        // enqueue runs the call off the main thread, and on
                                        // Android, Retrofit delivers these callbacks on the main
                                        // thread, so views and dialogs can be changed directly.
                                        call.enqueue(new Callback<FundTransferYesBank>() {
                                            @Override
                                            public void onResponse(Call<FundTransferYesBank> call, Response<FundTransferYesBank> response) {

                                                // The progress dialog is dismissed first on both
                                                // callback paths, so it never outlives the call.
                                                if (null != progressDialog) {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                }

                                                if (response != null) {

                                                    // The TPIN box is cleared on any reply, so the PIN
                                                    // must be typed again before a retry.
                                                    mTpin.setText("");
                                                    // Retrofit returns a null body for non-2xx responses
                                                    // or an empty payload, which falls through to the
                                                    // generic toast.
                                                    FundTransferYesBank moneyTransfer = response.body();

                                                    if (moneyTransfer != null) {
                                                        // The status is compared without regard to case, so
                                                        // SUCCESS and success also count.
                                                        if (moneyTransfer.getStatus().equalsIgnoreCase("Success")) {
                                                            Toast.makeText(mContext, moneyTransfer.getRemarks(), Toast.LENGTH_LONG).show();
                                                            // On success, the TPIN dialog and then the sheet are
                                                            // closed before the result dialog appears over the
                                                            // activity.
                                                            alertDialog.dismiss();
                                                            // getDialog() can be null if the sheet is already
                                                            // gone, so it is checked before dismissing.
                                                            if (getDialog() != null) {
                                                                getDialog().dismiss();
                                                            }
                                                            ApplicationConstant.displayDialog(getActivity(), "Response : "+moneyTransfer.getStatus(), moneyTransfer.getRemarks());
                                                        } else {
                                                            // On a non-success status, both dialogs stay open,
                                                            // so confirm can be tapped again with a new TPIN.
                                                            ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", moneyTransfer.getRemarks());
                                                        }

                                                    } else {
                                                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<FundTransferYesBank> call, Throwable t) {
                                                if (null != progressDialog) {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                }
                                                // Network and conversion errors end up here. The
                                                // TPIN dialog stays open and its text is not
                                                // cleared.
                                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.TPINRequred), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        // The amount field keeps its text, so the user can correct it and tap
                        // again.
                        Toast.makeText(mContext, "Invalid Amount , Please Enter Amount greater than  100", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


}
