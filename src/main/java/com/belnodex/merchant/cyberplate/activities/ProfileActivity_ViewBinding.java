/*
 * Connects ProfileActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id, assigns it to the target, and wires the two arrow
 * images to onLeftArrowClick and onRightArrowClick through debouncing listeners. unbind reverses
 * this by clearing the target's view fields and both listeners; it may run only once.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * The arrow views are kept so unbind can detach their click listeners.
   */
  private View viewLeftArrow;

  private View viewRightArrow;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so the
    // layout must contain every bound id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'mTextViewUserName'", TextView.class);
    target.mTextViewType = Utils.findRequiredViewAsType(source, R.id.textViewType, "field 'mTextViewType'", TextView.class);
    target.mTextViewUserAddress = Utils.findRequiredViewAsType(source, R.id.textViewUserAddress, "field 'mTextViewUserAddress'", TextView.class);
    // The view is fetched as a plain View first so the same instance can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.imageLeft, "field 'mImageLeft' and method 'onLeftArrowClick'");
    target.mImageLeft = Utils.castView(view, R.id.imageLeft, "field 'mImageLeft'", ImageView.class);
    viewLeftArrow = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap moves the pager
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClick();
      }
    });
    target.mTextViewHeaderTitle = Utils.findRequiredViewAsType(source, R.id.textViewHeaderTitle, "field 'mTextViewHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageRight, "field 'mImageRight' and method 'onRightArrowClick'");
    target.mImageRight = Utils.castView(view, R.id.imageRight, "field 'mImageRight'", ImageView.class);
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClick();
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // this.target is cleared right after this check, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextViewUserName = null;
    target.mTextViewType = null;
    target.mTextViewUserAddress = null;
    target.mImageLeft = null;
    target.mTextViewHeaderTitle = null;
    target.mImageRight = null;
    target.mPager = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    viewLeftArrow.setOnClickListener(null);
    viewLeftArrow = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
  }
}
