/*
 * Shows a list of money-transfer records as RecyclerView rows, one record per row. Each row shows
 * the amount, status, bank details, account number and a share icon. onCreateViewHolder inflates a
 * row and its ViewHolder looks up the views once. onBindViewHolder then fills those views from the
 * record at that position, colours the status and amount, and sets the share action. updateList
 * swaps in a new list and redraws everything.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.tnxreport.DMT2Txt_Data;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.List;

public class DMT2_MoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<DMT2_MoneyHistoryRecyclerAdapter.ViewHolder> {

    List<DMT2Txt_Data> transDetails;
    CLickListener cLickListener;
    private Context mContext;
    PrefUtils prefs;
    private Activity activity;
    String [] transferType = { "IMPS", "NEFT"};


    /**
     * The caller's list is stored as the same reference, so later changes to it appear only after
     * a notify call or updateList.
     */
    public DMT2_MoneyHistoryRecyclerAdapter(Context mContext, List<DMT2Txt_Data> list,
                                       Activity mActivity) {
        this.mContext = mContext;
        transDetails = list;
        activity = mActivity;

    }

    @Override
    public DMT2_MoneyHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it to the parent, which RecyclerView does itself.
        View selectOperator = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_transaction_history_new_yesbank, parent, false);
        DMT2_MoneyHistoryRecyclerAdapter.ViewHolder viewHolder = new DMT2_MoneyHistoryRecyclerAdapter.ViewHolder(selectOperator);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DMT2_MoneyHistoryRecyclerAdapter.ViewHolder viewHolder, final int Position) {

        // The amount is prefixed with the currency string resource and a space.
        viewHolder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(Position).getAmount());
        // The record's account name goes into mTxtDate, the transaction date into mTxtBankRef and
        // the transaction type into mTXtBeneName.
        viewHolder.mTxtDate.setText(transDetails.get(Position).getAccountname());
        viewHolder.mTxtBankName.setText(transDetails.get(Position).getBankname());
        viewHolder.mTxtStatus.setText(transDetails.get(Position).getStatus());
        viewHolder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(Position).getTrxnid());
        viewHolder.mTxtRemarks.setText(transDetails.get(Position).getReason());

        viewHolder.mTxtBankRef.setText(transDetails.get(Position).getTrxndate());
        viewHolder.mTxtIFSC.setText(transDetails.get(Position).getIFSC());
        viewHolder.mTXtBeneName.setText(transDetails.get(Position).getTrxntype());


        // The status check ignores case, so "Pending" or "FAILURE" also match. Any other value,
        // such as "Success", falls to green. A null status throws a NullPointerException at this
        // call.
        if (transDetails.get(Position).getStatus().equalsIgnoreCase("PENDING")) {
            // Each branch sets both colours because view holders are reused, so a row would
            // otherwise keep the colour of the record it showed before.
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if (transDetails.get(Position).getStatus().equalsIgnoreCase("Failure")) {
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }
        // Visibility is reset on every bind for the same reuse reason.
        viewHolder.mTXtShare.setVisibility(View.VISIBLE);
        // The click handler reads transDetails when it is clicked, not when the row is bound.
        // After updateList, the captured position therefore indexes into the new list.
        viewHolder.mTXtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "TxtId : " + transDetails.get(Position).getTrxnid()+"\nDate : "+transDetails.get(Position).getTrxndate()+"\nName : "+transDetails.get(Position).getAccountname()+"\nAccount No : "+transDetails.get(Position).getAccountno()+"\nAmount : "+transDetails.get(Position).getAmount()+"\nStatus : "+transDetails.get(Position).getStatus());
                sendIntent.setType("text/plain");
                // Starting the share chooser from the Activity avoids the new-task flag that a
                // non-Activity context would need.
                activity.startActivity(sendIntent);
            }
        });

        viewHolder.mTxtAcNo.setText("Ac No : "+transDetails.get(Position).getAccountno());


    }


    @Override
    public int getItemCount() {
        /*
         * this method returns the size of recyclerview
         */

        return transDetails.size();
    }


    /**
     * Replacing the list and calling notifyDataSetChanged rebinds every visible row. This works
     * for any change in size, including an empty list, which shows no rows.
     */
    public void updateList(List<DMT2Txt_Data> list) {
        transDetails = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once at creation, so binding only sets text, colour and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CustomNormalFontTextView mTxtOrderDetails, mTxtStatus,mtxtRefundAvailable, mTxtDate, mTxtAmount,mTxtAcNo,mTxtBankName,mTxtBankRef,mTxtIFSC,mTXtBeneName,mTxtRemarks;
        private ImageView mTXtShare;
        /*
         * Creating a constructor for the ViewHolder class which takes View as
         * argument.
         */
        public ViewHolder(View view) {
            super(view);


            mTxtOrderDetails = view.findViewById(R.id.txtOrderDetails);
            mTxtStatus = view.findViewById(R.id.txtStatus);
            mTxtDate = view.findViewById(R.id.txtDate);
            mTxtAmount = view.findViewById(R.id.txtAmount);
            mTxtAcNo = view.findViewById(R.id.txtAcNo);
            mTxtIFSC = view.findViewById(R.id.TxtIFSC);
            mTxtBankName = view.findViewById(R.id.TxtBankName);
            mTxtBankRef = view.findViewById(R.id.TxtBankRef);
            mTxtRemarks = view.findViewById(R.id.txtRemarks);
            mTXtBeneName = view.findViewById(R.id.TXtBeneName);

            mtxtRefundAvailable = view.findViewById(R.id.txtRefundAvailable);

            mTXtShare = view.findViewById(R.id.TXtShare);
        }

    }

    public interface CLickListener {
        void  getdata();

    }
}
