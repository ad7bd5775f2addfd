/*
 * Shows a list of payment report records as rows, each with a share action and an approve action.
 * RecyclerView calls onCreateViewHolder to inflate a row and bind its views through ButterKnife.
 * It then calls onBindViewHolder, which copies the record at that position into the text views and
 * attaches both click listeners, and getItemCount, which gives the number of rows. The share
 * action turns the record into plain text and sends it with an ACTION_SEND intent. The approve
 * action only posts the record's transaction id on the default EventBus, so the approval work
 * happens in whichever subscriber receives that event.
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
import com.belnodex.merchant.cyberplate.events.PaymentApproveClickEvent;
import com.belnodex.merchant.cyberplate.pojo.pending_payment.PendingPaymentReportData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentApprovedHistoryRecyclerAdapter extends RecyclerView.Adapter<PaymentApprovedHistoryRecyclerAdapter.ViewHolder> {


    /**
     * Used both to read the R.string.Rs text and to start the share activity.
     */
    private Context mContext;
    /**
     * Stored as passed in, without a copy; the row count and every bind read it directly, so the
     * caller's later changes appear only after the adapter is notified.
     */
    List<PendingPaymentReportData> transactionReport;
    PrefUtils prefs;
    ServiceCallApi service;
    public PaymentApprovedHistoryRecyclerAdapter(Context context, List<PendingPaymentReportData> list) {
        this.mContext = context;
        this.transactionReport = list;

    }

    @Override
    public PaymentApprovedHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets layout params from the RecyclerView, while
        // RecyclerView itself adds the row to the parent.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_report_row_approve, parent, false);
        return new PaymentApprovedHistoryRecyclerAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final PaymentApprovedHistoryRecyclerAdapter.ViewHolder holder, final int position) {

        // The text is the R.string.Rs resource, one space, then getAmount(); for example, an
        // amount of 500 shows as that resource text followed by " 500".
        holder.mAmountTextView.setText(mContext.getString(R.string.Rs)+" "+transactionReport.get(position).getAmount());
        holder.mDateTextView.setText(transactionReport.get(position).getPayDate());
        holder.mTimeTextView.setText(transactionReport.get(position).getPayTime());



        holder.mTxtBankName.setText(transactionReport.get(position).getBankname());
        holder.mStatusTextVIew.setText(transactionReport.get(position).getStatus());
        holder.mTextViewPaymentMode.setText(transactionReport.get(position).getPaymentMode());
        // A view holds only one OnClickListener, so setting it on every bind replaces the listener
        // from the record this recycled holder showed before.
        holder.mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareData(transactionReport.get(position));
            }
        });



        // No space follows the colon; for example, trxnid 1234 shows as "Trans ID :1234".
        holder.mTxtTransNumber.setText("Trans ID :" + transactionReport.get(position).getTrxnid());

        holder.mApproveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is approved here; the event carries only the transaction id.
                EventBus.getDefault().post(new PaymentApproveClickEvent(transactionReport.get(position).getTrxnid()));
            }
        });
    }

    /**
     * Builds one line per field in the form "label value", ending each line with a newline; a null
     * getter result appears as the word null through string concatenation.
     */
    private void shareData(PendingPaymentReportData s) {
        String shareBodyText = "  Payment Request Trans ID " +s.getTrxnid()+ "\n"+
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
        // The text/plain type limits the share targets to apps that accept plain text.
        sharingIntent.setType("text/plain");
        mContext.startActivity(sharingIntent);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return transactionReport.size();
    }

    /**
     * Fields are package-private so the generated _ViewBinding class can assign them directly.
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
        @BindView(R.id.approveTextView)
        TextView mApproveTextView;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor sets every field before onBindViewHolder reads any of
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
