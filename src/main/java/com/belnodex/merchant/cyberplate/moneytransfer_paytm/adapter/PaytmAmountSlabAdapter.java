/*
 * Binds a list of slab items to rows of a RecyclerView. Each row inflates paytm_amount_slab_row,
 * and its ViewHolder looks up four TextViews once. onBindViewHolder then fills them with the slab
 * number and three money values taken from the item at that position.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.amountslab.response.SlabResponseDataItem;

import java.util.List;

/**
 * Rows of the amount slabs a Paytm transfer is split into: slab number, amount, service charge and
 * total.
 */
public class PaytmAmountSlabAdapter extends RecyclerView.Adapter<PaytmAmountSlabAdapter.ViewHolder> {

    /**
     * Used only to read the Rs string resource; inflation uses the parent's context instead.
     */
    private Context mContext;
    /**
     * The caller's list itself is stored, not a copy, so it must be non-null and the row count
     * follows its size.
     */
    private List<SlabResponseDataItem> slabs;

    public PaytmAmountSlabAdapter(Context context, List<SlabResponseDataItem> slabs) {
        this.mContext = context;
        this.slabs = slabs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paytm_amount_slab_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SlabResponseDataItem item = slabs.get(position);
        // Prefixing "" makes the argument a String, so setText shows it as text;
        // TextView.setText(int) would read a bare number as a resource id.
        holder.mTxtSlabNo.setText("" + item.getSLNO());
        // Each money column is the Rs string, a space, then the value as Java's string conversion
        // renders it, with no number formatting.
        holder.mTxtSlabAmount.setText(mContext.getString(R.string.Rs) + " " + item.getAmount());
        holder.mTxtSlabCharge.setText(mContext.getString(R.string.Rs) + " " + item.getServiceCharge());
        holder.mTxtSlabTotal.setText(mContext.getString(R.string.Rs) + " " + item.getTotalAmount());
    }

    @Override
    public int getItemCount() {
        return slabs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtSlabNo, mTxtSlabAmount, mTxtSlabCharge, mTxtSlabTotal;

        public ViewHolder(View view) {
            super(view);
            mTxtSlabNo = (TextView) view.findViewById(R.id.txtSlabNo);
            mTxtSlabAmount = (TextView) view.findViewById(R.id.txtSlabAmount);
            mTxtSlabCharge = (TextView) view.findViewById(R.id.txtSlabCharge);
            mTxtSlabTotal = (TextView) view.findViewById(R.id.txtSlabTotal);
        }
    }
}
