/*
 * Connects DigitalStatementHistory to its inflated layout. The constructor finds each required
 * view by id, casts it into the fragment's field and routes clicks on the filter icon to
 * filterButtonClick; unbind undoes all of this. A missing view, or one of the wrong type, makes
 * the lookup throw with the field name in the message.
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

public class DigitalStatementHistory_ViewBinding implements Unbinder {
  private DigitalStatementHistory target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * cleared.
   */
  private View imageViewFilterView;

  @UiThread
  public DigitalStatementHistory_ViewBinding(final DigitalStatementHistory target, View source) {
    this.target = target;

    View view;
    target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportRecyclerView, "field 'reportRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewFilter, "field 'ImageViewFilter' and method 'filterButtonClick'");
    target.ImageViewFilter = Utils.castView(view, R.id.imageViewFilter, "field 'ImageViewFilter'", ImageView.class);
    imageViewFilterView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap opens the filter sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterButtonClick(p0);
      }
    });
    target.registrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'registrationProgressBar'", ProgressBar.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.EditSearch, "field 'mEditSearch'", EditText.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.SearchLayout, "field 'mSearchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalStatementHistory target = this.target;
    // target is cleared before any other step, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportRecyclerView = null;
    target.emptyTextView = null;
    target.ImageViewFilter = null;
    target.registrationProgressBar = null;
    target.mEditSearch = null;
    target.mSearchLayout = null;

    // Removing the listener stops a later click from calling into a fragment whose views are
    // unbound.
    imageViewFilterView.setOnClickListener(null);
    imageViewFilterView = null;
  }
}
