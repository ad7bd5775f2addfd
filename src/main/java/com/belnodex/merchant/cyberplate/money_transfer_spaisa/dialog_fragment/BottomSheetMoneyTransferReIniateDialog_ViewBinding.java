/*
 * Links the re-initiate sheet's annotated fields to views in its inflated layout, and clears them
 * again on unbind. ButterKnife.bind in the sheet's onCreateView creates an instance of this class.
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

public class BottomSheetMoneyTransferReIniateDialog_ViewBinding implements Unbinder {
  private BottomSheetMoneyTransferReIniateDialog target;

  @UiThread
  public BottomSheetMoneyTransferReIniateDialog_ViewBinding(BottomSheetMoneyTransferReIniateDialog target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in the inflated layout and casts it to the field's type; it
    // throws if the id is missing or the view has a different type, and the field name in the
    // message identifies which one.
    target.mSpinnerBeneficiaryList = Utils.findRequiredViewAsType(source, R.id.spinnerBeneficiaryList, "field 'mSpinnerBeneficiaryList'", Spinner.class);
    target.mEditAcountNumber = Utils.findRequiredViewAsType(source, R.id.editAcountNumber, "field 'mEditAcountNumber'", EditText.class);
    target.mEditTransId = Utils.findRequiredViewAsType(source, R.id.editTransId, "field 'mEditTransId'", EditText.class);
    target.mEditAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'mEditAmount'", EditText.class);
    target.mSpinnerTransferType = Utils.findRequiredViewAsType(source, R.id.spinnerTransferType, "field 'mSpinnerTransferType'", Spinner.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    target.editIFSCCode = Utils.findRequiredViewAsType(source, R.id.editIFSCCode, "field 'editIFSCCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetMoneyTransferReIniateDialog target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the sheet from holding on to views of a layout that has been torn
    // down.
    target.mSpinnerBeneficiaryList = null;
    target.mEditAcountNumber = null;
    target.mEditTransId = null;
    target.mEditAmount = null;
    target.mSpinnerTransferType = null;
    target.mBtnSubmit = null;
    target.editIFSCCode = null;
  }
}
