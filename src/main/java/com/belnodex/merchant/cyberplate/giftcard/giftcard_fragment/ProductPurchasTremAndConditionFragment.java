/*
 * Inflates the same purchase_data layout as the description screen and returns it as is. No view
 * is looked up or filled, so the text views show only what the layout itself defines.
 */
package com.belnodex.merchant.cyberplate.giftcard.giftcard_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;

public class ProductPurchasTremAndConditionFragment extends Fragment {
    private TextView mTxtDescription, mTxtMaxPrize, mTxtMinPrize, mTxtProductType, mTxtproductName;
    private View mTxtview;
    private TextView mDescription;
    String strtext;
    Context mContext;
    public ProductPurchasTremAndConditionFragment() {


    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the view to container, instead of inflate
        // adding it immediately.
        View v = inflater.inflate(R.layout.purchase_data, container, false);

        return v;
    }
}
