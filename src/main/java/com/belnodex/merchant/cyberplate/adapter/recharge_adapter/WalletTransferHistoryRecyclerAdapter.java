/*
 * Shows a list of payment transfer records as RecyclerView rows, one row per list entry, and lets
 * the user share any record as plain text. onCreateViewHolder inflates a row, and the ViewHolder's
 * constructor binds its views through ButterKnife. onBindViewHolder then writes the record at that
 * position into those views and attaches a share listener. The listener builds a text summary and
 * sends it with an ACTION_SEND intent. setDatFilter swaps in another list and redraws every row.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.payment_transfer_report.PaymentTransferReportData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

public class WalletTransferHistoryRecyclerAdapter extends RecyclerView.Adapter<WalletTransferHistoryRecyclerAdapter.ViewHolder> {


    /**
     * The list is kept by reference, not copied, so outside changes to it show up on the next
     * rebind. A null list makes getItemCount throw.
     */
    List<PaymentTransferReportData> transactionReport;
    private Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;


    public WalletTransferHistoryRecyclerAdapter(Context mContext, List<PaymentTransferReportData> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /*******************************  INFLATE VIEW    *******************************/

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.summary_row_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        /*******************************  SETTING VALUE TO VIEW   *******************************/


        holder.mTxtCredit.setText("OP " + " " + transactionReport.get(position).getOldBal());
        holder.mDateTextView.setText(transactionReport.get(position).getRechDate());
        // The closing balance goes into the "refund" view, paired with the opening balance written
        // into the "credit" view just above.
        holder.mTxtRefund.setText("CL" + " " + transactionReport.get(position).getNewBal());
        holder.mTxtUsage.setText("TXN ID" +" "+transactionReport.get(position).getTrxnid());
        // OR-ing the flag keeps the view's other paint flags. Repeating it on a recycled row
        // changes nothing, since the flag is already set.
        holder.mTxtSurcharge.setPaintFlags(holder.mTxtSurcharge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.mTxtSurcharge.setText("RS" +" "+ transactionReport.get(position).getAmount());
        // Setting an empty string each time keeps a recycled row from showing text left over from
        // an earlier bind.
        holder.mTxtDiscount.setText("");
        // The credited user's name goes into the "opening balance" view and the debited user's
        // name into the "closing balance" view.
        holder.mTxtOpeningBalance.setText(transactionReport.get(position).getRTCRUsername());
        holder.mTxtClosingBalance.setText(transactionReport.get(position).getRTDRUsername());

        /*******************************  CALLING SHARE METHOD FOR SHARING TRANSFER DETAILS   *******************************/

        holder.mImageShare.setOnClickListener(new View.OnClickListener() {
            // A new listener replaces the old one on each bind, so a recycled row shares the
            // record it now shows.
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. After setDatFilter,
                // notifyDataSetChanged rebinds every row, so each listener captures its position
                // in the new list.
                shareData(transactionReport.get(position));
            }
        });
    }

    /*******************************  STRUCTURE OF SHARE SUMMARY   *******************************/

    private void shareData(PaymentTransferReportData data) {

        // Produces one "label value" line per field, each ending in a newline. For example, an
        // amount of 500 gives "Amount 500". A null field is concatenated as the text "null".
        String shareBody =

                "Trans Date " + data.getRechDate() +
                        "\n" + "Debit User " + data.getRTDRUsername() +
                        "\n" + "Credit User " + data.getRTCRUsername() +
                        "\n" + "OP Bal " + data.getOldBal() +
                        "\n" + "CL Bal " +" "+ data.getNewBal() +
                        "\n" + "Amount " + data.getAmount() +
                        "\n" + "TIme " + data.getRechTime() +
                        "\n" + "Remarks " + data.getRemarks() +
                        "\n";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setAction(Intent.ACTION_SEND);

        /*******************************   STRING TO WHICH TEXT IS SHARED    *******************************/

        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The text/plain type lets apps that accept plain text handle the intent. EXTRA_TEXT
        // carries the summary.
        sharingIntent.setType("text/plain");
        // The intent is started directly, without a chooser wrapper, so the system resolves
        // ACTION_SEND itself.
        mContext.startActivity(sharingIntent);


    }

    @Override
    public int getItemCount() {
        // The row count always matches the current list, including one set later through
        // setDatFilter.
        return transactionReport.size();
    }

    /**
     * Replaces the list reference, then calls notifyDataSetChanged so every row rebinds with new
     * text and new share listeners.
     */
    public void setDatFilter(List<PaymentTransferReportData> transactionReport) {
        this.transactionReport = transactionReport;
        notifyDataSetChanged();
    }

    /**
     * The fields are not private because the binding class assigns them directly from outside this
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTextView)
        TextView mDateTextView;
        @BindView(R.id.txtCredit)
        TextView mTxtCredit;
        @BindView(R.id.txtRefund)
        TextView mTxtRefund;
        @BindView(R.id.txtUsage)
        TextView mTxtUsage;
        @BindView(R.id.txtSurcharge)
        TextView mTxtSurcharge;
        @BindView(R.id.txtDiscount)
        TextView mTxtDiscount;
        @BindView(R.id.txtOpeningBalance)
        TextView mTxtOpeningBalance;
        @BindView(R.id.txtClosingBalance)
        TextView mTxtClosingBalance;
        @BindView(R.id.imageShare)
        ImageView mImageShare;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row's views. This must finish before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
