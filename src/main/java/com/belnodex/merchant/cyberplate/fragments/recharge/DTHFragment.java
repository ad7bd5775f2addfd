/*
 * Collects a DTH subscriber number, an operator and an amount, and submits a recharge through the
 * remote API. Tapping the operator field reads operators of type "operator_dth" from the local
 * database when exactly one record is counted; otherwise it fetches them from the server with
 * service ID "2", stores them, reads them back and shows the same selection dialog. The chosen
 * operator comes back as an OperatorClickEvent, which fills the operator field and sets opcode.
 * The recharge button checks the fields in order, and DoRecharge then sends the request, shows the
 * result and clears the form on success.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.appdatabase.DBHelper;
import com.belnodex.appdatabase.pojo.operator.OperatorData;
import com.belnodex.appdatabase.pojo.operator.OperatorList;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.events.OperatorClickEvent;
import com.belnodex.merchant.cyberplate.fragments.dialog_fragment.OperatorSelectionDialog;
import com.belnodex.merchant.cyberplate.pojo.operator.OperatorListServer;
import com.belnodex.merchant.cyberplate.pojo.recharge_response.RechargeResponse;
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
 * Acts as its own click listener for both the recharge button and the operator field, and onClick
 * tells them apart by view id.
 */
public class DTHFragment  extends BaseRechargeFragment implements View.OnClickListener {


    @BindView(R.id.EdittextNumber)
    EditText mEdittextNumber;
    @BindView(R.id.txtMobile)
    TextView txtMobile;
    @BindView(R.id.editTextOperator)
    EditText mEdittextOperator;
    @BindView(R.id.EdittextAmount)
    EditText mEdittextAmount;
    @BindView(R.id.mbtnRecharge)
    Button mBtnProcced;
    @BindView(R.id.txtBrowsePlans)
    TextView txtBrowsePlans;
    @BindView(R.id.radioGroupOperatorType)
    RadioGroup mRadioGroupRechargeType;
    @BindView(R.id.radioButtonPrepaid)
    RadioButton mRadioButtonPrepaid;
    @BindView(R.id.radioButtonPostpaid)
    RadioButton mRadioButtonPostpaid;
    /**
     * Created in bindViews, so operator lookups work only after the view has been created.
     */
    DBHelper dbHelper;
    PrefUtils prefs;
    /**
     * Replaced by a new service instance on every DoRecharge and LoadOperator call.
     */
    ServiceCallApi service;
    /**
     * Taken from getActivity in bindViews and used later by the asynchronous callbacks for toasts
     * and progress dialogs.
     */
    private Context mContext;
    /**
     * Reassigned to whatever list the database fetch returns, not filled in place.
     */
    private List<OperatorList> operatorListDatumList = new ArrayList<>();
    /**
     * Starts empty and gets a value only when a matching OperatorClickEvent arrives.
     */
    String opcode="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recharge_screen, container, false);
        // Binding must happen here, before onViewCreated runs bindViews, because bindViews uses
        // the bound fields right away.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }
    private void bindViews(){
        // Every later step depends on this context, including the DBHelper on the next line and
        // the dialogs and toasts in the callbacks.
        mContext = getActivity();
        dbHelper=new DBHelper(mContext);
        mBtnProcced.setOnClickListener(this);
        mEdittextOperator.setOnClickListener(this);
        // The shared recharge_screen layout is adapted here: the plans link is hidden, and the
        // label and hint name a subscriber ID instead of a mobile number.
        txtBrowsePlans.setVisibility(View.GONE);
        txtMobile.setText("Subscriber ID/Mobile Number");
        // Passing null for all four positions removes any drawables the layout puts around the
        // number field.
        mEdittextNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mEdittextNumber.setHint("Subscriber ID/Mobile Number");
        // Caps the number field at 20 characters.
        ApplicationConstant.setEditTextMaxLength(mEdittextNumber, 20);

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mbtnRecharge:
                // The fields are checked in a fixed order (number, operator, amount), and only the
                // first empty one gets an error, so the user fixes one field per tap.
                if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())) {
                    mEdittextNumber.setError("Enter Number");
                } else {
                    mEdittextNumber.setError(null);
                    if (mEdittextNumber.getText().toString().trim().length() > 0) {
                        mEdittextNumber.setError(null);

                        if (TextUtils.isEmpty(mEdittextOperator.getText().toString().trim())) {
                            mEdittextOperator.setError("Select Operator");
                        } else {
                            mEdittextOperator.setError(null);
                            if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
                                mEdittextAmount.setError("Enter Valid Amount");
                            } else {
                                mEdittextAmount.setError(null);

                                // Only a true result from validateRecharge, which receives opcode,
                                // the trimmed amount and the trimmed number, lets the request go
                                // out.
                                if (ApplicationConstant.validateRecharge(getActivity(),opcode,mEdittextAmount.getText().toString().trim(),mEdittextNumber.getText().toString().trim()))
                                {
                                    // The arguments map in order: opcode to operatorCode, "0" to
                                    // circle, and the trimmed subscriber number to mobile.
                                    DoRecharge(opcode, "0",
                                            mEdittextAmount.getText().toString().trim(), mEdittextNumber.getText().toString().trim(),
                                            "Recharge From APP",prefs.getFromPrefs(mContext,"userName",""),"Mobile",prefs.getFromPrefs(mContext,"password",""));
                                }
                            }
                        }
                    } else {
                        mEdittextNumber.setError("Enter A Valid Mobile");
                    }
                }
                break;
            case R.id.editTextOperator:
                // The cached list is used only when the count is exactly 1. A count of 0 or any
                // other value goes to the server instead.
                if(dbHelper.countNumberOfRecord("operator_dth")==1) {
                    operatorListDatumList.clear();
                    // clear() empties the old list object, and the field is then pointed at the
                    // freshly fetched list.
                    operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_dth");
                    showOperator(operatorListDatumList);
                }else {
                    LoadOperator();
                }
                break;
        }
    }


    /**
     * doRecharge receives username, password, amount, mobile, operatorCode and circle, followed by
     * two empty strings.
     */
    private void DoRecharge(String operatorCode,String circle,String amount,String mobile,String site,String username, String rechargefrom,String password) {
        // The keyboard is hidden before the progress dialog covers the screen.
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeResponse> call = service.doRecharge(username,password,amount,mobile,operatorCode,circle,"","");
        // enqueue runs the request off the main thread. Each callback dismisses the progress
        // dialog before doing anything else, so the dialog closes on every outcome.
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // If the fragment is no longer attached, the callback stops after dismissing the
                // dialog and before touching getActivity or the views.
                if (getActivity() == null) {
                    return;
                }
                // Retrofit's body() is null for a non-successful HTTP response, and that case
                // reaches the generic error dialog below.
                if (response != null) {
                    RechargeResponse rechargeResponse = response.body();
                    if (rechargeResponse != null) {
                        // Only the exact status "Failure" is treated as an error and shows the
                        // remarks. Any other status, including an unexpected one, is handled as
                        // success and shows getData.
                        if (rechargeResponse.getStatus().equals("Failure")) {
                            ApplicationConstant.displayDialog(getActivity(), "Error", rechargeResponse.getRemarks());
                        } else {
                            // Asks the activity to rebuild its options menu after a successful
                            // recharge.
                            getActivity().invalidateOptionsMenu();
                            ApplicationConstant.displayDialog(getActivity(), "Success", rechargeResponse.getData());
                            // opcode is not cleared here, but the emptied operator field makes the
                            // next submit stop at "Select Operator" until a new operator is
                            // chosen.
                            mEdittextNumber.setText("");
                            mEdittextOperator.setText("");
                            mEdittextAmount.setText("");
                        }

                    } else {
                        ApplicationConstant.displayDialog(getActivity(), "Error", getString(R.string.error_message));
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                // A network failure hides the progress dialog and shows an error message.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_LONG).show();
            }
        });

    }

    private void  LoadOperator(){
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // "2" must match the service ID passed to insertOperator below and the one onEvent filters
        // on, or the selection never reaches this fragment.
        Call<OperatorListServer> call = service.getOperator("2");
        call.enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    OperatorListServer operatorListServer = response.body();
                    if (operatorListServer != null) {
                        // A body whose status is not "Success" shows "No Operator Found".
                        if (operatorListServer.getStatus().equals("Success")) {
                            List<OperatorData> operatorListServerData = new  ArrayList<>();
                            // The empty list created on the line above is discarded; getData's
                            // list is used directly.
                            operatorListServerData=operatorListServer.getData();
                            // Example: an empty data array with status "Success" inserts nothing
                            // and shows "No Operator Found".
                            if (operatorListServerData.size()>0)
                            {
                                for (int i=0;i<operatorListServerData.size();i++)
                                {
                                    OperatorData operatorData=operatorListServerData.get(i);
                                    // Each operator is stored under the type "operator_dth" with
                                    // service "2", the same type that onClick counts and fetches.
                                    dbHelper.insertOperator(operatorData,"operator_dth","2");
                                }
                                operatorListDatumList.clear();
                                // The list is read back from the database, so the dialog shows the
                                // stored rows (OperatorList), not the server objects
                                // (OperatorData).
                                operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_dth");
                                showOperator(operatorListDatumList);

                            }
                            else
                            {
                                Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                    }


                }

            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_LONG).show();

            }
        });
    }
    @Subscribe
    public void onEvent(OperatorClickEvent event) {
        // The event is posted for selections from every service. Only service ID "2" updates this
        // fragment, and other IDs are ignored.
        if(event.getServiceID().equals("2")){
            mEdittextOperator.setText(event.getOpName());
            // opcode is set only here. The operator field holds just the display name, and opcode
            // is what DoRecharge sends as operatorCode.
            opcode=event.getOpID();
        }

    }
    private void  showOperator(List<OperatorList> operatorListDatumList)
    {
        FragmentManager fm = getFragmentManager();
        OperatorSelectionDialog fragment = new OperatorSelectionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("SERVICETYPE", "MOBILE");
        bundle.putString("SERVICE", "RECHARGE");
        // The cast succeeds only if the list returned by the database helper implements
        // Serializable; otherwise a ClassCastException is thrown here.
        bundle.putSerializable("value", (Serializable) operatorListDatumList );
        fragment.setArguments(bundle);
        // The dialog reports its choice back through OperatorClickEvent, not through a return
        // value.
        fragment.show(fm, "operatorSelectionDialog");

    }
}
