/*
 * Fills a RecyclerView with row_ledger_layout rows, and each holder binds eight text views through
 * ButterKnife. The constructor keeps only the context and does not store the list it is passed.
 * onBindViewHolder leaves every row as the layout defines it, so each row shows only the layout's
 * own contents.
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
import com.belnodex.merchant.cyberplate.pojo.recharge_history.TransHistoryData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.List;

public class LedgerHistoryRecyclerAdapter extends RecyclerView.Adapter<LedgerHistoryRecyclerAdapter.ViewHolder> {
    private Context mContext;
    PrefUtils prefs;

    /**
     * Only the context is kept, and the transactionReport argument is not stored.
     */
    public LedgerHistoryRecyclerAdapter(Context mContext, List<TransHistoryData> transactionReport) {
        this.mContext = mContext;
    }

    @Override
    public LedgerHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, so the RecyclerView adds the row and the parent's layout
        // params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ledger_layout, parent, false);
        return new LedgerHistoryRecyclerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LedgerHistoryRecyclerAdapter.ViewHolder holder, int i) {

    }

    @Override
    public int getItemCount() {
        // Fixed row count; rows are not bound to any data.
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind fills the eight fields below, so the row layout must contain each of
         * their ids.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.txtOrderDetails)
        TextView mTxtOrderDetails;
        @BindView(R.id.txtClosingBalance)
        TextView mTxtClosingBalance;
        @BindView(R.id.txtStatus)
        TextView mTxtStatus;
        @BindView(R.id.txtNumber)
        TextView mTxtNumber;
        @BindView(R.id.txtOpeningBalance)
        TextView mTxtOpeningBalance;
        @BindView(R.id.txtAmount)
        TextView mTxtAmount;
        @BindView(R.id.txtTransType)
        TextView mTxtTransType;
        @BindView(R.id.txtDate)
        TextView mTxtDate;
    }
}
