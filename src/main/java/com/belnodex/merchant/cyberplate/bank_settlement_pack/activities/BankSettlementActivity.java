/*
 * Settlement menu that routes to the transfer, pending and history screens, choosing which options
 * appear from the saved user type. onCreate binds the views first, because bindViews also sets
 * mContext, which the preference read and every Intent use. The user type is trimmed and compared
 * case-insensitively, so " administrator " also counts. The wallet transfer row and the history
 * button are not toggled here, so they keep their layout visibility for every user type.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

/**
 * Each row or button only starts another activity; no result is read back from any of them.
 */
public class BankSettlementActivity extends AppCompatActivity {

    private Context mContext;

    private ScrollView scrollTransfer;
    private ImageView imageAa;
    private ImageView imageAaa;
    private AlertDialog.Builder builder;
    private Button btn_pendings, btn_history;
    private RelativeLayout realtiveTransferToWallet, realtiveTransferToBank, RealtiveDirectTransfer;

    /**
     * The empty default means a missing userType takes the non-administrator branch.
     */
    private String USERTYPE="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_settlement);
        bindViews();

        // administrators get direct transfer and pending settlements, others transfer to their bank
        USERTYPE = PrefUtils.getFromPrefs(mContext, "userType", "");
        // For example, "ADMINISTRATOR" shows direct transfer and pending settlements, while any
        // other value, including an empty one, shows transfer to bank instead.
        if (USERTYPE.trim().equalsIgnoreCase("Administrator")) {
            RealtiveDirectTransfer.setVisibility(View.VISIBLE);
            btn_pendings.setVisibility(View.VISIBLE);
            realtiveTransferToBank.setVisibility(View.GONE);
        }else {
            RealtiveDirectTransfer.setVisibility(View.GONE);
            realtiveTransferToBank.setVisibility(View.VISIBLE);
            btn_pendings.setVisibility(View.GONE);

        }

        realtiveTransferToBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AepsToBankTransferActvity.class);
                startActivity(intent);
            }
        });
        realtiveTransferToWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AEPStowalletTransfer.class);
                startActivity(intent);

            }
        });


        // Only reachable for administrators, because the row is GONE otherwise and cannot be
        // clicked.
        RealtiveDirectTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DirectTransferBankActvity.class);
                startActivity(intent);
            }
        });

        // Likewise only administrators can press this, since the button is GONE for other user
        // types.
        btn_pendings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PendingSettlementsActivity.class);
                startActivity(intent);
            }
        });

        btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettlementsHistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Looks up every view that the visibility checks and listeners touch; a missing id would leave
     * a field null, and the later setVisibility or setOnClickListener call would throw. It also
     * assigns mContext, which the preference read in onCreate needs.
     */
    private void bindViews() {


        scrollTransfer = (ScrollView) findViewById(R.id.ScrollTransfer);
        realtiveTransferToBank = (RelativeLayout) findViewById(R.id.RealtiveTransferToBank);
        imageAa = (ImageView) findViewById(R.id.aa);
        realtiveTransferToWallet = (RelativeLayout) findViewById(R.id.RealtiveTransferToWallet);

        RealtiveDirectTransfer = (RelativeLayout) findViewById(R.id.RealtiveDirectTransfer);

        imageAaa = (ImageView) findViewById(R.id.aaa);

        btn_pendings = (Button) findViewById(R.id.btn_pendings);
        btn_history = (Button) findViewById(R.id.btn_history);
        mContext = this;
        builder = new AlertDialog.Builder(BankSettlementActivity.this);
    }
}
