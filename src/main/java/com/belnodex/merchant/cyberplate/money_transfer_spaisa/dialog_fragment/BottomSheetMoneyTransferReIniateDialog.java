/*
 * Shows a bottom sheet that re-sends an earlier money transfer: the caller passes a transaction
 * id, an amount and a beneficiary list, and the form opens with those values filled in. The user
 * picks a beneficiary, whose account number and IFSC are copied into the form, and a transfer
 * type, IMPS or NEFT. Submit calls reIniateTransaction with credentials read from preferences and
 * shows the server's result in a dialog. The fragment must be built with newInstance, because
 * onCreate reads its state back from the arguments, and onCreateView must bind the views before
 * initView uses them.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.Beneficiary;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetMoneyTransferReIniateDialog extends BottomSheetDialogFragment {
    @BindView(R.id.spinnerBeneficiaryList)
    Spinner mSpinnerBeneficiaryList;
    @BindView(R.id.editAcountNumber)
    EditText mEditAcountNumber;
    @BindView(R.id.editTransId)
    EditText mEditTransId;
    @BindView(R.id.editAmount)
    EditText mEditAmount;
    @BindView(R.id.spinnerTransferType)
    Spinner mSpinnerTransferType;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    Context mContext;
    @BindView(R.id.editIFSCCode)
    EditText editIFSCCode;
    ServiceCallApiSPaisa service;
    /**
     * Holds the beneficiaries taken from the arguments; the spinner adapter is built on this same
     * list, so a spinner position is also an index into it.
     */
    List<Beneficiary>beneficiary;
    PrefUtils prefs;
    /**
     * The transfer-type spinner shows these labels, and the selected label's text is sent as the
     * transfer type.
     */
    String[] transferType = {"IMPS", "NEFT"};
    String transID;
    String amount;

    /**
     * Stores the three values under the keys "beneficiaryData", "transId" and "amount", which
     * onCreate reads back; the list is cast to Serializable, so a List implementation that is not
     * Serializable fails here with ClassCastException.
     */
    public static BottomSheetDialogFragment newInstance(final String transID, final String amount, final List<Beneficiary> beneficiaries) {
        BottomSheetMoneyTransferReIniateDialog bottomSheetFragment = new BottomSheetMoneyTransferReIniateDialog();
        Bundle args = new Bundle();
        args.putSerializable("beneficiaryData", (Serializable) beneficiaries);
        args.putString("transId",transID);
        args.putString("amount",amount);
        bottomSheetFragment.setArguments(args);
        return bottomSheetFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when arguments were set, as newInstance does; otherwise
        // these reads throw.
        beneficiary = (List<Beneficiary>) getArguments().getSerializable("beneficiaryData");
        transID = getArguments().getString("transId");
        amount = getArguments().getString("amount");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_transfer_re_iniate, container, false);
        // Binding has to run before initView, because initView writes to the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The submit handler uses mContext later, both for the progress dialog and for the
        // preference reads.
        this.mContext = getActivity();
        mEditTransId.setText(transID);
        mEditAmount.setText(amount);

        ArrayAdapter<String> transferedAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, transferType);
        transferedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(transferedAdapter);

        // ArrayAdapter shows each Beneficiary by calling its toString().
        ArrayAdapter<Beneficiary> newAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, beneficiary);
        newAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBeneficiaryList.setAdapter(newAdapter);

        mSpinnerBeneficiaryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same list the adapter shows, so choosing the second entry
                // (i = 1) fills the fields from beneficiary.get(1).
                mEditAcountNumber.setText(beneficiary.get(i).getAccountNumber());
                editIFSCCode.setText(beneficiary.get(i).getIFSC());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog stays up until one of the two callbacks below dismisses it.
                final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();

                service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
                // The beneficiary code and IFSC come from the selected spinner entry, not from the
                // text fields, so edits to the account number or IFSC fields are not sent. The
                // amount and transaction id are trimmed field text, and any missing preference is
                // sent as "".
                service.reIniateTransaction(
                        PrefUtils.getFromPrefs(mContext,"userName",""),
                        PrefUtils.getFromPrefs(mContext,"password",""),
                        PrefUtils.getFromPrefs(mContext,"senderMobile",""),
                        beneficiary.get(mSpinnerBeneficiaryList.getSelectedItemPosition()).getBeneficiaryCode(),
                        beneficiary.get(mSpinnerBeneficiaryList.getSelectedItemPosition()).getIFSC(),
                        mEditAmount.getText().toString().trim(),
                        mSpinnerTransferType.getSelectedItem().toString().trim(),
                        mEditTransId.getText().toString().trim())
                        .enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null) {
                            RechargeResponse responseMoneyT = response.body();
                            if (responseMoneyT != null) {
                                // The status match is case-sensitive: only "Success" closes the
                                // sheet and shows the remarks as a success; any other status keeps
                                // the sheet open and shows the remarks as an error.
                                if (responseMoneyT.getStatus().equals("Success")) {
                                    // The guard covers a response that arrives after the sheet no
                                    // longer has a dialog.
                                    if (getDialog() != null) {
                                        getDialog().dismiss();
                                    }
                                    ApplicationConstant.displayDialog(getActivity(),"Success",responseMoneyT.getRemarks());
                                } else {
                                    ApplicationConstant.displayDialog(getActivity(),"Error",responseMoneyT.getRemarks());
                                }
                            }else {
                                ApplicationConstant.displayDialog(getActivity(),"Error",getString(R.string.error_message));
                            }
                        } else {
                            ApplicationConstant.displayDialog(getActivity(),"Error",getString(R.string.error_message));
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ApplicationConstant.displayDialog(getActivity(),"Error",getString(R.string.error_message));
                    }
                });
            }
        });
    }
}
