/*
 * Collects a gas bill payment: the user picks an operator, enters a consumer number and, for some
 * operators, a bill group number, checks the bill, then submits an amount. Tapping the operator
 * field either reads "operator_gas" operators from the local database or fetches them for service
 * "7", stores them and opens an OperatorSelectionDialog. The choice comes back through onEvent,
 * which stores the operator ID in opcode and shows or hides the bill group row. opcode is shared
 * state read by both validateGasBill and submitRequest, so both depend on a selection having
 * arrived first. Each network call runs asynchronously behind its own progress dialog and reports
 * through a toast or a dialog.
 */
package com.belnodex.merchant.cyberplate.fragments.billpay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
 * The annotated view fields are filled by ButterKnife.bind in onCreateView, so nothing may touch
 * them before that call.
 */
public class GasFragment extends BaseRechargeFragment {

    private Context mContext;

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
    @BindView(R.id.hiddenLayout)
    LinearLayout hiddenLayout;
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
     * Replaced with a fresh ServiceCallApi instance at the start of every request method.
     */
    ServiceCallApi service;
    /**
     * Used to read the stored userName and password, each defaulting to "", that go with bill
     * checks and payments.
     */
    PrefUtils prefs;
    DBHelper dbHelper;
    /**
     * Operator ID from the last OperatorClickEvent with service ID "7". It is null until such an
     * event arrives and is sent unchanged to both fetchBill and DoRecharge.
     */
    String opcode;
    /**
     * Operators shown in the selection dialog; each load replaces this reference with the list the
     * database returns.
     */
    private List<OperatorList> operatorListDatumList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation so the fields and click handlers attach to this layout's
        // views. bindViews in onViewCreated relies on those fields being set.
        View rootView = inflater.inflate(R.layout.utility, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because it needs getActivity() for the context.
        bindViews();
    }

    private void bindViews() {
        // mContext and dbHelper are assigned only here, so every click handler and callback
        // depends on onViewCreated having run.
        mContext = getActivity();
        dbHelper = new DBHelper(mContext);

        // Due date, bill group and billing unit start hidden. The bill group row reappears only
        // for the "EMS" operator in onEvent, and the due date only after a bill check that returns
        // a non-zero code.
        SetVisibilityGone(mEddueDate);
        SetVisibilityGone(mEditTextCycleNumber);
        SetVisibilityGone(mEditTextBillingUnit);

        mTxtBillingUnit.setVisibility(View.GONE);
        mTxtBillDueDate.setVisibility(View.GONE);
        mTxtCycle.setVisibility(View.GONE);
        mEditTextCycleNumber.setVisibility(View.GONE);
        // The label and hint are set in code, so they override any text the layout gives these
        // views.
        mEditTextCycleNumber.setHint("Bill Group No");

        mTxtCycle.setText("Bill Group No");
    }

    private void SetVisibilityGone(EditText editText) {
        editText.setVisibility(View.GONE);
    }

    private void SetVisibilityVisible(EditText visibileText) {
        visibileText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.editTextOperator)
    public void loadOperator(View view) {
        // A count of exactly 1 is treated as cached, and the stored list is shown with no network
        // call. Any other count, whether 0 or more than 1, goes to LoadOperator, which inserts the
        // server's list and then reads the database back.
        int getCount = dbHelper.countNumberOfRecord("operator_gas");
        if (getCount == 1) {
            operatorListDatumList.clear();
            operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_gas");

            showOperator(operatorListDatumList);

        } else {
            LoadOperator();
        }

    }

    @OnClick(R.id.txtValidate)
    public void validateGasBill(View view) {
        // The keypad is hidden before any check, so an error set on a field is not covered by it.
        ApplicationConstant.hideKeypad(getActivity());

        // The bill group text is read even when its row is hidden. Below, it is used only if the
        // row is visible.
        String operator = mEditTextOperator.getText().toString().trim();
        String consumer = mEdSubscriberId.getText().toString().trim();
        String cycle = mEditTextCycleNumber.getText().toString().trim();

        // Checks run in order and stop at the first failure, which sets an error on that field.
        // Each field that passes has its error cleared with setError(null).
        if (TextUtils.isEmpty(operator)) {
            mEditTextOperator.setError("Select Operator");
        } else {
            mEditTextOperator.setError(null);

            if (TextUtils.isEmpty(consumer)) {
                mEdSubscriberId.setError("Enter ConsumerID");
            } else {
                mEdSubscriberId.setError(null);

                // The bill group number is only required when its field is shown
                if (mEditTextCycleNumber.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(cycle)) {
                        mEditTextCycleNumber.setError("Enter Bill Group Number");
                    } else {
                        mEditTextCycleNumber.setError(null);
                        // The bill group number goes in the last parameter (cycleNo), and
                        // billUnit is always sent empty. opcode is whatever onEvent last stored.
                        fetchBill(opcode, consumer, "", cycle);

                    }

                } else {

                    // With the bill group row hidden, cycleNo goes empty as well.
                    fetchBill(opcode, consumer, "", "");
                }

            }
        }
    }

    private void fetchBill(String orgcode, String custnumber, String billUnit, String cycleNo) {
        // Each call gets its own progress dialog. The callback captures it and dismisses it in
        // both onResponse and onFailure.
        ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The credentials come from preferences, defaulting to "" when none are stored.
        service.validateUtilityBill(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), orgcode, custnumber, billUnit, cycleNo)
                .enqueue(new retrofit2.Callback<CheckUtilityBIll>() {
                    @Override
                    public void onResponse(Call<CheckUtilityBIll> call, Response<CheckUtilityBIll> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // A response whose body is null, as Retrofit returns for a non-2xx status,
                        // shows a generic error toast instead of touching the bill fields.
                        if (response != null) {
                            CheckUtilityBIll serverResponse = response.body();
                            if (serverResponse != null) {

                                // A response code of 0 toasts the server's remarks and hides
                                // hiddenLayout. Any other code shows hiddenLayout and fills the
                                // amount and due date from getData().
                                if (serverResponse.getResponseCode() == 0) {
                                    Toast.makeText(mContext, serverResponse.getRemarks(), Toast.LENGTH_LONG).show();
                                    hiddenLayout.setVisibility(View.GONE);
                                } else {
                                    hiddenLayout.setVisibility(View.VISIBLE);
                                    mEdAmount.setText(serverResponse.getData().getPrice());
                                    mEddueDate.setText(serverResponse.getData().getDueDate());
                                    SetVisibilityVisible(mEddueDate);


                                }
                            } else {
                                Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckUtilityBIll> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @OnClick(R.id.submitRequest)
    public void submitRequest(View view) {
        // The fields are re-read here, and nothing checks that validateGasBill ran. A submit needs
        // only non-empty operator text, consumer and amount.
        String operator = mEditTextOperator.getText().toString().trim();
        String consumer = mEdSubscriberId.getText().toString().trim();
        String amount = mEdAmount.getText().toString().trim();

        // Same first-failure ordering as validateGasBill, with the amount as a third required
        // field.
        if (TextUtils.isEmpty(operator)) {
            mEditTextOperator.setError("Select Operator");
        } else {
            mEditTextOperator.setError(null);

            if (TextUtils.isEmpty(consumer)) {
                mEdSubscriberId.setError("Enter Subscriber Id");
            } else {
                mEdSubscriberId.setError(null);

                if (TextUtils.isEmpty(amount)) {
                    mEdAmount.setError("Enter Amount");
                } else {
                    mEdAmount.setError(null);
                    ApplicationConstant.hideKeypad(getActivity());

                    // Fixed arguments: circle code "0", the mode "Gas",
                    // and extra1 the bill group number validated with (empty when not shown).
                    String billGroup = mEditTextCycleNumber.getVisibility() == View.VISIBLE ? mEditTextCycleNumber.getText().toString().trim() : "";
                    DoRecharge(mEdAmount.getText().toString().trim(), consumer, opcode, "0", "Gas", billGroup, "", "", "", "", "");
                }
            }
        }
    }

    /**
     * Sends the payment through submitElectricityRequest with the stored credentials. extra1 to
     * extra6 are passed by position, so callers must keep that order.
     */
    private void DoRecharge(String amount, String subscriber, String oper, String circleCode, String mode, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6) {
        ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.submitElectricityRequest(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), amount, subscriber, oper, circleCode, mode, extra1, extra2,
                extra3, extra4, extra5, extra6).enqueue(new retrofit2.Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Returns when the fragment is no longer attached, because every branch below
                // needs getActivity() to show its dialog.
                if (getActivity() == null)
                    return;

                if (response != null) {

                    final RechargeResponse serverResponseData = response.body();

                    if (serverResponseData != null) {
                        // Only the exact status "Failure" counts as an error; any other status
                        // takes the success branch.
                        if (serverResponseData.getStatus().equals("Failure")) {
                            ApplicationConstant.displayDialog(getActivity(), "Error", serverResponseData.getRemarks());
                        } else {
                            // Makes the host activity rebuild its options menu after a payment
                            // that did not report "Failure".
                            getActivity().invalidateOptionsMenu();
                            ApplicationConstant.displayDialog(getActivity(), "Success", serverResponseData.getRemarks());

                        }
                    } else {

                        // A null body gets the app's generic error string rather than server
                        // remarks.
                        ApplicationConstant.displayDialog(getActivity(), "Error", getString(R.string.error_message));
                    }
                }

            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Network and conversion failures show the same generic error text as a null body.
                ApplicationConstant.displayDialog(getActivity(), "Error", mContext.getString(R.string.error_message));
            }
        });
    }

    /**
     * Receives the operator picked in OperatorSelectionDialog through EventBus. Only events with
     * service ID "7" are handled, so selections for other services on the same bus change nothing
     * here.
     */
    @Subscribe
    public void onEvent(OperatorClickEvent event) {
        if (event.getServiceID().equals("7")) {
            mEditTextOperator.setText(event.getOpName());
            opcode = event.getOpID();

            // Only "EMS" shows the bill group row. That visibility makes validateGasBill require
            // the number and submitRequest send it as extra1, while any other operator hides the
            // row and drops both.
            if (opcode.equals("EMS")) {

                mEditTextCycleNumber.setVisibility(View.VISIBLE);
                mTxtCycle.setVisibility(View.VISIBLE);


            } else {
                mEditTextCycleNumber.setVisibility(View.GONE);
                mTxtCycle.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Fetches service "7" operators, inserts each into "operator_gas", then shows what the
     * database returns. The dialog therefore always gets stored rows rather than the server's
     * objects.
     */
    private void LoadOperator() {

        ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.getOperator("7").enqueue(new retrofit2.Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null) {
                    OperatorListServer operatorServerResponse = response.body();
                    if (operatorServerResponse != null) {

                        // A status other than "Success" only dismisses the progress dialog; no
                        // toast or dialog appears.
                        if (operatorServerResponse.getStatus().equals("Success")) {
                            List<OperatorData> operatorData = new ArrayList<>();
                            operatorData = operatorServerResponse.getData();
                            // An empty list shows "No Operator Found" and stores nothing, so the
                            // next tap fetches again.
                            if (operatorData.size() > 0) {
                                for (int i = 0; i < operatorData.size(); i++) {
                                    OperatorData data = operatorData.get(i);

                                    dbHelper.insertOperator(data, "operator_gas", "7");

                                }


                                // The list is replaced with everything stored under
                                // "operator_gas", not only the rows from this response.
                                operatorListDatumList.clear();
                                operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_gas");
                                showOperator(operatorListDatumList);
                            } else {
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
     * The list is cast to Serializable for the arguments bundle, so it must be a Serializable List
     * implementation or the cast throws at runtime. The "UTILTY" and "ELECTRICITY" values are
     * passed unchanged, and the dialog is shown under the tag "operatorSelectionDialog".
     */
    private void showOperator(List<OperatorList> operatorListDatumList) {
        FragmentManager fm = getFragmentManager();
        OperatorSelectionDialog operatorSelectionDialog = new OperatorSelectionDialog();
        Bundle args = new Bundle();
        args.putString("SERVICETYPE", "UTILTY");
        args.putString("SERVICE", "ELECTRICITY");
        args.putSerializable("value", (Serializable) operatorListDatumList);
        operatorSelectionDialog.setArguments(args);
        operatorSelectionDialog.show(fm, "operatorSelectionDialog");
    }

}
