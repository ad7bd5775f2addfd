/*
 * Binds the four views RomingFragment declares with @BindView by id from the inflated layout, and
 * nulls them on unbind. The constructor is meant for the UI thread, and each binding object can be
 * unbound only once.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge_plans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class RomingFragment_ViewBinding implements Unbinder {
	/**
	 * unbind clears this; a second unbind call sees null and throws.
	 */
	private RomingFragment target;

	@UiThread
	public RomingFragment_ViewBinding(RomingFragment target, View source) {
		this.target = target;

		// Throws with the quoted field name if the id is absent or the view is not a RecyclerView.
		target.planRecyclerView = Utils.findRequiredViewAsType(source, R.id.planRecyclerView, "field 'planRecyclerView'", RecyclerView.class);
		target.mEmpty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmpty_view'", TextView.class);
		target.mRegistrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'mRegistrationProgressBar'", ProgressBar.class);
		target.mPlanNotes = Utils.findRequiredViewAsType(source, R.id.planNotes, "field 'mPlanNotes'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RomingFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.planRecyclerView = null;
		target.mEmpty_view = null;
		target.mRegistrationProgressBar = null;
		target.mPlanNotes = null;
	}
}
