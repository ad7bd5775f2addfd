/*
 * Shows a card payment receipt built from a parcelable passed in the launching intent, and lets
 * the merchant request an emailed or texted copy of it. onCreate inflates the receipt layout and
 * hands off to bindViews. bindViews looks up each view, fills it from the intent's data (decoding
 * type and status codes through ParseMosambeeTransactionHistory), and wires the toolbar, email and
 * SMS clicks. An email or SMS click opens MosambeeOtherFragment with the chosen action.
 * onSubmitData, the callback this activity implements for that dialog, starts the send through
 * JARClass behind a progress dialog. Progress messages reach the UI thread through a Handler made
 * in bindViews, and the final result appears as a success or error dialog.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import java.math.BigDecimal;

import com.mosambee.lib.ResultData;
import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.font_utils.CustomBoldlFontTextView;
import com.belnodex.merchant.cyberplate.font_utils.CustomNormalFontTextView;
import com.belnodex.merchant.cyberplate.interfaces.MosambeeInterface;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;

public class MosambeePaymentReceivedActivity extends AppCompatActivity implements MosambeeOtherFragment.onSubmitMosambeeData {

    Toolbar mToolbar;
    /**
     * Receipt data read once in bindViews; the email and SMS sends in onSubmitData reuse its
     * transaction id.
     */
    MPosVoidData mPosVoidData;


    private CustomBoldlFontTextView mTextViewBankName;

    private CustomNormalFontTextView mTextViewDateTime;


    private CustomNormalFontTextView mTextViewCardNumber;


    private CustomNormalFontTextView mTextViewCardType;


    private CustomNormalFontTextView mTextViewTransactionType;


    private CustomNormalFontTextView mTextViewInvoiceNumber;


    private CustomNormalFontTextView mTextViewStatus;


    private CustomNormalFontTextView mTextViewRRN;


    private CustomNormalFontTextView mTextViewStan;


    private CustomNormalFontTextView mTextViewAC;


    private CustomNormalFontTextView mTextViewAmount;


    private CustomNormalFontTextView mTextViewCashback;


    private CustomNormalFontTextView mTextViewTipAmount;


    private CustomNormalFontTextView mTextViewTotalAmount;


    private CustomBoldlFontTextView mTextViewEmail;

    private CustomBoldlFontTextView mTexttViewSMS;


    private CustomNormalFontTextView mTextViewIsPinVerified;


    /**
     * Holds the cleaned cardholder name, set at the end of the field filling in bindViews.
     */
    private CustomBoldlFontTextView mTextViewAggreeMent;

    private Context mContext;
    private PrefUtils prefs;
    /**
     * Handed to JARClass with every email or SMS send.
     */
    FrameLayout mFrameContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpos_receipt);
        // All setup, including the Handler used later by onSubmitData, happens in bindViews, so it
        // must run here before any click can arrive.
        bindViews();
    }

    private void bindViews() {

        mContext = this;
        // The launching intent must carry a parcelable under the key "Void Payment"; every receipt
        // field below, and the transaction id used for sending, is read from it.
        mPosVoidData = getIntent().getParcelableExtra("Void Payment");

        mToolbar = findViewById(R.id.toolbar);
        // Handler() with no argument binds to the current thread's Looper; onCreate runs on the
        // main thread, so runnables posted to it later update the progress dialog there.
        handler = new Handler();
        mFrameContainer = findViewById(R.id.frameContainer);

        mTextViewBankName = findViewById(R.id.textViewBankName);
        mTextViewDateTime = findViewById(R.id.textViewDateTime);
        mTextViewCardNumber = findViewById(R.id.textViewCardNumber);
        mTextViewCardType = findViewById(R.id.textViewCardType);
        mTextViewTransactionType = findViewById(R.id.textViewTransactionType);
        mTextViewInvoiceNumber = findViewById(R.id.textViewInvoiceNumber);
        mTextViewStatus = findViewById(R.id.textViewStatus);
        mTextViewRRN = findViewById(R.id.textViewRRN);
        mTextViewStan = findViewById(R.id.textViewStan);
        mTextViewAC = findViewById(R.id.textViewAC);
        mTextViewAmount = findViewById(R.id.textViewAmount);
        mTextViewCashback = findViewById(R.id.textViewCashback);
        mTextViewTipAmount = findViewById(R.id.textViewTipAmount);
        mTextViewTotalAmount = findViewById(R.id.textViewTotalAmount);
        mTextViewEmail = findViewById(R.id.textViewEmail);
        mTexttViewSMS = findViewById(R.id.texttViewSMS);
        mTextViewIsPinVerified = findViewById(R.id.textViewIsPinVerified);
        mTextViewAggreeMent = findViewById(R.id.textViewAggreeMent);

        mTextViewBankName.setText(mPosVoidData.getAcquirerName());
        mTextViewDateTime.setText(mPosVoidData.getDate() + " " + mPosVoidData.getTime());
        mTextViewCardNumber.setText(mPosVoidData.getCardNumber());
        mTextViewCardType.setText(mPosVoidData.getCardType());
        // Used only to turn codes into labels: type 1 shows SALE and 2 TIP ADJUST, status 2 shows
        // Approved, and a code with no label shows empty text; String.valueOf makes the string key
        // those lookups compare against.
        ParseMosambeeTransactionHistory histoy = new ParseMosambeeTransactionHistory(this);
        mTextViewTransactionType.setText(histoy.getTransactionType(String.valueOf(mPosVoidData.getTransactionType())));
        mTextViewInvoiceNumber.setText(mPosVoidData.getInvoiceNumber());
        mTextViewStatus.setText(histoy.getTransactionStatus(String.valueOf(mPosVoidData.getStatusCode())));
        mTextViewRRN.setText(mPosVoidData.getRetrievalReferenceNumber());
        mTextViewStan.setText(mPosVoidData.getStan());
        mTextViewAC.setText(mPosVoidData.getAc());
        // Each amount is shown as stored, prefixed with RS; only the total below is recomputed.
        mTextViewAmount.setText("RS " + mPosVoidData.getAmount());
        mTextViewCashback.setText("RS " + mPosVoidData.getCashBack());
        mTextViewTipAmount.setText("RS " + mPosVoidData.getTipAmount());
        mTextViewTotalAmount.setText("RS " + totalOf(mPosVoidData.getAmount(), mPosVoidData.getTipAmount()));
        // A false flag shows No, true shows OK.
        if (!mPosVoidData.getIsPinVerified()) {
            mTextViewIsPinVerified.setText("No");
        } else {
            mTextViewIsPinVerified.setText("OK");
        }
        // Slashes are removed after the first trim, so the second trim drops spaces they leave at
        // the edges: "SMITH /" becomes "SMITH " and then "SMITH".
        String cardName = mPosVoidData.getCardHolderName().trim().replace("/", "");
        cardName = cardName.trim();
        mTextViewAggreeMent.setText(cardName);
        mToolbar.setTitle(getString(R.string.titlePayReceipt));
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosambeePaymentReceivedActivity.this.finish();
            }
        });
        mTextViewEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This label becomes the dialog's "type" argument and is also one of the two
                // action strings onSubmitData compares against, so the spellings must stay
                // identical.
                callMOSAMbeeEmalandSMS("Send EMail");


            }
        });
        mTexttViewSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMOSAMbeeEmalandSMS("Send SMS");
            }
        });
    }

    /**
     * Opens the recipient dialog for the given action.
     */
    private void callMOSAMbeeEmalandSMS(String type) {


        MosambeeOtherFragment recipientDialog = new MosambeeOtherFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        recipientDialog.setArguments(bundle);
        // getTag() on a fragment not yet added returns null, so the dialog is shown without a tag.
        recipientDialog.show(getSupportFragmentManager(), recipientDialog.getTag());
    }


    /**
     * Assigned in bindViews and used only inside onSubmitData's progress callbacks, so it is set
     * once onCreate has run.
     */
    private Handler handler;

    /**
     * Adds the base amount and tip (a cash withdrawal's cashback is its amount, not on top of it).
     * Falls back to the base amount if a part is not a number.
     */
    private String totalOf(Object amount, Object tip) {
        try {
            // Parts are summed as BigDecimal to keep decimal amounts exact: amount "100.50" and
            // tip "20" give "120.50".
            BigDecimal total = BigDecimal.ZERO;
            for (Object part : new Object[]{amount, tip}) {
                // A null or blank part counts as zero, so with both missing the total is "0".
                String value = part == null ? "" : String.valueOf(part).trim();
                if (!value.isEmpty()) {
                    total = total.add(new BigDecimal(value));
                }
            }
            // toPlainString avoids exponent notation, so an input of "1E+3" is shown as 1000.
            return total.toPlainString();
        } catch (NumberFormatException e) {
            // For example, amount "100" with tip "n/a" shows just "100", leaving the tip out.
            return String.valueOf(amount);
        }
    }


    /**
     * Shows a progress dialog, then starts JARClass's email or SMS send for this transaction using
     * the stored "Username" preference, which defaults to an empty string. Only the two action
     * strings used by the click handlers start a send; any other value matches neither branch.
     */
    @Override
    public void onSubmitData(String email, String action) {
        JARClass jarc = new JARClass();
        jarc.setContext(this);
        // The dialog stays up until setData dismisses it, and setCommand replaces its message
        // while the send runs.
        final ProgressDialog mPiadialog = CustomProgressDialog.ctor(this);
        mPiadialog.show();
        if (action.equals("Send EMail")) {

            jarc.sendEmail(PrefUtils.getFromPrefs(mContext, "Username", ""), mPosVoidData.getTransactionId(),
                    mFrameContainer, email, new MosambeeInterface() {

                        @Override
                        public void setCommand(final String command) {

                            // The outer Runnable's run is called directly, on whichever thread
                            // invoked setCommand; only the inner post moves setMessage onto the
                            // Handler's main thread.
                            new Runnable() {
                                public void run() {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            System.out.println("-textView.setText(command)---------------------" + command);
                                            mPiadialog.setMessage(command);

                                        }
                                    });

                                }
                            }.run();
                        }

                        @Override
                        public void setData(ResultData resultdata) {
                            System.out.println(resultdata.toString());
                            // Dismissed before the result dialog so the two do not overlap; the
                            // isShowing check skips the dismiss when it is already gone.
                            if (mPiadialog != null && mPiadialog.isShowing()) {
                                mPiadialog.dismiss();
                            }

                            // A false result shows the reason under an Error title, a true one
                            // under Success.
                            if (!resultdata.getResult()) {
                                ApplicationConstant.displayDialog(MosambeePaymentReceivedActivity.this, "Error", resultdata.getReason());
                            } else {
                                ApplicationConstant.displayDialog(MosambeePaymentReceivedActivity.this, "Success", resultdata.getReason());
                            }
                        }
                    });

        } else if (action.equals("Send SMS")) {
            // Mirrors the email branch step for step; only the JARClass method differs.
            jarc.sendSMS(PrefUtils.getFromPrefs(mContext, "Username", ""), mPosVoidData.getTransactionId(),
                    mFrameContainer, email, new MosambeeInterface() {

                        @Override
                        public void setCommand(final String command) {

                            new Runnable() {
                                public void run() {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            System.out.println("-textView.setText(command)---------------------" + command);
                                            mPiadialog.setMessage(command);

                                        }
                                    });

                                }
                            }.run();
                        }

                        @Override
                        public void setData(ResultData resultdata) {
                            System.out.println(resultdata.toString());

                            if (mPiadialog != null && mPiadialog.isShowing()) {
                                mPiadialog.dismiss();
                            }

                            if (!resultdata.getResult()) {
                                ApplicationConstant.displayDialog(MosambeePaymentReceivedActivity.this, "Error", resultdata.getReason());
                            } else {
                                ApplicationConstant.displayDialog(MosambeePaymentReceivedActivity.this, "Success", resultdata.getReason());
                            }
                        }
                    });
        }
    }



}
