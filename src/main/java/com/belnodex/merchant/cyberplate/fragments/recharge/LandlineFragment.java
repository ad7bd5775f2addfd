/*
 * Takes a landline bill payment from the user: number, operator, amount and, for operator code
 * "LB", an account type and account number, then sends one recharge request and shows the result
 * in a dialog. Tapping the operator field shows a selection dialog fed from the local
 * "operator_landline" table, or from the server under service id "10" when the table check fails.
 * The chosen operator comes back as an OperatorClickEvent, which sets opcode and shows or hides
 * the account fields. Views are bound in onCreateView, and bindViews then wires listeners, labels
 * and the spinner in onViewCreated, so that order is required.
 */
package com.belnodex.merchant.cyberplate.fragments.recharge;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
 * A simple {@link Fragment} subclass.
 */
public class LandlineFragment extends BaseRechargeFragment implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView from the shared recharge_screen
     * layout, and they stay null until then.
     */
    @BindView(R.id.EdittextNumber)
    EditText mEdittextNumber;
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
    @BindView(R.id.txtMobile)
    TextView txtMobile;
    /**
     * Both hidden layouts are made visible only while opcode is "LB", in validateOperator.
     */
    @BindView(R.id.postpaidHiddenLayout1)
    LinearLayout mPostpaidHiddenLayout1;
    @BindView(R.id.postpaidHiddenLayout2)
    LinearLayout mPostpaidHiddenLayout2;
    @BindView(R.id.EdittextAcNumber)
    EditText mEdittextAcNumber;
    
    /**
     * The spinner lists acType, and its selected text is sent as the account type only in the "LB"
     * flow.
     */
    @BindView(R.id.spinnerAccountType)
    Spinner mSpinnerAccountType;

    EditText spinnerCirlce;
    /**
     * Created in bindViews, so the database helper is null before onViewCreated has run.
     */
    DBHelper dbHelper;
    PrefUtils prefs;
    private Context mContext;
    /**
     * Reassigned to a new service instance before each network call.
     */
    ServiceCallApi service;
    /**
     * These are the two account type codes offered by the spinner, and the first one is selected
     * by default.
     */
    String acType[]={"LLI","LLC"};
    public LandlineFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.recharge_screen, container, false);
        // The inflated view is not attached here because attachToRoot is false; the fragment
        // manager adds it to container.
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every bound view and getActivity() are available when
        // bindViews reads them.
        bindViews();
    }

    private void bindViews() {
        // The activity serves as the context for the database, the spinner adapter, the progress
        // dialogs and the prefs lookups.
        mContext = getActivity();
        dbHelper = new DBHelper(mContext);

        mBtnProcced.setOnClickListener(this);
        mEdittextOperator.setOnClickListener(this);

        // The layout is shared with other recharge screens, so the plans link is hidden and the
        // labels are rewritten for landline use.
        txtBrowsePlans.setVisibility(View.GONE);
        txtMobile.setText("Landline Number");
        mEdittextNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Each spinner row uses the app's simple_spiner_item layout, with text1 as its text view.
        ArrayAdapter adapterSpinnerOpt = new ArrayAdapter<String>(mContext, R.layout.simple_spiner_item, android.R.id.text1, acType);
        adapterSpinnerOpt.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        mSpinnerAccountType.setAdapter(adapterSpinnerOpt);


        mBtnProcced.setText("Pay");
        mEdittextNumber.setHint("Landline Number");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editTextOperator:
                // Only a count of exactly 1 reuses the local table; any other result fetches
                // operators from the server, which then stores them and shows the dialog.
                if (dbHelper.countNumberOfRecord("operator_landline") == 1){
                    operatorListDatumList.clear();
                    // The DB result replaces the list object, so the clear() above only empties
                    // the previous list.
                    operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_landline");
                    showOperator(operatorListDatumList);
                }
                else {
                    LoadOperator();
                }
                break;
            case R.id.mbtnRecharge:
                // The checks run in a fixed order: number, operator, amount, then account number
                // for "LB". The first empty field gets an error and nothing is sent; for example,
                // number "0112" with an empty operator shows "Select Operator".
                if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())){
                    mEdittextNumber.setError("Enter Number");
                }
                else {
                    mEdittextNumber.setError(null);
                    if (mEdittextNumber.getText().toString().trim().length() > 0){
                        mEdittextNumber.setError(null);
                        if (TextUtils.isEmpty(mEdittextOperator.getText().toString().trim())){
                            mEdittextOperator.setError("Select Operator");
                        }
                        else {
                            mEdittextOperator.setError(null);
                            if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())){
                                mEdittextAmount.setError("Enter Valid Amount");
                            }
                            else {
                                mEdittextAmount.setError(null);
                                // opcode is set only by onEvent, so it matches the operator last
                                // chosen in the dialog.
                                if (opcode.equals("LB")){ //Postpaid
                                    if (TextUtils.isEmpty(mEdittextAcNumber.getText().toString().trim())){
                                        mEdittextAcNumber.setError("Enter Acount Number");
                                    }else {
                                        // This flow sends the account type and number. The other
                                        // flow sends empty strings for both.
                                        mEdittextAcNumber.setError(null);

                                        //Follow flow 2 ACnumber with account type
                                        DoRecharge(opcode, "0", mEdittextAmount.getText().toString().trim(),
                                                mEdittextNumber.getText().toString().trim(),
                                                "Recharge From APP",
                                                prefs.getFromPrefs(mContext, "userName", ""),
                                                "Mobile",
                                                prefs.getFromPrefs(mContext, "password", ""),
                                                mSpinnerAccountType.getSelectedItem().toString().trim(),
                                                mEdittextAcNumber.getText().toString().trim());
                                    }
                                }else {

                                    //follow flow normal issue
                                    DoRecharge(opcode, "0", mEdittextAmount.getText().toString().trim(),
                                            mEdittextNumber.getText().toString().trim(),
                                            "Recharge From APP",
                                            prefs.getFromPrefs(mContext, "userName", ""),
                                            "Mobile",
                                            prefs.getFromPrefs(mContext, "password", ""),
                                            "","");
                                }
                            }
                        }
                    }
                    else{
                        mEdittextNumber.setError("Enter A Valid Mobile");
                    }
                }
                break;
        }

    }

    /**
     * Sends one recharge request while a progress dialog is shown. The arguments reach
     * service.doRecharge in a different order: username, password, amt, number, opcode, circle,
     * accountType, acNumber.
     */
    private void DoRecharge(String opcode, String circle, String amt, String number, String remark, String username, String opType, String password, String accountType, String acNumber) {
        // The keypad is hidden before the progress dialog covers the screen.
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The account type and account number go last; the non-"LB" flow passes empty strings for
        // both.
        Call<RechargeResponse> call = service.doRecharge(username, password, amt, number, opcode, circle,accountType,acNumber);
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                // The dialog is dismissed before the detach check, so it closes even when the
                // fragment has left its activity.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // After a detach getActivity() is null, and the dialog and field updates below
                // would fail, so the callback stops here.
                if (getActivity() == null)
                    return;

                if (response != null) {
                    // Retrofit returns a null body for non-2xx responses or an empty body, and
                    // that case falls to the generic error below.
                    RechargeResponse data = response.body();
                    if (data != null){
                        // Only the exact status "Failure" counts as an error, and its remarks are
                        // shown. Any other status is handled as success.
                        if (data.getStatus().equals("Failure")){
                            ApplicationConstant.displayDialog(getActivity(), "Error", data.getRemarks());
                        }
                        else {
                            // Asks the activity to rebuild its options menu after a successful
                            // payment.
                            getActivity().invalidateOptionsMenu();
                            ApplicationConstant.displayDialog(getActivity(), "Success", data.getData());
                            // The number, operator and amount fields are cleared, but opcode, the
                            // account number and the spinner keep their values.
                            mEdittextNumber.setText("");
                            mEdittextOperator.setText("");
                            mEdittextAmount.setText("");
                        }
                    }
                    else {

                        ApplicationConstant.displayDialog(getActivity(), "Error", getString(R.string.error_message));
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                // A network or conversion failure closes the dialog and shows the generic error.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ApplicationConstant.displayDialog(getActivity(), "Error", mContext.getString(R.string.error_message));
            }
        });
    }

    /**
     * Called by EventBus. Events carrying other service ids are ignored, so only the landline
     * service id "10", the same id used by LoadOperator, changes this screen.
     */
    @Subscribe
    public void onEvent(OperatorClickEvent clickEvent) {
        if (clickEvent.getServiceID().equals("10")){
            mEdittextOperator.setText(clickEvent.getOpName());
            opcode = clickEvent.getOpID();
            Log.d("opcode", clickEvent.getOpID());
            // Runs on every selection, so picking a non-"LB" operator after "LB" hides the account
            // fields again.
            validateOperator(opcode);
        }
    }

    /**
     * Visibility follows the code alone: "LB" shows both layouts and any other code hides them.
     */
    private void validateOperator(String opcode){
        if (opcode.equals("LB")){
            mPostpaidHiddenLayout1.setVisibility(View.VISIBLE);
            mPostpaidHiddenLayout2.setVisibility(View.VISIBLE);
        }
        else {
            mPostpaidHiddenLayout1.setVisibility(View.GONE);
            mPostpaidHiddenLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Starts as "" so the equals("LB") checks are safe before any operator is chosen.
     */
    String opcode = "";
    private List<OperatorList> operatorListDatumList = new ArrayList<>();

    private void showOperator(List<OperatorList> value) {
        FragmentManager manager = getFragmentManager();
        OperatorSelectionDialog dialog = new OperatorSelectionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("SERVICETYPE", "MOBILE");
        bundle.putString("SERVICE", "RECHARGE");
        // The list is passed through the bundle by serialization, and the cast throws
        // ClassCastException if the runtime list type does not implement Serializable.
        bundle.putSerializable("value", (Serializable) value);
        dialog.setArguments(bundle);
        dialog.show(manager, "operatorSelectionDialog");
    }

    private void LoadOperator() {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The service id "10" is also stored with each inserted operator and is the id accepted by
        // onEvent.
        Call<OperatorListServer> call = service.getOperator("10");
        call.enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response != null){
                    OperatorListServer data = response.body();
                    if (data != null){
                        // A status other than "Success" ends the callback without a message.
                        if (data.getStatus().equals("Success")){
                            List<OperatorData> dataList = new ArrayList<OperatorData>();
                            dataList = data.getData();
                            if (dataList.size() > 0){
                                // Each server operator is inserted into "operator_landline", and
                                // the table is then read back so the dialog shows the stored rows.
                                for (int i = 0; i<dataList.size(); i++){
                                    OperatorData operatorData = dataList.get(i);
                                    dbHelper.insertOperator(operatorData, "operator_landline", "10");
                                }
                                operatorListDatumList.clear();
                                operatorListDatumList = dbHelper.fetchAllOperatorByType("operator_landline");
                                showOperator(operatorListDatumList);
                            }
                            else {
                                // A successful status with an empty operator list shows a toast
                                // instead of the dialog.
                                Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else {
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Network or conversion failures close the dialog and show the generic error as a
                // toast.
                Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
