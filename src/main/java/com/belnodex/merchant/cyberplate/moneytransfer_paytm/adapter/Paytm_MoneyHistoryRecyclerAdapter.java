/*
 * RecyclerView adapter that lists transaction history records. onCreateViewHolder inflates the row
 * layout, ViewHolder looks up its views once, and onBindViewHolder fills them from the
 * HistoryResponse at that position. It also colours status and amount by status and wires a share
 * icon that sends a plain-text summary through the supplied Activity. updateList swaps in a new
 * list and redraws every row.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.adapter;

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
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.history.response.HistoryResponse;

import java.util.List;

public class Paytm_MoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<Paytm_MoneyHistoryRecyclerAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Held by reference and never copied; its size drives getItemCount, so it must not be null.
     */
    List<HistoryResponse> transDetails;
    private Activity activity;

    public Paytm_MoneyHistoryRecyclerAdapter(Context context, List<HistoryResponse> transDetails, Activity activity) {
        this.mContext = context;
        this.transDetails = transDetails;
        this.activity = activity;
    }

    @Override
    public Paytm_MoneyHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_transaction_history_new_yesbank, viewGroup, false);

        return new Paytm_MoneyHistoryRecyclerAdapter.ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(Paytm_MoneyHistoryRecyclerAdapter.ViewHolder viewHolder, final int position) {
        // The amount is shown after the Rs string resource and a space, for example "Rs 500" when
        // the string is "Rs" and the amount is 500.
        viewHolder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getAmount());
        // Several views show fields other than their ids suggest: the date view holds the account
        // name, the bank-ref view holds the transaction date, and the beneficiary-name view holds
        // the transaction type.
        viewHolder.mTxtDate.setText(transDetails.get(position).getAccountname());
        viewHolder.mTxtBankName.setText(transDetails.get(position).getBankname());
        viewHolder.mTxtStatus.setText(transDetails.get(position).getStatus());
        viewHolder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getTrxnid());
        viewHolder.mTxtRemarks.setText(transDetails.get(position).getReason());
        viewHolder.mTxtBankRef.setText(transDetails.get(position).getTrxndate());
        viewHolder.mTxtIFSC.setText(transDetails.get(position).getIFSC());
        viewHolder.mTXtBeneName.setText(transDetails.get(position).getTrxntype());
        // The comparisons ignore case, so "pending" turns orange and "FAILURE" turns red; every
        // other status is green. getStatus must not be null here.
        if (transDetails.get(position).getStatus().equalsIgnoreCase("PENDING")) {
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if(transDetails.get(position).getStatus().equalsIgnoreCase("Failure")){
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));

        }else{
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));


        }

        // Visibility and the listener are set on every bind because recycled rows keep whatever
        // state the previous item left.
        viewHolder.mTXtShare.setVisibility(View.VISIBLE);
        viewHolder.mTXtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The summary is built when the icon is clicked, from the current list at the
                // captured position, so it reflects any list passed to updateList since the bind.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "TxtId : " + transDetails.get(position).getTrxnid() + "\n" + "Date : " + transDetails.get(position).getTrxndate() + "\n" + "Name : " + transDetails.get(position).getAccountname() + "\n" + "Account No : " + transDetails.get(position).getAccountno() + "\n" + "Amount : " + transDetails.get(position).getAmount() + "\n" + "Status : " + transDetails.get(position).getStatus());
                // The Activity given to the constructor starts the share chooser, which avoids the
                // new-task flag that a non-Activity context would need.
                activity.startActivity(i);

            }
        });
        viewHolder.mTxtAcNo.setText("Ac No : " + transDetails.get(position).getAccountno());


    }

    @Override
    public int getItemCount() {
        return transDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private
        CustomNormalFontTextView mTxtOrderDetails, mTxtStatus, mTxtDate, mTxtAmount, mTxtAcNo, mTxtIFSC, mTxtBankName, mTxtBankRef, mTxtRemarks, mTXtBeneName, mtxtRefundAvailable;
        private ImageView mTXtShare;

        public ViewHolder(View view) {
            super(view);
            mTxtOrderDetails = (CustomNormalFontTextView) view.findViewById(R.id.txtOrderDetails);
            mTxtStatus = (CustomNormalFontTextView) view.findViewById(R.id.txtStatus);
            mTxtDate = (CustomNormalFontTextView) view.findViewById(R.id.txtDate);
            mTxtAmount = (CustomNormalFontTextView) view.findViewById(R.id.txtAmount);
            mTxtAcNo = (CustomNormalFontTextView) view.findViewById(R.id.txtAcNo);
            mTxtIFSC = (CustomNormalFontTextView) view.findViewById(R.id.TxtIFSC);
            mTxtBankName = (CustomNormalFontTextView) view.findViewById(R.id.TxtBankName);
            mTxtBankRef = (CustomNormalFontTextView) view.findViewById(R.id.TxtBankRef);
            mTxtRemarks = (CustomNormalFontTextView) view.findViewById(R.id.txtRemarks);
            mTXtBeneName = (CustomNormalFontTextView) view.findViewById(R.id.TXtBeneName);
            mtxtRefundAvailable = (CustomNormalFontTextView) view.findViewById(R.id.txtRefundAvailable);
            mTXtShare = (ImageView) view.findViewById(R.id.TXtShare);


        }

    }

    /**
     * The list reference is replaced and notifyDataSetChanged rebinds all visible rows with no
     * item-level diffing.
     */
    public void updateList(List<HistoryResponse> list) {
        transDetails = list;
        notifyDataSetChanged();
    }
}
