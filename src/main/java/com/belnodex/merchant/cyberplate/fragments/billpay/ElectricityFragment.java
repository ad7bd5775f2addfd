/*
 * Runs an electricity bill payment screen: the user picks an operator, can check the bill, and
 * then submits a payment. Operator choices come from the local table "operator_electricity" or,
 * when that table is not ready, from the server. They are shown in OperatorSelectionDialog, and
 * the pick comes back as an OperatorClickEvent, which sets the shared opcode and shows the extra
 * fields that operator needs. Checking calls validateUtilityBill and fills in the amount and due
 * date; submitting calls submitElectricityRequest. Both requests read opcode, so onEvent must set
 * it before either button is used, and both send the user name and password stored in preferences.
 */
package com.belnodex.merchant.cyberplate.fragments.billpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.appdatabase.DBHelper;
import com.belnodex.appdatabase.pojo.operator.OperatorData;
import com.belnodex.appdatabase.pojo.operator.OperatorList;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.events.OperatorClickEvent;
import com.belnodex.merchant.cyberplate.fragments.dialog_fragment.OperatorSelectionDialog;
import com.belnodex.merchant.cyberplate.fragments.recharge.BaseRechargeFragment;
import com.belnodex.merchant.cyberplate.pojo.operator.OperatorListServer;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
import com.belnodex.merchant.cyberplate.pojo.utility_bill.CheckUtilityBIll;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views and click handlers are attached by ButterKnife in onCreateView. onEvent is an EventBus
 * subscriber that receives the operator picked in the selection dialog.
 */
public class ElectricityFragment extends BaseRechargeFragment {
    @BindView(R.id.txtOperator)
    TextView mTxtOperator;
    @BindView(R.id.editTextOperator)
    EditText mEditTextOperator;
    @BindView(R.id.txtConsumerNumber)
    TextView mTxtConsumerNumber;
    @BindView(R.id.edSubscriberId)
    EditText mEdSubscriberId;
    @BindView(R.id.txtCycle)
    TextView mTxtCycle;
    @BindView(R.id.editTextCycleNumber)
    EditText mEditTextCycleNumber;

    @BindView(R.id.txtBillingUnit)
    TextView mTxtBillingUnit;
    @BindView(R.id.editTextBillingUnit)
    EditText mEditTextBillingUnit;
    @BindView(R.id.txtValidate)
    TextView mTxtValidate;
    @BindView(R.id.txtBillDueDate)
    TextView mTxtBillDueDate;
    @BindView(R.id.eddueDate)
    EditText mEddueDate;

    @BindView(R.id.txtAmount)
    TextView mTxtAmount;
    @BindView(R.id.edAmount)
    EditText mEdAmount;
    @BindView(R.id.submitRequest)
    Button mSubmitRequest;
    /**
     * Shown after a bill check returns a response code other than 0, and hidden when the code is
     * 0.
     */
    @BindView(R.id.hiddenLayout)
    LinearLayout hiddenLayout;
    /**
     * Set from getActivity() in bindViews and used afterwards by the toasts, progress dialogs and
     * preference reads inside the network callbacks.
     */
    private Context mContext;
    /**
     * Replaced by a new client from ApiServiceGenerator before each of the three requests.
     */
    ServiceCallApi service;
    PrefUtils prefs;
    /**
     * Created in bindViews, so getOperator works only once onViewCreated has run.
     */
    DBHelper dbHelper;
    /**
     * Reassigned to the list that fetchAllOperatorByType returns, so the clear() before each fetch
     * only empties the list being replaced.
     */
    private List<OperatorList> operatorListDatumList = new ArrayList<>();
    /**
     * Operator id from the last OperatorClickEvent with service id "6". It decides which optional
     * fields are shown, checked and sent.
     */
    String opcode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates without attaching to the container; ButterKnife.bind then fills the @BindView
        // fields and wires the @OnClick methods through ElectricityFragment_ViewBinding.
        View rootView = inflater.inflate(R.layout.utility, container,
                false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs after super so that the views bound in onCreateView already exist.
        bindViews();
    }

    /**
     * Hides the cycle, billing unit and due date fields and their labels until onEvent shows the
     * ones the chosen operator needs.
     */
    private void bindViews() {
        mContext=getActivity();
        dbHelper = new DBHelper(mContext);
        SetVisibilityGone(mEddueDate);
        SetVisibilityGone(mEditTextCycleNumber);
        SetVisibilityGone(mEditTextBillingUnit);
        mTxtBillingUnit.setVisibility(View.GONE);
        mTxtBillDueDate.setVisibility(View.GONE);
        mTxtCycle.setVisibility(View.GONE);


    }

    @OnClick(R.id.editTextOperator)
    public void getOperator(View v) {


        // Reads the cached table only when countNumberOfRecord reports exactly 1. Any other result
        // goes through LoadOperator, which fills the table and then opens the same dialog.
        if (dbHelper.countNumberOfRecord("operator_electricity") == 1) {
            operatorListDatumList.clear();
            operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_electricity");
            showOperator(operatorListDatumList);

        } else {
            LoadOperator();

        }
    }

    @OnClick(R.id.submitRequest)
    public void submitRequest(View v) {
        // Checks operator, subscriber id and amount in that order and stops at the first empty one
        // by setting its error. Fields that pass have their earlier error cleared.
        if (TextUtils.isEmpty(mEditTextOperator.getText().toString().trim())) {
            mEditTextOperator.setError("Select Operator");
        } else {
            mEditTextOperator.setError(null);
            if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                mEdSubscriberId.setError("Enter Subscriber Id");
            } else {
                mEdSubscriberId.setError(null);
                if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                    mEdAmount.setError("Enter Amount");
                } else {
                    mEdAmount.setError(null);
                    String n1 = "";
                    String n2 = "";
                    ApplicationConstant.hideKeypad(getActivity());
                    // Example: with opcode "EM", billing unit "12" and cycle "3", n1 is "12" and
                    // n2 is "3". For "ER" and "ET", n1 takes the cycle field and n2 stays empty.
                    // Any other opcode sends both empty. Unlike validateElectricityBill, the cycle
                    // is sent here without zero padding.
                    if (opcode.equals("ER")) {
                        n1 = mEditTextCycleNumber.getText().toString().trim();
                    } else if (opcode.equals("EM")) {
                        n1 = mEditTextBillingUnit.getText().toString().trim();
                        n2 = mEditTextCycleNumber.getText().toString().trim();
                    } else if (opcode.equals("ET")) {
                        n1 = mEditTextCycleNumber.getText().toString().trim();
                    }

                    // Positional arguments: amount, subscriber id, operator code, circle code "0",
                    // mode, param1=n1, param2=n2, then param3 to param6 all empty.
                    DoRecharge(
                            mEdAmount.getText().toString().trim(),
                            mEdSubscriberId.getText().toString().trim(),
                            opcode, "0",
                            "Electricity",
                            n1,
                            n2,
                            "",
                            "",
                            "",
                            ""
                    );

                }

            }

        }
    }

    @OnClick(R.id.txtValidate)
    public void validateElectricityBill(View v) {
        ApplicationConstant.hideKeypad(getActivity());
        // Operator and consumer id are required for every operator. "ER" sends the cycle without
        // checking that it is filled, "EM" requires billing unit and cycle, and "ET" requires
        // cycle. Other operators send an empty billing unit and cycle.
        if (TextUtils.isEmpty(mEditTextOperator.getText().toString().trim())) {
            mEditTextOperator.setError("Select Operator");
        } else {
            mEditTextOperator.setError(null);
            if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                mEdSubscriberId.setError("Enter ConsumerID");
            } else {
                mEdSubscriberId.setError(null);

                if (opcode.equals("ER")) {
                    fetchBill(opcode, mEdSubscriberId.getText().toString().trim(),
                            "",
                            mEditTextCycleNumber.getText().toString().trim());
                } else if (opcode.equals("EM")) {
                    if (TextUtils.isEmpty(mEditTextBillingUnit.getText().toString().trim())) {
                        mEditTextBillingUnit.setError("Enter Bil Unit");
                    } else {
                        mEditTextBillingUnit.setError(null);
                        if (TextUtils.isEmpty(mEditTextCycleNumber.getText().toString().trim())) {
                            mEditTextCycleNumber.setError("Enter Cycle");
                        } else {
                            mEditTextCycleNumber.setError(null);


                            // Single-digit cycle numbers are sent zero-padded to two digits
                            String text=mEditTextCycleNumber.getText().toString().trim();
                            // Example: a cycle of "7" is sent as "07", while "12" is sent
                            // unchanged.
                            if(text.length()==1)
                                text="0"+text;
                            fetchBill(opcode, mEdSubscriberId.getText().toString().trim(),
                                    mEditTextBillingUnit.getText().toString().trim(),
                                    text);


                        }
                    }
                } else if (opcode.equals("ET")) {
                    if (TextUtils.isEmpty(mEditTextCycleNumber.getText().toString().trim())) {
                        mEditTextCycleNumber.setError("Enter Cycle");
                    } else {
                        mEditTextCycleNumber.setError(null);
                        fetchBill(opcode, mEdSubscriberId.getText().toString().trim(),
                                "",
                                mEditTextCycleNumber.getText().toString().trim());
                    }
                } else {

                    fetchBill(opcode, mEdSubscriberId.getText().toString().trim(),
                            "", "");

                }

            }
        }


    }

    private void fetchBill(String opcode, String subId, String bilunit, String cycle) {
        // A progress dialog stays up while the request runs. Both callbacks dismiss it before
        // showing a toast or changing any field.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);

        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.validateUtilityBill(
                PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), opcode, subId,
                bilunit, cycle).enqueue(new Callback<CheckUtilityBIll>() {
            @Override
            public void onResponse(Call<CheckUtilityBIll> call, Response<CheckUtilityBIll> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    CheckUtilityBIll res = response.body();
                    if (res != null) {
                        // A response code of 0 counts as a failed lookup: the remarks are shown in
                        // a toast and the hidden layout is hidden. Any other code shows the layout
                        // and copies the price and due date from getData into the amount and due
                        // date fields, so the amount no longer has to be typed before submitting.
                        if (res.getResponseCode() == 0) {
                            Toast.makeText(mContext, res.getRemarks(), Toast.LENGTH_LONG).show();
                            hiddenLayout.setVisibility(View.GONE);
                        } else {
                            hiddenLayout.setVisibility(View.VISIBLE);
                            mEdAmount.setText(res.getData().getPrice());
                            mEddueDate.setText(res.getData().getDueDate());
                            mEddueDate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Retrofit leaves body() null for non-2xx responses, so a server error
                        // ends here with a generic toast.
                        Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckUtilityBIll> call, Throwable t) {
                // On a network failure the dialog is dismissed and an error toast is shown.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The arguments are passed to submitElectricityRequest in the same order, after the user name
     * and password from preferences. The result is shown in a dialog titled "Error" or "Success".
     */
    private void DoRecharge(String amount, String connectno, String optrId, String circleCode,
                            String mode, String param1, String param2, String param3, String param4, String param5, String param6) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);

        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.submitElectricityRequest(
                PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                amount,
                connectno,
                optrId,
                circleCode,
                mode,
                param1, param2, param3, param4, param5, param6).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Stops if the fragment is no longer attached, because the dialogs and
                // invalidateOptionsMenu need the activity. The progress dialog has already been
                // dismissed above.
                if (getActivity() == null) {
                    return;
                }
                if (response != null) {
                    RechargeResponse res = response.body();
                    if (res != null) {
                        // Only a status of exactly "Failure" counts as an error. Any other status
                        // is shown as success and refreshes the options menu.
                        if (res.getStatus().equals("Failure")) {
                            ApplicationConstant.displayDialog(getActivity(), "Error", res.getRemarks());
                        } else {
                            getActivity().invalidateOptionsMenu();
                            ApplicationConstant.displayDialog(getActivity(), "Success", res.getRemarks());
                        }
                    } else {
                        ApplicationConstant.displayDialog(getActivity(), "Error", getString(R.string.error_message));
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ApplicationConstant.displayDialog(getActivity(), "Error", mContext.getString(R.string.error_message));
            }
        });
    }

    @Subscribe
    public void onEvent(OperatorClickEvent event) {
        // Handles only events with service id "6", the same id that LoadOperator requests and
        // stores, so picks made for other services are ignored.
        if (event.getServiceID().equals("6")) {
            mEditTextOperator.setText(event.getOpName());
            opcode = event.getOpID();


            // Each branch sets the visibility of all three optional fields and their labels, so
            // switching operators leaves none of the previous operator's fields visible.
            if (opcode.equals("ER")) {

                SetVisibilityVisible(mEditTextCycleNumber);
                mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                SetVisibilityGone(mEddueDate);
                SetVisibilityGone(mEditTextBillingUnit);
                mTxtBillingUnit.setVisibility(View.GONE);
                mTxtBillDueDate.setVisibility(View.GONE);
                mTxtCycle.setVisibility(View.VISIBLE);
            } else if (opcode.equals("EM")) {
                SetVisibilityVisible(mEditTextCycleNumber);
                SetVisibilityVisible(mEditTextBillingUnit);
                mTxtCycle.setVisibility(View.VISIBLE);
                mTxtBillingUnit.setVisibility(View.VISIBLE);
                mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEditTextBillingUnit.setInputType(InputType.TYPE_CLASS_NUMBER);
                SetVisibilityGone(mEddueDate);

                mTxtBillDueDate.setVisibility(View.GONE);
            } else if (opcode.equals("ET")) {
                // "ET" reuses the cycle field for free text with the hint "City". Its value
                // travels as the cycle in fetchBill and as n1 in submitRequest.
                mEditTextCycleNumber.setHint("City");
                SetVisibilityVisible(mEditTextCycleNumber);
                mTxtCycle.setVisibility(View.VISIBLE);
                mEditTextCycleNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                SetVisibilityGone(mEddueDate);
                SetVisibilityGone(mEditTextBillingUnit);
                mTxtBillingUnit.setVisibility(View.GONE);
                mTxtBillDueDate.setVisibility(View.GONE);
            } else {
                SetVisibilityGone(mEddueDate);
                SetVisibilityGone(mEditTextCycleNumber);
                SetVisibilityGone(mEditTextBillingUnit);
                mTxtBillingUnit.setVisibility(View.GONE);
                mTxtBillDueDate.setVisibility(View.GONE);
                mTxtCycle.setVisibility(View.GONE);
            }
            // Shown for every operator of this service once one has been picked.
            mTxtValidate.setVisibility(View.VISIBLE);

        }
    }

    private void SetVisibilityGone(EditText edittext) {
        edittext.setVisibility(View.GONE);
    }

    private void SetVisibilityVisible(EditText edittext) {
        edittext.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the operators for service id "6". On "Success" with a non-empty list, each one is
     * inserted into the local table and the table is then read back, so the dialog gets stored
     * OperatorList rows instead of the server's OperatorData objects. Any other status only
     * dismisses the progress dialog.
     */
    private void LoadOperator() {
        final ProgressDialog progressDialog = new CustomProgressDialog(getActivity());

        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getOperator("6").enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    OperatorListServer res = response.body();
                    if (res != null) {
                        if (res.getStatus().equals("Success")) {
                            List<OperatorData> operatorDatumList = new ArrayList<>();
                            operatorDatumList = res.getData();
                            if (operatorDatumList.size() > 0) {
                                for (int i = 0; i < operatorDatumList.size(); i++) {
                                    OperatorData d = operatorDatumList.get(i);
                                    dbHelper.insertOperator(d, "operator_electricity", "6");

                                }
                                operatorListDatumList.clear();
                                operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_electricity");
                                showOperator(operatorListDatumList);

                            } else {
                                // Both an empty operator list and a null body end with the same
                                // "No Operator Found" toast.
                                Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                            }

                        }

                    } else {
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Opens the selection dialog with the list under "value" and the SERVICETYPE and SERVICE tags.
     * The Serializable cast works only if the list from DBHelper implements Serializable.
     */
    private void showOperator(List<OperatorList> operatorDatumList) {
        FragmentManager fm = getFragmentManager();
        OperatorSelectionDialog operatorDialog = new OperatorSelectionDialog();

        Bundle bundle = new Bundle();
        bundle.putString("SERVICETYPE", "UTILTY");
        bundle.putString("SERVICE", "ELECTRICITY");

        bundle.putSerializable("value", (Serializable) operatorDatumList);
        operatorDialog.setArguments(bundle);
        operatorDialog.show(fm, "operatorSelectionDialog");

    }

}
