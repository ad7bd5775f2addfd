/*
 * Shows DTH products as rows with name, price and duration, and hands the tapped row's product to
 * the OnClickList given to the constructor. filter swaps in a new list and redraws every row.
 */
package com.belnodex.merchant.cyberplate.dthbooking.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.DTHProductData;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;

import java.util.List;

public class DTHOpAdapter extends RecyclerView.Adapter<DTHOpAdapter.ViewHolder> {
    public DTHOpAdapter(Context mContext, List<DTHProductData> opData,
                        OnClickList onClickList) {
        this.mContext = mContext;
        this.opData = opData;
        this.onClickList = onClickList;
    }

    Context mContext;

    List<DTHProductData> opData;
    OnClickList onClickList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dthoperator_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DTHProductData dthProductData=opData.get(position);
        holder.mTxtNAme.setText(opData.get(position).getName());
        // The price line is the Rs string resource, then " : " and the product's price text.
        holder.mTXtPrice.setText(mContext.getResources().getString(R.string.Rs) + " : " + opData.get(position).getPrice());
        holder.mTxtDuration.setText("Duration : " + opData.get(position).getPackduration());
    }

    @Override
    public int getItemCount() {
        return opData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomBoldlFontTextView mTxtNAme;
        TextView mTXtDetails, mTxtDuration, mTXtPrice;
        private ImageView mImageItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtNAme = itemView.findViewById(R.id.TxtNAme);
            mTXtDetails = itemView.findViewById(R.id.TXtDetails);
            mTxtDuration = itemView.findViewById(R.id.TxtDuration);
            mTXtPrice = itemView.findViewById(R.id.TXtPrice);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index, so after filter replaces
                    // opData a tap is matched against the new list rather than the one the row was
                    // first bound from.
                    onClickList.getCliclevent(opData.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives the whole DTHProductData of the
     * tapped row, not just its index.
     */
    public interface OnClickList {
        void getCliclevent(DTHProductData namePosition);
    }

    /**
     * Stores the given list reference instead of copying it, so later changes to that list appear
     * at the next bind. notifyDataSetChanged rebinds every visible row.
     */
    public void filter(List<DTHProductData> data) {
        opData = data;
        notifyDataSetChanged();
    }
}
