/*
 * Shows one mpos_report_row per MPosResultData and hands a tapped row's item to an onItemClick
 * listener. onCreateViewHolder inflates a row, and ViewHolder looks up its nine text views once.
 * onBindViewHolder copies one item's fields into them for each position. The adapter keeps the
 * caller's list by reference, so changes to that list must be followed by a notify call before the
 * RecyclerView shows them.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;

import java.util.List;

public class MPosResultAdapter extends RecyclerView.Adapter<MPosResultAdapter.ViewHolder> {

     /**
      * The caller's list object itself; getItemCount, binding and clicks all read it directly.
      */
     List<MPosResultData> MPosResultData;

     private Context mContext;


    /**
     * Called from ViewHolder.onClick, so a null listener makes any tap throw.
     */
    onItemClick monItemClick;

    public interface onItemClick {
        void onClick(MPosResultData MPosResultData);
    }

    public MPosResultAdapter(Context context, List<MPosResultData> MPosResultData, onItemClick monItemClick) {
        this.MPosResultData = MPosResultData;
        this.mContext = context;
        this.monItemClick = monItemClick;

    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mpos_report_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextViewTransID.setText(MPosResultData.get(position).getTransactionId());
        // The R.string.Rs text, a space, then the raw amount string: with prefix P and amount
        // "150.00" the row shows "P 150.00".
        holder.mTextViewAmount.setText(mContext.getResources().getString(R.string.Rs)+" "+MPosResultData.get(position).getTransactionAmount());
        holder.mTextViewDate.setText(MPosResultData.get(position).getDateOfTransaction());
        holder.mTextViewTime.setText(MPosResultData.get(position).getTimeOfTransaction());
        // Six asterisks then the stored number, so "1234" shows as "******1234"; a null number
        // shows "******null" by string concatenation.
        holder.mTextViewCardNumber.setText("******"+MPosResultData.get(position).getCardNumber());
        holder.mTextViewCardHolderName.setText(MPosResultData.get(position).getCardHolderName());
        holder.mTextViewCardType.setText(MPosResultData.get(position).getCardName());
        holder.mTextViewTransactionStatus.setText(MPosResultData.get(position).getTransactionStatus());
        holder.mTextViewSettlementStatus.setText(MPosResultData.get(position).getSettlementStatus());
        // The int comes straight from the data and stays 0 if it was never set (see
        // MPosResultData).
        holder.mTextViewTransactionStatus.setTextColor(MPosResultData.get(position).getTransactionColorByStatus());

    }

    @Override
    public int getItemCount() {
        return MPosResultData.size();
    }

    /**
     * The casts assume the row layout holds these custom text view classes under these ids; any
     * other class throws ClassCastException when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CustomBoldlFontTextView mTextViewTransID;
        private CustomNormalFontTextView mTextViewDate;
        private CustomNormalFontTextView mTextViewTime;
        private CustomNormalFontTextView mTextViewCardNumber;
        private CustomNormalFontTextView mTextViewCardHolderName;
        private CustomBoldlFontTextView mTextViewCardType;
        private CustomBoldlFontTextView mTextViewAmount;
        private CustomNormalFontTextView mTextViewTransactionStatus;
        private CustomNormalFontTextView mTextViewSettlementStatus;

        public ViewHolder(View v) {
            super(v);
            mTextViewTransID=(CustomBoldlFontTextView)v.findViewById(R.id.textViewTransID);
            mTextViewDate=(CustomNormalFontTextView)v.findViewById(R.id.textViewDate);
            mTextViewTime=(CustomNormalFontTextView)v.findViewById(R.id.textViewTime);
            mTextViewCardNumber=(CustomNormalFontTextView)v.findViewById(R.id.textViewCardNumber);
            mTextViewCardHolderName=(CustomNormalFontTextView)v.findViewById(R.id.textViewCardHolderName);
            mTextViewCardType=(CustomBoldlFontTextView)v.findViewById(R.id.textViewCardType);
            mTextViewAmount=(CustomBoldlFontTextView)v.findViewById(R.id.textViewAmount);
            mTextViewTransactionStatus=(CustomNormalFontTextView)v.findViewById(R.id.textViewTransactionStatus);
            mTextViewSettlementStatus=(CustomNormalFontTextView)v.findViewById(R.id.textViewSettlementStatus);
            // The whole row is the click target.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so the item reported follows the row's
            // current place in the list rather than the position it was bound at.
            monItemClick.onClick(MPosResultData.get(getAdapterPosition()));

        }
    }


}
