/*
 * Shows IFrameReportData entries as iframereport rows and lets the user check pending ones again.
 * onBindViewHolder fills each row and, when the trimmed status equals "pending" ignoring case,
 * shows a button whose click passes that row's order id to getCheckStatus. getCheckStatus sends
 * the stored user name, password and that order id through ServiceCallApi.IFrameTransactionStatus.
 * A status code of "1" calls the ListnerForRefresh given to SetListner. The owner can then fetch
 * the report again and hand the new list to newupdateddata, which redraws every row.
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
import com.belnodex.merchant.cyberplate.pojo.iframe_pack.IFrameReportData;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IFrameHistoryRecyclerAdapter extends RecyclerView.Adapter<IFrameHistoryRecyclerAdapter.ViewHolder> {
    /**
     * Used for resources and toasts, and cast to Activity for message dialogs.
     */
    private Context mContext;
    /**
     * The current rows. Every bind and getItemCount read it, and newupdateddata replaces the
     * reference.
     */
    List<IFrameReportData> transactionReport;
    ServiceCallApi service;
    PrefUtils prefs;
    private ListnerForRefresh listnerForRefresh;

    public IFrameHistoryRecyclerAdapter(Context mContext, List<IFrameReportData> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
    }
    @Override
    public IFrameHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without attaching it, so the RecyclerView adds it and the parent's
        // layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iframereport, parent, false);
        return new IFrameHistoryRecyclerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final IFrameHistoryRecyclerAdapter.ViewHolder holder, final int position) {
        // Amounts are shown as a prefix, the R.string.Rs text, a space and the raw value. A
        // closing balance of 900 shows as "Close Bal :", the Rs text, a space, then 900.
        holder.mAmountTextView.setText("Close Bal :" + mContext.getString(R.string.Rs) +" "+transactionReport.get(position).getClosingBalance());
        holder.mDateTextView.setText(transactionReport.get(position).getDate());
        // This view first gets the remarks, but the category text set below overwrites it, so only
        // "Category: ..." is shown.
        holder.mR_phone_number.setText(transactionReport.get(position).getRemarks());
        holder.mStatusTextVIew.setText(transactionReport.get(position).getStatus());
        // Puts two lines in one view: the order id, then a newline and the number.
        holder.mTransaction_id_textView.setText("Trans ID: " + transactionReport.get(position).getOrderID()+"\nNumber: "+transactionReport.get(position).getNumber());
        holder.mOperatorNameTextView.setText(transactionReport.get(position).getRemarks());
            // Visibility is reset on every bind because holders are reused between rows.
            holder.mComplainTextView.setVisibility(View.VISIBLE);
            holder.mComplainTextView.setText("Open Bal :" + mContext.getString(R.string.Rs) +" "+transactionReport.get(position).getOpeningBalance());
            holder.mStatusTextVIew.setVisibility(View.VISIBLE);
            holder.mR_phone_number.setText("Category: "+transactionReport.get(position).getCategory());
            holder.mTimeTextView.setVisibility(View.VISIBLE);
            holder.mTimeTextView.setText(mContext.getString(R.string.Rs) +" "+ transactionReport.get(position).getAmount());

        // Trimming and ignoring case means " Pending " also matches. getStatus must not be null,
        // because both trim and the setText above use it.
        if(transactionReport.get(position).getStatus().trim().equalsIgnoreCase("pending")){
            holder.BtnCheck.setVisibility(View.VISIBLE);
        }else{
            // The GONE branch is needed because a recycled holder may still show the button from
            // an earlier pending row.
            holder.BtnCheck.setVisibility(View.GONE);
        }

        // Each bind sets a new listener, which replaces the one left by the holder's previous row.
        holder.BtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so it reads whatever entry is at that
                // index in the current list when the button is clicked.
                getCheckStatus(transactionReport.get(position).getOrderID());
            }
        });
    }

    @Override
    public int getItemCount() {
       // An empty list shows no rows.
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
            // Fills the @BindView fields. It fails if the row layout lacks any of the nine ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list and redraws every row, because notifyDataSetChanged marks all items as
     * changed.
     */
    public void newupdateddata(List<IFrameReportData> transactionReport) {
        this.transactionReport = transactionReport;
        notifyDataSetChanged();
    }

    /**
     * Told to refresh the report after a status check returns code "1".
     */
    public interface ListnerForRefresh {
        public void RefreshReport();
    }

    public void SetListner(ListnerForRefresh listnerForRefresh) {
        this.listnerForRefresh = listnerForRefresh;
    }

    /**
     * refNumber is the order id of the row whose button was clicked.
     */
    private void getCheckStatus(String refNumber){
        final ProgressDialog progressDialog = new CustomProgressDialog(mContext);
        progressDialog.show();
        // The stored credentials default to empty strings when nothing was saved.
        String userId= PrefUtils.getFromPrefs(mContext, "userName","");
        String passkey= PrefUtils.getFromPrefs(mContext, "password","");
        HashMap<String,String> hashmap=new HashMap<>();

        hashmap.put("UserName",userId);
        hashmap.put("Password" ,passkey);
        hashmap.put("RefNumber", refNumber);

        // Each call builds a new service and keeps it in the field.
        service= ApiServiceGenerator.createService(ServiceCallApi.class);
        service.IFrameTransactionStatus(hashmap).enqueue(new Callback<CheckStatusResponse>() {
            @Override
            public void onResponse(Call<CheckStatusResponse> call, Response<CheckStatusResponse> response) {
                // The dialog is closed first on every reply path.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    CheckStatusResponse checkStatusResponse = response.body();
                    // Retrofit gives a null body for non-2xx replies, and that case shows a
                    // generic error toast.
                    if (checkStatusResponse != null) {
                        // Only "1", compared ignoring case, counts as success. Any other code
                        // shows the server's message in a dialog.
                        if (checkStatusResponse.getStatusCode().equalsIgnoreCase("1")){
                            listnerForRefresh.RefreshReport();
                        }else {
                            ApplicationConstant.DisplayMessageDialog((Activity) mContext, "", checkStatusResponse.getMessage());

                        }
                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // A missing Response object also shows the generic error toast.
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CheckStatusResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failure with no message shows a fixed text, because trim is only called when
                // getMessage is not null.
                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "", t.getMessage() == null ? "an error occured" : t.getMessage().trim());
            }
        });
    }
}
