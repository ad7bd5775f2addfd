/*
 * Loads the sender's beneficiaries through the sender lookup call whenever the tab becomes visible
 * with its view in place, and shows them in a list or as an empty-state text. Each row hands its
 * beneficiary to one of three bottom sheets, or starts OTP confirmation when the beneficiary is
 * not marked verified. OTP entry for both the confirmation and the delete event goes through
 * otpDialog, with an OtpAction supplying the verify and resend steps. Both verify paths end in
 * done, which reloads the list after a success. The user name, password and sender mobile are read
 * from preferences at each call.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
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
import com.belnodex.merchant.cyberplate.events.MoneyTransferYesBankOTPEvent;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.BaseMoneyFragment;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.belnodex.merchant.cyberplate.money_transfer_yes_bank.pojo.beneadd.loginyesbank.YesBankMoneyLogin;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiYesBank;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Yes Bank sender's beneficiaries (tab 1 of the dashboard). Each row opens the validate, transfer
 * and delete sheets; a beneficiary whose OTP is not confirmed yet is confirmed from its icon, and a
 * delete is confirmed here with the OTP that the delete sheet announces.
 */
public class ViewBeneficiaryYesBankFragment extends BaseMoneyFragment {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.txtEmptyView)
    TextView mTxtEmptyView;

    Context mContext;
    ServiceCallApiYesBank service;
    /**
     * Starts empty and is replaced wholesale by each successful lookup's list; the adapter indexes
     * into whatever list this field holds when it is asked.
     */
    List<BENEFICIARYDATum> beneficiary = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_benefiary_main, container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        service = ApiServiceGenerator.createService(ServiceCallApiYesBank.class);
        // A tab that is already visible when its view is created loads here, because
        // setUserVisibleHint skipped the load while there was no view.
        if (getUserVisibleHint()) {
            getBeneficaryList();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view the ButterKnife-bound list and empty text are not bound yet, so the load
        // waits for onCreateView.
        if (isVisibleToUser && this.getView() != null) {
            getBeneficaryList();
        }
    }

    /**
     * These three helpers read preferences on every call, so each request uses the credentials and
     * sender stored at that moment; a missing key gives an empty string.
     */
    private String user() {
        return PrefUtils.getFromPrefs(mContext, "userName", "");
    }

    private String password() {
        return PrefUtils.getFromPrefs(mContext, "password", "");
    }

    private String senderMobile() {
        return PrefUtils.getFromPrefs(mContext, "senderMobileYesBank", "");
    }

    /**
     * Hides both the list and the empty text while loading. A non-empty list installs a fresh
     * adapter; a non-Success reply, or a Success with a missing or empty list, shows the empty
     * text. With no body or a transport failure a toast appears and both views stay hidden.
     */
    private void getBeneficaryList() {
        mTxtEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service.yesbankLogin(user(), password(), senderMobile()).enqueue(new Callback<YesBankMoneyLogin>() {
            @Override
            public void onResponse(Call<YesBankMoneyLogin> call, Response<YesBankMoneyLogin> response) {
                progressDialog.dismiss();
                YesBankMoneyLogin body = response.body();
                if (body == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                } else if ("Success".equals(body.getStatus()) && body.getData() != null
                        && body.getData().getBENEFICIARYDATA() != null && body.getData().getBENEFICIARYDATA().size() > 0) {
                    // The field is replaced before the new adapter is set, so getCount and getItem
                    // see the new list.
                    beneficiary = body.getData().getBENEFICIARYDATA();
                    mListView.setAdapter(new BeneficiaryAdapter());
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    mTxtEmptyView.setVisibility(View.VISIBLE);
                    mTxtEmptyView.setText("No Beneficiary found ..!");
                }
            }

            @Override
            public void onFailure(Call<YesBankMoneyLogin> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** The delete sheet has asked for the delete; the OTP went to the sender. */
    @Subscribe
    public void onEvent(final MoneyTransferYesBankOTPEvent event) {
        // Everything needed for the delete comes from the event (sender mobile, RGCode,
        // beneficiary id); only the user name and password come from preferences.
        otpDialog("Enter the OTP sent to " + event.getSenderMobile() + " to delete the beneficiary", new OtpAction() {
            @Override
            public void verify(String otp, final AlertDialog alert) {
                final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
                progressDialog.show();
                service.benedelet_verifyOTP(user(), password(), event.getSenderMobile(), otp, event.getRgCode(), event.getBeneId())
                        .enqueue(new Callback<YesAddBenResponse>() {
                            @Override
                            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                                progressDialog.dismiss();
                                // A missing body is passed on as a null status, which done turns
                                // into the generic error toast.
                                done(response.body() == null ? null : response.body().getStatus(),
                                        response.body() == null ? null : response.body().getRemarks(), alert);
                            }

                            @Override
                            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                                progressDialog.dismiss();
                                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                            }
                        });
            }

            @Override
            public void resend() {
                // No OTP is requested here; otpDialog has already closed the dialog, so a fresh
                // delete from the row's sheet is the only way to get a new delete OTP.
                Toast.makeText(mContext, "Delete the beneficiary again for a new OTP", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Sends a new beneficiary OTP and confirms the beneficiary with it. */
    private void confirmBeneficiary(final BENEFICIARYDATum item) {
        // The verify call needs an RGCode, and here it comes only from this resend reply; the row
        // supplies the beneficiary id.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service.recipentadd_resendOTP(user(), password(), senderMobile()).enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                progressDialog.dismiss();
                final YesAddBenResponse body = response.body();
                if (body == null) {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    return;
                }
                // A non-Success reply, or one without Data, shows the remarks and opens no dialog,
                // since there is no RGCode to verify against.
                if (!"Success".equals(body.getStatus()) || body.getData() == null) {
                    Toast.makeText(mContext, body.getRemarks(), Toast.LENGTH_LONG).show();
                    return;
                }
                otpDialog("Enter the OTP sent to " + senderMobile() + " to confirm " + item.getBENENAME(), new OtpAction() {
                    @Override
                    public void verify(String otp, final AlertDialog alert) {
                        final ProgressDialog verifying = CustomProgressDialog.ctor(mContext);
                        verifying.show();
                        // body is captured as final, so this dialog always verifies against the
                        // RGCode of the reply that opened it.
                        service.verifyOTP(user(), password(), senderMobile(), otp, body.getData().getRGCode(), item.getBENEID())
                                .enqueue(new Callback<RechargeResponse>() {
                                    @Override
                                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                                        verifying.dismiss();
                                        done(response.body() == null ? null : response.body().getStatus(),
                                                response.body() == null ? null : response.body().getRemarks(), alert);
                                    }

                                    @Override
                                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                                        verifying.dismiss();
                                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                                    }
                                });
                    }

                    @Override
                    public void resend() {
                        // Restarts the whole flow: a new OTP request and a new dialog carrying the
                        // new RGCode. otpDialog has already dismissed the old dialog, so the two
                        // do not stack.
                        confirmBeneficiary(item);
                    }
                });
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A null status means there was no reply body. On Success the OTP dialog closes, the message
     * is shown and the list reloads, so a confirmed icon disappears or a deleted row goes away.
     * Any other status shows Failed and leaves the OTP dialog open for another try.
     */
    private void done(String status, String remarks, AlertDialog alert) {
        if (status == null) {
            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
        } else if ("Success".equals(status)) {
            alert.dismiss();
            ApplicationConstant.DisplayMessageDialog(getActivity(), status, remarks);
            getBeneficaryList();
        } else {
            ApplicationConstant.displayDialog(getActivity(), "Failed", remarks);
        }
    }

    /**
     * verify receives a trimmed, non-empty OTP together with the dialog, so the implementation can
     * dismiss it only on success; resend is called after the dialog has already been dismissed.
     */
    interface OtpAction {
        void verify(String otp, AlertDialog alert);

        void resend();
    }

    private void otpDialog(String message, final OtpAction action) {
        View views = getActivity().getLayoutInflater().inflate(R.layout.otp_confirm_dialog, null);
        final EditText otpET = (EditText) views.findViewById(R.id.otpET);
        Button verifyOtpBtn = (Button) views.findViewById(R.id.verifyOtpBtn);
        Button resendOtpBtn = (Button) views.findViewById(R.id.resendOtpBtn);
        ImageView imageCancel = (ImageView) views.findViewById(R.id.imageCancel);
        ((TextView) views.findViewById(R.id.otpVerificationTV)).setText(message);
        otpET.setInputType(InputType.TYPE_CLASS_NUMBER);
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(views).create();
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        resendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before resend runs, so a dialog that resend opens is not stacked over
                // this one.
                alert.dismiss();
                action.resend();
            }
        });
        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank OTP only sets a field error; verify is never called with an empty
                // string.
                if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                    otpET.setError("Enter OTP");
                } else {
                    ApplicationConstant.hideKeypad(getActivity());
                    action.verify(otpET.getText().toString().trim(), alert);
                }
            }
        });
        alert.show();
    }

    class BeneficiaryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beneficiary.size();
        }

        @Override
        public BENEFICIARYDATum getItem(int position) {
            return beneficiary.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row. Every view and listener is set again
            // below, so a reused row never keeps the data or click targets of its earlier
            // beneficiary.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.beneficiary_row, null);
            }
            final BENEFICIARYDATum item = getItem(position);
            ((TextView) convertView.findViewById(R.id.txtName)).setText(item.getBENENAME());
            ((TextView) convertView.findViewById(R.id.txtAcountNumber)).setText(item.getBANKACCOUNTNO());
            ((TextView) convertView.findViewById(R.id.txtBankName)).setText(item.getBENEBANKNAME());
            View confirm = convertView.findViewById(R.id.imageViewVerifiedNotVerified);
            // Boolean.TRUE.equals treats a null flag as not verified, so the confirm icon shows
            // for both false and null.
            confirm.setVisibility(Boolean.TRUE.equals(item.getBENEOTPVERIFIED()) ? View.GONE : View.VISIBLE);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmBeneficiary(item);
                }
            });
            convertView.findViewById(R.id.txtValidate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(YesBankBottomSheetValidateConfirmDialog.newInstance(item));
                }
            });
            convertView.findViewById(R.id.txtTransfer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(YesBankBottomSheetMoneyTransferDialog.newInstance(item));
                }
            });
            convertView.findViewById(R.id.txtDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(YesBankBottomSheetDeleteConfirmDialog.newInstance(item));
                }
            });
            return convertView;
        }

        private void show(BottomSheetDialogFragment sheet) {
            // Shown on the activity's fragment manager, so the sheet opens above the whole
            // dashboard rather than inside this tab.
            sheet.show(getActivity().getSupportFragmentManager(), sheet.getTag());
        }
    }
}
