/*
 * Connects DisputeHistoryFragment's view fields to views found by id in its inflated layout, and
 * routes clicks on the filter icon to filterButtonClick. unbind undoes this by clearing the fields
 * and the listener, and it can run only once per instance.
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

public class DisputeHistoryFragment_ViewBinding implements Unbinder {
    private DisputeHistoryFragment target;

    /**
     * Holds the filter view so that unbind can remove the click listener from that same view.
     */
    private View imageViewFilterView;

    @UiThread
    public DisputeHistoryFragment_ViewBinding(final DisputeHistoryFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.reportRecyclerView, "field 'reportRecyclerView'", RecyclerView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
        // The filter icon is looked up once as a plain View, because it serves both as the
        // ImageView field and as the click source.
        view = Utils.findRequiredView(source, R.id.imageViewFilter, "field 'ImageViewFilter' and method 'filterButtonClick'");
        target.ImageViewFilter = Utils.castView(view, R.id.imageViewFilter, "field 'ImageViewFilter'", ImageView.class);
        imageViewFilterView = view;
        // A debouncing listener drops extra clicks that arrive before the previous click has
        // finished, so a double tap opens only one sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterButtonClick(p0);
            }
        });
        target.registrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'registrationProgressBar'", ProgressBar.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.SearchLayout, "field 'mSearchLayout'", RelativeLayout.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.EditSearch, "field 'mEditSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisputeHistoryFragment target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so the state reads as unbound even while the
        // fields are being nulled.
        this.target = null;

        target.reportRecyclerView = null;
        target.emptyTextView = null;
        target.ImageViewFilter = null;
        target.registrationProgressBar = null;
        target.mSearchLayout = null;
        target.mEditSearch = null;

        // Removing the listener stops the click handler from holding on to the fragment.
        imageViewFilterView.setOnClickListener(null);
        imageViewFilterView = null;
    }
}
