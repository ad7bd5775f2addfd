/*
 * Supplies operator rows to an AdapterView. Each row shows an OperatorList name and an image that
 * Glide loads from the entry's image path appended to a fixed base address. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnodex.appdatabase.pojo.operator.OperatorList;
import com.belnodex.merchant.cyberplate.R;

import java.util.List;

public class OperatorAdapter extends BaseAdapter {
    /**
     * This field is static, so each new adapter replaces the inflater that all instances use.
     */
    private static LayoutInflater inflater = null;
    List<OperatorList> data;
    Context mContext;


    public OperatorAdapter(Context context, List<OperatorList> operatorLists) {
        mContext = context;
        data = operatorLists;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position as an Integer, not the OperatorList entry.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        final ViewHolder holder;

        // A recycled row already carries its holder in its tag, so its child views are looked up
        // only once.
        if (convertView == null) {
            // Inflated without a parent, so the row root gets no layout params from a container.
            vi = inflater.inflate(R.layout.list_row_mobile_operator, null);
            holder = new ViewHolder();
            holder.title = (TextView) vi.findViewById(R.id.title1);
            holder.list_image1 = (ImageView) vi.findViewById(R.id.list_image1);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.title.setText(data.get(position).getOpName());
        // The launcher icon shows while the image loads and again if the load fails.
        Glide.with(mContext).load("https://merchant-portal.example/" + data.get(position).getOpImageURL()).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(holder.list_image1);
        holder.list_image1.setVisibility(View.VISIBLE);

        return vi;
    }


    static class ViewHolder {
        TextView title ;
        ImageView list_image1;

    }
}
