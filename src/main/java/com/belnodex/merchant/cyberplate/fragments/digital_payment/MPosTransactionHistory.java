/*
 * Shows the card transaction history for the stored user as a paged list, and lets the user get a
 * receipt for a row or void it. getTransactionHistory asks JARClass for the first count rows and
 * passes the returned JSON to parseJson, which builds a new adapter. A scroll listener adds 10 to
 * count and fetches again until a response returns fewer rows than were asked for. Tapping a row
 * opens ListDialogMPosFragment with the row's transaction id. The chosen action comes back through
 * onListItemSelected, which runs either getReceipt or doVoid.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mosambee.lib.ResultData;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.interfaces.MosambeeInterface;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.EndlessOnScrollListener;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list dialog's selection callback, so onListItemSelected receives the action label
 * and the transaction id chosen for a row.
 */
public class MPosTransactionHistory extends AppCompatActivity implements ListDialogMPosFragment.OnListDialogItemSelect {

    private Context mContext;
    private Toolbar mToolbar;
    private FrameLayout mFrameContainer;
    private RecyclerView mReportRecyclerView;
    /**
     * Each history response creates a new adapter here; the old one is not updated in place.
     */
    MPosResultAdapter mPosResultAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView mEmptyTextView;
    private Handler handler;
    /**
     * Supplies the stored "Username" value that is sent with every history, receipt and void
     * request.
     */
    private PrefUtils prefs;
    /**
     * Becomes true once a response holds fewer rows than were asked for. Nothing in this class
     * sets it back to false, so scroll paging stays off for the rest of the activity's life.
     */
    private boolean isReachedLastItem = false;
    /**
     * True from the start of a scroll-triggered request until its setData callback runs, so
     * repeated end-of-list events do not start extra requests.
     */
    private boolean loading;
    /**
     * Number of rows asked for, counted from the start of the history. Each page adds 10 and
     * fetches the whole range again, not just the new rows.
     */
    private int count = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpos_digital_transaction_report);
        // All view setup and the first history request happen here, so the list starts loading as
        // soon as the activity is created.
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mFrameContainer = (FrameLayout) findViewById(R.id.frameContainer);
        // Kept as a field because parseJson saves and restores its scroll state around each
        // adapter swap.
        mLayoutManager = new LinearLayoutManager(this);
        mEmptyTextView = (TextView) findViewById(R.id.emptyTextView);
        mReportRecyclerView = (RecyclerView) findViewById(R.id.reportRecyclerView);
        mReportRecyclerView.setLayoutManager(mLayoutManager);
        mReportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToolbar != null)
                    finish();
            }
        });
        mToolbar.setTitle("MPos Report");
        // The first request asks for 10 rows and is sent before the scroll listener is attached.
        getTransactionHistory(count);

        mReportRecyclerView.addOnScrollListener(new EndlessOnScrollListener(mLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                if (!isReachedLastItem) {
                    if (!loading) {
                        loading = true;
                        // With count at 10, the first end-of-list event raises it to 20 and
                        // fetches rows 1 to 20 again.
                        count = count + 10;
                        getTransactionHistory(count);
                    }
                }


            }
        });
    }

    /**
     * The parameter hides the count field. Callers pass the field, and parseJson checks the result
     * size against the field, so the two must stay equal.
     */
    private void getTransactionHistory(int count) {
        handler = new Handler();
        // The empty text view also serves as a status line, showing command text and failure
        // reasons while the request runs.
        mEmptyTextView.setVisibility(View.VISIBLE);
        JARClass jarc = new JARClass();
        jarc.setContext(mContext);
        jarc.getTransactionHistory(prefs.getFromPrefs(mContext, "Username", "")
                , String.valueOf(count), mFrameContainer,
                new MosambeeInterface() {
                    @Override
                    public void setData(ResultData data) {

                        // Reset before the result is checked, so a failed response also turns
                        // scroll paging back on.
                        loading = false;
                        mEmptyTextView.setText(data.getReason());
                        // On failure the dialog cannot be closed with back or an outside tap, and
                        // its Okay button finishes the whole activity.
                        if (!data.getResult()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MPosTransactionHistory.this);
                            builder.setMessage(data.getReason());
                            builder.setCancelable(false);
                            builder.setTitle("Error");
                            builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            // A successful response clears the status text that was shown during
                            // the request.
                            mEmptyTextView.setText("");
                            System.out.println("command is in setCommand()-------------------" + data.toString());
                            parseJson(data.getTransactionData());

                        }
                    }

                    @Override
                    public void setCommand(String command) {
                        // Progress text from the request is shown in the status line as it
                        // arrives.
                        mEmptyTextView.setText(command);
                        System.out.println("command is in setCommand()-------------------" + command);

                    }
                }
        );
    }

    /**
     * Builds the row list from the JSON string and puts a newly built adapter into the recycler
     * view.
     */
    private void parseJson(String result) {
        ParseMosambeeTransactionHistory parseMosambeeTransactionHistory = new ParseMosambeeTransactionHistory(mContext);
        List<MPosResultData> mPosResultDataList = parseMosambeeTransactionHistory.parseJson(result);
        mPosResultAdapter = new MPosResultAdapter(mContext, mPosResultDataList, new MPosResultAdapter.onItemClick() {
            @Override
            public void onClick(MPosResultData mPosResultData) {
                // A row tap opens the action dialog for that row's transaction id.
                CallMosambeeOtherFunction(mPosResultData.getTransactionId());
            }
        });
        // Asking for 20 and receiving 14 rows sets the flag and stops paging; receiving exactly 20
        // leaves paging on.
        if (mPosResultDataList.size() != count)
            isReachedLastItem = true;

        // The layout manager's state is saved before setAdapter and restored after it, so the
        // reloaded list keeps the user's scroll position instead of jumping to the top.
        Parcelable listState = mLayoutManager.onSaveInstanceState();
        mReportRecyclerView.setAdapter(mPosResultAdapter);
        mLayoutManager.onRestoreInstanceState(listState);
        System.out.print(mPosResultDataList.toString());
    }

    private void CallMosambeeOtherFunction(String transactionId) {
        FragmentManager fm = getSupportFragmentManager();
        ListDialogMPosFragment listDialogFragment = new ListDialogMPosFragment();
        Bundle bundle = new Bundle();
        // The transaction id is passed in the fragment's arguments under the key "trans_id".
        bundle.putString("trans_id", transactionId);
        listDialogFragment.setArguments(bundle);
        listDialogFragment.show(fm, "mosambeeOtherFragment");
    }

    @Override
    public void onListItemSelected(String action, final String tranId) {
        ApplicationConstant.hideKeypad(MPosTransactionHistory.this);
        JARClass jarc = new JARClass();
        jarc.setContext(mContext);
        // The progress dialog opens before the action is matched and is closed inside each
        // request's setData callback.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // Actions are matched on the exact label text, "Get Receipt" or "Void Payment".
        if (action.equals("Get Receipt")) {
            jarc.getReceipt(prefs.getFromPrefs(mContext, "Username", ""), tranId, mFrameContainer,
                    new MosambeeInterface() {
                        @Override
                        public void setData(ResultData data) {
                            System.out.println(data.toString());
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (!data.getResult()) {
                                ApplicationConstant.displayDialog(MPosTransactionHistory.this, "Error", data.getReason());
                            } else {

                                // Gson maps the receipt JSON keys onto MPosVoidData fields by
                                // name. The object goes to the receipt screen as a Parcelable
                                // extra under the key "Void Payment".
                                MPosVoidData voidPaymentData = new Gson().fromJson(data.getTransactionData(), MPosVoidData.class);
                                Intent intent = new Intent(MPosTransactionHistory.this.mContext, MosambeePaymentReceivedActivity.class);
                                intent.putExtra("Void Payment",voidPaymentData);
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void setCommand(String command) {

                        }
                    }
            );
        } else if (action.equals("Void Payment")) {
            jarc.doVoid(prefs.getFromPrefs(mContext, "Username", ""), tranId, mFrameContainer, new MosambeeInterface() {
                @Override
                public void setData(ResultData data) {
                    // Reloads the rows shown so far whether the void succeeded or failed.
                    getTransactionHistory(count);
                    // The progress dialog closes right after the reload request starts, not after
                    // it finishes.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    System.out.println(data.toString());
                    if (!data.getResult()) {
                        ApplicationConstant.displayDialog(MPosTransactionHistory.this, "Error", data.getReason());

                    } else {
                        try {
                            // getString throws JSONException if result, cardHolderName, amount or
                            // time is missing. The catch only prints the stack trace, so no
                            // success dialog appears in that case.
                            JSONObject jsonObject = new JSONObject(data.getTransactionData());
                            ApplicationConstant.displayDialog(MPosTransactionHistory.this, "Success", "Status  :" + jsonObject.getString("result") + "\n" + "Name    :" + jsonObject.getString("cardHolderName")
                                    + "\n" + "Amount  :" + jsonObject.getString("amount") + "\n" + "Time    :" + jsonObject.getString("time"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void setCommand(String command) {

                }
            });

        }
    }
}
