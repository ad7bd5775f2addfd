/*
 * Shows a list of DigitalPaymentData entries in a RecyclerView, one inflated
 * digitalstatementreport row per entry. Each row shows the amount, the opening and closing
 * balance, the type, the transaction id, the RT name and the remarks. The list given to the
 * constructor or to newupdateddata is the only source for both getItemCount and onBindViewHolder,
 * so it must be non-null before the adapter is attached. getCheckStatus sends a status query with
 * the stored credentials and, when the status code is "1", calls the listener set through
 * SetListner, so that listener must already be set.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.bank_settlement_pack.payout_pojo.CheckStatusResponse;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.digital_payment_pack.DigitalPaymentData;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitalStatementRecyclerAdapter extends RecyclerView.Adapter<DigitalStatementRecyclerAdapter.ViewHolder> {
    /**
     * Used to load string resources and, cast to Activity, to show message dialogs. For the
     * dialogs it therefore has to be an Activity.
     */
    private Context mContext;
    /**
     * The backing list. Every bind reads it by position, and newupdateddata replaces the reference
     * rather than changing the list.
     */
    List<DigitalPaymentData> transactionReport;
    ServiceCallApi service;
    PrefUtils prefs;
    private ListnerForRefresh listnerForRefresh;

    public DigitalStatementRecyclerAdapter(Context mContext, List<DigitalPaymentData> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
    }

    @Override
    public DigitalStatementRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView add the row itself, while the parent's
        // layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.digitalstatementreport, parent, false);
        return new DigitalStatementRecyclerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DigitalStatementRecyclerAdapter.ViewHolder holder, final int position) {
        // Each label is built from a fixed prefix, the R.string.Rs text, a space and the raw
        // value. For example, a closing balance of 250.00 shows as "Close Bal :", then the Rs
        // text, a space, then 250.00.
        holder.mAmountTextView.setText("Close Bal :" + mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getClosingbal());
        holder.mDateTextView.setText(transactionReport.get(position).getTrxndate());

        // Concatenating with "" means a null type shows as the text "null" instead of null being
        // passed to setText.
        holder.mStatusTextVIew.setText("" + transactionReport.get(position).getTrxntype());
        holder.mTransaction_id_textView.setText("Trans ID: " + transactionReport.get(position).getTrxnid() + "\nRTName: " + transactionReport.get(position).getRTName());
        holder.mOperatorNameTextView.setText(transactionReport.get(position).getRemarks());
        // Visibility is set on every bind because holders are recycled. Fixing each view's state
        // here stops a reused row from keeping another row's settings.
        holder.mComplainTextView.setVisibility(View.VISIBLE);
        holder.mComplainTextView.setText("Open Bal :" + mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getOpeningbal());
        holder.mStatusTextVIew.setVisibility(View.VISIBLE);
        holder.mTimeTextView.setVisibility(View.VISIBLE);
        holder.mTimeTextView.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
        // In this list every row hides the check button and the phone-number line.
        holder.BtnCheck.setVisibility(View.GONE);
        holder.mR_phone_number.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The size of the current list. An empty list shows no rows.
        return transactionReport.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTextView)
        TextView mDateTextView;

        @BindView(R.id.timeandTextView)
        TextView mTimeTextView;

        @BindView(R.id.r_phone_number)
        TextView mR_phone_number;

        @BindView(R.id.transaction_id_textView)
        TextView mTransaction_id_textView;

        @BindView(R.id.operatorNameTextView)
        TextView mOperatorNameTextView;

        @BindView(R.id.ComplainTextView)
        TextView mComplainTextView;

        @BindView(R.id.amountTextView)
        TextView mAmountTextView;

        @BindView(R.id.statusTextVIew)
        TextView mStatusTextVIew;

        @BindView(R.id.BtnCheck)
        Button BtnCheck;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view. The binding class throws if the layout
            // lacks any of those ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps in a new list and redraws every row, because notifyDataSetChanged makes the
     * RecyclerView treat all items as changed.
     */
    public void newupdateddata(List<DigitalPaymentData> transactionReport) {
        this.transactionReport = transactionReport;
        notifyDataSetChanged();
    }

    /**
     * Callback that tells the owner to reload the report after a status check succeeds.
     */
    public interface ListnerForRefresh {
        public void RefreshReport();
    }

    public void SetListner(ListnerForRefresh listnerForRefresh) {
        this.listnerForRefresh = listnerForRefresh;
    }

    private void getCheckStatus(String refNumber) {
        final ProgressDialog progressDialog = new CustomProgressDialog(mContext);
        progressDialog.show();
        // Both stored values default to an empty string when nothing was saved, and they are sent
        // unchanged.
        String userId = PrefUtils.getFromPrefs(mContext, "userName", "");
        String passkey = PrefUtils.getFromPrefs(mContext, "password", "");
        HashMap<String, String> hashmap = new HashMap<>();

        hashmap.put("UserName", userId);
        hashmap.put("Password", passkey);
        hashmap.put("RefNumber", refNumber);

        // Each call creates a new service and stores it in the field.
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so the dialog and the toasts can be used here.
        service.IFrameTransactionStatus(hashmap).enqueue(new Callback<CheckStatusResponse>() {
            @Override
            public void onResponse(Call<CheckStatusResponse> call, Response<CheckStatusResponse> response) {
                // On both paths the dialog is dismissed first, so it never stays on screen after
                // the reply.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    CheckStatusResponse checkStatusResponse = response.body();
                    if (checkStatusResponse != null) {
                        // Only status code "1", compared ignoring case, counts as success. Any
                        // other code shows the server's message in a dialog with an empty title. A
                        // null body changes nothing apart from closing the dialog.
                        if (checkStatusResponse.getStatusCode().equalsIgnoreCase("1")) {
                            listnerForRefresh.RefreshReport();
                        } else {
                            ApplicationConstant.DisplayMessageDialog((Activity) mContext, "", checkStatusResponse.getMessage());

                        }
                    }

                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CheckStatusResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Shows the failure's message, trimmed, in a dialog with an empty title.
                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "", t.getMessage().toString().trim());
            }
        });
    }
}
