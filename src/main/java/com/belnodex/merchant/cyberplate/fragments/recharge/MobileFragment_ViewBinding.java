/*
 * Wires the recharge form's views into a MobileFragment and sends clicks on five of them to the
 * fragment's handler methods. The constructor looks up each required view in the inflated source,
 * casts it to its declared widget type and stores it in the fragment's field. For clickable views
 * it also keeps the view in a private field and attaches a debouncing listener that calls the
 * matching fragment method. unbind undoes all of this once, releasing fields and listeners so the
 * fragment no longer holds the view tree.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class MobileFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment that receives the bindings; unbind sets it to null, which is how a second unbind
	 * call is detected.
	 */
	private MobileFragment target;

	/**
	 * Each of these holds a view that was given a click listener, kept only so unbind can detach
	 * that listener later.
	 */
	private View view2131296615;
	private View view2131296773;
	private View view2131297134;
	private View view2131297192;
	private View view2131296647;

	@UiThread
	public MobileFragment_ViewBinding(final MobileFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws an exception naming the quoted field if the id is absent
		// or the view is not an EditText, so a layout change fails here instead of leaving a null
		// field.
		target.mEdittextNumber = Utils.findRequiredViewAsType(source, R.id.EdittextNumber, "field 'mEdittextNumber'", EditText.class);
		// The view is fetched untyped first because it plays two roles: it is cast into the field
		// and it also receives the click listener below.
		view = Utils.findRequiredView(source, R.id.editTextOperator, "field 'mEdittextOperator' and method 'getOpperator'");
		target.mEdittextOperator = Utils.castView(view, R.id.editTextOperator, "field 'mEdittextOperator'", EditText.class);
		view2131296615 = view;
		// The anonymous listener captures the final target, so the fragment stays reachable from
		// this view until unbind removes the listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getOpperator(p0);
			}
		});
		target.mEdittextAmount = Utils.findRequiredViewAsType(source, R.id.EdittextAmount, "field 'mEdittextAmount'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mbtnRecharge, "field 'mBtnProcced' and method 'rechargeButtonClick'");
		target.mBtnProcced = Utils.castView(view, R.id.mbtnRecharge, "field 'mBtnProcced'", Button.class);
		view2131296773 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rechargeButtonClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.txtBrowsePlans, "field 'txtBrowsePlans' and method 'getPlan'");
		target.txtBrowsePlans = Utils.castView(view, R.id.txtBrowsePlans, "field 'txtBrowsePlans'", TextView.class);
		view2131297134 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getPlan(p0);
			}
		});
		target.mRadioGroupRechargeType = Utils.findRequiredViewAsType(source, R.id.radioGroupOperatorType, "field 'mRadioGroupRechargeType'", RadioGroup.class);
		target.mRadioButtonPrepaid = Utils.findRequiredViewAsType(source, R.id.radioButtonPrepaid, "field 'mRadioButtonPrepaid'", RadioButton.class);
		target.mRadioButtonPostpaid = Utils.findRequiredViewAsType(source, R.id.radioButtonPostpaid, "field 'mRadioButtonPostpaid'", RadioButton.class);
		target.txtDisclamer = Utils.findRequiredViewAsType(source, R.id.txtDisclamer, "field 'txtDisclamer'", TextView.class);
		target.txtPlanNote = Utils.findRequiredViewAsType(source, R.id.txtPlanNote, "field 'txtPlanNote'", TextView.class);
		view = Utils.findRequiredView(source, R.id.txtValidate, "field 'mTxtValidate' and method 'jioPlanvalidate'");
		target.mTxtValidate = Utils.castView(view, R.id.txtValidate, "field 'mTxtValidate'", TextView.class);
		view2131297192 = view;
		// Unlike the first three handlers, jioPlanvalidate and jioPlanClick take no argument, so
		// the clicked view is not passed on.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.jioPlanvalidate();
			}
		});
		target.mSelectJioPlanLayout = Utils.findRequiredViewAsType(source, R.id.selectJioPlanLayout, "field 'mSelectJioPlanLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.edittextPlan, "field 'mEdittextPlan' and method 'jioPlanClick'");
		target.mEdittextPlan = Utils.castView(view, R.id.edittextPlan, "field 'mEdittextPlan'", EditText.class);
		view2131296647 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.jioPlanClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The fragment is copied to a local so its fields can still be cleared after this.target
		// is nulled; the null check makes a repeated unbind throw rather than run twice.
		MobileFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEdittextNumber = null;
		target.mEdittextOperator = null;
		target.mEdittextAmount = null;
		target.mBtnProcced = null;
		target.txtBrowsePlans = null;
		target.mRadioGroupRechargeType = null;
		target.mRadioButtonPrepaid = null;
		target.mRadioButtonPostpaid = null;
		target.txtDisclamer = null;
		target.txtPlanNote = null;
		target.mTxtValidate = null;
		target.mSelectJioPlanLayout = null;
		target.mEdittextPlan = null;

		// Listeners are removed before the view references are dropped, because each listener
		// captures the fragment and would otherwise keep it reachable from the views.
		view2131296615.setOnClickListener(null);
		view2131296615 = null;
		view2131296773.setOnClickListener(null);
		view2131296773 = null;
		view2131297134.setOnClickListener(null);
		view2131297134 = null;
		view2131297192.setOnClickListener(null);
		view2131297192 = null;
		view2131296647.setOnClickListener(null);
		view2131296647 = null;
	}
}
