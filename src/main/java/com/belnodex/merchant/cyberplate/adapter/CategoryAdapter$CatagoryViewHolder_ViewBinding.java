/*
 * Binds and releases the optional divider view of a CategoryAdapter.CatagoryViewHolder: the
 * constructor fills the field from the row view, and unbind clears it and drops the holder, so a
 * second unbind call throws.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.belnodex.merchant.cyberplate.R;

public class CategoryAdapter$CatagoryViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CatagoryViewHolder target;

  @UiThread
  public CategoryAdapter$CatagoryViewHolder_ViewBinding(CategoryAdapter.CatagoryViewHolder target,
      View source) {
    this.target = target;

    // This is a plain findViewById lookup, so divider stays null when the row layout has no view
    // with this id.
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.CatagoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
  }
}
