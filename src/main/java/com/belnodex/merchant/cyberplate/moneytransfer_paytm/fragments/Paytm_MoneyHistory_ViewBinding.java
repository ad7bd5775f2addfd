/*
 * Wires Paytm_MoneyHistory's view fields and click handlers to the views found in a root view, and
 * undoes that wiring in unbind. Each view is looked up by id and cast to its field's type. The
 * three clickable views are also kept in fields so their listeners can be removed later. A missing
 * view makes the lookup throw an exception whose message names the field and method.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;

public class Paytm_MoneyHistory_ViewBinding implements Unbinder {
  private Paytm_MoneyHistory target;

  private View view2131296693;

  private View view2131297097;

  private View view2131296721;

  @UiThread
  public Paytm_MoneyHistory_ViewBinding(final Paytm_MoneyHistory target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fromDate, "field 'mFromDate' and method 'pickFromDate'");
    target.mFromDate = Utils.castView(view, R.id.fromDate, "field 'mFromDate'", EditText.class);
    view2131296693 = view;
    // DebouncingOnClickListener ignores a click that follows another one before the main thread
    // resets it, so a quick double tap calls pickFromDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFromDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.toDate, "field 'mtoDate' and method 'clicktoDate'");
    target.mtoDate = Utils.castView(view, R.id.toDate, "field 'mtoDate'", EditText.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktoDate();
      }
    });
    target.mEmpty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmpty_view'", CustomNormalFontTextView.class);
    target.mMy_recycler_view = Utils.findRequiredViewAsType(source, R.id.reportRecyclerView, "field 'mMy_recycler_view'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.EditSearch, "field 'mEditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewFilter, "field 'mimageViewFilter' and method 'CallFilter'");
    target.mimageViewFilter = Utils.castView(view, R.id.imageViewFilter, "field 'mimageViewFilter'", ImageView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // CallFilter is the only handler that receives the clicked view. The date handlers take no
        // argument.
        target.CallFilter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Paytm_MoneyHistory target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFromDate = null;
    target.mtoDate = null;
    target.mEmpty_view = null;
    target.mMy_recycler_view = null;
    target.mEditSearch = null;
    target.mimageViewFilter = null;

    // Listeners are removed from the stored views so those views no longer reference the fragment
    // through the anonymous listeners.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
  }
}
