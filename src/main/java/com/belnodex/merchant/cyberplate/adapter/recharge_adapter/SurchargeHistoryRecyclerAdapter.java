/*
 * Shows surcharge report records as rows of commission_row_layout and lets the user share one
 * record as plain text. RecyclerView calls onCreateViewHolder to inflate a row, and the ViewHolder
 * constructor binds the row's views through ButterKnife. onBindViewHolder then copies one record's
 * fields into those views and makes the share icon call shareData. The list is held by reference
 * and is replaced by setDatFilter, which redraws every row.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.surcharge.SurchargeReportData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

public class SurchargeHistoryRecyclerAdapter extends RecyclerView.Adapter<SurchargeHistoryRecyclerAdapter.ViewHolder> {

    List<SurchargeReportData> transactionReport ;
    ServiceCallApi service;
    PrefUtils prefs;
    private Context mContext;

    /**
     * The context supplies the currency string and starts the share activity. The list must be
     * non-null because getItemCount calls size on it directly.
     */
    public SurchargeHistoryRecyclerAdapter(Context mContext, List<SurchargeReportData> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTextView)
        TextView mDateTextView;
        @BindView(R.id.timeandTextView)
        TextView mTimeTextView;
        @BindView(R.id.txtNumber)
        TextView mTxtNumber;
        @BindView(R.id.txtUserID)
        TextView mTxtUserID;
        @BindView(R.id.operatorNameTextView)
        TextView mOperatorNameTextView;
        @BindView(R.id.amountTextView)
        TextView mAmountTextView;

        @BindView(R.id.imageShare)
        ImageView mImageShare;
        @BindView(R.id.txtCommission)
        TextView mTxtCommission;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above from itemView through the matching ViewBinding
            // class; onBindViewHolder relies on every one of them being set.
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_row_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The amount is prefixed with the R.string.Rs text and a space, so an amount of "250"
        // shows as that text, a space, then 250.
        holder.mAmountTextView.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
        holder.mDateTextView.setText(transactionReport.get(position).getRechDate());
        holder.mTimeTextView.setText(transactionReport.get(position).getRechTime());
        holder.mTxtNumber.setText(transactionReport.get(position).getNumber());
        holder.mOperatorNameTextView.setText(transactionReport.get(position).getOperatorName());


        // The listener keeps the position passed to this bind call, so a tap shares the record
        // that was at that index when the row was bound.
        holder.mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareData(transactionReport.get(position));
            }
        });

        holder.mTxtCommission.setText(transactionReport.get(position).getSurcharge());
        holder.mTxtUserID.setText("Trans ID :" + transactionReport.get(position).getTrxnid());
    }

    private void shareData(SurchargeReportData rechargeHistoryData)
    {
        // Builds one labelled line per field, each ending in a newline, in this order: transaction
        // id, number, operator, surcharge, amount, date, time, opening balance and closing
        // balance. The two balances appear only in the shared text, not in the row.
        String strMsgData = "Trans ID "+rechargeHistoryData.getTrxnid() +"\n"+"Number "+rechargeHistoryData.getNumber()+"\n"
                +"Operator "+rechargeHistoryData.getOperatorName()+"\n"
                 +"Surcharge "+rechargeHistoryData.getSurcharge()+"\n"+"Amount "+rechargeHistoryData.getAmount()+"\n"
                 +"Date "+rechargeHistoryData.getRechDate()+"\n"
                 +"Time "+rechargeHistoryData.getRechTime()+"\n"+"Opening Bal "+rechargeHistoryData.getOldBal()+"\n"
                 +"Closing Bal "+rechargeHistoryData.getNewBal()+"\n";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, strMsgData);
        sharingIntent.setType("text/plain");
        // Sends the text as an ACTION_SEND intent of type text/plain, so any app that accepts
        // shared text can receive it.
        mContext.startActivity(sharingIntent);
    }

    @Override
    public int getItemCount() {
        return transactionReport.size();
    }

    /**
     * Replaces the list reference instead of copying into it. notifyDataSetChanged then makes
     * RecyclerView rebind every visible row and read getItemCount again.
     */
    public void setDatFilter(List<SurchargeReportData> transactionReport) {
        this.transactionReport = transactionReport;
        notifyDataSetChanged();
    }
}
