/*
 * Lists settlement withdrawal records in a RecyclerView and lets the user ask the server for the
 * current status of a direct bank transfer. onBindViewHolder writes each record's fields as
 * labelled text and colours the status. It also wires a check-status button to
 * checkTransactionStatus, which posts the stored credentials with the record's ID. A reply with
 * status code "1" shows the server message and calls the registered RefreshListListener, so the
 * owner can reload and pass new records to updateList. The constructor's context is cast to
 * Activity for dialogs and preferences, so it must be an Activity.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.SettlementHistoryData;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.SettlementStatusResponse;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.services.SettlementInterface;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingSettlementReportAdapter extends RecyclerView.Adapter<PendingSettlementReportAdapter.MyViewHolder> {

    /**
     * Replaced by the constructor and by updateList, so this empty list is only a default.
     */
    List<SettlementHistoryData> listSatetments = new ArrayList<>();
    private Context context;
    /**
     * Set through setListner; it must be registered before a status check succeeds, because a
     * success calls it.
     */
    private RefreshListListener refreshListListener;
    PrefUtils prefs;

    public PendingSettlementReportAdapter(Context context, List<SettlementHistoryData> listSatetments) {
        this.listSatetments = listSatetments;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_settlement_pending, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's record.
        final SettlementHistoryData settlement = listSatetments.get(position);

        // A getter that throws here is only logged. The fields after it stay as they were, while
        // the button and colour logic below still run.
        try {

            holder.mText_ref_id.setText("Ref Id: " + settlement.getRefID());

            // Appending "" turns a null value into the text "null" rather than passing null to
            // setText.
            holder.mText_user.setText(settlement.getUserDetails() + "");

            holder.mText_status.setText(settlement.getStatus() + "");

            holder.mText_amount.setText("Amount: Rs " + settlement.getAmount());

            holder.mText_commAmt.setText("commission: Rs " + settlement.getCommAmt());

            holder.mText_chargeAmt.setText("charge: Rs " + settlement.getChargeAmt());

            holder.mText_openbal.setText("OpenBal: " + settlement.getOpeningBalance());

            holder.mText_closebal.setText("CloseBal: " + settlement.getClosingBalance());

            holder.mText_payment_type.setText("PaymentType: " + settlement.getPaymentType());

            // Bank name and IFSC share one line, separated by "| ".
            holder.mText_bank_ifsc.setText("Bank: " + settlement.getBankName() + "| IFSC: " + settlement.getIfscCode());

            holder.mText_holder_name.setText("HolderName: " + settlement.getHolderName());

            holder.mText_account.setText("AccNo: " + settlement.getAccount());

            holder.mText_withdrawMode.setText("WithdrawMode: " + settlement.getWithdrawalMode());

            holder.mText_transactionMode.setText("TransactionMode: " + settlement.getTransactionMode());

            holder.mText_remark.setText("Remark: " + settlement.getRemarks());

            holder.mText_replyDate.setText("ReplyDate: " + settlement.getReplyDate());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The status check is only offered for direct bank transfers
        if (settlement.getWithdrawalMode().trim().equals("Direct Bank Transfer")) {
            holder.btn_checkStatus.setVisibility(View.VISIBLE);
        } else {
            holder.btn_checkStatus.setVisibility(View.GONE);
        }


        // The status is trimmed and lower-cased, so "SUCCESS " turns green and "Pending" turns
        // orange; every other value, including an empty one, turns red.
        if (settlement.getStatus().trim().toLowerCase().equals("success")) {
            holder.mText_status.setTextColor(context.getResources().getColor(R.color.green));
        } else if (settlement.getStatus().trim().toLowerCase().equals("pending")) {
            holder.mText_status.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.mText_status.setTextColor(context.getResources().getColor(R.color.red));
        }

        // The listener is replaced on every bind, so a recycled holder checks the record now shown
        // in that row.
        holder.btn_checkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTransactionStatus(settlement.getID().trim());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listSatetments.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mText_ref_id, mText_user, mText_status, mText_amount, mText_openbal,
                mText_closebal, mText_commAmt, mText_chargeAmt, mText_payment_type,
                mText_bank_ifsc, mText_holder_name, mText_account, mText_withdrawMode;
        private TextView mText_transactionMode, mText_addDate, mText_remark, mText_replyDate;
        private Button btn_checkStatus;


        public MyViewHolder(View itemView) {
            super(itemView);
            mText_ref_id = itemView.findViewById(R.id.text_ref_id);
            mText_user = itemView.findViewById(R.id.text_user);
            mText_status = itemView.findViewById(R.id.text_status);
            mText_amount = itemView.findViewById(R.id.text_amount);
            mText_openbal = itemView.findViewById(R.id.text_openbal);
            mText_closebal = itemView.findViewById(R.id.text_closebal);
            mText_commAmt = itemView.findViewById(R.id.text_commAmt);
            mText_chargeAmt = itemView.findViewById(R.id.text_chargeAmt);
            mText_payment_type = itemView.findViewById(R.id.text_payment_type);
            mText_bank_ifsc = itemView.findViewById(R.id.text_bank_ifsc);
            mText_holder_name = itemView.findViewById(R.id.text_holder_name);
            mText_account = itemView.findViewById(R.id.text_account);
            mText_withdrawMode = itemView.findViewById(R.id.text_withdrawMode);
            mText_transactionMode = itemView.findViewById(R.id.text_transactionMode);
            mText_addDate = itemView.findViewById(R.id.text_addDate);
            mText_remark = itemView.findViewById(R.id.text_remark);
            mText_replyDate = itemView.findViewById(R.id.text_replyDate);
            btn_checkStatus = itemView.findViewById(R.id.btn_checkStatus);



        }
    }

    public void setListner(RefreshListListener listener) {
        this.refreshListListener = listener;
    }

    /**
     * Swaps in the given list by reference and redraws every row; later changes to that list
     * appear on the next redraw.
     */
    public void updateList(List<SettlementHistoryData> statements) {
        this.listSatetments = statements;
        notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog, then asynchronously posts the saved user name and password, or
     * empty strings when unsaved, with the transaction ID. Both callbacks dismiss the dialog
     * before showing anything.
     */
    private void checkTransactionStatus(String id) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor((Activity) context);
        progressDialog.show();

        HashMap<String, String> param = new HashMap<>();

        param.put("UserName", PrefUtils.getFromPrefs((Activity) context, "userName", ""));
        param.put("Password", PrefUtils.getFromPrefs((Activity) context, "password", ""));
        param.put("TransactionID", id);

        SettlementInterface settlementInterface = ApiServiceGenerator.createService(SettlementInterface.class);
        settlementInterface.getTransactionStatus(param).enqueue(new Callback<SettlementStatusResponse>() {
            @Override
            public void onResponse(Call<SettlementStatusResponse> call, Response<SettlementStatusResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.body() != null) {
                    SettlementStatusResponse responseObj = response.body();
                    try {
                        // Status code "1" shows the message and then asks the owner to refresh;
                        // any other code only shows the message.
                        if (responseObj.getStatusCode().equals("1")) {
                            ApplicationConstant.DisplayMessageDialog((Activity) context, "Response",
                                    response.body().getMessage());
                            refreshListListener.refreshList();
                        } else {
                            ApplicationConstant.DisplayMessageDialog((Activity) context, "Response",
                                    response.body().getMessage());
                        }

                    } catch (Exception e) {
                        // Reached if showing the dialog or refreshing throws, or if the status
                        // code is null; the server message is then shown again.
                        ApplicationConstant.DisplayMessageDialog((Activity) context, "Response",
                                response.body().getMessage());
                    }
                } else {
                    // An unsuccessful HTTP reply is shown as its raw error body.
                    try {
                        ApplicationConstant.displayDialog((Activity) context, "Response",
                                response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SettlementStatusResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network or conversion failures show a fixed retry message and leave the list
                // unchanged.
                ApplicationConstant.DisplayMessageDialog((Activity) context, "Response",
                        "Unable to check status. Please try again.");
            }
        });
    }

    /**
     * Called after a successful status check so the owner can reload the records; updateList is
     * how new records reach this adapter.
     */
    public interface RefreshListListener {
        void refreshList();
    }
}
