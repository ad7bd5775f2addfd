/*
 * Shows recharge transaction records as rows of row_transaction_layout and lets the user share a
 * record, check a pending transaction, or raise a complaint on a successful one. onBindViewHolder
 * fills each row and uses the record's status string to pick colours and icons and to decide
 * whether the check and complaint links are visible. Those links call checkstatus and CallDispute,
 * which send the saved userName and password preferences and the transaction id to ServiceCallApi
 * through Retrofit. Each request shows a progress dialog that both callbacks dismiss before
 * reporting the result in a dialog or a toast. fiterlist swaps in a new list and redraws all rows.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.pojo.ResponseFromWebService;
import com.belnodex.merchant.cyberplate.pojo.TransactionStatus;
import com.belnodex.merchant.cyberplate.pojo.recharge_history.TransHistoryData;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.ConvertData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryRecyclerAdapter extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapter.ViewHolder>{

    List<TransHistoryData> transactionReport ;
    /**
     * Reassigned to a new service on each status check or complaint.
     */
    ServiceCallApi service;
    private Context mContext;
    PrefUtils prefs;
    /**
     * mContext must be an Activity, because checkstatus casts it for the keypad helper and the
     * message dialog. It also starts the share intent and builds the progress dialogs.
     */
    public TransactionHistoryRecyclerAdapter(Context mContext, List<TransHistoryData> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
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
        @BindView(R.id.status_imageView)
        ImageView mStatus_imageView;
        @BindView(R.id.operatorImageView)
        ImageView mOperatorImageView;
        @BindView(R.id.ComplainTextView)
        TextView mComplainTextView;
        @BindView(R.id.amountTextView)
        TextView mAmountTextView;
        @BindView(R.id.statusTextVIew)
        TextView mStatusTextVIew;
        @BindView(R.id.imageShare)
        ImageView mImageShare;
        @BindView(R.id.TxtCheck)
        TextView mTxtCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mAmountTextView.setText(mContext.getString(R.string.Rs) + " " + transactionReport.get(position).getAmount());
        // Date and time are both derived by ConvertData from the single getRechargeDate value.
        holder.mDateTextView.setText(ConvertData.getDate(transactionReport.get(position).getRechargeDate()));
        holder.mTimeTextView.setText(ConvertData.getTime(transactionReport.get(position).getRechargeDate()));
        holder.mR_phone_number.setText(transactionReport.get(position).getNumber());
        holder.mStatusTextVIew.setText(transactionReport.get(position).getStatus());
        holder.mTransaction_id_textView.setText("Trans ID : " + transactionReport.get(position).getTrxnid());
        holder.mOperatorNameTextView.setText(transactionReport.get(position).getOperatorName());


        // The status comparison is case-sensitive, so "pending" would not show the check link, and
        // a null status throws here. Both visibility branches are set because a recycled holder
        // keeps whatever the previous record left.
        if(transactionReport.get(position).getStatus().equals("Pending")){
            holder.mTxtCheck.setVisibility(View.VISIBLE);
        }else {
            holder.mTxtCheck.setVisibility(View.GONE);
        }

        // Like the other listeners, this keeps the position from this bind, so the tap acts on the
        // record that was at that index when the row was bound.
        holder.mTxtCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkstatus(transactionReport.get(position).getTrxnid());
            }
        });

        // Colour and icon depend on status. Pending gets holo_orange_dark text with
        // fail_icon_light, Failure gets red with fail_icon_light, and Success gets green with
        // success_icon. Any other value falls through to the same green and success_icon as
        // Success.
        if(transactionReport.get(position).getStatus().equals("Pending"))
        {
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mStatus_imageView.setImageResource(R.drawable.fail_icon_light);
        }else if(transactionReport.get(position).getStatus().equals("Failure")){
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext,R.color.red));
            holder.mStatus_imageView.setImageResource(R.drawable.fail_icon_light);
        }else if(transactionReport.get(position).getStatus().equals("Success")){
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext,R.color.green));
            holder.mStatus_imageView.setImageResource(R.drawable.success_icon);
        }else{
            holder.mStatusTextVIew.setTextColor(ContextCompat.getColor(mContext,R.color.green));
            holder.mStatus_imageView.setImageResource(R.drawable.success_icon);
        }

        // Only an exact "Success" status shows the complaint link, so a complaint can be raised
        // only from a successful row.
        if(transactionReport.get(position).getStatus().equals("Success")){
            holder.mComplainTextView.setVisibility(View.VISIBLE);
        }else {
            holder.mComplainTextView.setVisibility(View.GONE);
        }

        holder.mComplainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDispute(transactionReport.get(position).getTrxnid(),transactionReport.get(position).getNumber());
            }
        });

        holder.mImageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareData(transactionReport.get(position));
            }
        });
    }

    private void checkstatus(String trxnid) {
        // Hides the keyboard before the dialog appears; the cast throws ClassCastException when
        // mContext is not an Activity.
        ApplicationConstant.hideKeypad((Activity) mContext);
        final ProgressDialog progressDialog = new CustomProgressDialog(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // userName and password are read from preferences with an empty-string default, so missing
        // values are still sent, as empty strings. enqueue runs the request asynchronously, and
        // Retrofit delivers both callbacks on the Android main thread, which lets them touch the
        // dialog and show toasts.
        service.getRechargeHistoryTransactionCheck(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), trxnid).enqueue(new Callback<TransactionStatus>() {
            @Override
            public void onResponse(Call<TransactionStatus> call, Response<TransactionStatus> response) {
                // Dismissed before any result is shown, in both callbacks.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // An HTTP error code or an empty body falls through to the toast. A non-empty body
                // shows a message dialog titled with the returned status and carrying its remarks,
                // the same dialog whatever status comes back.
                if (response.isSuccessful() && response.body() != null) {
                    TransactionStatus complainStatus = response.body();
                    if (complainStatus != null) {
                        if(complainStatus.getStatus().equalsIgnoreCase("Success")) {
                            ApplicationConstant.DisplayMessageDialog((Activity) mContext, complainStatus.getStatus(), complainStatus.getRemarks());
                        }else {
                            ApplicationConstant.DisplayMessageDialog((Activity) mContext, complainStatus.getStatus(), complainStatus.getRemarks());
                        }
                    }
                }else
                {
                    Toast.makeText(mContext, "an error occured",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TransactionStatus> call, Throwable t) {
                // Network errors and failures to parse the response end here, with the same
                // generic toast as an unsuccessful response.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }
        });
    }

    private void shareData(TransHistoryData rechargeHistoryData)
    {
        // Builds one labelled line per field, each ending in a newline: transaction id, operator
        // id, number, operator, amount, date, time and status. The operator id appears only in the
        // shared text, not in the row.
        String strMsgData = "Trans ID "+rechargeHistoryData.getTrxnid() +"\n"+"Operator ID "+rechargeHistoryData.getOptID() +"\n"
                +"Number "+rechargeHistoryData.getNumber()+"\n"+"Operator "+rechargeHistoryData.getOperatorName()+"\n"
                +"Amount "+rechargeHistoryData.getAmount()+"\n"+"Date "+ConvertData.getDate(rechargeHistoryData.getRechargeDate())+"\n"
                +"Time "+ConvertData.getTime(rechargeHistoryData.getRechargeDate())+"\n"+"Status " +rechargeHistoryData.getStatus()+"\n";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, strMsgData);
        sharingIntent.setType("text/plain");
        // Hands the text to any app that accepts ACTION_SEND with type text/plain.
        mContext.startActivity(sharingIntent);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it without a check.
        return transactionReport.size();
    }
    /**
     * Posts a complaint for the transaction id and phone number with the same saved credentials as
     * checkstatus, then toasts the returned remarks. Unlike checkstatus, it does not hide the
     * keypad.
     */
    private void CallDispute(String txnid, String phoneno) {
        final ProgressDialog progressDialog = new CustomProgressDialog(mContext);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        service.makeComplain(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), txnid,phoneno).enqueue(new Callback<ResponseFromWebService>() {
            @Override
            public void onResponse(Call<ResponseFromWebService> call, Response<ResponseFromWebService> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // A successful response with a body shows its remarks as a long toast; an HTTP
                // error or an empty body shows the generic error toast.
                if (response.isSuccessful() && response.body() != null) {
                    ResponseFromWebService complainStatus = response.body();
                    if (complainStatus != null) {
                        Toast.makeText(mContext, complainStatus.getRemarks(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseFromWebService> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Swaps the list reference rather than copying it, and notifyDataSetChanged makes every
     * visible row rebind and getItemCount read the new size.
     */
    public void fiterlist(List<TransHistoryData> transactionReport) {
        this.transactionReport=transactionReport;
        notifyDataSetChanged();
    }
}
