/*
 * Shows a user's saved payout bank accounts as RecyclerView rows and reports delete taps to its
 * owner through OnCliCkInterFace. Each record packs its bank details into one dash-separated
 * string. onBindViewHolder splits that string into bank name, account number, holder name and
 * IFSC. The adapter never removes rows itself: whoever receives the callback must change the list
 * and refresh the adapter.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.PayouBankData;

import java.util.List;

public class UserBankRecyclerAdapter extends RecyclerView.Adapter<UserBankRecyclerAdapter.ViewHolder> {

    private Context mContext;
    List<PayouBankData> banks;
    /**
     * Receives the row's record when the delete label of that row is clicked.
     */
    public OnCliCkInterFace calldeletebank;

    public UserBankRecyclerAdapter(Context context, List<PayouBankData> banks, OnCliCkInterFace calldeletebank) {

        this.mContext = context;
        this.banks = banks;
        this.calldeletebank = calldeletebank;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.userbanklistadapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        PayouBankData object = banks.get(position);

        String bankdetails=object.getBankDetail();
        String BankName, AccountNumber, AccountHolderName, IFSC;
        // Expects the order name-account-holder-IFSC. For example, "BANK-12345-HOLDER-IFSC0001"
        // gives details[0]="BANK" through details[3]="IFSC0001". A string with fewer than four
        // parts throws ArrayIndexOutOfBoundsException. A dash inside any part shifts the fields
        // that follow it.
        String[] details=bankdetails.split("-");
        BankName=details[0];
        AccountNumber=details[1];
        AccountHolderName=details[2];
        IFSC=details[3];


        holder.mTxtid.setText("BankID : "+ object.getId());
        // The time label is always hidden in these rows, whatever the record holds.
        holder.mTxtTime.setVisibility(View.GONE);
        holder.mTxtAccountNu.setText("A/c No : "+AccountNumber);
        holder.mTxtAccountHolderName.setText("A/c Name : "+AccountHolderName);
        holder.mTxtIFSC.setText("IFSC  : "+IFSC);
        holder.TxtBankName.setText( BankName);
        holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the record at the position captured when this row was bound and passes
                // it to the callback.
                calldeletebank.ondelete(banks.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return banks.size();
    }


    /**
     * Caches the row's TextViews once, at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtDelete, mTxtid,mTxtDate , mTxtTime, mTxtAccountHolderName,mTxtAccountNu, mTxtIFSC, mTxtBranchName, text_Status, text_Remark, TxtBankName;

        public ViewHolder(View view) {
            super(view);

            mTxtDelete = view.findViewById(R.id.TxtDelete);
            mTxtid = view.findViewById(R.id.Txtid);
            mTxtDate = view.findViewById(R.id.TxtDate);
            mTxtTime = view.findViewById(R.id.TxtTime);
            mTxtAccountHolderName =  view.findViewById(R.id.TxtAccountHolderName);
            mTxtAccountNu =view.findViewById(R.id.TxtAccountNu);
            mTxtIFSC = view.findViewById(R.id.TxtIFSC);
            mTxtBranchName =  view.findViewById(R.id.TxtBranchName);
            text_Status =  view.findViewById(R.id.text_Status);
            text_Remark =  view.findViewById(R.id.text_Remark);
            TxtBankName =  view.findViewById(R.id.TxtBankName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    // Callback for the delete action on a bank row
    public interface OnCliCkInterFace {
        void ondelete(PayouBankData object);

    }

}
