/*
 * Connects the activity's annotated fields and its configure button to views under a root view,
 * and clears them again on unbind. It must be constructed after the layout is set;
 * findRequiredView and findRequiredViewAsType throw if a view is missing or has the wrong type.
 * The button's clicks go through a DebouncingOnClickListener to the activity's onClick.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class DomainConfigureActivity_ViewBinding implements Unbinder {
  private DomainConfigureActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener.
   */
  private View view2131296489;

  @UiThread
  public DomainConfigureActivity_ViewBinding(DomainConfigureActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomainConfigureActivity_ViewBinding(final DomainConfigureActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.appCoordinatorLayout, "field 'appCoordinatorLayout'", CoordinatorLayout.class);
    target.mEdittextDomainName = Utils.findRequiredViewAsType(source, R.id.edittextDomainName, "field 'mEdittextDomainName'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.singInContainer, "field 'container'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.actionbarTitleText, "field 'header'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", Toolbar.class);
    target.mEdittextMobileNumber = Utils.findRequiredViewAsType(source, R.id.edittextMobileNumber, "field 'mEdittextMobileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonConfigure, "method 'onClick'");
    view2131296489 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap doesn't start two lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DomainConfigureActivity target = this.target;
    // The target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.appCoordinatorLayout = null;
    target.mEdittextDomainName = null;
    target.container = null;
    target.header = null;
    target.toolbar = null;
    target.mEdittextMobileNumber = null;

    // Removing the listener drops the button's reference back to the activity through the
    // anonymous listener.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
