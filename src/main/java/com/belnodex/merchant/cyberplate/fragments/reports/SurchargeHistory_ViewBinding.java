/*
 * Connects the surcharge fragment's fields, the search layout and its text box among them, to
 * views in the inflated layout, and routes filter-icon taps to filterButtonClick. The constructor
 * does every lookup at bind time, and unbind clears them once.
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

public class SurchargeHistory_ViewBinding implements Unbinder {

    private SurchargeHistory target;

    /**
     * Holds the filter icon so that unbind can remove the click listener the constructor set on
     * it.
     */
    private View view7f0901d1;

    @UiThread
    public SurchargeHistory_ViewBinding(final SurchargeHistory target, View source) {
        this.target=target;

        View view;
       
        target.reportRecyclerView=Utils.findRequiredViewAsType(source, R.id.reportRecyclerView, "field 'reportRecyclerView'"
                , RecyclerView.class);
       
        target.emptyTextView=Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'"
                , TextView.class);
       
        // One lookup serves both the field and the click method, and the view is cast to ImageView
        // only for the field.
        view=Utils.findRequiredView(source, R.id.imageViewFilter
                , "field 'ImageViewFilter' and method 'filterButtonClick'");
        target.ImageViewFilter=Utils.castView(view, R.id.imageViewFilter
                , "field 'ImageViewFilter'", ImageView.class);
        view7f0901d1=view;
        // Debouncing ignores a repeat tap that arrives before the first is handled, so a fast
        // double tap shows one filter sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterButtonClick(p0);
            }
        });
       
        target.registrationProgressBar=Utils.findRequiredViewAsType(source
                , R.id.registrationProgressBar, "field 'registrationProgressBar'", ProgressBar.class);
       
        // Both search views are required too, so the layout must contain SearchLayout and
        // EditSearch or binding fails here.
        target.mSearchLayout=Utils.findRequiredViewAsType(source, R.id.SearchLayout, "field 'mSearchLayout'"
                , RelativeLayout.class);
       
        target.mEditSearch=Utils.findRequiredViewAsType(source, R.id.EditSearch, "field 'mEditSearch'"
                , EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SurchargeHistory target=this.target;
        // Throws on a second call, since the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

       
        target.reportRecyclerView=null;
       
        target.emptyTextView=null;
       
        target.ImageViewFilter=null;
       
        target.registrationProgressBar=null;
       
        target.mSearchLayout=null;
       
        target.mEditSearch=null;

        // The anonymous listener captures target, so removing it drops the view's reference to the
        // fragment.
        view7f0901d1.setOnClickListener(null);
        view7f0901d1=null;

    }
}
