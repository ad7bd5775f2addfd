/*
 * Collects a datacard number, an operator and an amount, and submits a recharge through the remote
 * API. Tapping the operator field reads operators of type "operator_datacard" from the local
 * database when exactly one record is counted; otherwise it fetches them from the server with
 * service ID "3", stores them, reads them back and opens the selection dialog. The selection
 * returns as an OperatorClickEvent that fills the operator field and sets opcode. The recharge
 * button checks the number, then the operator, then the amount, and DoRecharge sends the request,
 * shows the result and clears the form on success.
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
 * Handles clicks for both the recharge button and the operator field, told apart by view id in
 * onClick.
 */
public class DatacardFragment extends BaseRechargeFragment implements View.OnClickListener {


    @BindView(R.id.EdittextNumber)
    EditText mEdittextNumber;
    @BindView(R.id.editTextOperator)
    EditText mEdittextOperator;
    @BindView(R.id.EdittextAmount)
    EditText mEdittextAmount;
    @BindView(R.id.mbtnRecharge)
    Button mBtnProcced;
    @BindView(R.id.radioGroupOperatorType)
    RadioGroup mRadioGroupRechargeType;
    @BindView(R.id.radioButtonPrepaid)
    RadioButton mRadioButtonPrepaid;
    @BindView(R.id.radioButtonPostpaid)
    RadioButton mRadioButtonPostpaid;
    @BindView(R.id.txtBrowsePlans)
    TextView txtBrowsePlans;
    @BindView(R.id.txtMobile)
    TextView txtMobile;
    /**
     * Created in bindViews, so it is available only once the view exists.
     */
    DBHelper dbHelper;
    PrefUtils prefs;
    /**
     * A new service instance is created for each request.
     */
    ServiceCallApi service;
    /**
     * Set from getActivity in bindViews and used by the asynchronous callbacks.
     */
    private Context mContext;
    /**
     * Replaced by the list the database fetch returns, not filled in place.
     */
    private List<OperatorList> operatorListDatumList = new ArrayList<>();
    /**
     * Stays empty until an OperatorClickEvent for service "3" arrives.
     */
    String opcode="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recharge_screen, container, false);
        // Binding here must come before bindViews, which reads the bound fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }


    private void bindViews(){
        mContext = getActivity();
        dbHelper=new DBHelper(mContext);
        mBtnProcced.setOnClickListener(this);
        mEdittextOperator.setOnClickListener(this);
        // The shared layout is adapted for datacards: new hint and label text, and the plans link
        // is hidden.
        mEdittextNumber.setHint("Datacard Number");
        txtBrowsePlans.setVisibility(View.GONE);
        txtMobile.setText("Datacard Number");
        // Removes any drawables around the number field.
        mEdittextNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mbtnRecharge:
                // Checks run in order (number, operator, amount), and the first empty field gets
                // an error and stops the submit.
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
                                // Once all three fields are non-empty, the request is sent
                                // straight away with the current opcode.
                                mEdittextAmount.setError(null);
                                // The arguments map in order: opcode to operatorCode, "0" to circle,
                                // the amount, and the trimmed datacard number to mobile.
                                DoRecharge(opcode, "0",
                                        mEdittextAmount.getText().toString().trim(), mEdittextNumber.getText().toString().trim(),
                                        "Recharge From APP",prefs.getFromPrefs(mContext,"userName",""),"Mobile",prefs.getFromPrefs(mContext,"password",""));
                            }
                        }
                    } else {
                        mEdittextNumber.setError("Enter A Valid Mobile");
                    }
                }
                break;
            case R.id.editTextOperator:
                // Only a count of exactly 1 uses the cached list. Any other count, including 0,
                // loads from the server.
                if(dbHelper.countNumberOfRecord("operator_datacard")==1) {
                    operatorListDatumList.clear();
                     // The old list object is cleared and the field then points at the newly
                     // fetched list.
                     operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_datacard");
                    showOperator(operatorListDatumList);
                }else {
                    LoadOperator();
                }
                break;
        }
    }


    /**
     * doRecharge receives username, password, amount, mobile, operatorCode and circle, plus two
     * empty strings.
     */
    private void DoRecharge(String operatorCode,String circle,String amount,String mobile,String site,String username, String rechargefrom,String password) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeResponse> call = service.doRecharge(username,password,amount,mobile,operatorCode,circle,"","");
        // The request runs asynchronously, and every callback first dismisses the progress dialog.
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A detached fragment returns early, after the dialog has been closed but before
                // any view or activity access.
                if (getActivity() == null) {
                    return;
                }
                if (response != null) {
                    // Retrofit's body() is null for a non-successful HTTP response, which leads to
                    // the generic error dialog.
                    RechargeResponse rechargeResponse = response.body();
                    if (rechargeResponse != null) {
                        // Only the exact status "Failure" is an error and shows the remarks. Every
                        // other status shows getData as a success.
                        if (rechargeResponse.getStatus().equals("Failure")) {
                            ApplicationConstant.displayDialog(getActivity(), "Error", rechargeResponse.getRemarks());
                        } else {
                            // Asks the activity to rebuild its options menu after a successful
                            // recharge.
                            getActivity().invalidateOptionsMenu();
                            ApplicationConstant.displayDialog(getActivity(), "Success", rechargeResponse.getData());
                            // Clearing the operator field means the next submit needs a fresh
                            // operator pick, although opcode keeps its old value.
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
                // On a network failure the progress dialog is hidden and an error is reported.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The failure is shown as a dialog through getActivity rather than as a toast.
                ApplicationConstant.displayDialog(getActivity(), "Error", mContext.getString(R.string.error_message));
            }
        });

    }

    private void  LoadOperator(){
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // "3" must match the service passed to insertOperator below and the ID onEvent accepts.
        Call<OperatorListServer> call = service.getOperator("3");
        call.enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    OperatorListServer operatorListServer = response.body();
                    if (operatorListServer != null) {
                        // A status other than "Success" closes the progress dialog and shows no
                        // message.
                        if (operatorListServer.getStatus().equals("Success")) {
                            List<OperatorData> operatorListServerData = new  ArrayList<>();
                            // The empty list from the line above is discarded in favour of
                            // getData's list.
                            operatorListServerData=operatorListServer.getData();
                            // An empty data array shows "No Operator Found" and stores nothing.
                            if (operatorListServerData.size()>0)
                            {
                                for (int i=0;i<operatorListServerData.size();i++)
                                {
                                    OperatorData operatorData=operatorListServerData.get(i);
                                    // Stored under type "operator_datacard" with service "3", the
                                    // same type onClick counts and fetches.
                                    dbHelper.insertOperator(operatorData,"operator_datacard","3");
                                }
                                operatorListDatumList.clear();
                                // Reading back from the database gives the dialog OperatorList
                                // rows rather than the server's OperatorData objects.
                                operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_datacard");
                                showOperator(operatorListDatumList);

                            }
                            else
                            {
                                Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                            }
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
        // Selections for other service IDs are posted on the same event type and are ignored here.
        if(event.getServiceID().equals("3")){
            mEdittextOperator.setText(event.getOpName());
            // opcode is the operator ID sent as operatorCode. The operator field only shows the name.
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
        // The cast requires the database's list implementation to be Serializable; otherwise a
        // ClassCastException is thrown.
        bundle.putSerializable("value", (Serializable) operatorListDatumList );
        fragment.setArguments(bundle);
        // The chosen operator comes back through OperatorClickEvent and onEvent above.
        fragment.show(fm, "operatorSelectionDialog");

    }
}
