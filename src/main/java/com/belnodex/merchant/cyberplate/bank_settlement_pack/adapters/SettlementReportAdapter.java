/*
 * Binds a list of settlement history records into RecyclerView rows. Each row inflates
 * layout_settlement once per view holder and has its labeled text fields filled on every bind. The
 * adapter keeps a reference to the list it is given rather than a copy. updateList swaps that
 * reference and forces a full redraw, so callers replace data through it. After the fields are
 * filled, the status text is colored by its value.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.SettlementHistoryData;

import java.util.ArrayList;
import java.util.List;

public class SettlementReportAdapter extends RecyclerView.Adapter<SettlementReportAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor and updateList both replace this list. getItemCount and onBindViewHolder
     * read whichever list is current at the time.
     */
    List<SettlementHistoryData> listSatetments = new ArrayList<>();

    public SettlementReportAdapter(Context context, List<SettlementHistoryData> transactionReport) {

        this.listSatetments = transactionReport;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent so the row gets the right layout params, but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_settlement, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        SettlementHistoryData object = listSatetments.get(position);


        // Each field gets a label prefix by string concatenation, so a null getter result shows as
        // the text "null" rather than throwing. The try only catches exceptions raised by the
        // getters or the views.
        try {
            holder.mText_ref_id.setText("Id: " + object.getID());
            holder.mText_user.setText("User: " + object.getUserDetails());
            holder.mText_status.setText("" + object.getStatus());
            holder.mText_amount.setText("Amount: Rs " + object.getAmount());
            holder.mText_commAmt.setText("commission: Rs " + object.getCommAmt());
            holder.mText_chargeAmt.setText("charge: Rs " + object.getChargeAmt());
            holder.mText_openbal.setText("OpenBal: " + object.getOpeningBalance());
            holder.mText_closebal.setText("CloseBal: " + object.getClosingBalance());
            holder.mText_payment_type.setText("PaymentType: " + object.getPaymentType());
            holder.mText_bank_ifsc.setText("Bank: "+object.getBankName()+"| IFSC: "+object.getIfscCode());
            holder.mText_holder_name.setText("HolderName: "+object.getHolderName());
            holder.mText_account.setText("AccNo: "+object.getAccount());
            holder.mText_withdrawMode.setText("WithdrawMode: "+object.getWithdrawalMode());
            holder.mText_transactionMode.setText("TransactionMode: "+object.getTransactionMode());
            holder.mText_remark.setText("Remark: "+object.getRemarks());
            holder.text_rrn.setText("RRN: "+object.getRrn());
            holder.mText_replyDate.setText("ReplyDate: "+object.getReplyDate());


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Matching trims and lowercases first, so " Success " and "SUCCESS" both turn green and
        // "Pending" turns orange. Any other value, including an empty one, falls to red. This
        // check runs outside the try, so getStatus() must return non-null here.
        if (object.getStatus().trim().toLowerCase().equals("success")) {
            holder.mText_status.setTextColor(context.getResources().getColor(R.color.green));

        } else if (object.getStatus().trim().toLowerCase().equals("pending")) {
            holder.mText_status.setTextColor(context.getResources().getColor(R.color.orange));

        } else {
            holder.mText_status.setTextColor(context.getResources().getColor(R.color.red));
        }


    }

    @Override
    public int getItemCount() {
        return listSatetments.size();
    }


    /**
     * Looks up every TextView of the row once, when the holder is created, so later binds only
     * call setText.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mText_ref_id, mText_user, mText_status, mText_amount,

                mText_openbal, mText_closebal, mText_commAmt, mText_chargeAmt,

                mText_payment_type, mText_bank_ifsc, mText_holder_name, mText_account,

                mText_withdrawMode, mText_transactionMode , mText_addDate, mText_remark, mText_replyDate,
                text_rrn;


        public MyViewHolder(View view) {
            super(view);

            mText_ref_id = view.findViewById(R.id.text_ref_id);
            mText_user =  view.findViewById(R.id.text_user);
            mText_status =  view.findViewById(R.id.text_status);
            mText_amount =  view.findViewById(R.id.text_amount);

            mText_openbal =  view.findViewById(R.id.text_openbal);
            mText_closebal =  view.findViewById(R.id.text_closebal);
            mText_commAmt =  view.findViewById(R.id.text_commAmt);
            mText_chargeAmt =  view.findViewById(R.id.text_chargeAmt);

            mText_payment_type =  view.findViewById(R.id.text_payment_type);
            mText_bank_ifsc =  view.findViewById(R.id.text_bank_ifsc);
            mText_holder_name =  view.findViewById(R.id.text_holder_name);
            mText_account = view.findViewById(R.id.text_account);

            mText_withdrawMode =  view.findViewById(R.id.text_withdrawMode);
            mText_transactionMode =  view.findViewById(R.id.text_transactionMode);
            mText_addDate =  view.findViewById(R.id.text_addDate);
            mText_remark = view.findViewById(R.id.text_remark);

            mText_replyDate =  view.findViewById(R.id.text_replyDate);
            text_rrn =  view.findViewById(R.id.text_rrn);
        }
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, which rebinds every visible row
     * without item-level change animations.
     */
    public void updateList(List<SettlementHistoryData> list) {
        listSatetments = list;
        notifyDataSetChanged();
    }
}
