/*
 * Displays statement entries as rows of the statmentreport layout, one row per
 * StatementReportData. onCreateViewHolder inflates a row whose ViewHolder binds its eight views
 * through ButterKnife. onBindViewHolder fills them from the entry at that position, and several
 * views hold values unrelated to their IDs, so the ID names are not a guide to what each view
 * shows. getItemCount and every bind read the adapter's current list, which starts as the
 * constructor argument.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.report.statment.StatementReportData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

/**
 * Lists statement entries. Like the IFrame and digital statement adapters here, it can swap its
 * whole list through newupdateddata.
 */
public class StatementHistoryRecyclerAdapter extends RecyclerView.Adapter<StatementHistoryRecyclerAdapter.ViewHolder> {

    private Context mContext;
    List<StatementReportData> transactionReport;

    ServiceCallApi service;
    PrefUtils prefs;

    /**
     * The list is stored by reference and must be non-null, since getItemCount calls size on it.
     */
    public StatementHistoryRecyclerAdapter(Context mContext, List<StatementReportData> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.statmentreport, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The closing balance, with the "Cl :" prefix; the amount itself goes in the time view below.
        holder.mAmountTextView.setText("Cl :"+mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getClosingbal());
        holder.mDateTextView.setText(transactionReport.get(position).getTrxndate());
        // This remarks text is overwritten by the transaction action a few lines later, so the
        // view ends up showing getTrxnaction.
        holder.mR_phone_number.setText(transactionReport.get(position).getRemarks());
        // The status view shows the transaction type.
        holder.mStatusTextVIew.setText(transactionReport.get(position).getTrxntype());
        holder.mTransaction_id_textView.setText("Trans ID : "+transactionReport.get(position).getTrxnid());
        // The operator-name view is where the remarks stay visible.
        holder.mOperatorNameTextView.setText(transactionReport.get(position).getRemarks());

        // Forced visible on each bind, so every row shows it whatever the layout default is. It
        // carries the opening balance: for an opening balance of 1000 it reads "OP :", the Rs
        // text, a space, then 1000.
        holder.mComplainTextView.setVisibility(View.VISIBLE);
        holder.mComplainTextView.setText("OP :" + (mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getOpeningbal()));
        holder.mStatusTextVIew.setVisibility(View.VISIBLE);
        holder.mR_phone_number.setText(transactionReport.get(position).getTrxnaction());

        holder.mTimeTextView.setVisibility(View.VISIBLE);
        holder.mTimeTextView.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return transactionReport.size();
    }

    /**
     * Replaces the list reference rather than merging, then asks RecyclerView to rebind every
     * visible row. The new list must be non-null because getItemCount calls size on it.
     */
    public void newupdateddata(List<StatementReportData> transactionReport) {
        this.transactionReport = transactionReport;
        this.notifyDataSetChanged();
    }

    /**
     * Fields stay package-private so the binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTextView)
        TextView mDateTextView;
        @BindView(R.id.timeandTextView)
        TextView mTimeTextView;
        @BindView(R.id.r_phone_number)
        TextView mR_phone_number;
        @BindView(R.id.transaction_id_textView)
        TextView mTransaction_id_textView;
        @BindView(R.id.operatorNameTextView)
        TextView mOperatorNameTextView;
        @BindView(R.id.ComplainTextView)
        TextView mComplainTextView;
        @BindView(R.id.amountTextView)
        TextView mAmountTextView;
        @BindView(R.id.statusTextVIew)
        TextView mStatusTextVIew;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
