/*
 * Connects the summary fragment's fields to views in its inflated layout and routes taps on the
 * filter icon to filterButtonClick. The constructor does every lookup, and unbind reverses them
 * and may run only once.
 */
package com.belnodex.merchant.cyberplate.fragments.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class SummaryHistoryFragment_ViewBinding implements Unbinder {

    private SummaryHistoryFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View view7f0901d1;

    @UiThread
    public SummaryHistoryFragment_ViewBinding(final SummaryHistoryFragment target, View source) {
        this.target=target;

        View view;
       
        // Each required lookup throws if the id is absent from the layout or the view has another
        // type, so a layout change shows up here at bind time.
        target.reportRecyclerView=Utils.findRequiredViewAsType(source, R.id.reportRecyclerView, "field 'reportRecyclerView'"
                , RecyclerView.class);
       
        target.emptyTextView=Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'"
                , TextView.class);
       
        view=Utils.findRequiredView(source, R.id.imageViewFilter
                , "field 'ImageViewFilter' and method 'filterButtonClick'");
        target.ImageViewFilter=Utils.castView(view, R.id.imageViewFilter
                , "field 'ImageViewFilter'", ImageView.class);
        view7f0901d1=view;
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so a quick double tap opens one sheet, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterButtonClick(p0);
            }
        });
       
        target.registrationProgressBar=Utils.findRequiredViewAsType(source
                , R.id.registrationProgressBar, "field 'registrationProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SummaryHistoryFragment target=this.target;
        // The first call nulls target, so a second unbind finds it null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

       
        target.reportRecyclerView=null;
       
        target.emptyTextView=null;
       
        target.ImageViewFilter=null;
       
        target.registrationProgressBar=null;

        view7f0901d1.setOnClickListener(null);
        view7f0901d1=null;

    }
}
