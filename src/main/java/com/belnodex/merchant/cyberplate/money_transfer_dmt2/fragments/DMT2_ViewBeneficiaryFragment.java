/*
 * Shows the sender's beneficiaries for the second money-transfer flow and runs the OTP dialogs
 * that verify or delete them. Each load first calls a login service with the user name, password
 * and sender mobile kept in preferences. It then fills a list whose rows open bottom sheets for
 * transfer, validation and deletion. Event-bus events open a deletion OTP dialog or trigger a
 * reload, and a successful verify or delete also reloads the list. The two OTP dialogs store their
 * views in fields of the fragment, and the countdown timers read those fields to update labels and
 * buttons.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_Beneficiary;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_LoginPojo;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event.DMT2_MoneyTransferOTPEvent;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event.DMT2_MoneyTransferValidateEvent;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt_event.PaymentDone;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments.DMT2_BottomSheetDeleteConfirmDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments.DMT2_BottomSheetMoneyTransferDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.fragments.bottom_frgaments.DMT2_BottomSheetValidateConfirmDialog;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Layout and event wiring for the beneficiary tab. Loading happens in getBeneficaryList, which is
 * reached from the visibility hint, view creation, a validate event or a finished OTP step. The
 * PaymentDone callback only shows a toast.
 */
public class DMT2_ViewBeneficiaryFragment extends BaseRechargeFragment implements PaymentDone {
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.txtEmptyView)
    TextView mTxtEmptyView;
    ServiceCallApiDMT2 service;
    /**
     * Holds the list that came with the last login response; row click handlers index into it by
     * row position, so it must be the same list the adapter displays.
     */
    List<DMT2_Beneficiary> beneficiary = new ArrayList<>();
    /**
     * Views of the beneficiary-verification OTP dialog. They are reassigned each time that dialog
     * is built, and startCounter, resndcounterStart and veryfiy_lastCounter read them.
     */
    private TextView mOtpVerificationTV;
    private EditText mOtpET;
    private Button mVerifyOtpBtn;
    private Button mResendOtpBtn;

    /**
     * Views of the deletion OTP dialog, set in DisplayOTPDialog and read by lastCounter's timer.
     */
    private EditText dmt2_mOtpET;
    private Button dmt2_mVerifyOtpBtn;
    private Button dmt2_mResendOtpBtn;

    private TextView mOtpVerificationTV_Verify;
    private ImageView imageCancel, dmt2_imageCancel;
    PrefUtils prefs;

    Context mContext;
    private TextView dmt2_mOtpVerificationTV;
    /**
     * Set to true when a load starts because the tab became visible, and reset when it is hidden.
     * The shown code never reads it.
     */
    private boolean isViewShown=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.money_benefiary_main,container,false);
        // Injects the @BindView fields from the inflated view before bindViews runs. Later code
        // touches mListView and mTxtEmptyView, so the binding has to happen first.
        ButterKnife.bind(this,view);
        bindViews();
      return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.getView() != null) {
            isViewShown = true;
            getBeneficaryList();
        } else {
            isViewShown = false;
        }
    }

    private void bindViews()
    {
        // Keeps the context for preference reads, toasts and adapters. onCreateView runs before
        // onViewCreated, so mContext is set before the first load reads it.
        mContext = getContext();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            isViewShown = true;
            getBeneficaryList();
        }
    }

    /**
     * Fetches the beneficiary list by calling the login service with the "userName", "password"
     * and "DMT2senderMobile" preference values. Both the list and the empty label are hidden
     * first, so after a successful reply only one of them becomes visible. After a failure neither
     * does, and only a toast appears.
     */
    private void getBeneficaryList() {
        mTxtEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        ApplicationConstant.hideKeypad(getActivity());
        // Each call builds its own progress dialog, and only the callback that captured it
        // dismisses it.
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.show();
        // A fresh service object is built per request and stored in the shared field, which the
        // OTP calls overwrite the same way.
        service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
        service.dmtLogin(PrefUtils.getFromPrefs(mContext,"userName",""),
                PrefUtils.getFromPrefs(mContext,"password",""), PrefUtils.getFromPrefs(mContext,"DMT2senderMobile","")).

                enqueue(new Callback<DMT2_LoginPojo>() {
                    @Override
                    public void onResponse(Call<DMT2_LoginPojo> call, Response<DMT2_LoginPojo> response) {
                        if(progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (response != null) {
                            // With Retrofit, body() is null for a non-2xx response, so a server
                            // error ends in the generic toast rather than in the list code.
                            DMT2_LoginPojo loginResponse = response.body();
                            if (loginResponse != null) {

                                // Caches the remitter name under two preference keys for screens
                                // that read the sender's name later.
                                PrefUtils.saveToPrefs(mContext, "senderFirstName", loginResponse.getData().getRemitter().getName());
                                PrefUtils.saveToPrefs(mContext, "senderLastName", loginResponse.getData().getRemitter().getName());


                                // Builds a new adapter over the list from this reply instead of
                                // updating the old one. An empty list shows the "No Beneficiary
                                // found" text and leaves the list hidden.
                                if (loginResponse.getData().getBeneficiary().size() > 0) {
                                    beneficiary.clear();
                                    beneficiary=loginResponse.getData().getBeneficiary();
                                    BenefiacryAdapter adapter = new BenefiacryAdapter(mContext, beneficiary);
                                    mListView.setAdapter(adapter);
                                    mListView.setVisibility(View.VISIBLE);

                                } else {
                                    mTxtEmptyView.setVisibility(View.VISIBLE);
                                    mTxtEmptyView.setText("No Beneficiary found ..!");
                                }

                            } else {
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<DMT2_LoginPojo> call, Throwable t) {

                        if(progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

                    }
                });


    }
    /**
     * Delivered by the event bus with a beneficiary id; opens the deletion OTP dialog for that id.
     */
    @Subscribe
    public void onEvent(DMT2_MoneyTransferOTPEvent event) {
        DisplayOTPDialog(event.getBeneid());
    }

    @Subscribe
    public void onEvent(DMT2_MoneyTransferValidateEvent event) {
    callValidateBene();
    }
private void  callValidateBene()
{
    getBeneficaryList();
}

    /**
     * Builds the OTP dialog that confirms a deletion. The user enters the OTP, and a "Success"
     * status from dmt2_benedelet_verifyOTP closes the dialog and reloads the list. Any other
     * status shows an error and leaves the dialog open for another try.
     */
    private void DisplayOTPDialog(String benid) {
        View views = getActivity().getLayoutInflater().inflate(R.layout.dmt_2deletbenedialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Not cancelable, so touches outside the dialog are ignored. The back key is handled by
        // the key listener attached below.
        builder.setCancelable(false)
                .setView(views);
        dmt2_mVerifyOtpBtn = (Button) views.findViewById(R.id.dmt2_verifyOtpBtn);
        dmt2_mOtpET = (EditText) views.findViewById(R.id.dmt2_otpET);
        dmt2_mResendOtpBtn = (Button) views.findViewById(R.id.dmt2_resendOtpBtn);
        dmt2_imageCancel = (ImageView) views.findViewById(R.id.dmt2_imageCancel);
        dmt2_mOtpVerificationTV = (TextView) views.findViewById(R.id.dmt2_otpVerificationTV);
        // This dialog has no resend path: the resend button is hidden here and disabled below.
        dmt2_mResendOtpBtn.setVisibility(View.GONE);

        final AlertDialog alert = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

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
        // Starts after the view fields are assigned, because the timer writes into
        // dmt2_mOtpVerificationTV and dmt2_mVerifyOtpBtn. After 60 seconds it disables verify, and
        // the dialog then only allows closing.
        lastCounter();
        dmt2_mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationConstant.hideKeypad(getActivity());

                // Rejects an empty or whitespace-only OTP locally with a field error, without
                // calling the server.
                if (TextUtils.isEmpty(dmt2_mOtpET.getText().toString().trim())) {
                    dmt2_mOtpET.setError("Enter OTP");
                } else {


                    ApplicationConstant.hideKeypad(getActivity());
                    final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());
                    progressDialog.show();

                    service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
                    // Arguments in order: user name, password, sender mobile, entered OTP,
                    // "senderId" from preferences, and the beneficiary id passed to this dialog.
                    service.dmt2_benedelet_verifyOTP(PrefUtils.getFromPrefs(mContext,"userName",""),
                            PrefUtils.getFromPrefs(mContext,"password",""),
                            PrefUtils.getFromPrefs(mContext,"DMT2senderMobile",""),
                            dmt2_mOtpET.getText().toString().trim(),
                            PrefUtils.getFromPrefs(mContext,"senderId",""),
                            benid).enqueue(new Callback<YesAddBenResponse>() {
                        @Override
                        public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                            if(progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (response != null) {
                                YesAddBenResponse deleteResponse = response.body();
                                System.out.println("Remove Confirm Beneficiary : "+deleteResponse);
                                if (deleteResponse != null) {

                                    // The status string must equal "Success" exactly, including
                                    // case; any other value, such as "success", takes the failure
                                    // branch.
                                    if (deleteResponse.getStatus().equals("Success")) {
                                        alert.dismiss();
                                        ApplicationConstant.DisplayMessageDialog(getActivity(),
                                                deleteResponse.getStatus(), "Beneficary succesfully deleted");
                                        // Reloads so the deleted row disappears; the list is
                                        // rebuilt from a new login reply rather than edited in
                                        // place.
                                        getBeneficaryList();



                                    } else {
                                        ApplicationConstant.DisplayMessageDialog(getActivity(),
                                                "Failed", "Please enter valid OTP");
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
                            if(progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

                        }
                    });


                }

            }
        });


        // Because the dialog is not cancelable, back would otherwise do nothing. The listener
        // closes it and returns true so the key is consumed.
        alert.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        alert.show();

    }

    /**
     * Sixty-second countdown for the deletion dialog, ticking once per second. The label shows
     * whole seconds left, e.g. 42800 ms left gives 42800 / 1000 = 42, shown as "0 : 42". When time
     * runs out, verify is greyed and disabled.
     */
    private void lastCounter() {
        new CountDownTimer(60000, 1000) {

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
    /**
     * Last stage of the verification-dialog chain, started by resndcounterStart. It gives the
     * reopened verify button another sixty seconds, then disables it for good.
     */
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

    /**
     * First stage of the verification-dialog chain. For sixty seconds the user can verify and
     * resend stays disabled. At the end resend gets its normal shape and is enabled, and
     * resndcounterStart begins, so the full cycle spans up to three minutes.
     */
    private void startCounter() {


        new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV_Verify.setText("0 : " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {

                // setBackground exists only from API 16 (JELLY_BEAN), so older devices fall back
                // to the deprecated setBackgroundDrawable for the same drawable.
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

    /**
     * Second stage: a sixty-second resend window on the same label. It ends by disabling resend,
     * re-enabling verify and handing over to veryfiy_lastCounter.
     */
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



    @Override
    public void done(String amount) {
        Toast.makeText(mContext, amount, Toast.LENGTH_LONG).show();
    }

    /**
     * Adapter for the beneficiary rows. It also holds the OTP verification flow for beneficiaries
     * that are not yet verified, and reaches the fragment's fields and getBeneficaryList through
     * the enclosing instance.
     */
    class   BenefiacryAdapter extends BaseAdapter {
        Context mContext;
        List<DMT2_Beneficiary> beneficaryList;

        public BenefiacryAdapter(Context context, List<DMT2_Beneficiary> beneficaryList) {
            mContext = context;
            this.beneficaryList = beneficaryList;
        }

        @Override
        public int getCount() {
            return beneficaryList.size();
        }

        @Override
        public DMT2_Beneficiary getItem(int position) {
            return beneficaryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the id, since the list is replaced wholesale on each
            // reload.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are recycled. A new row gets a ViewHolder that stores itself as the view's tag,
            // and a recycled row reuses the one already tagged.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.beneficiary_row, null);
                // the holder attaches itself to the row as its tag
                new ViewHolder(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // The empty-string prefix turns a null field into the text "null" instead of passing
            // null to setText.
            holder.mTxtAcountNumber.setText("" + beneficaryList.get(position).getAccount());
            holder.mTxtName.setText("" + beneficaryList.get(position).getName());

            holder.mTxtBankName.setText("" + beneficaryList.get(position).getBank());

            // A last_success_imps value of exactly "1" marks the beneficiary as already validated
            // and picks the confirmed icon. Any other value, including an empty one, shows the
            // plain validate icon.
            if(beneficaryList.get(position).getLast_success_imps().equals("1"))
            {
                holder.mTxtValidate.setImageResource(R.mipmap.confirm_validate);

            }

            else
            {
                holder.mTxtValidate.setImageResource(R.mipmap.validate);

            }

            // Listeners are set on every bind, not only when the row is created. A recycled row
            // must drop the handler and position of the beneficiary it showed before.
            if(beneficaryList.get(position).getLast_success_imps().equals("1"))
            {
                holder.mTxtValidate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApplicationConstant.displayDialog(getActivity(),"Response",
                                "Already Validate Beneficiary");

                    }
                });
            }
            else {
                holder.mTxtValidate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads from the fragment's list rather than beneficaryList. Both refer to
                        // the same list object once getBeneficaryList has built this adapter.
                        BottomSheetDialogFragment bottomSheetDialogFragment = DMT2_BottomSheetValidateConfirmDialog.newInstance(beneficiary.get(position));
                        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                    }
                });
            }
            holder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomSheetDialogFragment bottomSheetDialogFragment = DMT2_BottomSheetMoneyTransferDialog.newInstance(beneficiary.get(position));
                    bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

                }
            });
            holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomSheetDialogFragment bottomSheetDialogFragment = DMT2_BottomSheetDeleteConfirmDialog.newInstance(beneficiary.get(position));
                    bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());



                }
            });

            // A status of "1" means verified and hides the warning icon. Any other value shows it,
            // and tapping it starts OTP verification for that row.
            if (beneficaryList.get(position).getStatus().equals("1"))
                holder.mimageViewVerifiedNotVerified.setVisibility(View.GONE);
            else
                holder.mimageViewVerifiedNotVerified.setVisibility(View.VISIBLE);

            holder.mimageViewVerifiedNotVerified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sender mobile is read from preferences at tap time, so it uses the value
                    // stored when the user taps, not when the row was bound.
                    callBeneOptVerify(beneficaryList.get(position).getId(), PrefUtils.getFromPrefs(mContext,"DMT2senderMobile",""),
                            beneficaryList.get(position));

                }
            });

            return convertView;
        }

        /**
         * Asks whether to verify the beneficiary. Yes triggers a fresh OTP request through
         * resendOTp, and No simply closes the prompt.
         */
        private void callBeneOptVerify(final String Beneid, String senderMobile, final DMT2_Beneficiary beneficiary) {


            final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle("Beneficiary OTP Not verified ");
            alert.setMessage(" Do you want to verified Beneficiary?");
            alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resendOTp(Beneid, senderMobile, beneficiary);
                }
            });

            alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });
            alert.show();
        }

        /**
         * Asks the server to send a beneficiary OTP again; on a "Success" status it opens the OTP
         * entry dialog for the same beneficiary id. The request repeats the beneficiary's details:
         * id, first and last name, account and IFSC.
         */
        private void resendOTp(final String beneid, String senderMobile, DMT2_Beneficiary beneficiary) {
            ApplicationConstant.hideKeypad(getActivity());
            final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
            progressDialog.show();
            service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
            // Splits the stored name on single spaces and keeps at most two parts. For "A B C",
            // first is "A" and last is "B". For a one-word name "A", both are "A", since the
            // service takes a last name too.
            String[] nameParts = beneficiary.getName().split(" ");
            String firstname = nameParts[0];
            String lastName = nameParts.length > 1 ? nameParts[1] : firstname;
            if (firstname != null && lastName != null) {
                service.dmt2_recipentadd_resendOTP(PrefUtils.getFromPrefs(mContext,"userName",""),
                        PrefUtils.getFromPrefs(mContext,"password",""),
                        senderMobile,
                        PrefUtils.getFromPrefs(mContext,"senderId",""),
                        beneficiary.getId(),
                        firstname,
                        lastName,
                        beneficiary.getAccount(),
                        beneficiary.getIfsc()).enqueue(new Callback<YesAddBenResponse>() {
                    @Override
                    public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                        if(progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Both checks are needed because body() is null on a non-2xx reply; a
                        // failed status shows the server's remarks text instead of the generic
                        // error.
                        if (response != null && response.body() != null) {
                            YesAddBenResponse addBeneResponse = response.body();
                            if (addBeneResponse.getStatus().equals("Success")) {
                                BeneFiciaryValidateOTPConfrimDailog(beneid);
                            } else {
                                Toast.makeText(mContext, addBeneResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                        if(progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                progressDialog.dismiss();
            }
        }

        /**
         * Builds the verification OTP dialog. It points the fragment's m* view fields at its own
         * views so the counter chain drives this dialog. A "Success" reply from dmt2_verifyOTP
         * closes the dialog and reloads the list, which clears the row's not-verified icon.
         */
        void BeneFiciaryValidateOTPConfrimDailog(final String beneid) {
            View views = getActivity().getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setCancelable(false).setView(views);
            mVerifyOtpBtn = (Button) views.findViewById(R.id.verifyOtpBtn);
            mOtpET = (EditText) views.findViewById(R.id.otpET);
            mResendOtpBtn = (Button) views.findViewById(R.id.resendOtpBtn);
            ImageView imageCancel = (ImageView) views.findViewById(R.id.imageCancel);
            mOtpVerificationTV_Verify = (TextView) views.findViewById(R.id.otpVerificationTV);

            final AlertDialog alert = builder.create();
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

            mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);

            imageCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });

            mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);

            // Resend starts greyed and disabled; startCounter enables it only after the first
            // sixty-second verify window ends.
            mResendOtpBtn.setClickable(false);
            mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
            mResendOtpBtn.setEnabled(false);
            // Must run after the view lookups above, because the timer callbacks dereference
            // mOtpVerificationTV_Verify, mResendOtpBtn and mVerifyOtpBtn.
            startCounter();

            mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a progress dialog on resend; the shown code makes no request from this
                    // handler.
                    ApplicationConstant.hideKeypad(getActivity());
                    final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                    progressDialog.show();


                }
            });

            mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplicationConstant.hideKeypad(getActivity());

                    if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                        mOtpET.setError("Enter OTP");
                    } else {


                        ApplicationConstant.hideKeypad(getActivity());
                        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                        progressDialog.show();

                        service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
                        // Arguments in order: user name, password, sender mobile, "senderId" from
                        // preferences, entered OTP and beneficiary id. Note that the OTP comes
                        // before the id here, unlike the deletion call.
                        service.dmt2_verifyOTP(PrefUtils.getFromPrefs(mContext,"userName",""),
                                PrefUtils.getFromPrefs(mContext,"password",""),
                                PrefUtils.getFromPrefs(mContext,"DMT2senderMobile",""),
                                PrefUtils.getFromPrefs(mContext,"senderId",""),
                                mOtpET.getText().toString().trim(),
                                beneid).enqueue(new Callback<RechargeResponse>() {
                            @Override
                            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                                if(progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                                if (response != null && response.body() != null) {
                                    RechargeResponse verifyResponse = response.body();
                                    // A non-"Success" status keeps the dialog open and shows the
                                    // server's remarks, so the user can retry while the verify
                                    // button is still enabled.
                                    if (verifyResponse.getStatus().equals("Success")) {
                                        Toast.makeText(mContext, "Beneficary succesfully verified", Toast.LENGTH_SHORT).show();
                                        alert.dismiss();

                                        getBeneficaryList();

                                    } else {
                                        ApplicationConstant.displayDialog(getActivity(),
                                                "Error", verifyResponse.getRemarks());
                                    }
                                } else {
                                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                                if(progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

                            }
                        });


                    }
                }
            });



            alert.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        alert.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            alert.show();

        }

    }

    /**
     * Caches one row's child views so getView skips repeated findViewById calls. The constructor
     * attaches the holder as the row's tag, and getView relies on that tag being set.
     */
    class ViewHolder {
        private TextView mTxtName;
        private TextView mTxtAcountNumber;
        private TextView mTxtBankName;
        private ImageView mTxtTransfer;
        private ImageView mTxtDelete;
        private ImageView mTxtValidate;
        private ImageView mimageViewVerifiedNotVerified;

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
}
