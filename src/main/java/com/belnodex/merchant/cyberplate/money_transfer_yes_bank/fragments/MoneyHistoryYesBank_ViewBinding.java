/*
 * Connects MoneyHistoryYesBank's annotated fields and click handlers to views in a given view
 * tree, and undoes that in unbind. The constructor finds each id with a required lookup that
 * throws if the view is missing or has the wrong type, then sets the fragment's field. For the
 * three clickable views it also keeps the view in a field and sets a debouncing click listener
 * that calls the matching fragment method. unbind clears those fields and listeners and can run
 * only once.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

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

public class MoneyHistoryYesBank_ViewBinding implements Unbinder {
  private MoneyHistoryYesBank target;

  /**
   * These three view fields exist so unbind can remove the click listeners it set.
   */
  private View view2131296693;

  private View view2131297097;

  private View view2131296721;

  @UiThread
  public MoneyHistoryYesBank_ViewBinding(final MoneyHistoryYesBank target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fromDate, "field 'mFromDate' and method 'pickFromDate'");
    target.mFromDate = Utils.castView(view, R.id.fromDate, "field 'mFromDate'", EditText.class);
    view2131296693 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap opens one picker.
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
    view = Utils.findRequiredView(source, R.id.imageViewFilter, "field 'mimageViewFilter' and method 'CallFilter'");
    target.mimageViewFilter = Utils.castView(view, R.id.imageViewFilter, "field 'mimageViewFilter'", ImageView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // CallFilter takes the clicked view, so p0 is passed through.
        target.CallFilter(p0);
      }
    });
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.EditSearch, "field 'mEditSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyHistoryYesBank target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFromDate = null;
    target.mtoDate = null;
    target.mEmpty_view = null;
    target.mMy_recycler_view = null;
    target.mimageViewFilter = null;
    target.mEditSearch = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
  }
}
