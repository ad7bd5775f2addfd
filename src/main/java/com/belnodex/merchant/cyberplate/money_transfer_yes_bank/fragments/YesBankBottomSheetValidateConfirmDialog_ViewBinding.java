/*
 * Looks up the cancel button, confirm button and message text in the source view, stores them in
 * the dialog's fields, and sends clicks on the two buttons to the dialog's dismisBottomSheet and
 * validate methods through debouncing listeners. unbind undoes both steps and works only once per
 * binding.
 */
package com.belnodex.merchant.cyberplate.money_transfer_yes_bank.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class YesBankBottomSheetValidateConfirmDialog_ViewBinding implements Unbinder {
    private YesBankBottomSheetValidateConfirmDialog target;

    /**
     * Both views are kept so unbind can detach the buttons' click listeners.
     */
    private View view2131296374;
    private View view2131296391;


    @UiThread
    public YesBankBottomSheetValidateConfirmDialog_ViewBinding(final YesBankBottomSheetValidateConfirmDialog target, View source) {
        this.target = target;

        View view;
        // This throws if the layout lacks the id, so a missing button fails at bind time rather
        // than on click; the string only labels that error.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'dismisBottomSheet'");
        target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.dismisBottomSheet(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'validate'");
        target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.validate(clicked);
            }
        });
        target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'mTxtMessage'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        YesBankBottomSheetValidateConfirmDialog target = this.target;
        // target doubles as the bound flag, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.mBtnCancel = null;
        target.mBtnConfirm = null;
        target.mTxtMessage = null;


        // Detaching the listeners stops a late click from calling a dialog whose fields are now
        // null.
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;

    }
}
