/*
 * Feeds a ListView one row per MobileCircle, showing its circle name in a reused operator-row
 * layout.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.MobileCircle;

import java.util.List;

/**
 * ListView adapter of the circle picker: one row per circle name.
 */
public class CircleAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<MobileCircle> data;

    public CircleAdapter(Context context, List<MobileCircle> circles) {
        inflater = LayoutInflater.from(context);
        data = circles;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Only new rows are inflated and get the icon hidden; a recycled convertView came from
        // this adapter, so its icon is already gone.
        if (row == null) {
            row = inflater.inflate(R.layout.list_row_mobile_operator, parent, false);
            row.findViewById(R.id.list_image1).setVisibility(View.GONE);
        }
        ((TextView) row.findViewById(R.id.title1)).setText(data.get(position).getCircle());
        return row;
    }
}
