/*
 * Butter Knife binding for DthBookActivty: it sets the activity's mToolbar from R.id.toolbar and
 * clears it again on unbind.
 */
package com.belnodex.merchant.cyberplate.dthbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class DthBookActivty_ViewBinding implements Unbinder {
  private DthBookActivty target;

  @UiThread
  public DthBookActivty_ViewBinding(DthBookActivty target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DthBookActivty_ViewBinding(DthBookActivty target, View source) {
    this.target = target;

    // Throws if no Toolbar with that id is in the view tree.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DthBookActivty target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
