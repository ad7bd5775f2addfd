/*
 * Lists regions by name. Tapping a row opens DTHOperatorActivity with that region's id in the
 * extra "reginId". The adapter keeps the list it was constructed with and has no method to replace
 * it.
 */
package com.belnodex.merchant.cyberplate.dthbooking.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.dthbooking.activity.DTHOperatorActivity;
import com.belnodex.merchant.cyberplate.dthbooking.pojo.ParseRegionResponseData;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;

import java.util.List;

public class DTHPacksListAdapter extends RecyclerView.Adapter<DTHPacksListAdapter.ViewHolder> {
    public DTHPacksListAdapter(Context mContext, List<ParseRegionResponseData> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    Context mContext;

    List<ParseRegionResponseData> dataList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dthpackage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTxtPackageName.setText(dataList.get(position).getRegion_name());
        // A new listener is set on every bind, replacing the one left from the row's earlier
        // position. It looks up the region using the position captured when this bind ran.
        holder.mRelaytiveSouthPacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I = new Intent(mContext, DTHOperatorActivity.class);
                // The region id goes under the lowercase key "reginId", so DTHOperatorActivity
                // must read that exact key.
                I.putExtra("reginId", dataList.get(position).getRegion_id());
                mContext.startActivity(I);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor.
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mRelaytiveSouthPacks;
        private CustomBoldlFontTextView mTxtPackagesTitile;
        private CustomNormalFontTextView mTxtPackageName;
        private ImageButton mImagePackage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only this layout reacts to taps, not the whole item view. A tap on the row outside
            // this layout does nothing.
            mRelaytiveSouthPacks = itemView.findViewById(R.id.RelaytiveSouthPacks);
            mTxtPackagesTitile = itemView.findViewById(R.id.TxtPackagesTitile);
            mTxtPackageName = itemView.findViewById(R.id.TxtPackageName);
            mImagePackage = itemView.findViewById(R.id.ImagePackage);
        }
    }
}
