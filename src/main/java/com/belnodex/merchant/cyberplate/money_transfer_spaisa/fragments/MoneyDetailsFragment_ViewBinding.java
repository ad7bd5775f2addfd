/*
 * Fills the MoneyDetailsFragment's seven view fields from its inflated layout, routes clicks on
 * the PAN card text to updatePanCard, and undoes both in unbind. Every lookup is required, so a
 * missing id or a view of another type makes the constructor throw with the quoted field name in
 * the message. The clickable view is kept here as well as in the fragment, because unbind clears
 * the fragment's fields before it detaches the listener.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.utils.TextThumbSeekBar;

public class MoneyDetailsFragment_ViewBinding implements Unbinder {
  private MoneyDetailsFragment target;

  private View view2131297049;

  @UiThread
  public MoneyDetailsFragment_ViewBinding(final MoneyDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mMobile_id = Utils.findRequiredViewAsType(source, R.id.mobile_id, "field 'mMobile_id'", TextView.class);
    target.mPieView = Utils.findRequiredViewAsType(source, R.id.pieView, "field 'mPieView'", TextThumbSeekBar.class);
    target.mTxtAvailableLimit = Utils.findRequiredViewAsType(source, R.id.txtAvailableLimit, "field 'mTxtAvailableLimit'", TextView.class);
    target.mTxtRemainingLimit = Utils.findRequiredViewAsType(source, R.id.txtRemainingLimit, "field 'mTxtRemainingLimit'", TextView.class);
    target.mLbldate = Utils.findRequiredViewAsType(source, R.id.lbldate, "field 'mLbldate'", TextView.class);
    target.mTxtAvailableBalancet = Utils.findRequiredViewAsType(source, R.id.txtAvailableBalancet, "field 'mTxtAvailableBalancet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewUpdatePanCard, "field 'mTextViewUpdatePanCard' and method 'updatePanCard'");
    target.mTextViewUpdatePanCard = Utils.castView(view, R.id.textViewUpdatePanCard, "field 'mTextViewUpdatePanCard'", TextView.class);
    view2131297049 = view;
    // Debounced: clicks are dropped until the main thread has run again after a click, which keeps
    // a quick double tap from starting the validation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePanCard(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailsFragment target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile_id = null;
    target.mPieView = null;
    target.mTxtAvailableLimit = null;
    target.mTxtRemainingLimit = null;
    target.mLbldate = null;
    target.mTxtAvailableBalancet = null;
    target.mTextViewUpdatePanCard = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
  }
}
