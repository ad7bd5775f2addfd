/*
 * Shows a list of money-transfer history records as RecyclerView rows and lets the user claim a
 * refund on failed transfers through a one-time-password flow. Tapping a row's refund label sends
 * a refund request. On success, a dialog opens with a chain of three one-minute countdowns that
 * control when the resend and verify buttons can be used. The OTP views and the current timer are
 * adapter fields, so only the most recently opened dialog is driven by them. The dialog code casts
 * the context to Activity, so the adapter must be built with an Activity context.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history.MoneyReportYesBankData;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.history.RefunPojo;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row data comes from transDetails, and each binding reads its record by adapter position; the
 * refund and OTP network calls all use ServiceCallApiYesBank services built on demand.
 */
public class YesBankMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<YesBankMoneyHistoryRecyclerAdapter.ViewHolder> {
    String[] transferType = {"IMPS", "NEFT"};
    /**
     * Backing list for the rows; it must be non-null because getItemCount and every bind read it
     * directly, and updateList swaps it as a whole.
     */
    List<MoneyReportYesBankData> transDetails;
    private Context mContext;
    private Activity activity;
    ServiceCallApiYesBank service;

    /**
     * Views of the open OTP dialog, reassigned each time DisplayOTPDialog runs so the timer
     * callbacks update whichever dialog was opened last.
     */
    private TextView mOtpVerificationTV;
    private EditText mOtpET;
    private Button mResendOtpBtn, mVerifyOtpBtn;
    /**
     * Holds whichever countdown stage is running; each stage overwrites it, so cancelOtpTimer
     * always stops the current one.
     */
    private CountDownTimer mOtpTimer;
    PrefUtils prefs;

    /**
     * The list reference is kept, not copied, so changes to it only show after a notify call such
     * as the one in updateList.
     */
    public YesBankMoneyHistoryRecyclerAdapter(Context mContext, List<MoneyReportYesBankData> transDetails, Activity activity) {
        this.mContext = mContext;
        this.transDetails = transDetails;
        this.activity = activity;

    }


    @Override
    public YesBankMoneyHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching (false) because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_history_new_yesbank, parent, false);
        return new YesBankMoneyHistoryRecyclerAdapter.ViewHolder(v);

    }

    /**
     * Fills every text field from the record at this position, then picks colours and the refund
     * label's visibility from the status string, which must be non-null.
     */
    @Override
    public void onBindViewHolder(final YesBankMoneyHistoryRecyclerAdapter.ViewHolder holder, final int position) {
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getTRANSFERAMOUNT());
        holder.mTxtDate.setText(transDetails.get(position).getTRANSACTIONDATE());
        holder.mTxtBankName.setText(transDetails.get(position).getBENEBANKNAME());
        holder.mTxtStatus.setText(transDetails.get(position).getTRANSACTIONSTATUS());
        holder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getTXNID());
        holder.mTxtRemarks.setText(transDetails.get(position).getTRANSACTIONSTATUSMESSAGE());

        // An empty bank reference leaves the label empty instead of showing a bare "bank ref "
        // prefix.
        if (transDetails.get(position).getBANKREFERENCENO().equals("")) {
            holder.mTxtBankRef.setText(transDetails.get(position).getBANKREFERENCENO());

        } else holder.mTxtBankRef.setText("bank ref " + transDetails.get(position).getBANKREFERENCENO());

        holder.mTxtIFSC.setText(transDetails.get(position).getBANKIFSCCODE());
        holder.mTXtBeneName.setText(transDetails.get(position).getBENENAME());
        // Status matching ignores case: "pending" is orange, "failed" is red, and any other value,
        // including unknown ones, falls through to green.
        if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("PENDING")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));

        } else if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("FAILED")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));

        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }

        holder.mTxtAcNo.setText("Ac No : " + transDetails.get(position).getBANKACCOUNTNO());

        // The refund label is shown only for FAILED records; it is hidden otherwise because
        // recycled rows may still show it from an earlier failed record.
        if (transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("FAILED")) {
            holder.mtxtRefundAvailable.setVisibility(View.VISIBLE);
        } else {
            holder.mtxtRefundAvailable.setVisibility(View.GONE);
        }


        holder.mtxtRefundAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored user name, password and sender mobile are read at click time, and the
                // record for this position is handed on so the later OTP check can send its
                // reference number and amount.
                getrefund(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobileYesBank", ""), transDetails.get(position));


            }
        });

    }


    /**
     * Starts a refund by asking the server to issue an OTP; only credentials and sender mobile are
     * sent here, and the transaction record is held until the verify step inside DisplayOTPDialog.
     */
    private void getrefund(String userName, String password, String senderMobile, final MoneyReportYesBankData moneyReportYesBankData) {
        final ProgressDialog progressDialog = new CustomProgressDialog(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
        Call<RefunPojo> call = service.getrefundyesbank(userName, password, senderMobile);
        call.enqueue(new Callback<RefunPojo>() {
            @Override
            public void onResponse(Call<RefunPojo> call, Response<RefunPojo> response) {
                // The progress dialog is dismissed first in both callbacks, so it never stays up
                // whatever the outcome.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    RefunPojo pojo = response.body();
                    if (pojo != null) {
                        // Only a status of "Success" (any case) opens the OTP dialog; any other
                        // status shows the server's remarks, and a missing body shows the generic
                        // error.
                        if (pojo.getStatus().equalsIgnoreCase("Success")) {
                            Toast.makeText(mContext, pojo.getRemarks(), Toast.LENGTH_SHORT).show();
                            // The RG code from this response becomes the first reference the
                            // verify call sends, unless a later resend replaces it.
                            DisplayOTPDialog(pojo.getData().getRGCode(), moneyReportYesBankData);
                        } else
                            Toast.makeText(mContext, pojo.getRemarks(), Toast.LENGTH_SHORT).show();

                    } else
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(Call<RefunPojo> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count follows the current list, so replacing it through updateList changes the count
        // on the next layout.
        return transDetails.size();
    }

    /**
     * Builds a non-cancelable OTP dialog and wires its cancel, resend and verify actions, plus the
     * back key, around one shared RG code. Timings from opening: resend is disabled for the first
     * minute, enabled during the second, then disabled again. Verify is only ever disabled when
     * the third minute runs out.
     */
    private void DisplayOTPDialog(final String RGCode, final MoneyReportYesBankData moneyReportYesBankData) {
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.otp_confirm_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setCancelable(false).setView(dialogView);
        mVerifyOtpBtn = (Button) dialogView.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) dialogView.findViewById(R.id.otpET);
        mResendOtpBtn = (Button) dialogView.findViewById(R.id.resendOtpBtn);
        ImageView imageCancel = (ImageView) dialogView.findViewById(R.id.imageCancel);

        mOtpVerificationTV = (TextView) dialogView.findViewById(R.id.otpVerificationTV);
        AlertDialog alertDialog = alert.create();
        // A transparent window background lets the custom dialog layout's own shape show without
        // the default frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final AlertDialog finalAlertDialog = alertDialog;
        // A one-element array lets the anonymous listeners replace the RG code after a resend,
        // while the verify listener always reads the latest value.
        final String[] refCode = {RGCode};

        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOtpTimer();
                finalAlertDialog.dismiss();
            }
        });
        mOtpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The resend button starts greyed and disabled; startCounter's first finish gives it the
        // button shape and enables it.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);
        // Stopping any earlier countdown first ensures only this dialog's timer writes to the
        // shared OTP views.
        cancelOtpTimer();
        startCounter();

        // Resend repeats the same request getrefund makes, and on success stores the new RG code
        // for verify; the dialog stays open whatever the outcome.
        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ProgressDialog progressDialog;
                progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();
                service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
                Call<RefunPojo> call = service.getrefundyesbank(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobileYesBank", ""));
                call.enqueue(new Callback<RefunPojo>() {
                    @Override
                    public void onResponse(Call<RefunPojo> call, Response<RefunPojo> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null && response.body() != null) {
                            RefunPojo pojo = response.body();

                            // Unlike getrefund, this status check is case-sensitive, so only the
                            // exact "Success" replaces the code.
                            if (pojo.getStatus().equals("Success")) {
                                refCode[0] = pojo.getData().getRGCode();
                                Toast.makeText(mContext, pojo.getRemarks(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(mContext, pojo.getRemarks(), Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onFailure(Call<RefunPojo> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });

        // Verify hides the keypad, rejects a blank or whitespace-only OTP with a field error, and
        // otherwise sends the entered code to the server.
        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad((Activity) mContext);
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");

                } else {
                    final ProgressDialog progressDialog;
                    progressDialog = CustomProgressDialog.ctor(mContext);
                    progressDialog.show();
                    service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
                    // Sends credentials, sender mobile, the trimmed OTP, the latest RG code, the
                    // record's customer reference number and its transfer amount as a string.
                    Call<RefunPojo> call = service.refundYesBankverifyOTP(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext, "senderMobileYesBank", ""), mOtpET.getText().toString().trim(), refCode[0], moneyReportYesBankData.getCUSTOMERREFERENCENO(), moneyReportYesBankData.getTRANSFERAMOUNT().toString());
                    call.enqueue(new Callback<RefunPojo>() {
                        @Override
                        public void onResponse(Call<RefunPojo> call, Response<RefunPojo> response) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (response != null && response.body() != null) {
                                RefunPojo pojo = response.body();
                                // On success the timer is stopped before dismissing so no later
                                // tick writes to the closed dialog's views.
                                if (pojo.getStatus().equals("Success")) {
                                    Toast.makeText(mContext, pojo.getRemarks(), Toast.LENGTH_SHORT).show();
                                    cancelOtpTimer();
                                    finalAlertDialog.dismiss();
                                } else {
                                    // On a failed status an error dialog shows the server's
                                    // remarks, and the OTP dialog stays open so the user can retry
                                    // or resend.
                                    ApplicationConstant.displayDialog((Activity) mContext, "Error", pojo.getRemarks());
                                }
                            } else
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onFailure(Call<RefunPojo> call, Throwable t) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        // Since the dialog is non-cancelable, the back key is handled here: it stops the timer,
        // dismisses, and returns true so the press goes no further.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancelOtpTimer();
                    finalAlertDialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        alertDialog.show();
    }

    /**
     * Second one-minute stage, started by startCounter's finish, while the resend button is
     * enabled.
     */
    private void resndcounterStart() {
        mOtpTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks show whole seconds left by integer division, e.g. 45300 ms left shows "0 :
                // 45".
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                mOtpVerificationTV.setText("Time out");
                mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                mResendOtpBtn.setEnabled(false);
                // When the second minute ends, resend is greyed and disabled again, verify is
                // enabled, and the last stage starts.
                mVerifyOtpBtn.setEnabled(true);
                lastCounter();
            }

        }.start();

    }


    /**
     * Third and last stage; when it ends, verify is greyed and disabled, so the code must be
     * entered within three minutes of the dialog opening.
     */
    private void lastCounter() {
        mOtpTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                mOtpVerificationTV.setText("Time out");
                mVerifyOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                mVerifyOtpBtn.setEnabled(false);

            }

        }.start();


    }


    // First of three one-minute countdowns; enables the resend button when it runs out.
    private void startCounter() {
        mOtpTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mOtpVerificationTV.setText("0 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                // Before Jelly Bean only setBackgroundDrawable exists, so the SDK check picks the
                // matching call to apply the same button shape.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mResendOtpBtn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mResendOtpBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_shape));
                }
                // The second stage starts before resend is enabled; a resend tap does not restart
                // the countdown.
                resndcounterStart();
                mResendOtpBtn.setEnabled(true);

            }

        }.start();

    }

    /**
     * Cancelling also clears the field, so calling this again, or with no timer running, does
     * nothing.
     */
    private void cancelOtpTimer() {
        if (mOtpTimer != null) {
            mOtpTimer.cancel();
            mOtpTimer = null;
        }
    }

    /**
     * Replaces the list reference and rebinds every row, which also recalculates which rows show
     * the refund label.
     */
    public void updateList(List<MoneyReportYesBankData> transDetailsNew) {
        transDetails = transDetailsNew;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's eleven text views once when the holder is created, so each bind only sets
     * text, colour and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CustomNormalFontTextView mTxtOrderDetails, mTxtStatus, mTxtDate, mTxtAmount, mTxtAcNo, mTxtIFSC, mTxtBankName, mTxtBankRef, mTxtRemarks, mTXtBeneName, mtxtRefundAvailable;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxtOrderDetails = (CustomNormalFontTextView) itemView.findViewById(R.id.txtOrderDetails);
            mTxtStatus = (CustomNormalFontTextView) itemView.findViewById(R.id.txtStatus);
            mTxtDate = (CustomNormalFontTextView) itemView.findViewById(R.id.txtDate);
            mTxtAmount = (CustomNormalFontTextView) itemView.findViewById(R.id.txtAmount);
            mTxtAcNo = (CustomNormalFontTextView) itemView.findViewById(R.id.txtAcNo);
            mTxtIFSC = (CustomNormalFontTextView) itemView.findViewById(R.id.TxtIFSC);
            mTxtBankName = (CustomNormalFontTextView) itemView.findViewById(R.id.TxtBankName);
            mTxtBankRef = (CustomNormalFontTextView) itemView.findViewById(R.id.TxtBankRef);
            mTxtRemarks = (CustomNormalFontTextView) itemView.findViewById(R.id.txtRemarks);
            mTXtBeneName = (CustomNormalFontTextView) itemView.findViewById(R.id.TXtBeneName);
            mtxtRefundAvailable = (CustomNormalFontTextView) itemView.findViewById(R.id.txtRefundAvailable);

        }
    }
}
