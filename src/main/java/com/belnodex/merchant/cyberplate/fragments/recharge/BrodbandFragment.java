/*
 * Broadband bill payment screen that reuses the recharge layout and relabels it in bindViews.
 * Tapping the operator field opens a picker. The picker is filled from the local database, or from
 * a server download for service ID "9" that LoadOperator stores under "operator_brodband" and then
 * reads back. Choosing an operator arrives in onEvent as an OperatorClickEvent, which fills the
 * operator field and opcode. The pay button validates the number, operator and amount in that
 * order, then DoRecharge sends the payment with the stored credentials and clears the fields if
 * the reply is not a failure.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge;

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

public class BrodbandFragment extends BaseRechargeFragment implements View.OnClickListener {
    @BindView(R.id.EdittextNumber)
    EditText mEdittextNumber;
    @BindView(R.id.editTextOperator)
    EditText mEdittextOperator;
    @BindView(R.id.EdittextAmount)
    EditText mEdittextAmount;
    @BindView(R.id.mbtnRecharge)
    Button mBtnProcced;
    /**
     * Created in bindViews; the operator tap depends on it to count cached rows and read them.
     */
    DBHelper dbHelper ;

    @BindView(R.id.txtBrowsePlans)
    TextView txtBrowsePlans;
    @BindView(R.id.radioGroupOperatorType)
    RadioGroup mRadioGroupRechargeType;
    @BindView(R.id.radioButtonPrepaid)
    RadioButton mRadioButtonPrepaid;
    @BindView(R.id.radioButtonPostpaid)
    RadioButton mRadioButtonPostpaid;

    PrefUtils prefs;
    ServiceCallApi service;

    private Context mContext;

    @BindView(R.id.txtMobile)
    TextView txtMobile;

    /**
     * Replaced with a fresh list from the database each time the picker is opened.
     */
    private List<OperatorList> operatorListDatumList = new ArrayList<>();
    /**
     * Empty until onEvent receives a service ID "9" event; DoRecharge sends whatever value it
     * holds.
     */
    String opcode = "";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recharge_screen, container, false);
        // Binding here fills the @BindView fields before onViewCreated runs bindViews, which uses
        // them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        // Kept for the toasts and dialogs raised later in the network callbacks.
        mContext = getActivity();
         dbHelper = new DBHelper(mContext);
        mBtnProcced.setOnClickListener(this);
        mEdittextOperator.setOnClickListener(this);
        // The shared layout is adapted for broadband: browse plans is hidden, the labels and hint
        // are changed, and any compound drawables are removed from the number field.
        txtBrowsePlans.setVisibility(View.GONE);
        txtMobile.setText("Broadband Number");
        mEdittextNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mBtnProcced.setText("Pay");
        mEdittextNumber.setHint("Broadband Number");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editTextOperator:

                // Only a count of exactly 1 for "operator_brodband" uses the cache; any other
                // count, including 0, downloads the list through LoadOperator.
                if (dbHelper.countNumberOfRecord("operator_brodband")==1){

                    operatorListDatumList.clear();
                    operatorListDatumList=  dbHelper.fetchAllOperatorByType("operator_brodband");
                     showOperator(operatorListDatumList);
                }else {

                    LoadOperator();
                }



                break;
            case R.id.mbtnRecharge:


                // Each failed check sets an error on its field and stops, so only one field is
                // flagged per tap. For example, a filled number with an empty operator flags only
                // the operator.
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
                                // Sends the opcode from the last operator event, circle "0", the
                                // trimmed amount and number, a fixed remark, the stored userName,
                                // "Mobile" and the stored password.
                                DoRecharge(opcode, "0",mEdittextAmount.getText().toString().trim(),mEdittextNumber.getText().toString().trim(),"Recharge From APP",PrefUtils.getFromPrefs(mContext, "userName", ""),"Mobile",PrefUtils.getFromPrefs(mContext, "password", ""));
                            }
                        }
                    } else {
                        mEdittextNumber.setError("Enter A Valid Mobile");
                    }
                }
                break;


        }
    }

    private void DoRecharge(String opcode,String circle ,String amount,String mobile,String remark,String username,String method,String password) {
        ApplicationConstant.hideKeypad(getActivity());
        // Declared final so both callbacks can dismiss it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);

        // The service takes its arguments in a different order from DoRecharge: username,
        // password, amount, mobile, opcode, circle, then two empty strings.
        Call<RechargeResponse> recharge = service.doRecharge( username,password,amount,mobile,opcode,circle,"","");
        recharge.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // If the fragment has been detached by the time the reply arrives, it stops here
                // so the getActivity calls below are not made on null.
                if (getActivity() == null)
                    return;
                if (response != null) {
                    RechargeResponse mainObject = response.body();
                    if (mainObject != null) {
                        // Only the exact status "Failure" is treated as an error, which shows the
                        // remarks. Any other status counts as success: it rebuilds the options
                        // menu, shows the data field and clears the three inputs.
                        if (mainObject.getStatus().equals("Failure")) {
                            ApplicationConstant.displayDialog(getActivity(), "Error", mainObject.getRemarks());
                        } else {
                            getActivity().invalidateOptionsMenu();
                            ApplicationConstant.displayDialog(getActivity(), "Success", mainObject.getData());
                            mEdittextNumber.setText("");
                            mEdittextOperator.setText("");
                            mEdittextAmount.setText("");
                        }

                    } else {
                        // A null body, for example from a non-successful HTTP reply, shows the
                        // generic error message.
                        ApplicationConstant.displayDialog(getActivity(), "Error", getString(R.string.error_message));
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // The message text is read through mContext rather than the fragment.
                ApplicationConstant.displayDialog(getActivity(), "Error", mContext.getString(R.string.error_message));
            }
        });
    }


    @Subscribe
    public void onEvent(OperatorClickEvent operatorClickEvent) {

        if (operatorClickEvent.getServiceID().equals("9")) {
            mEdittextOperator.setText(operatorClickEvent.getOpName());
            opcode = operatorClickEvent.getOpID();
        }

    }

    private void LoadOperator() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Requests operators for service ID "9".
        Call<OperatorListServer> operator = service.getOperator("9");
        operator.enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response != null) {
                    OperatorListServer mainObject = response.body();
                    if (mainObject != null) {
                        // Operators are stored only when the status is exactly "Success".
                        if (mainObject.getStatus().equals("Success")) {
                            List<OperatorData> opdata = new ArrayList<>();
                            opdata = mainObject.getData();
                            // Each downloaded operator is inserted under "operator_brodband", so
                            // five operators mean five insertOperator calls. The list is then read
                            // back from the database, so the picker shows stored rows in the same
                            // form as the cached path.
                            if (opdata.size() > 0) {
                                for(int i=0; i< opdata.size(); i++){
                                    OperatorData model = opdata.get(i);
                                    dbHelper.insertOperator(model, "operator_brodband","9");
                                }
                                operatorListDatumList.clear();
                                operatorListDatumList =  dbHelper.fetchAllOperatorByType("operator_brodband");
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

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The list is passed to OperatorSelectionDialog under "value" together with fixed SERVICETYPE
     * and SERVICE strings. The Serializable cast succeeds only if the list object implements
     * Serializable.
     */
    private void showOperator(List<OperatorList> OperatorListData) {
        FragmentManager fm = getFragmentManager();
        OperatorSelectionDialog operatorSelectionDialog = new OperatorSelectionDialog();
        Bundle bundle=new Bundle();
        bundle.putString("SERVICETYPE","MOBILE");
        bundle.putString("SERVICE","RECHARGE");
        bundle.putSerializable("value", (Serializable) OperatorListData);
        operatorSelectionDialog.setArguments(bundle);
        operatorSelectionDialog.show(fm, "operatorSelectionDialog");

    }


}
