/*
 * Shows a list of pending payment report entries as rows of the pending_report_row layout, and
 * lets the user share any one entry as plain text. onCreateViewHolder inflates a row, and the
 * ViewHolder binds its views through ButterKnife. onBindViewHolder then copies date, time, bank,
 * status, mode, amount, transaction ID and remark from the entry at that position. A tap on the
 * row's share icon passes the same entry to shareData, which formats it and starts an ACTION_SEND
 * activity through the stored context. The list is read on each bind and count, so the rows
 * reflect the caller's list as it stands.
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
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReportData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

public class PaymentReportRecyclerAdapter extends RecyclerView.Adapter<PaymentReportRecyclerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied. getItemCount and every bind read it directly, so it must be
     * non-null and the caller owns any changes to it.
     */
    List<PendingPaymentReportData> transactionReport;

    ServiceCallApi service;
    PrefUtils prefs;

    public PaymentReportRecyclerAdapter(Context mContext, List<PendingPaymentReportData> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. The parent
        // is still passed so the inflater can build the row's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_report_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The amount text is the Rs string resource, a space, then the raw amount. For an amount
        // of 250 it reads the resource text followed by " 250".
        holder.mAmountTextView.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
        holder.mDateTextView.setText(transactionReport.get(position).getRplyDate());
        holder.mTimeTextView.setText(transactionReport.get(position).getRplyTime());
        holder.mTxtBankName.setText(transactionReport.get(position).getBankname());
        holder.mStatusTextVIew.setText(transactionReport.get(position).getStatus());
        holder.mTextViewPaymentMode.setText(transactionReport.get(position).getPaymentMode());
        // A fresh listener replaces the old one on every bind, since holders are recycled across
        // positions. It captures the position given to this bind, so a tap shares whatever entry
        // sits at that index when tapped.
        holder.mImageShare.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      shareData(transactionReport.get(position));
                                                  }
                                              }
        );

        // The labels are literal with no space after the colon, so a trxnid of 42 shows as "Trans
        // ID :42".
        holder.mTxtTransNumber.setText("Trans ID :"+transactionReport.get(position).getTrxnid());
        holder.remarksTextView.setText("Remark :"+transactionReport.get(position).getReplay());
        // The approve view is hidden for every row in this adapter.
        holder.mApproveTextView.setVisibility(View.GONE);



    }

    /**
     * Builds one labelled line per field, joined with \n. String concatenation renders any null
     * field as the text null. The shared date and time come from getPayDate and getPayTime, while
     * the row shows getRplyDate and getRplyTime.
     */
    private void shareData(PendingPaymentReportData transactionReport) {

        String body = "  Payment Request \n" + "Trans ID " + transactionReport.getTrxnid() + "\nBank Name " +
                transactionReport.getBankname()  +"\nPayment Mode " +
                transactionReport.getPaymentMode() +"\nPayment Date " +
                transactionReport.getPayDate()+ "\nPayment Time " +
                transactionReport.getPayTime() + "\nAmount " + transactionReport.getAmount()
                + "\nStatus " + transactionReport.getStatus() + "\nRef number " +
                transactionReport.getRefNo()+ "\nRemarks " + transactionReport.getReplay() + "\n";

        // The intent is started as is through mContext, not wrapped in a chooser.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.setType("text/plain");
        mContext.startActivity(sharingIntent);
    }
    @Override
    public int getItemCount() {
        return transactionReport.size();
    }
    /**
     * Fields are package-private because the binding class assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.dateTextView)
        TextView mDateTextView;
        @BindView(R.id.timeandTextView)
        TextView mTimeTextView;
        @BindView(R.id.txtBankName)
        TextView mTxtBankName;
        @BindView(R.id.approveTextView)
        TextView mApproveTextView;
        @BindView(R.id.txtTransNumber)
        TextView mTxtTransNumber;
        @BindView(R.id.textViewPaymentMode)
        TextView mTextViewPaymentMode;

        @BindView(R.id.amountTextView)
        TextView mAmountTextView;
        @BindView(R.id.imageShare)
        ImageView mImageShare;
        @BindView(R.id.statusTextVIew)
        TextView mStatusTextVIew;
        @BindView(R.id.remarksTextView)
        TextView remarksTextView;


        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view. A missing ID or a wrong view type fails here,
            // when the holder is created, not at bind time.
            ButterKnife.bind(this, view);

        }
    }
}
