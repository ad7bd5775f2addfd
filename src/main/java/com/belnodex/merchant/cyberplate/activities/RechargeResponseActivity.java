/*
 * Shows the outcome of a recharge. bindViews copies the "status", "amount", "number" and
 * "operator" string extras from the launching intent into the text views and picks a success or
 * failure icon. The back arrow and the Done label both finish the activity.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnodex.merchant.cyberplate.R;

public class RechargeResponseActivity extends AppCompatActivity {

    @BindView(R.id.rechargeResponseTextView)
    TextView mRechargeResponseTextView;
    @BindView(R.id.imageRechargeResponse)
    ImageView mImageRechargeResponse;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private Context mContext;


    @BindView(R.id.txtAmount)
    TextView mTxtAmount;
    @BindView(R.id.txtNumber)
    TextView mTxtNumber;
    @BindView(R.id.txtOperator)
    TextView mTxtOperator;
    @BindView(R.id.txtDone)
    TextView mTxtDone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_response);
        ButterKnife.bind(this);
        // Runs after binding because it writes into the bound text and image views.
        bindViews();
    }

    private void bindViews() {
        mContext=this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar != null) {
                    finish();
                }
            }
        });
        // The empty title leaves only the back arrow on the toolbar.
        mToolbar.setTitle("");


        // A status of "Success" shows "Recharge" and "Success" on two lines.
        mRechargeResponseTextView.setText("Recharge \n"+getIntent().getStringExtra("status"));
        // The match is exact and case-sensitive; any other value, such as "success" or "Failed",
        // shows the cross icon.
        if (getIntent().getStringExtra("status").equals("Success")){
            mImageRechargeResponse.setImageResource(R.mipmap.recharge_success);
        }else {
            mImageRechargeResponse.setImageResource(R.mipmap.cross);
        }
        mTxtAmount.setText(getIntent().getStringExtra("amount"));
        mTxtNumber.setText(getIntent().getStringExtra("number"));
        mTxtOperator.setText(getIntent().getStringExtra("operator"));
    }

    /**
     * The Done label closes the screen, returning to whatever is below it in the back stack.
     */
    @OnClick(R.id.txtDone)
    public void submitePage(View view){
        finish();
    }
}
