/*
 * Shows payment report records as rows that can be shared but have no approve action. RecyclerView
 * calls onCreateViewHolder to inflate pending_report_row_layout and bind eight views through
 * ButterKnife. It then calls onBindViewHolder to fill those views from the record at the given
 * position and attach a share listener, and getItemCount to size the list. The share action builds
 * a plain-text summary of the record and sends it with an ACTION_SEND intent through the stored
 * context.
 */
package com.belnodex.merchant.cyberplate.fragments.request;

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

public class PaymentPendingHistoryRecyclerAdapter extends RecyclerView.Adapter<PaymentPendingHistoryRecyclerAdapter.ViewHolder> {


    /**
     * Supplies the currency resource text and starts the share activity.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; rows follow the caller's list once the adapter is notified of
     * changes.
     */
    List<PendingPaymentReportData> transactionReport;
    PrefUtils prefs;
    ServiceCallApi service;
    public PaymentPendingHistoryRecyclerAdapter(Context context, List<PendingPaymentReportData> list) {
        this.mContext = context;
        this.transactionReport = list;

    }

    @Override
    public PaymentPendingHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot set to false gives the row the RecyclerView's layout
        // params without adding it, because RecyclerView adds the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_report_row_layout, parent, false);
        return new PaymentPendingHistoryRecyclerAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final PaymentPendingHistoryRecyclerAdapter.ViewHolder holder, final int position) {

        // Prefix text, one space, then the amount; for example, an amount of 250 gives the
        // R.string.Rs text followed by " 250".
        holder.mAmountTextView.setText(mContext.getString(R.string.Rs)+" "+transactionReport.get(position).getAmount());
        holder.mDateTextView.setText(transactionReport.get(position).getPayDate());
        holder.mTimeTextView.setText(transactionReport.get(position).getPayTime());



        holder.mTxtBankName.setText(transactionReport.get(position).getBankname());
        holder.mStatusTextVIew.setText(transactionReport.get(position).getStatus());
        holder.mTextViewPaymentMode.setText(transactionReport.get(position).getPaymentMode());

        // The listener is replaced on each bind, so a recycled holder shares the record it
        // currently shows.
        holder.mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareData(transactionReport.get(position));
            }
        });



        // For example, trxnid 98 shows as "Trans ID :98", with no space after the colon.
        holder.mTxtTransNumber.setText("Trans ID :" + transactionReport.get(position).getTrxnid());

    }

    private void shareData(PendingPaymentReportData s) {
        // Here the "Payment Request" heading has its own line and the transaction id starts the
        // next line; null fields appear as the text null.
        String shareBodyText = "  Payment Request "+ "\n"+
                "Trans ID " +s.getTrxnid()+ "\n"+
                "Bank Name " +s.getBankname()+ "\n"+
                "Payment Mode " +s.getPaymentMode()+ "\n"+
                "Payment Date " +s.getPayDate() + "\n"+
                "Payment Time " +s.getPayTime() + "\n"+
                "Trans Date " +s.getTranDate() + "\n"+
                "Trans Time " +s.getTranTime() + "\n"+
                "Amount " +s.getAmount() + "\n"+
                "Status " +s.getStatus() + "\n"+
                "Ref number " +s.getRefNo() + "\n";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        // The plain-text type lets the system offer only apps that accept text.
        sharingIntent.setType("text/plain");
        mContext.startActivity(sharingIntent);
    }

    @Override
    public int getItemCount() {
        // The count is read from the live list on each call; an empty list shows no rows.
        return transactionReport.size();
    }

    /**
     * Holds the eight row views; the fields are package-private so the generated binding class can
     * set them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTextView)
        TextView mDateTextView;
        @BindView(R.id.timeandTextView)
        TextView mTimeTextView;
        @BindView(R.id.txtBankName)
        TextView mTxtBankName;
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

        public ViewHolder(View view) {
            super(view);
            // Binding here fills all fields before any bind reads them.
            ButterKnife.bind(this, view);
        }
    }
}
