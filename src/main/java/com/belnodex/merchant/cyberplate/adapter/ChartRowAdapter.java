/*
 * Shows a list of labels with their amounts as RecyclerView rows, binding position i to labels[i]
 * and amounts[i].
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;

import java.util.List;

/**
 * Rows of the profile's figure pages: one label (a month or a service) with its amount.
 */
public class ChartRowAdapter extends RecyclerView.Adapter<ChartRowAdapter.ViewHolder> {

    private Context mContext;
    /**
     * labels and amounts are parallel lists: the row count comes from labels, so amounts needs at
     * least as many entries or binding throws IndexOutOfBoundsException.
     */
    private List<String> labels;
    private List<String> amounts;

    public ChartRowAdapter(Context mContext, List<String> labels, List<String> amounts) {
        this.mContext = mContext;
        this.labels = labels;
        this.amounts = amounts;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mLabel;
        TextView mAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            mLabel = (TextView) itemView.findViewById(R.id.chartRowLabel);
            mAmount = (TextView) itemView.findViewById(R.id.chartRowAmount);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mLabel.setText(labels.get(position));
        // Prefixes the rupee string resource and a space: an amount "1500" shows as that string
        // followed by " 1500".
        holder.mAmount.setText(mContext.getString(R.string.profile_rupee) + " " + amounts.get(position));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
