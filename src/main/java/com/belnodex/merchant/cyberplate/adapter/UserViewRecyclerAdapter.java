/*
 * Shows a searchable RecyclerView list of users and opens the WalletTransfer screen for a tapped
 * user. Each row shows the user's name, an initial badge colored by status, the user type and the
 * balance. The constructor's full list is never changed. Rows are bound from filterList, a copy
 * that CustomFilter rebuilds from the full list on each query before redrawing. Row clicks also
 * read filterList, so they follow the current search.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.activities.WalletTransfer;
import com.belnodex.merchant.cyberplate.pojo.view_user.VIewUserData;

import java.util.ArrayList;
import java.util.List;

public class UserViewRecyclerAdapter extends RecyclerView.Adapter<UserViewRecyclerAdapter.ViewHolder> implements Filterable {
    /**
     * Full source list; filtering reads from it and never writes to it, so an empty query can
     * bring back every user.
     */
    List<VIewUserData> userArrayList;
    /**
     * Currently shown subset; binding, item count and clicks all index into it, and CustomFilter
     * refills this same instance rather than replacing it.
     */
    List<VIewUserData> filterList = new ArrayList<VIewUserData>();
    private Context mContext;
    private CustomFilter mFilter;

    public UserViewRecyclerAdapter(Context mContext, List<VIewUserData> viewUserDataList) {
        this.mContext = mContext;
        this.userArrayList = viewUserDataList;
        // filterList starts as a copy of every user, so the list is full before any search and
        // clearing filterList leaves the source untouched.
        this.filterList.addAll(this.userArrayList);
        mFilter = new CustomFilter(UserViewRecyclerAdapter.this);
        notifyDataSetChanged();
    }

    @Override
    public UserViewRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewRecyclerAdapter.ViewHolder holder, int position) {

        holder.mRetailer_name_id.setText(filterList.get(position).getFName() + "  " + filterList.get(position).getLName());
        int color = ColorGenerator.MATERIAL.getRandomColor();
        int actualcolor;
        // Active users get a green badge and any other status gets gray.
        if (filterList.get(position).getStatus().equals("Active")) {
            actualcolor = ContextCompat.getColor(mContext, R.color.green);
        } else {
            actualcolor = ContextCompat.getColor(mContext, R.color.color_gray_shades);
        }
        // The round badge shows the first character of the first name, bold and uppercased, on the
        // status color.
        TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig().buildRound(filterList.get(position).getFName().substring(0, 1), actualcolor);
        holder.image.setImageDrawable(drawable);
        holder.mTxtUserName.setText(filterList.get(position).getUserType());
        holder.mretailer_balance_id.setText(mContext.getResources().getString(R.string.Rs) + " " + filterList.get(position).getBalance());
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Lets code in the package request a full redraw; like any adapter notification it must run on
     * the main thread.
     */
    @UiThread
    protected void dataSetChanged() {
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView mRetailer_name_id;
        private ImageView image;
        private TextView mTxtUserName;
        private TextView mretailer_balance_id;

        public ViewHolder(View itemView) {
            super(itemView);

            mRetailer_name_id = (TextView) itemView.findViewById(R.id.retailer_name_id);
            image = (ImageView) itemView.findViewById(R.id.image_view);
            mTxtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            mretailer_balance_id = (TextView) itemView.findViewById(R.id.retailer_balance_id);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, WalletTransfer.class);
            intent.putExtra("screenfrom", "adapter");
            // getAdapterPosition gives the tapped row's current index in filterList, so the
            // transfer opens for the user shown in that row even after filtering.
            intent.putExtra("username", filterList.get(getAdapterPosition()).getUserName());
            intent.putExtra("uniqueCode", filterList.get(getAdapterPosition()).getUniqueCode());
            mContext.startActivity(intent);
        }
    }

    public class CustomFilter extends Filter {
        private UserViewRecyclerAdapter mAdapter;

        private CustomFilter(UserViewRecyclerAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
        }

        /**
         * Runs off the main thread, so it only builds a new list and touches neither filterList
         * nor the views. An empty query keeps every user. Otherwise the query is lowercased and
         * trimmed, and a user matches if the first name, last name or user type, treated the same
         * way, starts with it. For example, " RE" becomes "re" and keeps every "Retailer". A lone
         * space trims to "", which every value starts with, so all users stay.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            final List<VIewUserData> filtered = new ArrayList<VIewUserData>();
            final FilterResults results = new FilterResults();
            if (charSequence.length() == 0) {
                filtered.addAll(userArrayList);
            } else {
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final VIewUserData mWords : userArrayList) {
                    if (mWords.getFName().toLowerCase().trim().startsWith(filterPattern)|| mWords.getLName().toLowerCase().trim().startsWith(filterPattern) || mWords.getUserType().toLowerCase().trim().startsWith(filterPattern)) {
                        filtered.add(mWords);
                    }
                }
            }
            System.out.println("Count Number " + filtered.size());
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        /**
         * Runs on the main thread with the list from performFiltering, copies it into filterList
         * and redraws every row.
         */
        @Override
        protected void publishResults(CharSequence constraint, final FilterResults results) {
            System.out.println("Count Number 2 " + ((List<VIewUserData>) results.values).size());
            UserViewRecyclerAdapter.this.filterList.clear();
            UserViewRecyclerAdapter.this.filterList.addAll((List<VIewUserData>) results.values);
            mAdapter.notifyDataSetChanged();
        }
    }

}
