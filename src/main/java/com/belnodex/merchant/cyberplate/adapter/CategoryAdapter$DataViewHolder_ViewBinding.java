/*
 * Extends the divider binding to DataViewHolder by calling the parent constructor first to fill
 * divider, then filling the label and icon fields. On unbind it clears those two fields before the
 * parent clears divider and its own holder reference.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class CategoryAdapter$DataViewHolder_ViewBinding extends CategoryAdapter$CatagoryViewHolder_ViewBinding {
  /**
   * The parent's target field is private, so this class keeps and clears its own reference to the
   * same holder.
   */
  private CategoryAdapter.DataViewHolder target;

  @UiThread
  public CategoryAdapter$DataViewHolder_ViewBinding(CategoryAdapter.DataViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // These are required lookups: a missing view, or one of another type, throws instead of
    // leaving the field null.
    target.mDataLabel = Utils.findRequiredViewAsType(source, R.id.textCategoryRow, "field 'mDataLabel'", TextView.class);
    target.catogaryIcon = Utils.findRequiredViewAsType(source, R.id.categoryIcon, "field 'catogaryIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataLabel = null;
    target.catogaryIcon = null;

    super.unbind();
  }
}
