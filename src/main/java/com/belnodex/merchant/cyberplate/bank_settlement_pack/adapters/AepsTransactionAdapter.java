/*
 * Binds a list of AEPSTransactionResponseData records to rows of the aepstransactioadapter layout
 * for a RecyclerView. Each row shows date and time, order and reference ids, customer number,
 * provider, amount, status, and the opening and closing balances. The status, amount and balance
 * fields are coloured red for a failed transaction and green otherwise.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class.aepstransactionreport.AEPSTransactionResponseData;

import java.util.List;

public class AepsTransactionAdapter extends RecyclerView.Adapter<AepsTransactionAdapter.ViewHolder> {

    /**
     * Held by reference; both the item count and binding read this list directly, so it must not
     * be null.
     */
    List<AEPSTransactionResponseData> data;
    Context mContext;

    public AepsTransactionAdapter(Context mContext, List<AEPSTransactionResponseData> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public AepsTransactionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; inflating from the
        // parent's context keeps the parent's theme.
        View postView = inflater.inflate(R.layout.aepstransactioadapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(postView);
        return viewHolder;

    }

    /**
     * Fills every text view from the record at position. Date and time are joined with two spaces,
     * and the amount and balances get a single leading space.
     */
    @Override
    public void onBindViewHolder(@NonNull AepsTransactionAdapter.ViewHolder holder, final int position) {
        (holder.mText_date_time).setText(data.get(position).getTxnDate() + "  " + data.get(position).getTxnTime());
        (holder.mText_order_number).setText("Order Id : " + data.get(position).getOrderId());
        (holder.mTxtCustomerNumber).setText(data.get(position).getCustomerNumber());
        (holder.mTxtRefId).setText("Ref : " + data.get(position).getRefId());
        (holder.mTxtTxnAmount).setText(" " + data.get(position).getTotalAmount());
        (holder.mTxtTxnStatus).setText("Transaction " + data.get(position).getTxnStatus());
        (holder.mTxtProvider).setText((data.get(position).getProvider()));
        (holder.mTxtOpeingBalance).setText(" " + data.get(position).getOpeningBalance());
        (holder.mTxtClosingBalance).setText(" " + data.get(position).getClosingBalance());


        // Only a status equal to "Failure", ignoring case, counts as failed; any other value,
        // including an empty one, is coloured green. Both branches set colours because a recycled
        // holder otherwise keeps the colours of its previous row.
        if (data.get(position).getTxnStatus().equalsIgnoreCase("Failure")) {
            holder.mTxtTxnStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.mTxtTxnAmount.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.mTxtClosingBalance.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.mTxtOpeingBalance.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.mTxtTxnStatus.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.mTxtTxnAmount.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.mTxtClosingBalance.setTextColor(mContext.getResources().getColor(R.color.green));
            holder.mTxtOpeingBalance.setTextColor(mContext.getResources().getColor(R.color.green));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches a row's views, looked up once when the row is inflated, so that rebinding a recycled
     * row needs no further findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLinear_head;
        private TextView mText_order_number;
        private TextView mTxtCustomerNumber;
        private ImageView mImage_type;
        private TextView mTxtRefId;
        private TextView mTxtTxnAmount;
        private TextView mTxtTxnStatus;
        private TextView mTxtProvider;
        private Button mBtn_raise;
        private TextView mText_date_time;
        private TextView mTxt;
        private TextView mTXto;
        private TextView mTxtOpeingBalance;
        private TextView mTxtclo;
        private TextView mTXtoclo;
        private TextView mTxtClosingBalance;

        public ViewHolder(View itemView) {
            super(itemView);

            this.mLinear_head = (LinearLayout) itemView.findViewById(R.id.linear_head);
            this.mText_order_number = (TextView) itemView.findViewById(R.id.text_order_number);
            this.mTxtCustomerNumber = (TextView) itemView.findViewById(R.id.TxtCustomerNumber);
            this.mImage_type = (ImageView) itemView.findViewById(R.id.image_type);
            this.mTxtRefId = (TextView) itemView.findViewById(R.id.TxtRefId);
            this.mTxtTxnAmount = (TextView) itemView.findViewById(R.id.TxtTxnAmount);
            this.mTxtTxnStatus = (TextView) itemView.findViewById(R.id.TxtTxnStatus);
            this.mTxtProvider = (TextView) itemView.findViewById(R.id.TxtProvider);
            this.mBtn_raise = (Button) itemView.findViewById(R.id.btn_raise);
            this.mText_date_time = (TextView) itemView.findViewById(R.id.text_date_time);
            this.mTxt = (TextView) itemView.findViewById(R.id.txt);
            this.mTXto = (TextView) itemView.findViewById(R.id.TXto);
            this.mTxtOpeingBalance = (TextView) itemView.findViewById(R.id.TxtOpeingBalance);
            this.mTxtclo = (TextView) itemView.findViewById(R.id.txtclo);
            this.mTXtoclo = (TextView) itemView.findViewById(R.id.TXtoclo);
            this.mTxtClosingBalance = (TextView) itemView.findViewById(R.id.TxtClosingBalance);
        }
    }
}
