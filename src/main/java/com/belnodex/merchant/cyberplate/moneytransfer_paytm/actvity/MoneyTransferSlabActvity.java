/*
 * Shows a beneficiary's account details and the slab breakdown that the server returns for an
 * amount handed in by the calling screen, then passes that amount on to the transfer screen.
 * onCreate calls bindview, which reads the "BENEDATA" beneficiary extra, fills the header fields,
 * reads the sender mobile from preferences and finally calls callSlab. callSlab posts the saved
 * credentials and the "PAYTMAMOUNT" extra. When the response carries a data list, it writes the
 * amount into the total field and fills the list. The send button goes on only when that total
 * field holds text, so the slab response has to arrive before the user can move on.
 */
package com.belnodex.merchant.cyberplate.moneytransfer_paytm.actvity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm._interface.ServiceCallApipaytm;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.adapter.PaytmAmountSlabAdapter;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.amountslab.SlabRequest;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.amountslab.response.SlabResponse;
import com.belnodex.merchant.cyberplate.moneytransfer_paytm.pojo.viewbene.response.BeneficiariesItem;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferSlabActvity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds one row per slab; bindview sets the layout manager, and an adapter is attached only
     * when the response has at least one row.
     */
    RecyclerView mRecyclviewAmountSlab;

    PaytmAmountSlabAdapter adapter;
    PrefUtils prefs;

    Context mContext;
    /**
     * Comes from the "BENEDATA" extra, and onClick forwards it unchanged; bindview reads its
     * account detail with no null check, so the caller must supply both the item and its account
     * detail.
     */
    BeneficiariesItem beneficiariesItem;

    /**
     * mTotalAmount starts empty and gets text only in the slab callback, and onClick treats an
     * empty total as "not ready".
     */
    private TextView mTxtHolderName, mTxtBankName, mTxtAccountNumber, mTxtSender, mTotalAmount;
    Button mTxtSendButton;
    Toolbar mToolbar;
    private ImageView mImg_bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytmslab__money_transfer);
        bindview();
    }

    /**
     * Looks up every view before it fills any of them, and calls callSlab last, because the
     * callback writes to mTotalAmount and the list, which must already be bound.
     */
    private void bindview() {
        mContext = this;


        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar!=null)
                    finish();
            }
        });


        beneficiariesItem = (BeneficiariesItem) getIntent().getSerializableExtra("BENEDATA");

        mToolbar.setTitle("Paytm Money Slab");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
        mRecyclviewAmountSlab = (RecyclerView) findViewById(R.id.RecyclviewAmountSlab);


        mRecyclviewAmountSlab.setLayoutManager(new LinearLayoutManager(mContext));


        mTxtHolderName = (TextView) findViewById(R.id.TxtHolderName);
        mTxtBankName = (TextView) findViewById(R.id.TxtBankName);

        mImg_bank = (ImageView) findViewById(R.id.img_bank);



        mTxtAccountNumber = (TextView) findViewById(R.id.TxtAccountNumber);
        mTxtSender = (TextView) findViewById(R.id.TxtSender);
        mTotalAmount = (TextView) findViewById(R.id.TotalAmount);
        mTxtSendButton = (Button) findViewById(R.id.TxtSendButton);
        mTxtSendButton.setOnClickListener(this);


        mTxtHolderName.setText(beneficiariesItem.getAccountDetail().getAccountHolderName());
        mTxtBankName.setText(beneficiariesItem.getAccountDetail().getBankName());
        mTxtAccountNumber.setText(beneficiariesItem.getAccountDetail().getAccountNumber());
        // "PaytmsenderMobile" is written by Paytm_MoneyRegister after a successful login; if it is
        // missing, the sender line shows an empty string.
        mTxtSender.setText(PrefUtils.getFromPrefs(mContext, "PaytmsenderMobile", ""));


        callSlab();

    }


    /**
     * Hides the keyboard, shows a blocking progress dialog and sends the slab request
     * asynchronously; both Retrofit callbacks close the dialog before they handle the result, so
     * it never stays on screen after the call ends.
     */
    private void callSlab() {
        ApplicationConstant.hideKeypad(MoneyTransferSlabActvity.this);

        final ProgressDialog progressDialog;
        progressDialog = new CustomProgressDialog(mContext);
        progressDialog.show();

        ServiceCallApipaytm service = ApiServiceGenerator.createService(ServiceCallApipaytm.class);

        final SlabRequest request = new SlabRequest();

        request.setUserName(PrefUtils.getFromPrefs(mContext, "userName", ""));
        request.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        request.setAmount(getIntent().getStringExtra("PAYTMAMOUNT"));


        service.paytmamountslab(request).enqueue(new Callback<SlabResponse>() {
            @Override
            public void onResponse(Call<SlabResponse> call, Response<SlabResponse> response) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A null body gives a toast; a body with null data shows the server message in an
                // error dialog; an empty list hides the list; a non-empty list gets an adapter.
                if (response != null) {
                    SlabResponse slabResponse = response.body();

                    if (slabResponse != null) {

                        if (slabResponse.getData() != null) {

                            // The total is the amount extra as received, not a sum of the slab
                            // rows; it is set before the size check, so with "5000" and zero rows
                            // the list is hidden but Send still goes ahead with "5000".
                            mTotalAmount.setText(getIntent().getStringExtra("PAYTMAMOUNT"));
                            if (slabResponse.getData().size()>0) {

                                adapter = new PaytmAmountSlabAdapter(mContext, slabResponse.getData());
                                mRecyclviewAmountSlab.setAdapter(adapter);
                            }else
                            {
                                mRecyclviewAmountSlab.setVisibility(View.GONE);
                            }

                        } else {

                            ApplicationConstant.displayDialog(MoneyTransferSlabActvity.this,
                                    "Error", slabResponse.getMessage());
                        }

                    }

                    else{
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        }

                }else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SlabResponse> call, Throwable t) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }
        });

    }



    /**
     * Starts the transfer screen with the beneficiary, the trimmed total and the
     * "PAYTMTransactionTYPE" extra under the key "TRANSTYPE", then finishes, so Back does not
     * return to this screen.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.TxtSendButton:

                // Empty only when no slab response with data has arrived yet, for example after a
                // network failure or a null data list.
                if (!mTotalAmount.getText().toString().trim().isEmpty()) {

                    Intent intent = new Intent(mContext, Paytm_MoneyTransfer.class);
                    intent.putExtra("BENEDATA", beneficiariesItem);
                    intent.putExtra("TOTALAMOUNT", mTotalAmount.getText().toString().trim());
                    intent.putExtra("TRANSTYPE", getIntent().getStringExtra("PAYTMTransactionTYPE"));
                    startActivity(intent);
                    finish();

                } else {
                    ApplicationConstant.displayDialog(MoneyTransferSlabActvity.this, "Error", "Amount Getting Null");
                }

                break;

            default:
                break;
        }

    }
}
