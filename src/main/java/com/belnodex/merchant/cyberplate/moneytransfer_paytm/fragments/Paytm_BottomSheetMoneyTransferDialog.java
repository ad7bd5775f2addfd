/*
 * Bottom sheet that shows a beneficiary's account details and asks for the amount to transfer.
 * newInstance puts the beneficiary into the fragment arguments, and onCreate copies it into a
 * static field. onCreateView then binds the views and fills them from that field. The Confirm
 * button accepts an amount between 1 and the remaining limit stored in preferences. An accepted
 * amount opens MoneyTransferSlabActvity with the beneficiary, the amount and the transfer type,
 * and then the sheet is dismissed.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity.MoneyTransferSlabActvity;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response.BeneficiariesItem;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

public class Paytm_BottomSheetMoneyTransferDialog extends BottomSheetDialogFragment {

    @BindView(R.id.editAcountNumber)
    EditText mEditAcountNumber;
    @BindView(R.id.editAcHolderName)
    EditText mEditAcHolderName;
    @BindView(R.id.editAmount)
    EditText mEditAmount;
    @BindView(R.id.btnTransfer)
    Button mBtnTransfer;
    @BindView(R.id.spinnerTransferType)
    Spinner mSpinnerTransferType;
    @BindView(R.id.editIFSCCode)
    EditText mEditIFSCCode;
    @BindView(R.id.editBankName)
    EditText mEditBankName;
    @BindView(R.id.TxtNotice)
    TextView mTxtNotice;
    @BindView(R.id.TxtNote)
    TextView mTxtNote;
    /**
     * Only one option is offered, so the spinner's selected item, which is sent on to the next
     * screen, is always "IMPS".
     */
    String[] transferType = {"IMPS"};
    /**
     * The field is static, so every instance shares it, and whichever instance ran onCreate last
     * decides what all of them display and send.
     */
    static BeneficiariesItem beneficiaryData;
    Context mContext;
    PrefUtils prefs;
    ServiceCallApiDMT2 service;

    public static Paytm_BottomSheetMoneyTransferDialog newInstance(BeneficiariesItem dataValue) {
        Paytm_BottomSheetMoneyTransferDialog fragment = new Paytm_BottomSheetMoneyTransferDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData", dataValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        beneficiaryData = (BeneficiariesItem) getArguments().getSerializable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.money_transfer,
                container, false);
        // Binding must come before initView, because initView reads the bound fields at once.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        // The click listener below reads mContext for preferences and for the Intent, so it must
        // be set before any click can happen.
        mContext = getActivity();
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditAcHolderName.setText(beneficiaryData.getAccountDetail().getAccountHolderName());
        mEditAcountNumber.setText(beneficiaryData.getAccountDetail().getAccountNumber());
        mEditIFSCCode.setText(beneficiaryData.getAccountDetail().getIfscCode());
        mTxtNotice.setVisibility(View.GONE);
        mTxtNote.setText("Note : Transfer Amount should be 1 - 25000 Rs.");
        ArrayAdapter profileSpinnerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, transferType);
        profileSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(profileSpinnerAdapter);

        mBtnTransfer.setText("Confirm");
        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or whitespace-only amount shows an inline error and stops; no limit
                // check or navigation happens.
                if (TextUtils.isEmpty(mEditAmount.getText().toString().trim())) {
                    mEditAmount.setError("Enter Amount");
                } else {
                    mEditAmount.setError(null);
                    // The stored remaining limit is parsed as a double and then truncated, so
                    // "2500.75" becomes 2500. The preference must hold a numeric string, because
                    // parsing the empty default throws.
                    int PaytmRemaingAmount = Double.valueOf(Double.parseDouble(PrefUtils.getFromPrefs(mContext, "PaytmRemaingAmount", ""))).intValue();
                    // The bounds are inclusive. With a limit of 2500, an amount of 0 is rejected,
                    // 1 and 2500 are accepted, and 2501 is rejected. Because the field takes whole
                    // numbers only, the truncation above only matters for the upper bound.
                    if (Double.parseDouble(mEditAmount.getText().toString().trim()) >= 1
                            && Double.parseDouble(mEditAmount.getText().toString().trim()) <= PaytmRemaingAmount) {
                        proceedTransaction();
                    } else {
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Invalid Amount", "Please Enter Amount greater than  10 And Less the Your Remaining Amount");
                    }

                }
            }
        });
    }

    private void proceedTransaction() {
        // The amount goes on as the trimmed text the user typed, not as a parsed number, so the
        // receiving activity must parse it again.
        Intent mIntent = new Intent(mContext, MoneyTransferSlabActvity.class);
        mIntent.putExtra("BENEDATA", beneficiaryData);
        mIntent.putExtra("PAYTMAMOUNT", mEditAmount.getText().toString().trim());
        mIntent.putExtra("PAYTMTransactionTYPE", mSpinnerTransferType.getSelectedItem().toString().trim());
        startActivity(mIntent);
        // The sheet is dismissed only after startActivity, so it closes as the next screen opens.
        getDialog().dismiss();
    }
}
