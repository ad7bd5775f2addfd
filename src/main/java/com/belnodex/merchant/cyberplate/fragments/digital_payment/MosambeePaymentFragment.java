/*
 * Runs the card payment screen, where the user picks sale or mini-ATM cash withdrawal, enters a
 * customer mobile and an amount, and starts a transaction through JARClass. A progress dialog
 * shows the reader's status messages until the result dialog appears. The three latest
 * transactions are loaded into a list when the view is built and again after each successful sale
 * or void, and tapping one opens ListDialogMPosFragment with its transaction id. The host activity
 * later calls updateFragment with the chosen follow-up, which fetches a receipt or voids the
 * transaction. Every JARClass call passes the "Username" preference, and UI updates from callbacks
 * are posted through the static handler created in bindViews.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.mosambee.lib.ResultData;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.activities.MPosActivity;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.common.SimpleDividerItemDecoration;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalButton;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalEditText;
import com.belnodex.merchant.cyberplate.interfaces.MosambeeInterface;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MosambeePaymentFragment extends Fragment implements View.OnClickListener, MPosActivity.FragmentCommunicator {

    private EditText mEdittextAmount;
    private Button mBtnPayment;
    private TextView mTextViewResult;
    private Context mContext;
    private FrameLayout mFrameContainer;
    /**
     * Starts in sale mode; the Sell and Mini ATM buttons flip this flag, and the payment click
     * turns it into transType.
     */
    private boolean isSell = true;
    private boolean isATM = false;
    private String transType;
    private FrameLayout mFragmentMpos;
    ProgressBar progressBar;
    private RecyclerView mReportRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private MPosResultAdapter mPosResultAdapter;
    private CustomNormalButton mButtonSell;
    private CustomNormalButton mButtonMiniATM;
    private FloatingActionMenu mMaterial_design_android_floating_action_menu;
    private FloatingActionButton mFabButtonReport, mFabButtonReset;
    /**
     * Static, so all instances share it; each bindViews replaces it with a Handler on the thread
     * that builds the view, and the callback runnables post through it.
     */
    private static Handler handler;
    private CustomNormalEditText mEdittextCustomerMobile;
    private PrefUtils prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mpos, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Finds all views, wires the mode buttons, the menu buttons and the payment validation, and
     * ends by requesting the latest three transactions.
     */
    private void bindViews(View rootView) {
        mContext = getContext();
        mEdittextAmount = (EditText) rootView.findViewById(R.id.edittextAmount);
        mBtnPayment = (Button) rootView.findViewById(R.id.btnPayment);
        mFrameContainer = (FrameLayout) rootView.findViewById(R.id.frameContainer);
        mFragmentMpos = (FrameLayout) rootView.findViewById(R.id.fragmentMpos);
        mTextViewResult = (TextView) rootView.findViewById(R.id.textViewResult);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_cyclic);
        mEdittextCustomerMobile = (CustomNormalEditText) rootView.findViewById(R.id.edittextCustomerMobile);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mReportRecyclerView = (RecyclerView) rootView.findViewById(R.id.reportRecyclerView);
        mReportRecyclerView.setLayoutManager(mLayoutManager);
        mReportRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mButtonSell = (CustomNormalButton) rootView.findViewById(R.id.buttonSell);
        mButtonMiniATM = (CustomNormalButton) rootView.findViewById(R.id.buttonMiniATM);
        mButtonSell.setOnClickListener(this);
        mButtonMiniATM.setOnClickListener(this);

        mMaterial_design_android_floating_action_menu = (FloatingActionMenu) rootView.findViewById(R.id.material_design_android_floating_action_menu);
        mFabButtonReport = (FloatingActionButton) rootView.findViewById(R.id.fabButtonReport);
        mFabButtonReset = (FloatingActionButton) rootView.findViewById(R.id.fabButtonReset);
        mFabButtonReport.setOnClickListener(this);
        mFabButtonReset.setOnClickListener(this);


        ApplicationConstant.hideKeypad(getActivity());
        // Created here, before any transaction can start, because processTransaction's callbacks
        // post to it and would fail on a null handler.
        handler = new Handler();
        mBtnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh reference in the range 0 to 999999 is drawn on every click, even when
                // validation then fails, and only a click that reaches processTransaction uses it.
                final Random r = new Random();
                int result = r.nextInt(1000000);
                if (TextUtils.isEmpty(mEdittextCustomerMobile.getText().toString().trim())) {
                    mEdittextCustomerMobile.setFocusable(true);
                    mEdittextCustomerMobile.setError("Enter Mobile Number");
                    mEdittextCustomerMobile.requestFocus();
                } else {
                    mEdittextCustomerMobile.setError(null);
                    // More than 9 characters after trimming, so at least 10 with no upper bound
                    // here, unlike the exact 10 that the SMS dialog requires.
                    if (mEdittextCustomerMobile.getText().toString().trim().length() > 9) {
                        mEdittextCustomerMobile.setError(null);
                        if (!mEdittextAmount.getText().toString().equals("")) {
                            // parseAmount turns text it cannot parse into 0, so "12.5" or "abc" is
                            // reported as "Amount should be greater than 0" rather than as a
                            // format error.
                            if (parseAmount(mEdittextAmount.getText().toString()) > 0) {
                                mEdittextAmount.setError(null);
                                mFrameContainer.setFocusable(true);
                                mFrameContainer.requestFocus();

                                if (isSell) {
                                    transType = "sale";
                                } else {
                                    transType = "cbwp";
                                }
                                // Cash withdrawal needs a multiple of 100 from 200 to 2000
                                // inclusive. For example, 250 leaves remainder 50 and gets the
                                // multiple-of-100 error, while 2100 leaves remainder 0 but is out
                                // of range.
                                if (transType.equals("cbwp")) {
                                    // This parse cannot throw, because parseAmount already parsed
                                    // the same trimmed text to a positive int.
                                    int amount = Integer.parseInt(mEdittextAmount.getText().toString().trim());
                                    int rem = amount % 100;
                                    if (rem == 0) {
                                        if (amount >= 200 && amount <= 2000) {
                                            System.out.println("Remainder = " + rem);
                                            processTransaction(transType, mFrameContainer, String.valueOf(result), mEdittextAmount.getText().toString().trim(), mEdittextCustomerMobile.getText().toString().trim());
                                        } else {
                                            mEdittextAmount.setFocusable(true);
                                            mEdittextAmount.setError("Please enter a amount between 200 to 2000");
                                            mEdittextAmount.requestFocus();
                                        }
                                    } else {
                                        mEdittextAmount.setFocusable(true);
                                        mEdittextAmount.setError("Amount should be in multiple of 100");
                                        mEdittextAmount.requestFocus();
                                    }
                                } else {
                                    // A sale accepts any positive int amount with no range or step
                                    // check.
                                    processTransaction(transType, mFrameContainer, String.valueOf(result), mEdittextAmount.getText().toString().trim(), mEdittextCustomerMobile.getText().toString().trim());
                                }
                            } else {
                                mEdittextAmount.setFocusable(true);
                                mEdittextAmount.setError("Amount should be greater than 0");
                                mEdittextAmount.requestFocus();
                            }
                        } else {
                            mEdittextAmount.setFocusable(true);
                            mEdittextAmount.setError("Enter amount");
                            mEdittextAmount.requestFocus();
                        }
                    } else {
                        mEdittextCustomerMobile.setFocusable(true);
                        mEdittextCustomerMobile.setError("Enter a valid number");
                        mEdittextCustomerMobile.requestFocus();
                    }
                }
            }
        });

        // Runs on every view creation, so returning to the screen refreshes the three latest
        // entries.
        getTransactionHistory(3);
    }

    /**
     * Trims and parses as an int, returning 0 for anything Integer.parseInt rejects. That includes
     * decimals and values beyond the int range, such as "99999999999", which callers then treat as
     * not positive.
     */
    private static int parseAmount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * result is the random reference from the payment click, not a response. The progress dialog
     * stays open until setData dismisses it.
     */
    private void processTransaction(String transType, FrameLayout containerView, String result, String amount, String mobile) {
        mTextViewResult.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog mPiadialog = CustomProgressDialog.ctor(mContext);
        mPiadialog.show();
        JARClass jarc = new JARClass();
        jarc.setContext(mContext);
        // Also sends the current epoch time in milliseconds as a string, next to the username,
        // type, container, reference, amount and mobile.
        jarc.startProcess(PrefUtils.getFromPrefs(mContext, "Username", ""), transType, containerView, result, amount, mobile, String.valueOf(new Date().getTime()), new MosambeeInterface() {
            @Override
            public void setCommand(final String command) {
                System.out.println("command is in setCommand()-------------------" + command);
                // The message update is handed to a short-lived thread that only posts to handler,
                // so setMessage runs on the handler's thread whichever thread called setCommand.
                Runnable runnable = new Runnable() {
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("-textView.setText(command)---------------------" + command);
                                mPiadialog.setMessage(command);
                            }
                        });
                    }
                };
                new Thread(runnable).start();
            }

            @Override
            public void setData(final ResultData result) {
                // Dismissed directly on the callback's thread, before the null check, so the
                // dialog closes for success, failure and null alike.
                if (mPiadialog != null && mPiadialog.isShowing())
                    mPiadialog.dismiss();

                // A null result shows the app's generic error message, with no reason available.
                if (result == null) {
                    ApplicationConstant.displayDialog(getActivity(), "Error", getString(R.string.error_message));
                } else {
                    System.out.println("result.getTransactionData()-------" + result.getTransactionData());
                    Runnable runnable = new Runnable() {
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mTextViewResult.setText("");
                                    // A failed result shows the reason from the result object, and
                                    // the entered amount and mobile are kept for a retry.
                                    if (!result.getResult()) {
                                        ApplicationConstant.displayDialog(getActivity(), "Error", result.getReason());
                                    } else {
                                        // On success the inputs are cleared and the history
                                        // reloaded first. If the JSON lacks result, transactionId,
                                        // transactionStatus or amount, the JSONException is only
                                        // printed, so no success dialog appears although the form
                                        // is already reset.
                                        if (result.getTransactionData() != null) {
                                            JSONObject jsonObj;
                                            try {
                                                mTextViewResult.setVisibility(View.GONE);
                                                mEdittextAmount.setText("");
                                                mEdittextCustomerMobile.setText("");
                                                getTransactionHistory(3);
                                                jsonObj = new JSONObject(result.getTransactionData());
                                                ApplicationConstant.displayDialog(getActivity(), "Success", "Status: " + jsonObj.getString("result") + "\n"
                                                        + "transactionId: " + jsonObj.getString("transactionId") + "\nMessage: " + jsonObj.getString("transactionStatus")
                                                        + "\namount " + jsonObj.getString("amount"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    }
                                }
                            });
                        }
                    };
                    new Thread(runnable).start();
                }

            }
        });

    }

    /**
     * txncount is sent as a string and limits how many recent transactions are returned; the
     * spinner replaces the result text until setData runs.
     */
    private void getTransactionHistory(int txncount) {
        mTextViewResult.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        JARClass jarc = new JARClass();
        jarc.setContext(mContext);
        jarc.getTransactionHistory(PrefUtils.getFromPrefs(mContext, "Username", ""), String.valueOf(txncount), mFrameContainer, new MosambeeInterface() {
            @Override
            public void setCommand(String command) {
                System.out.println("command is in setCommand()-------------------" + command);
            }

            @Override
            public void setData(ResultData result) {
                progressBar.setVisibility(View.GONE);
                // Only a successful result rebuilds the list, with a new adapter each time; on
                // failure the spinner hides and the old list stays.
                if (result.getResult()) {
                    List<MPosResultData> mPosResultDataList = new ParseMosambeeTransactionHistory(mContext).parseJson(result.getTransactionData());
                    mPosResultAdapter = new MPosResultAdapter(mContext, mPosResultDataList, new MPosResultAdapter.onItemClick() {
                        @Override
                        public void onClick(MPosResultData data) {
                            // A row tap passes only that row's transaction id on to the action
                            // dialog.
                            CallMosambeeOtherFunction(data.getTransactionId());
                        }
                    });
                    mReportRecyclerView.setAdapter(mPosResultAdapter);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The menu is closed first so it is not left open behind the history screen.
            case R.id.fabButtonReport:
                mMaterial_design_android_floating_action_menu.close(true);
                startActivity(new Intent(mContext, MPosTransactionHistory.class));
                break;

            // The Sell button always selects sale mode, even when it is already active.
            // selected_rounded with white text always marks the active mode.
            case R.id.buttonSell:
                // isATM is kept as the opposite of isSell, but only isSell decides transType at
                // payment time.
                isSell = true;
                isATM = false;
                mButtonSell.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selected_rounded));
                mButtonMiniATM.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.un_selected_white_rounded));
                mButtonSell.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mButtonMiniATM.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;

            // The Mini ATM button always selects cash withdrawal, even when it is already active.
            case R.id.buttonMiniATM:
                isATM = true;
                isSell = false;
                mButtonSell.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.un_selected_white_rounded));
                mButtonMiniATM.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selected_rounded));
                mButtonSell.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                mButtonMiniATM.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
        }
    }

    /**
     * The id goes in under "trans_id", and the dialog is shown with the "mosambeeOtherFragment"
     * tag on this fragment's FragmentManager.
     */
    private void CallMosambeeOtherFunction(String transId) {
        FragmentManager fm = getFragmentManager();
        ListDialogMPosFragment mosambeeOtherFragment = new ListDialogMPosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("trans_id", transId);
        mosambeeOtherFragment.setArguments(bundle);
        mosambeeOtherFragment.show(fm, "mosambeeOtherFragment");
    }

    /**
     * type takes the strings MosambeeOtherFragment sends, and value is passed as the second
     * argument to getReceipt or doVoid. The progress dialog opens before the type is checked, and
     * only the two callbacks dismiss it.
     */
    @Override
    public void updateFragment(String type, String value) {
        ApplicationConstant.hideKeypad(getActivity());
        JARClass jarc = new JARClass();
        jarc.setContext(mContext);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        if (type.equals("Get Receipt")) {
            final Gson gson = new Gson();
            jarc.getReceipt(PrefUtils.getFromPrefs(mContext, "Username", ""), value, mFrameContainer, new MosambeeInterface() {
                        @Override
                        public void setCommand(String command) {

                        }

                        @Override
                        public void setData(final ResultData result) {
                            System.out.println(result.toString());
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();

                            if (!result.getResult()) {
                                ApplicationConstant.displayDialog(getActivity(), "Error", result.getReason());
                            } else {
                                // Gson maps the transaction JSON straight onto MPosVoidData, which
                                // reaches the receipt screen under the "Void Payment" extra key
                                // even for a receipt request.
                                MPosVoidData mPosVoidData = gson.fromJson(result.getTransactionData(), MPosVoidData.class);
                                Intent intent = new Intent(mContext, MosambeePaymentReceivedActivity.class);
                                intent.putExtra("Void Payment", mPosVoidData);
                                startActivity(intent);
                            }
                        }
                    }
            );

        } else if (type.equals("Void Payment")) {
            jarc.doVoid(PrefUtils.getFromPrefs(mContext, "Username", ""), value, mFrameContainer, new MosambeeInterface() {
                @Override
                public void setCommand(String command) {

                }

                @Override
                public void setData(final ResultData result) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (!result.getResult()) {
                        ApplicationConstant.displayDialog(getActivity(), "Error", result.getReason());
                    } else {
                        // The history is reloaded before the JSON is read, so the list refreshes
                        // even when a missing result, cardHolderName, amount or time key stops the
                        // success dialog.
                        getTransactionHistory(3);
                        System.out.println(result.toString());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result.getTransactionData());
                            ApplicationConstant.displayDialog(getActivity(), "Success", "Status  :" + jsonObject.getString("result") + "\n"
                                    + "Name    :" + jsonObject.getString("cardHolderName") + "\n"
                                    + "Amount  :" + jsonObject.getString("amount") + "\n"
                                    + "Time    :" + jsonObject.getString("time") + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
