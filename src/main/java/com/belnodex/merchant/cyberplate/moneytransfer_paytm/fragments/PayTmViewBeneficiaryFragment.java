/*
 * Shows the current Paytm sender's saved beneficiaries in a list and lets the user start a
 * transfer to one or delete one after an OTP check. The list loads whenever the fragment is
 * visible and its view exists. getBeneficaryList reads the stored login and sender mobile from
 * preferences, and each successful load installs a fresh BenefiacryAdapter. Deleting runs
 * confirmDelete, then requestDeleteOtp, which posts an EventBus event; onEvent turns that event
 * into DisplayOTPDialog, and a verified OTP reloads the list. The OTP dialog's views live in the
 * dmt2_ fields so that lastCounter's timer callbacks update the same dialog the user sees.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.fragments.recharge.BaseRechargeFragment;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event.DMT2_MoneyTransferOTPEvent;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event.DMT2_MoneyTransferValidateEvent;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event.PaymentDone;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm._interface.ServiceCallApipaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.request.RemiiterValidateRequestPaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response.BeneficiariesItem;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response.ViewBeneResPaytm;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayTmViewBeneficiaryFragment extends BaseRechargeFragment implements PaymentDone {

    /**
     * Views of the most recently built delete-OTP dialog. DisplayOTPDialog reassigns them on every
     * call, and lastCounter's tick and finish callbacks read them.
     */
    private ImageView dmt2_imageCancel;
    private EditText dmt2_mOtpET;
    private TextView dmt2_mOtpVerificationTV;
    private Button dmt2_mResendOtpBtn;
    private Button dmt2_mVerifyOtpBtn;

    private TextView mOtpVerificationTV;
    private ImageView imageCancel;
    private EditText mOtpET;
    private Button mResendOtpBtn;
    private Button mVerifyOtpBtn;
    /**
     * Set from getContext() in bindViews during onCreateView. Used for preference reads, toasts
     * and colour lookups, including inside network callbacks.
     */
    Context mContext;

    /**
     * Beneficiaries from the last successful load. Row click handlers index into this field by row
     * position, so it is replaced together with the adapter.
     */
    List<BeneficiariesItem> beneficiary = new ArrayList<>();
    /**
     * Recreated from ApiServiceGenerator before every request rather than kept between calls.
     */
    ServiceCallApipaytm service;

    PrefUtils prefs;

    private boolean isViewShown = false;

    /**
     * Assigned by PayTmViewBeneficiaryFragment_ViewBinding inside ButterKnife.bind, so these stay
     * null until onCreateView has run.
     */
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.txtEmptyView)
    TextView mTxtEmptyView;


    private TextView mOtpVerificationTV_Verify;

    /**
     * Kept so that lastCounter can cancel the previous countdown before starting a new one.
     */
    private CountDownTimer dmt2_otpTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_benefiary_main, container, false);
        // Must run before any load, because getBeneficaryList and its callbacks use mListView,
        // mTxtEmptyView and mContext.
        ButterKnife.bind(this, view);
        bindViews();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists. The getView() check skips loading in that
        // case, leaving onViewCreated to do the first load once the views are bound.
        if (isVisibleToUser && getView() != null) {
            isViewShown = true;
            getBeneficaryList();
        } else {
            isViewShown = false;
        }
    }

    private void bindViews() {
        mContext = getContext();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles a fragment that was already marked visible before its view was created, so the
        // first load happens here.
        if (getUserVisibleHint()) {
            isViewShown = true;
            getBeneficaryList();
        }
    }


    private void getBeneficaryList() {
        // Both views start hidden, and each outcome below makes at most one of them visible again.
        // A null body or response only shows a toast, leaving both hidden.
        mTxtEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);


        RemiiterValidateRequestPaytm remiiterValidateRequest = new RemiiterValidateRequestPaytm();
        // The request carries the stored login and the sender mobile saved under
        // "PaytmsenderMobile"; each value falls back to an empty string when nothing is stored.
        remiiterValidateRequest.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
        remiiterValidateRequest.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        remiiterValidateRequest.setMobileNumber(PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));


        service.paytmviewbene(remiiterValidateRequest).enqueue(new Callback<ViewBeneResPaytm>() {
            @Override
            public void onResponse(Call<ViewBeneResPaytm> call, Response<ViewBeneResPaytm> response) {
                // Dismissed before any branching, so the spinner closes on every outcome of the
                // call.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null) {
                    ViewBeneResPaytm beneResponse = response.body();


                    if (beneResponse != null) {
                        // Status code "1" marks success. Any other code shows the server's message
                        // in the empty-view text, with the list kept hidden.
                        if (beneResponse.getStatusCode().equals("1")) {
                            if (beneResponse.getData().getBeneficiaries().size() > 0) {
                                beneficiary.clear();
                                mTxtEmptyView.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                beneficiary = beneResponse.getData().getBeneficiaries();

                                // A new adapter is built on each load instead of refreshing the
                                // old one, so the adapter and the position-based click handlers
                                // read the same list.
                                BenefiacryAdapter adapter = new BenefiacryAdapter(mContext, beneficiary);
                                mListView.setAdapter(adapter);

                            } else {
                                // An empty beneficiary array leaves the list hidden and shows this
                                // fixed text instead.
                                mTxtEmptyView.setVisibility(View.VISIBLE);
                                mTxtEmptyView.setText("No Beneficiary found ..!");
                            }
                        } else {
                            mListView.setVisibility(View.GONE);
                            mTxtEmptyView.setVisibility(View.VISIBLE);
                            mTxtEmptyView.setText(beneResponse.getMessage());
                        }


                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<ViewBeneResPaytm> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On a transport failure the error text goes into the empty view; the list is
                // still hidden from the start of the method.
                mTxtEmptyView.setVisibility(View.VISIBLE);
                mTxtEmptyView.setText("an error occured");

            }
        });
    }


    /**
     * Receives the event that requestDeleteOtp posts after the server has sent the delete OTP, and
     * opens the OTP dialog for that beneficiary id.
     */
    @Subscribe
    public void onEvent(DMT2_MoneyTransferOTPEvent dmt2_moneyTransferOTPEvent) {
        String dmt2_benid = dmt2_moneyTransferOTPEvent.getBeneid();
        DisplayOTPDialog(dmt2_benid);
    }

    /**
     * A validate event simply reloads the whole list through callValidateBene.
     */
    @Subscribe
    public void onEvent(DMT2_MoneyTransferValidateEvent dmt2_moneyTransferValidateEvent) {
        callValidateBene();
    }

    private void callValidateBene() {
        getBeneficaryList();
    }

    /**
     * Shares the list object held by the beneficiary field when it was built. Row positions are
     * used directly as list indexes and as item ids.
     */
    class BenefiacryAdapter extends BaseAdapter {
        Context mContext;
        List<BeneficiariesItem> beneficaryList;

        public BenefiacryAdapter(Context mContext, List<BeneficiariesItem> beneficaryList) {
            this.mContext = mContext;
            this.beneficaryList = beneficaryList;
        }

        @Override
        public int getCount() {
            return beneficaryList.size();
        }

        @Override
        public BeneficiariesItem getItem(int position) {
            return beneficaryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is passed in. A recycled row already
            // holds its ViewHolder, so the single getTag call below serves both cases.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.beneficiary_row, null);
                // the holder stores itself as the view's tag
                holder = new ViewHolder(convertView);
            }
            holder = (ViewHolder) convertView.getTag();

            // The "" + prefix turns each getter result into a String, so a null value is shown as
            // the text "null".
            holder.mTxtAcountNumber.setText("" + beneficaryList.get(position).getAccountDetail().getAccountNumber());
            holder.mTxtName.setText("" + beneficaryList.get(position).getAccountDetail().getAccountHolderName());
            holder.mTxtBankName.setText("" + beneficaryList.get(position).getAccountDetail().getBankName());
            // Every row hides the validate action and the verified badge; only transfer and delete
            // are offered.
            holder.mTxtValidate.setVisibility(View.GONE);

            holder.mTxtValidate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            holder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the money-transfer bottom sheet for the tapped row's beneficiary,
                    // shown through the activity's fragment manager.
                    BottomSheetDialogFragment mBottomSheetDialog = Paytm_BottomSheetMoneyTransferDialog.newInstance(beneficiary.get(position));
                    mBottomSheetDialog.show(getActivity().getSupportFragmentManager(),
                            mBottomSheetDialog.getTag());
                }
            });
            holder.mTxtDelete.setVisibility(View.VISIBLE);
            holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion starts with a confirmation dialog, and nothing is sent to the
                    // server until the user answers YES.
                    confirmDelete(beneficiary.get(position));
                }
            });
            holder.mimageViewVerifiedNotVerified.setVisibility(View.INVISIBLE);

            return convertView;
        }
    }

    /**
     * Looks up each row's child views once, so recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        private TextView mTxtName,mTxtAcountNumber,mTxtBankName;

        private ImageView mTxtValidate,mimageViewVerifiedNotVerified,mTxtTransfer,mTxtDelete;

        public ViewHolder(View view) {
            mTxtName = (TextView) view.findViewById(R.id.txtName);
            mTxtAcountNumber = (TextView) view.findViewById(R.id.txtAcountNumber);
            mTxtBankName = (TextView) view.findViewById(R.id.txtBankName);
            mTxtTransfer = (ImageView) view.findViewById(R.id.txtTransfer);
            mTxtDelete = (ImageView) view.findViewById(R.id.txtDelete);
            mTxtValidate = (ImageView) view.findViewById(R.id.txtValidate);
            mimageViewVerifiedNotVerified = (ImageView) view.findViewById(R.id.imageViewVerifiedNotVerified);
            view.setTag(this);

        }
    }


    /** Asks before deleting; on YES the server sends the sender a delete OTP, which DisplayOTPDialog takes. */
    private void confirmDelete(final BeneficiariesItem item) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Delete Beneficiary")
                .setMessage("Do you want to delete " + item.getAccountDetail().getAccountHolderName() + "?")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This beneficiary id is carried through the OTP event into
                        // DisplayOTPDialog and sent again with the OTP.
                        requestDeleteOtp(item.getBeneficiaryId());
                    }
                })
                .setNegativeButton("NO", null)
                .show();
    }

    /**
     * Asks the server to send a delete OTP. The request carries the stored login, the sender
     * mobile, the beneficiary id and the stored senderId.
     */
    private void requestDeleteOtp(final String benid) {
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);
        service.dmt2_deleteBeneficary(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""), benid, PrefUtils.getFromPrefs(mContext, "senderId", "")).enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                progressDialog.dismiss();
                YesAddBenResponse resp = response.body();
                // A null body, as Retrofit gives for a non-success HTTP status, shows only a
                // generic toast.
                if (resp == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if ("Success".equals(resp.getStatus())) {
                    // Reached only when the status is exactly "Success". The OTP dialog is opened
                    // by the onEvent handler for this event, not called directly from here.
                    EventBus.getDefault().post(new DMT2_MoneyTransferOTPEvent(benid));
                } else {
                    // Any other status is shown in a dialog titled with that status and carrying
                    // the server's remarks.
                    ApplicationConstant.DisplayMessageDialog(getActivity(), resp.getStatus(), resp.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a dialog for entering the delete OTP, starts its 60-second countdown and sends the
     * entered OTP for benid to the verify endpoint.
     */
    private void DisplayOTPDialog(final String benid) {


        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customView = inflater.inflate(R.layout.dmt_2deletbenedialog, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        // Because the dialog is non-cancelable, outside touches do not close it; only the close
        // icon and the back-key listener below dismiss it.
        builder.setCancelable(false).setView(customView);

        dmt2_mVerifyOtpBtn = (Button) customView.findViewById(R.id.dmt2_verifyOtpBtn);
        dmt2_mOtpET = (EditText) customView.findViewById(R.id.dmt2_otpET);
        dmt2_mResendOtpBtn = (Button) customView.findViewById(R.id.dmt2_resendOtpBtn);
        dmt2_imageCancel = (ImageView) customView.findViewById(R.id.dmt2_imageCancel);
        dmt2_mOtpVerificationTV = (TextView) customView.findViewById(R.id.dmt2_otpVerificationTV);
        dmt2_mResendOtpBtn.setVisibility(View.GONE);
        final android.app.AlertDialog alert = builder.create();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dmt2_mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);

        dmt2_imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });


        dmt2_mResendOtpBtn.setClickable(false);
        dmt2_mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        dmt2_mResendOtpBtn.setEnabled(false);
        // Has to come after the dmt2_ fields are assigned, because the timer callbacks write into
        // dmt2_mOtpVerificationTV and dmt2_mVerifyOtpBtn.
        lastCounter();


        dmt2_mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationConstant.hideKeypad(getActivity());
                // A blank or whitespace-only entry marks the field with an error and sends
                // nothing.
                if (TextUtils.isEmpty(dmt2_mOtpET.getText().toString().trim())) {
                    dmt2_mOtpET.setError("Enter OTP");
                    return;
                } else {
                    ApplicationConstant.hideKeypad(getActivity());
                    final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
                    progressDialog.show();
                    service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);
                    // The OTP is trimmed before sending and paired with the stored senderId and
                    // the beneficiary id given to this dialog.
                    service.dmt2_benedelet_verifyOTP(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""), dmt2_mOtpET.getText().toString().trim(), PrefUtils.getFromPrefs(mContext, "senderId", ""), benid).enqueue(new Callback<YesAddBenResponse>() {
                        @Override
                        public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (response != null) {
                                YesAddBenResponse myResponseYes = response.body();
                                System.out.println("Remove Confirm Beneficiary : " + myResponseYes);
                                if (myResponseYes != null) {
                                    // On "Success" the dialog closes, a confirmation is shown and
                                    // the list reloads so the deleted row disappears. Any other
                                    // status keeps the dialog open for another attempt.
                                    if (myResponseYes.getStatus().equals("Success")) {
                                        alert.dismiss();
                                        ApplicationConstant.DisplayMessageDialog(getActivity(), "" + myResponseYes.getStatus(), "Beneficary succesfully deleted");
                                        getBeneficaryList();
                                    } else {
                                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", "Please enter valid OTP");
                                    }
                                } else {
                                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(mContext, t.toString(), Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
        });


        // A non-cancelable dialog would otherwise ignore the back key, so this listener closes it
        // and consumes the key.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });

        alert.show();
    }

    /**
     * Restarts the one-minute OTP countdown, which ticks once per second. Cancelling the previous
     * timer first keeps two timers from writing to the same dialog fields. The label shows whole
     * seconds left: for example, 45300 ms remaining gives 45300 / 1000 = 45, shown as "0 : 45".
     * When time runs out the label reads "Time out" and the verify button is greyed and disabled,
     * so that dialog can no longer submit the OTP.
     */
    private void lastCounter() {
        if (dmt2_otpTimer != null) {
            dmt2_otpTimer.cancel();
        }
        dmt2_otpTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dmt2_mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                dmt2_mOtpVerificationTV.setText("Time out");
                dmt2_mVerifyOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                dmt2_mVerifyOtpBtn.setEnabled(false);
            }
        }.start();
    }

    private void veryfiy_lastCounter() {
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV_Verify.setText("0 : " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mOtpVerificationTV_Verify.setText("Time out");
                mVerifyOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                mVerifyOtpBtn.setEnabled(false);
            }
        }.start();
    }

    private void startCounter() {
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV_Verify.setText("0 : " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mResendOtpBtn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_shape));

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mResendOtpBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                }
                resndcounterStart();
                mResendOtpBtn.setEnabled(true);
            }
        }.start();
    }

    private void resndcounterStart() {
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV_Verify.setText("0 : " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                mResendOtpBtn.setEnabled(false);
                mVerifyOtpBtn.setEnabled(true);
                veryfiy_lastCounter();
            }
        }.start();
    }

    /**
     * PaymentDone callback that shows the reported message as a long toast.
     */
    @Override
    public void done(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }
}
