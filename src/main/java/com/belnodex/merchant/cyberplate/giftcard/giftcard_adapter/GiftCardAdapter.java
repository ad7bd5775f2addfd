/*
 * Lists gift-card categories in a RecyclerView, showing each category's text with an icon chosen
 * from that text. Tapping a row opens ProductView and passes the category's value and text as
 * extras. The adapter keeps the list reference it was given, and the click listener made for each
 * bound row reads from that same list by position.
 */
package com.belnodex.merchant.cyberplate.giftcard.giftcard_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.giftcard.activity_gidtcard.ProductView;
import com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.gift_card_category_list.GetGiftCategoryListData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.List;

public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {

    List<GetGiftCategoryListData> categories;
    PrefUtils prefs;

    /**
     * Keeps the position captured when the row was bound and looks the category up only when
     * clicked, so the list must still hold an item at that index by then.
     */
    private class ItemVIewRowClickListener implements View.OnClickListener {
        int Pos;

        public ItemVIewRowClickListener(int pos) {
            Pos = pos;
        }

        @Override
        public void onClick(View v) {
            Intent mIntent = new Intent(mContext, ProductView.class);
            mIntent.putExtra("product_value", categories.get(Pos).getValue());
            mIntent.putExtra("product_title", categories.get(Pos).getText());
            mContext.startActivity(mIntent);
        }
    }

    private Context mContext;

    public GiftCardAdapter(Context mContext, List<GetGiftCategoryListData> categories) {
        this.mContext = mContext;
        this.categories = categories;
    }

    @Override
    public GiftCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.giftcard_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftCardAdapter.ViewHolder holder, int position) {
        // A NullPointerException in any of these steps is caught and ignored, so a row whose data
        // is null keeps only what was set before the failure and may get no click listener.
        try {
            holder.title1.setText(categories.get(position).getText());
            Drawable image = getCategoryIcon(mContext, categories.get(position).getText());
            holder.imageView.setImageDrawable(image);
            // A new listener is attached on every bind, replacing the one left from the holder's
            // previous position when it is recycled.
            holder.itemView.setOnClickListener(new ItemVIewRowClickListener(position));
        } catch (NullPointerException e) {
        }
    }

    /**
     * Starts from the launcher icon, which is returned for null text or any text not listed.
     * Matching is exact and case-sensitive: Kidswear gets the kidsware icon, while kidswear falls
     * back to the launcher icon. Some different labels share one drawable.
     */
    private Drawable getCategoryIcon(Context context, String value) {
        Drawable img = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        if (value == null) {
            return img;
        }
        if (value.equals("Consumer Durable")) {
            img = ContextCompat.getDrawable(context, R.mipmap.customer);
        } else if (value.equals("Entertainment")) {
            img = ContextCompat.getDrawable(context, R.mipmap.entertainment);
        } else if (value.equals("F&B")) {
            img = ContextCompat.getDrawable(context, R.mipmap.fandb);
        } else if (value.equals("Foot Wear")) {
            img = ContextCompat.getDrawable(context, R.mipmap.footwear);
        } else if (value.equals("Grocery Departmental Stores")) {
            img = ContextCompat.getDrawable(context, R.mipmap.footwear);
        } else if (value.equals("Jewellery")) {
            img = ContextCompat.getDrawable(context, R.mipmap.jewellery);
        } else if (value.equals("Kidswear")) {
            img = ContextCompat.getDrawable(context, R.mipmap.kidsware);
        } else if (value.equals("Lifestyle")) {
            img = ContextCompat.getDrawable(context, R.mipmap.lifestyle);
        } else if (value.equals("Multi Brand Outlet%2FDepartment Stores")) {
            img = ContextCompat.getDrawable(context, R.mipmap.lifestyle);
        } else if (value.equals("On Line shopping Portal")) {
            img = ContextCompat.getDrawable(context, R.mipmap.onlineshoppingprtal);
        } else if (value.equals("ondemand home services")) {
            img = ContextCompat.getDrawable(context, R.mipmap.ondemandhomeservices);
        } else if (value.equals("online grocery store")) {
            img = ContextCompat.getDrawable(context, R.mipmap.onlinegrocerystore);
        } else if (value.equals("Single Brand Apparel")) {
            img = ContextCompat.getDrawable(context, R.mipmap.singlebrandapparel);
        } else if (value.equals("sportswear")) {
            img = ContextCompat.getDrawable(context, R.mipmap.sportswear);
        } else if (value.equals("Travels")) {
            img = ContextCompat.getDrawable(context, R.mipmap.travels);
        } else if (value.equals("Watches%2CAccessories & Stationery")) {
            img = ContextCompat.getDrawable(context, R.mipmap.watches);
        } else if (value.equals("Single Brand Living")) {
            img = ContextCompat.getDrawable(context, R.mipmap.singlebrandliving);
        }
        return img;

    }

    @Override
    public int getItemCount() {
        // The category list must not be null, or this throws.
        return categories.size();
    }

    /**
     * ButterKnife fills imageView and title1 from the row view in the constructor, so both are set
     * before onBindViewHolder uses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_image1)
        ImageView imageView;
        @BindView(R.id.title1)
        TextView title1;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
