/*
 * Connects the ViewHolder's view fields to the views of one inflated history row, and later
 * disconnects them. The constructor looks up each of thirteen views by resource id and stores it
 * in the matching holder field. unbind clears those same fields along with the stored target. The
 * target reference is the only state kept here; it is non-null only while bindings are live, so
 * unbind can run once for each construction.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class SPaisaMoneyHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SPaisaMoneyHistoryRecyclerAdapter.ViewHolder target;

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws if the id is absent from
     * source or if the view is not of the given class, and the quoted field text is used in that
     * error. The row layout must therefore contain all thirteen ids, each with the widget type
     * named here.
     */
    @UiThread
    public SPaisaMoneyHistoryRecyclerAdapter$ViewHolder_ViewBinding(SPaisaMoneyHistoryRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTxtOrderDetails = Utils.findRequiredViewAsType(source, R.id.txtOrderDetails, "field 'mTxtOrderDetails'", TextView.class);
        target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
        target.mImageOperator = Utils.findRequiredViewAsType(source, R.id.imageOperator, "field 'mImageOperator'", ImageView.class);
        target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
        target.mTxtImpsRefNo = Utils.findRequiredViewAsType(source, R.id.txtImpsRefNo, "field 'mTxtImpsRefNo'", TextView.class);
        target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'mTxtNumber'", TextView.class);
        target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'mTxtStatus'", TextView.class);
        target.mTxtOrder = Utils.findRequiredViewAsType(source, R.id.txtOrder, "field 'mTxtOrder'", TextView.class);
        target.mTxtReIniate = Utils.findRequiredViewAsType(source, R.id.txtReIniate, "field 'mTxtReIniate'", TextView.class);
        target.mtxtOPRID = Utils.findRequiredViewAsType(source, R.id.txtOPRID, "field 'mtxtOPRID'", TextView.class);
        target.mTxtRaiseComplain = Utils.findRequiredViewAsType(source, R.id.txtRaiseComplain, "field 'mTxtRaiseComplain'", TextView.class);
        target.mTxtAcNo = Utils.findRequiredViewAsType(source, R.id.txtAcNo, "field 'mTxtAcNo'", TextView.class);
        target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'mTxtRemarks'", TextView.class);
    }

    /**
     * Reads the target into a local and nulls the field before clearing the views, so a second
     * call finds null and throws instead of clearing again. After this returns, every bound field
     * of the holder is null and must not be touched.
     */
    @CallSuper
    public void unbind() {
        SPaisaMoneyHistoryRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTxtOrderDetails = null;
        target.mTxtDate = null;
        target.mImageOperator = null;
        target.mTxtAmount = null;
        target.mTxtImpsRefNo = null;
        target.mTxtNumber = null;
        target.mTxtStatus = null;
        target.mTxtOrder = null;
        target.mTxtReIniate = null;
        target.mtxtOPRID = null;
        target.mTxtRaiseComplain = null;
        target.mTxtAcNo = null;
        target.mTxtRemarks = null;
    }
}
