/*
 * Connects BottomSheetMoneyTransferDialog to its inflated layout by looking up seven views and
 * assigning them to the fragment's fields. No click listener is attached here, because initView
 * sets the transfer button's listener itself. unbind clears every field, and a second call throws.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.merchant.cyberplate.R;

public class BottomSheetMoneyTransferDialog_ViewBinding implements Unbinder {
  private BottomSheetMoneyTransferDialog target;

  @UiThread
  public BottomSheetMoneyTransferDialog_ViewBinding(BottomSheetMoneyTransferDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the expected class, so
    // a layout change that drops or retypes a view fails at bind time.
    target.mEditAcountNumber = Utils.findRequiredViewAsType(source, R.id.editAcountNumber, "field 'mEditAcountNumber'", EditText.class);
    target.mEditAcHolderName = Utils.findRequiredViewAsType(source, R.id.editAcHolderName, "field 'mEditAcHolderName'", EditText.class);
    target.mEditAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'mEditAmount'", EditText.class);
    target.mSpinnerTransferType = Utils.findRequiredViewAsType(source, R.id.spinnerTransferType, "field 'mSpinnerTransferType'", Spinner.class);
    target.mBtnTransfer = Utils.findRequiredViewAsType(source, R.id.btnTransfer, "field 'mBtnTransfer'", Button.class);
    target.mEditIFSCCode = Utils.findRequiredViewAsType(source, R.id.editIFSCCode, "field 'mEditIFSCCode'", EditText.class);
    // The bank name view is bound even though initView never fills it.
    target.mEditBankName = Utils.findRequiredViewAsType(source, R.id.editBankName, "field 'mEditBankName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetMoneyTransferDialog target = this.target;
    // target is set to null on the first unbind, so calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old layout's views, so they are
    // not used after unbinding.
    target.mEditAcountNumber = null;
    target.mEditAcHolderName = null;
    target.mEditAmount = null;
    target.mSpinnerTransferType = null;
    target.mBtnTransfer = null;
    target.mEditIFSCCode = null;
    target.mEditBankName = null;
  }
}
