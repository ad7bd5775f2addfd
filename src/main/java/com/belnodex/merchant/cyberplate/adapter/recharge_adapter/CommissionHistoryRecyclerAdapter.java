/*
 * Shows a list of commission records as RecyclerView rows and lets each row be shared as plain
 * text. onCreateViewHolder inflates a row, and its ViewHolder binds the views. onBindViewHolder
 * copies one CommissionData into them and wires the share icon to shareData, which builds a send
 * intent from the same record. setDatFilter swaps in a new list and redraws all rows.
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
import com.belnodex.merchant.cyberplate.pojo.commission.CommissionData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

public class CommissionHistoryRecyclerAdapter extends
        RecyclerView.Adapter<CommissionHistoryRecyclerAdapter.ViewHolder> {

    PrefUtils prefs;

    private Context mContext;
    /**
     * Backing list held by reference, not copied; it has to be non-null, because getItemCount
     * calls size() on it.
     */
    List<CommissionData> transactionReport;
    ServiceCallApi service;

    public CommissionHistoryRecyclerAdapter(Context mContext, List<CommissionData> transactionReport) {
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
            // Fills the @BindView fields from itemView through the matching ViewHolder binding, so
            // they are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public CommissionHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches the row itself.
        View contactView = inflater.inflate(R.layout.commission_row_layout, parent, false);
        CommissionHistoryRecyclerAdapter.ViewHolder viewHolder = new CommissionHistoryRecyclerAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CommissionHistoryRecyclerAdapter.ViewHolder Holder, final int position) {

        // The amount follows the Rs string resource and one space; for example, an amount of 250
        // shows as that string, a space, then 250.
        Holder.mAmountTextView.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
        Holder.mDateTextView.setText((transactionReport.get(position).getRechDate()));
        Holder.mTimeTextView.setText((transactionReport.get(position).getRechTime()));
        Holder.mTxtNumber.setText((transactionReport.get(position).getNumber()));
        Holder.mOperatorNameTextView.setText((transactionReport.get(position).getOperatorName()));

        // A new listener is set on every bind and replaces the one from the row's previous item.
        // It keeps the bound position and reads the record from the current list when clicked.
        Holder.mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareData(transactionReport.get(position));

            }
        });

        Holder.mTxtCommission.setText((transactionReport.get(position).getCommission()));
        // The prefix has no space after the colon, so a trxnid of 123 shows as Trans ID :123.
        Holder.mTxtUserID.setText("Trans ID :" + transactionReport.get(position).getTrxnid());

    }


    private void shareData(CommissionData commissionData) {
        String trxnid = commissionData.getTrxnid();
        String txtNumber = commissionData.getNumber();
        String operatorNameTextView = commissionData.getOperatorName();
        String txtCommission = commissionData.getCommission();
        String amountTextView = commissionData.getAmount();
        String dateTextView = commissionData.getRechDate();
        String timeandTextView = commissionData.getRechTime();
        String oldBal = commissionData.getOldBal();
        String newBal = commissionData.getNewBal();
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setAction(Intent.ACTION_SEND);
        // Nine labelled lines, each ending in a newline. A null field prints as the text null
        // through string concatenation, and the opening and closing balances appear only here, not
        // in the row.
        String content = "Trans ID " + trxnid + "\n"
                + "Number " + txtNumber + "\n"
                + "Operator " + operatorNameTextView + "\n"
                + "Commission " + txtCommission + "\n"
                +"Amount " + amountTextView + "\n"
                + "Date " + dateTextView + "\n"
                + "Time " + timeandTextView + "\n"
                + "Opening Bal " + oldBal + "\n"
                + "Closing Bal " + newBal + "\n";
        intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return transactionReport.size();
    }

    /**
     * Replaces the list reference and redraws every row with notifyDataSetChanged, so getItemCount
     * and click lookups use the new list.
     */
    public void setDatFilter(List<CommissionData> transactionReport) {
        this.transactionReport = transactionReport;
        notifyDataSetChanged();
    }
}
