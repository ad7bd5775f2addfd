/*
 * Feeds banner images to a ViewPager, one page per BannerURL. Each page is inflated from
 * pager_item, gets its image loaded by Glide, is added to the container when created and is
 * removed when destroyed.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.model.BannerURL;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    List<BannerURL> bannerURLList;

    Context mContext;
    LayoutInflater mLayoutInflater;

    public CustomPagerAdapter(Context context, List<BannerURL> bannerURLS) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bannerURLList = bannerURLS;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the page count.
        return bannerURLList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The casts here and in destroyItem expect the pager_item root to be a LinearLayout,
        // because instantiateItem returns that root as the page key.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        // The banner resource shows while the image loads and again if the load fails.
        Glide.with(mContext).load(bannerURLList.get(position).getImageURL()).placeholder(R.mipmap.banner).error(R.mipmap.banner).into(imageView);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

}
