/*
 * Fills and clears the nine row-view fields of a WalletTransferHistoryRecyclerAdapter.ViewHolder.
 * The constructor looks up each view by id in the row's root view, casts it to the field's type,
 * and stores it on the holder. unbind sets every field back to null. ButterKnife.bind in the
 * holder's constructor creates this class by appending "_ViewBinding" to the holder's binary class
 * name.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class WalletTransferHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private WalletTransferHistoryRecyclerAdapter.ViewHolder target;

    @UiThread
    public WalletTransferHistoryRecyclerAdapter$ViewHolder_ViewBinding(WalletTransferHistoryRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row layout or the view is not
        // a TextView, so a layout change fails here rather than later as a null field.
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
        target.mTxtCredit = Utils.findRequiredViewAsType(source, R.id.txtCredit, "field 'mTxtCredit'", TextView.class);
        target.mTxtRefund = Utils.findRequiredViewAsType(source, R.id.txtRefund, "field 'mTxtRefund'", TextView.class);
        target.mTxtUsage = Utils.findRequiredViewAsType(source, R.id.txtUsage, "field 'mTxtUsage'", TextView.class);
        target.mTxtSurcharge = Utils.findRequiredViewAsType(source, R.id.txtSurcharge, "field 'mTxtSurcharge'", TextView.class);
        target.mTxtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'mTxtDiscount'", TextView.class);
        target.mTxtOpeningBalance = Utils.findRequiredViewAsType(source, R.id.txtOpeningBalance, "field 'mTxtOpeningBalance'", TextView.class);
        target.mTxtClosingBalance = Utils.findRequiredViewAsType(source, R.id.txtClosingBalance, "field 'mTxtClosingBalance'", TextView.class);
        target.mImageShare = Utils.findRequiredViewAsType(source, R.id.imageShare, "field 'mImageShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletTransferHistoryRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind call hits this check because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.mDateTextView = null;
        target.mTxtCredit = null;
        target.mTxtRefund = null;
        target.mTxtUsage = null;
        target.mTxtSurcharge = null;
        target.mTxtDiscount = null;
        target.mTxtOpeningBalance = null;
        target.mTxtClosingBalance = null;
        target.mImageShare = null;
    }
}
