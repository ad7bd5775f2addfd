/*
 * Lists dispute records in a RecyclerView, one transection_report row per Datum, and lets the user
 * share a record as plain text. Each row fills three text views from the record and a fourth with
 * a date that depends on whether a response exists. The share icon builds a multi-line summary and
 * sends it through ACTION_SEND. setDatFilter swaps in a new list and rebinds every row.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.dispute_history.Datum;
import com.belnodex.merchant.cyberplate.utils.ConvertData;

import java.util.List;

public class DisputesHistoryRecyclerAdapter extends RecyclerView.Adapter<DisputesHistoryRecyclerAdapter.ViewHolder> {

    List<Datum> disputeReport;
    private Context mContext;

    public DisputesHistoryRecyclerAdapter(Context context, List<Datum> disputeReport) {
        this.disputeReport = disputeReport;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transection_report, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Trxnid, message and status go to the views with ids txtTransectionID, txtmobileNo and
        // txtTransectionStatusID.
        holder.mTxtTransectionID.setText(disputeReport.get(position).getTrxnid());
        holder.mTxtmobileNo.setText(disputeReport.get(position).getMessage());
        holder.mTxtTransectionStatusID.setText(disputeReport.get(position).getStatus());

        // TextUtils.isEmpty also covers null. With a non-empty response the date view shows the
        // raw ResDate; otherwise it shows AddDate reformatted by ConvertData.changeDateFormat.
        if (disputeReport.get(position).getResponse() != null && !TextUtils.isEmpty(disputeReport.get(position).getResponse())) {
            holder.mTxtOrderId.setText(disputeReport.get(position).getResDate());

        } else {
            holder.mTxtOrderId.setText(ConvertData.changeDateFormat(disputeReport.get(position).getAddDate()));

        }

        holder.mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the icon is clicked, using the position captured at bind
                // time; setDatFilter rebinds all rows, so each listener is rebuilt against the new
                // list.
                shareData(disputeReport.get(position));

            }
        });
    }

    private void shareData(Datum datum) {
        // One labelled line per field, joined by newlines and closed by a dashed line; a null
        // field appears as "null" through string concatenation.
        String demoShareData = "Trans ID " + datum.getTrxnid() +
                "\nSubjects :" + datum.getSubjects() +
                "\nMessage : " + datum.getMessage() +
                "\nReqDate :" + datum.getReqDate() +
                "\nReqTime :" + datum.getReqTime() +
                "\nResDate :" + datum.getResDate() +
                "\nRes Time :" + datum.getResTime() +
                "\nResponse :" + datum.getResponse() +
                "\nStatus :" + datum.getStatus() +
                "\n----------------------";
        // An implicit text/plain send: the system picks the receiving app, and the intent is
        // started from the adapter's context.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, demoShareData);
        intent.setType("text/plain");
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return disputeReport.size();
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list show on the
     * next rebind.
     */
    public void setDatFilter(List<Datum> transectionModelList) {
        disputeReport = transectionModelList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtmobileNo;
        private TextView mTxtOrderId;
        private TextView mTxtAmount;
        private TextView mTxtDateTime;
        private TextView mTxtOPRID;
        private TextView mTxtTransectionText;
        private TextView mTxtTransectionID;
        private TextView mTxtTransectionStatusID;
        private ImageView mImageShare;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtmobileNo = (TextView) itemView.findViewById(R.id.txtmobileNo);
            mTxtOrderId = (TextView) itemView.findViewById(R.id.txtOrderId);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtDateTime = (TextView) itemView.findViewById(R.id.txtDateTime);
            mTxtOPRID = (TextView) itemView.findViewById(R.id.txtOPRID);
            mTxtTransectionText = (TextView) itemView.findViewById(R.id.txtTransectionText);
            mTxtTransectionID = (TextView) itemView.findViewById(R.id.txtTransectionID);
            mTxtTransectionStatusID = (TextView) itemView.findViewById(R.id.txtTransectionStatusID);
            mImageShare = (ImageView) itemView.findViewById(R.id.imageShare);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
