/*
 * Lets a user pick an insurance operator, check a consumer's bill and then pay it, using
 * asynchronous calls on one remote service interface. Picking an operator starts with a click on
 * the operator field. That click either uses a list stored in the database or loads one from the
 * server, then opens a selection dialog. The chosen operator comes back as an OperatorClickEvent,
 * which sets the shown name and the opcode field. The bill check sends opcode and consumer ID and,
 * on a non-zero response code, reveals the hidden layout with amount and due date; submit
 * re-checks the fields and sends the payment.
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
 * Uses the shared utility layout but hides its cycle, billing-unit and due-date inputs at setup,
 * so the user enters operator, consumer ID and amount.
 */
public class InsuranceFragment extends BaseRechargeFragment {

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
     * Holds the part of the form shown after a bill is found; fetchBill hides it again when the
     * server answers with response code 0.
     */
    @BindView(R.id.hiddenLayout)
    LinearLayout hiddenLayout;


    /**
     * Set from getActivity() in bindViews and used for dialogs, toasts, the database helper and
     * preference reads, so it is null until onViewCreated has run.
     */
    private Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;
    /**
     * Operator ID sent to both the bill check and the payment; it is assigned only in onEvent, so
     * it stays null until an operator is picked in the dialog.
     */
    String opcode;

    DBHelper dbHelper;
    /**
     * Operators last passed to the picker; each load replaces it with the list read back from the
     * database rather than adding to it.
     */
    private List<OperatorList> operatorListDatumList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared utility layout and binds the annotated fields; visibility and
        // helpers are set up later in onViewCreated.
        View view =inflater.inflate(R.layout.utility, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        // Runs after binding because the visibility calls below need the bound views to be
        // assigned.
        mContext = getActivity();

        dbHelper = new DBHelper(mContext);

        // Due date, cycle and billing unit are not entered for insurance; fetchBill shows the
        // due-date input again once a bill is returned.
        SetVisibilityGone(mEddueDate);
        SetVisibilityGone(mEditTextCycleNumber);
        SetVisibilityGone(mEditTextBillingUnit);

        mTxtBillingUnit.setVisibility(View.GONE);
        mTxtBillDueDate.setVisibility(View.GONE);
        mTxtCycle.setVisibility(View.GONE);

    }

    private void SetVisibilityGone(EditText editText)
    {
        editText.setVisibility(View.GONE);
    }
    private void SetVisibilityVisible(EditText editText)
    {
        editText.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.editTextOperator)
    public void getOperator(View view )
    {
        // The database list is used only when the helper's count for operator_insurance equals
        // exactly 1; any other count, including 0, goes to LoadOperator, which stores the server
        // result and then opens the dialog.
        if (dbHelper.countNumberOfRecord("operator_insurance") == 1) {

            // Clearing empties the old list object; the field then points at the new list the
            // helper returns.
            operatorListDatumList.clear();
            // fetch all previous data
            operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_insurance");
            showOperator(operatorListDatumList);
        }
        else
            LoadOperator();

    }


    @OnClick(R.id.txtValidate)
    public void validateInsuranceBill(View view)
    {
        ApplicationConstant.hideKeypad(getActivity());
        // Operator is checked before consumer ID, so one tap marks only the first missing field;
        // when both are present their errors are cleared and the bill check starts.
        if(TextUtils.isEmpty(mEditTextOperator.getText().toString().trim()))
        {
            mEditTextOperator.setError("Select Operator");
        }else {
            mEditTextOperator.setError(null);
            if(TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim()))
            {
                mEdSubscriberId.setError("Enter ConsumerID");
            }else {
                mEdSubscriberId.setError(null);
                // Billing unit and cycle number are sent as empty strings because those inputs are
                // hidden for insurance.
                fetchBill(opcode,mEdSubscriberId.getText().toString().trim(),"","");
            }
        }
    }


    /**
     * Credentials are read from preferences and sent with every validation call. Both callbacks
     * dismiss the progress dialog first. A failed call shows an error toast.
     */
    private void  fetchBill(String operatorId,String ConsumerID,String billUnit,String cycleNo)
    {
        // A new dialog is made per call and captured by the callback, so each request dismisses
        // its own dialog.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // A new service instance is built on each call; the field is overwritten and the callbacks
        // do not read it.
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.validateUtilityBill(prefs.getFromPrefs(mContext,"userName",""),
                prefs.getFromPrefs(mContext,"password",""),
                operatorId,
                ConsumerID,
                billUnit,cycleNo).enqueue(new Callback<CheckUtilityBIll>() {
            @Override
            public void onResponse(Call<CheckUtilityBIll> call, Response<CheckUtilityBIll> response) {

                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }

                if(response!=null)
                {
                    CheckUtilityBIll checkUtilityBIll = response.body();
                    // Retrofit returns a null body for a non-success HTTP status, which lands in
                    // the generic error toast.
                    if(checkUtilityBIll!=null)
                    {
                        // Response code 0 toasts the server remarks and keeps the payment section
                        // hidden. Any other code reveals it and fills amount and due date from
                        // getData(), which this branch reads without a null check.
                        if(checkUtilityBIll.getResponseCode()==0)
                        {
                            Toast.makeText(mContext,checkUtilityBIll.getRemarks(),Toast.LENGTH_LONG).show();
                            hiddenLayout.setVisibility(View.GONE);
                        }
                        else {
                            hiddenLayout.setVisibility(View.VISIBLE);

                            mEdAmount.setText(checkUtilityBIll.getData().getPrice());
                            mEddueDate.setText(checkUtilityBIll.getData().getDueDate());
                            mEddueDate.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                        Toast.makeText(mContext,"An Error Occured",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CheckUtilityBIll> call, Throwable t) {
                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext,"An Error Occured",Toast.LENGTH_LONG).show();
            }
        });

    }
    @OnClick(R.id.submitRequest)
    public void submitRequest(View v)
    {
        //validate

        if(TextUtils.isEmpty(mEditTextOperator.getText().toString().trim()))
        {
            mEditTextOperator.setError("Select Operator");
        }else {
            mEditTextOperator.setError(null);
            // Same order as the bill check, plus a required amount; the amount field is the one
            // fetchBill fills after a successful check.
            if(TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim()))
            {
                mEdSubscriberId.setError("Enter Subscriber Id");
            }else {
                mEdSubscriberId.setError(null);
                if(TextUtils.isEmpty(mEdAmount.getText().toString().trim()))
                {
                    mEdAmount.setError("Enter Amount");
                } else {
                    mEdAmount.setError(null);
                    ApplicationConstant.hideKeypad(getActivity());
                    // Circle code is "0", mode is "Insurance" and all six extra parameters are
                    // empty strings; amount and consumer ID go as trimmed field text.
                    DoRecharge(mEdAmount.getText().toString().trim(),mEdSubscriberId.getText().toString().trim(),
                            opcode,"0","Insurance","",
                            "","","","","");
                }
            }
        }


    }


    /**
     * Sends the payment request with the same stored credentials. The third value in the request
     * is read from the opcode field, which submitRequest also passes as operatorCode.
     */
    private void DoRecharge(String amount,String consumerId,String operatorCode,
                            String circleCode,String mode,String param1,
                            String param2,String param3,String param4,
                            String param5,String param6)
    {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.submitElectricityRequest(prefs.getFromPrefs(mContext,"userName",""),
                prefs.getFromPrefs(mContext,"password",""),
                amount,consumerId,
                opcode,circleCode,mode,
                param1,param2, param3,param4,
                param5,param6).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {

                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                // After the dialog is dismissed, a detached fragment returns here, since
                // getActivity() is null then and getString() needs an attached fragment.
                if(getActivity()==null)
                    return;

                if(response!=null)
                {
                    RechargeResponse rechargeResponse = response.body();
                    if(rechargeResponse!=null)
                    {
                        // Only the exact status "Failure" counts as an error; any other status
                        // shows a success dialog and refreshes the activity's options menu.
                        if(rechargeResponse.getStatus().equals("Failure"))
                        {
                            ApplicationConstant.displayDialog(getActivity(),"Error",rechargeResponse.getRemarks());
                        }
                        else {
                            getActivity().invalidateOptionsMenu();
                            ApplicationConstant.displayDialog(getActivity(),"Success",rechargeResponse.getRemarks());
                        }
                    }
                    else
                        ApplicationConstant.displayDialog(getActivity(),"Error",getString(R.string.error_message));
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                // The error dialog is shown only while attached, for the same reason as in
                // onResponse.
                if(getActivity()!=null)
                    ApplicationConstant.displayDialog(getActivity(),"Error",getString(R.string.error_message));
            }
        });

    }

    @Subscribe
    public void onEvent(OperatorClickEvent operatorClickEvent)
    {
        // Only events with service ID "5" update this form, the same value LoadOperator uses to
        // fetch and store operators, so events for other services are ignored.
        if(operatorClickEvent.getServiceID().equals("5"))
        {
            mEditTextOperator.setText(operatorClickEvent.getOpName());
            opcode = operatorClickEvent.getOpID();
        }
    }


    private void LoadOperator()
    {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Requests operators for service "5"; reached when the stored count checked in getOperator
        // was not 1.
        Call<OperatorListServer> operatorCall = service.getOperator("5");

        operatorCall.enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    OperatorListServer operatorListServer = response.body();

                    if (operatorListServer != null)
                    {
                        // A status other than "Success" leaves the picker closed with no message,
                        // while a null body gives the no-operator toast.
                        if (operatorListServer.getStatus().equals("Success")) {
                            List<OperatorData> datumList = new ArrayList<>();

                            datumList = operatorListServer.getData();
                            // Each returned operator is inserted under operator_insurance and the
                            // list is then read back from the database, so the dialog shows stored
                            // rows rather than the server objects.
                            if(datumList.size()>0){
                                for(int i = 0; i < datumList.size(); i++)
                                {
                                    OperatorData operatorData = datumList.get(i);
                                    dbHelper.insertOperator(operatorData,"operator_insurance","5");//5 is for insurance
                                }
                                operatorListDatumList.clear();
                                // fetch the data after INSERTION
                                operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_insurance");
                                showOperator(operatorListDatumList);
                            }else {
                                Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else
                        Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                if(progressDialog!=null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext,"An Error Occured",Toast.LENGTH_LONG).show();
            }
        });
    }
    private void showOperator(List<OperatorList> datumList)
    {
        // The dialog receives the list and service labels through its arguments; the selection
        // comes back to this fragment as an OperatorClickEvent handled by onEvent.
        FragmentManager fragmentManager = getFragmentManager();
        OperatorSelectionDialog operatorSelectionDialog = new OperatorSelectionDialog();

        Bundle bundle = new Bundle();
        bundle.putString("SERVICETYPE","UTILTY");
        bundle.putString("SERVICE","INSURANCE");
        // The cast succeeds only if the list's runtime class implements Serializable; otherwise a
        // ClassCastException is thrown here.
        bundle.putSerializable("value", (Serializable) datumList);

        operatorSelectionDialog.setArguments(bundle);
        operatorSelectionDialog.show(fragmentManager,"operatorSelectionDialog");
    }
}
