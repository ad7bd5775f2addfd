/*
 * Confirms and sends one DMT2 money transfer to a beneficiary chosen on an earlier screen.
 * bindview reads the beneficiary, amount and transaction type from the launching intent, shows the
 * account and amount, and wires the confirm button. The confirm handler checks the TPIN, then
 * sends one Retrofit transfer call. That call combines the intent values with the stored login
 * credentials and with the sender mobile and first name that MoneyTransferActivity_IDMT saves to
 * preferences for a verified sender. The asynchronous callback closes the progress dialog and
 * shows either a success dialog that ends the activity or a failure message.
 */
package com.belnodex.merchant.cyberplate.money_transfer_dmt2.activityy;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_interface.ServiceCallApiDMT2;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.DMT2_Beneficiary;
import com.belnodex.merchant.cyberplate.money_transfer_dmt2.dmt2_pojo.newtransfer_.NewDMT2Transfer;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DMT2_MoneyTransfer extends AppCompatActivity {

    ServiceCallApiDMT2 service;
    Toolbar mToolbar;
    Button mConfirmRecharge;
    RelativeLayout mTpinRelativeLayout;
    EditText mTpin;
    Context mContext;
    /**
     * Filled from the BENEDATA serializable extra in bindview; its bank, id, name, account and
     * IFSC all go into the transfer request, so the launching intent must carry it or reading the
     * account for display fails.
     */
    static DMT2_Beneficiary beneficiaryData;
    TextView mTxtAccount;
    TextView mTxtAmount;
    /**
     * Amount from the DMT2AMOUNT extra, displayed and sent as the same unparsed string.
     */
    String Amt;
    /**
     * Overwritten in bindview by the DMT2TransactionTYPE extra (null if that extra is absent) and
     * passed to the transfer call unchanged.
     */
    String transactiontype ="";
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt__money_transfer);
        bindview();
    }

    /**
     * Must run after setContentView because every findViewById here depends on the inflated
     * layout; it also sets mContext, which the click and callback code use for toasts, dialogs and
     * preference reads.
     */
    private void bindview() {
        mContext=this;
        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mToolbar !=null) {
                    finish();
                }
            }
        });
        beneficiaryData=(DMT2_Beneficiary)this.getIntent().getSerializableExtra("BENEDATA");
        Amt=getIntent().getStringExtra("DMT2AMOUNT");
        transactiontype=getIntent().getStringExtra("DMT2TransactionTYPE");
        mToolbar.setTitle("Money Transfer");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        mTpinRelativeLayout=(RelativeLayout)findViewById(R.id.TpinRelativeLayout);
        mTpinRelativeLayout.setVisibility(View.VISIBLE);
        mTpin=(EditText)findViewById(R.id.TxtTPIN);
        mTxtAccount=(TextView) findViewById(R.id.TxtAccount) ;
        mTxtAmount=(TextView) findViewById(R.id.TxtAmount) ;
        mConfirmRecharge=(Button)findViewById(R.id.confirmRecharge);
        mTxtAccount.setText(beneficiaryData.getAccount());
        mTxtAmount.setText(Amt);
        mConfirmRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a TPIN of at least four characters after trimming goes ahead; for example "
                // 123 " trims to three characters and shows the TPINRequred message instead of
                // sending anything.
                if (mTpin.getText().toString().trim().length() >= 4) {
                    if (TextUtils.isEmpty((mTpin.getText().toString().trim()))){
                        mTpin.setError("Enter TPIN");
                    }else {
                        mTpin.setError(null);
                        ApplicationConstant.hideKeypad(DMT2_MoneyTransfer.this);
                        // Made non-cancelable so it stays on screen until onResponse or onFailure
                        // dismisses it, covering the screen while the request is in flight.
                        final ProgressDialog progressDialog=new CustomProgressDialog(mContext);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // A fresh service proxy is created on every confirm; the argument order
                        // below must match the parameter order of dmt2_transferMoney in
                        // ServiceCallApiDMT2.
                        service = ApiServiceGenerator.createService(ServiceCallApiDMT2.class);
                        Call<NewDMT2Transfer> call=service.dmt2_transferMoney(prefs.getFromPrefs(mContext,"userName",""),
                                prefs.getFromPrefs(mContext,"password",""),
                                prefs.getFromPrefs(mContext,"DMT2senderMobile",""),
                                prefs.getFromPrefs(mContext,"senderFirstName",""),
                                beneficiaryData.getBank(),beneficiaryData.getId()
                                ,beneficiaryData.getName(), beneficiaryData.getAccount(),
                                beneficiaryData.getIfsc(), transactiontype
                                , Amt, mTpin.getText().toString().trim());
                        call.enqueue(new Callback<NewDMT2Transfer>() {
                            @Override
                            public void onResponse(Call<NewDMT2Transfer> call, Response<NewDMT2Transfer> response) {
                                // Closing the progress dialog first means it is gone in every
                                // branch below, including the empty-body path.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (response != null) {
                                    // The TPIN is cleared on any response, success or failure, so
                                    // a retry needs it typed again.
                                    mTpin.setText("");
                                    NewDMT2Transfer r=response.body();
                                    if (r != null) {
                                            // Status is compared ignoring case, so "SUCCESS" or
                                            // "success" also count as success; any other status
                                            // shows its remarks in the Failed dialog.
                                            if (r.getStatus().equalsIgnoreCase("Success")) {
                                                Toast.makeText(mContext,r.getRemarks(),Toast.LENGTH_LONG).show();
                                                final Dialog dialog = new Dialog(mContext);
                                                dialog.setContentView(R.layout.dmt2_moneytrasnfer);
                                                dialog.show();
                                                // Not cancelable, so the OK button is the only way
                                                // out, and it both closes the dialog and finishes
                                                // this activity.
                                                dialog.setCancelable(false);
                                                TextView text =(TextView) dialog.findViewById(R.id.text);
                                                TextView textTitle =(TextView) dialog.findViewById(R.id.textTitle);
                                                textTitle.setText("Response : "+r.getStatus());
                                                text.setText(r.getRemarks());
                                                ImageView image = (ImageView) dialog.findViewById(R.id.image);
                                                Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
                                                // if button is clicked, close the custom dialog
                                                dialogButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                });

                                            } else {
                                                ApplicationConstant.DisplayMessageDialog(DMT2_MoneyTransfer.this,"Failed",r.getRemarks());
                                        }
                                    } else {
                                        Toast.makeText(DMT2_MoneyTransfer.this, "an error occured", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(DMT2_MoneyTransfer.this, "an error occured", Toast.LENGTH_LONG).show();
                                }
                            }
                            @Override
                            public void onFailure(Call<NewDMT2Transfer> call, Throwable t) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // Network or conversion errors show the throwable's own toString
                                // text rather than the fixed error message used in onResponse.
                                Toast.makeText(mContext,t.toString(),Toast.LENGTH_LONG).show();
                            }

                        });
                    }
                } else{
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.TPINRequred), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Callback type with a single done method that receives a result string.
     */
    public interface DMT2MONEYTRANSFERDONE {
        void done(String result);
    }
}
