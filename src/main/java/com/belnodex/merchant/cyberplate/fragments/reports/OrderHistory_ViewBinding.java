/*
 * Connects an OrderHistory fragment's six view fields to views found in its layout, and routes
 * clicks on the filter image to filterButtonClick. The constructor expects every listed view id to
 * be present under the source view. unbind nulls those fields and detaches the click listener, and
 * it may run only once per binding.
 */
package com.belnodex.merchant.cyberplate.fragments.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class OrderHistory_ViewBinding implements Unbinder {
  private OrderHistory target;

  /**
   * Holds the filter view so that unbind can remove the click listener from that exact view.
   */
  private View view2131296721;

  @UiThread
  public OrderHistory_ViewBinding(final OrderHistory target, View source) {
    this.target = target;

    View view;
    target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportRecyclerView, "field 'reportRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewFilter, "field 'ImageViewFilter' and method 'filterButtonClick'");
    target.ImageViewFilter = Utils.castView(view, R.id.imageViewFilter, "field 'ImageViewFilter'", ImageView.class);
    view2131296721 = view;
    // A debouncing listener, so rapid repeated taps open the filter sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterButtonClick(v);
      }
    });
    // The search box and its container are bound here, so OrderHistory can show the container and
    // attach its text watcher right after binding.
    target.registrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'registrationProgressBar'", ProgressBar.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.SearchLayout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.EditSearch, "field 'mEditSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistory target = this.target;
    // The target is cleared on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportRecyclerView = null;
    target.emptyTextView = null;
    target.ImageViewFilter = null;
    target.registrationProgressBar = null;
    target.mSearchLayout = null;
    target.mEditSearch = null;

    // Removing the listener drops the reference that the view keeps back to the fragment through
    // the listener.
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
  }
}
