/*
 * Shows a bottom sheet that sends money to one beneficiary. newInstance stores the Beneficiary in
 * the arguments, onCreate copies it into a static field, and initView pre-fills the account
 * holder, account number and IFSC and offers IMPS or NEFT in a spinner. Tapping transfer opens an
 * AlertDialog that shows the account and amount and asks for a TPIN. Confirming with a trimmed
 * TPIN of at least four characters enqueues a Retrofit transferMoney call that uses stored
 * credentials and the sender mobile. On "Success" both dialogs close and the remarks are shown. On
 * any other reply or on failure, both stay open so the user can retry.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment;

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
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.Beneficiary;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetMoneyTransferDialog extends BottomSheetDialogFragment{

    @BindView(R.id.editBankName)
    EditText mEditBankName;
    @BindView(R.id.editIFSCCode)
    EditText mEditIFSCCode;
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

    Context mContext;
    ServiceCallApiSPaisa service;
    PrefUtils prefs;
    /**
     * Static, so it is shared by every instance; the value set by the latest onCreate is the one
     * that the pre-fill and the transfer request use.
     */
    static Beneficiary beneficiaryData;
    /**
     * The selected item's text is sent as the transfer type, so these strings go to the server
     * exactly as written.
     */
    String[] transferType ={"IMPS","NEFT"};

    public static BottomSheetMoneyTransferDialog newInstance(Beneficiary data) {
        BottomSheetMoneyTransferDialog f = new BottomSheetMoneyTransferDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData",data);
        f.setArguments(args);
        return f;
    }

    /**
     * This works only when the fragment came from newInstance; otherwise getArguments() returns
     * null and the cast line throws.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beneficiaryData = (Beneficiary) getArguments().getSerializable("beneficiaryData");
    }

    public BottomSheetMoneyTransferDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.money_transfer, container,false);
        ButterKnife.bind(this,v);
        initView();
        return v;
    }

    private void initView() {

        mContext=getActivity();
        // A plain number input type accepts digits only, so "1500" can be typed but "15.50"
        // cannot, and the amount is always a whole number.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The bank name field is left empty; only the holder name, account number and IFSC come
        // from the beneficiary.
        mEditAcHolderName.setText(beneficiaryData.getBeneficiaryName());
        mEditAcountNumber.setText(beneficiaryData.getAccountNumber());
        mEditIFSCCode.setText(beneficiaryData.getIFSC());
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, transferType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(adapter);
        // Each tap inflates and shows a new confirmation dialog, and that dialog's views are
        // captured by the inner listener below.
        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.alert_label_editor, null);
                dialogBuilder.setView(dialogView);

                RelativeLayout TPINRelativelayout = (RelativeLayout) dialogView.findViewById(R.id.TpinRelativeLayout);
                // This row is made visible so that the TPIN field appears in this confirmation.
                TPINRelativelayout.setVisibility(View.VISIBLE);
                final EditText mTpin = (EditText) dialogView.findViewById(R.id.TxtTPIN);
                TextView mTxtAc = (TextView) dialogView.findViewById(R.id.TxtAccount);
                TextView mTxtAmount = (TextView) dialogView.findViewById(R.id.TxtAmount);
                Button btnConfirm = (Button) dialogView.findViewById(R.id.confirmRecharge);

                mTxtAc.setText(beneficiaryData.getAccountNumber());
                // The amount shown here is the same trimmed text that is later sent in the
                // request.
                mTxtAmount.setText(mEditAmount.getText().toString().trim());

                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The TPIN is trimmed before it is measured, so "123" shows the
                        // TPINRequred toast and "1234" goes on to the request.
                        if(mTpin.getText().toString().trim().length()>=4){

                            if(TextUtils.isEmpty(mTpin.getText().toString().trim())){
                                mTpin.setError("Enter TPIN");
                            }else{
                                mTpin.setError(null);
                                ApplicationConstant.hideKeypad(getActivity());
                                final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
                                // Making it non-cancelable stops the user from dismissing the
                                // spinner and tapping again while a transfer request is in flight.
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
                                // The argument order is user name, password, sender mobile,
                                // beneficiary code, IFSC, amount, transfer type, account number
                                // and TPIN, and it must match the ServiceCallApiSPaisa
                                // declaration.
                                service.transferMoney(prefs.getFromPrefs(mContext,"userName",""),
                                        prefs.getFromPrefs(mContext,"password",""),
                                        prefs.getFromPrefs(mContext,"senderMobile",""),
                                        beneficiaryData.getBeneficiaryCode(),
                                        beneficiaryData.getIFSC(),
                                        mEditAmount.getText().toString().trim(),
                                        mSpinnerTransferType.getSelectedItem().toString().trim(),
                                        beneficiaryData.getAccountNumber(),
                                        mTpin.getText().toString().trim()).enqueue(new Callback<MoneyTransferSPaisa>() {
                                    @Override
                                    public void onResponse(Call<MoneyTransferSPaisa> call, Response<MoneyTransferSPaisa> response) {
                                        if(progressDialog!=null && progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                        if(response!=null){
                                            // The TPIN is cleared on every reply, success or not,
                                            // so any retry requires it to be typed again.
                                            mTpin.setText("");
                                            MoneyTransferSPaisa responseBean =response.body();
                                            if(responseBean!=null){
                                                if(responseBean.getStatus().equals("Success")){
                                                    // The confirmation dialog is closed before the
                                                    // sheet, and then the remarks are shown both as a
                                                    // toast and as a dialog on the activity.
                                                    alertDialog.dismiss();
                                                    if(getDialog()!=null){
                                                        getDialog().dismiss();
                                                    }
                                                    Toast.makeText(mContext,responseBean.getRemarks(),Toast.LENGTH_LONG).show();
                                                    ApplicationConstant.displayDialog(getActivity(),"Response : "+responseBean.getStatus(),responseBean.getRemarks());
                                                }
                                                else {
                                                    // On a non-success status, both dialogs stay open
                                                    // and only the remarks are shown under a "Failed"
                                                    // title.
                                                    ApplicationConstant.DisplayMessageDialog(getActivity(),"Failed",responseBean.getRemarks());
                                                }
                                            }else {
                                                Toast.makeText(getActivity(),"an error occured",Toast.LENGTH_LONG).show();
                                            }
                                        }else {
                                            Toast.makeText(getActivity(),"an error occured",Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<MoneyTransferSPaisa> call, Throwable t) {
                                        if(progressDialog!=null && progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                        // No reply arrived, so the transfer may or may not have
                                        // gone through. The message tells the user to check the
                                        // transaction rather than retry, and the TPIN and both
                                        // dialogs are left as they were.
                                        Toast.makeText(mContext,"Transfer status unknown, please check the transaction before trying again",Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }else{
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.TPINRequred), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
