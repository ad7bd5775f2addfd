/*
 * Shows money-transfer records as RecyclerView rows and lets the user start a re-initiation of a
 * failed one. onCreateViewHolder inflates a row, and the ViewHolder binds its views.
 * onBindViewHolder fills those views from the TransDetail at that position and wires the
 * Re-Initiate button. A tap on that button runs getBeneficiaryList, which logs in with credentials
 * read from preferences and, when the response lists beneficiaries, opens a bottom-sheet dialog
 * carrying the transaction id, amount and beneficiaries. The transDetails list, context and
 * activity are shared by every row and by the network callbacks.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.common.CustomProgressDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.dialog_fragment.BottomSheetMoneyTransferReIniateDialog;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.history.TransDetail;
import com.belnodex.merchant.cyberplate.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.belnodex.merchant.cyberplate.utils.ApiServiceGenerator;
import com.belnodex.merchant.cyberplate.utils.ApplicationConstant;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApiSPaisa;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SPaisaMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<SPaisaMoneyHistoryRecyclerAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. Every bind, click and getItemCount reads it by position, so
     * changes the caller makes to this list show up in later binds.
     */
    List<TransDetail> transDetails;
    private Context mContext;
    PrefUtils prefs;
    private EditText mEditAcountNumber;
    private EditText mEditAmount;
    private EditText mEditTransId;

    private Button mBtnSubmit;
    private Spinner mSpinnerTransferType, mSpinnerBeneficiaryList;
    String[] transferType = {"IMPS", "NEFT"};
    private Activity activity;
    ServiceCallApiSPaisa service;

    /**
     * mContext must be a FragmentActivity, because the login callback casts it to one to reach a
     * fragment manager. activity is used for the keypad, the progress and message dialogs, and the
     * toasts.
     */
    public SPaisaMoneyHistoryRecyclerAdapter(Context mContext, List<TransDetail> transDetails, Activity activity) {
        this.mContext = mContext;
        this.transDetails = transDetails;
        this.activity = activity;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_transaction_history_new, parent, false));
    }

    /**
     * Every view property touched here, including visibility, colours and text, is set on each
     * call because holders are reused for other rows and would otherwise keep the previous row's
     * state.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Shows the Rs string resource, a space and the raw amount; an amount of 250 becomes that
        // symbol, a space, then 250.
        holder.mTxtAmount.setText(this.mContext.getString(R.string.Rs) + " " + this.transDetails.get(position).getAmount());
        holder.mTxtDate.setText(this.transDetails.get(position).getTransDateTime());
        holder.mTxtImpsRefNo.setText("Ref #" + this.transDetails.get(position).getOriginalTransId());
        holder.mTxtImpsRefNo.setVisibility(View.VISIBLE);
        holder.mTxtStatus.setText(this.transDetails.get(position).getStatus());
        holder.mTxtOrderDetails.setText("Trans Id " + this.transDetails.get(position).getAgentTransId());
        holder.mTxtRemarks.setText(this.transDetails.get(position).getRemark());
        holder.mTxtRemarks.setVisibility(View.VISIBLE);
        holder.mTxtReIniate.setBackgroundResource(R.drawable.button_shape_green);
        holder.mTxtReIniate.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
        holder.mTxtReIniate.setGravity(Gravity.CENTER);
        // The status comparison is exact and case-sensitive and calls equals on getStatus(), so
        // the status must be non-null. PENDING shows orange, FAILED shows red, and any other
        // value, such as SUCCESS or a lower-case failed, shows green.
        if (this.transDetails.get(position).getStatus().equals("PENDING")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(this.mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(this.mContext, android.R.color.holo_orange_dark));
        } else if (this.transDetails.get(position).getStatus().equals("FAILED")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(this.mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(this.mContext, R.color.red));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(this.mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(this.mContext, R.color.green));
        }
        holder.mTxtRaiseComplain.setVisibility(View.GONE);
        holder.mTxtAcNo.setVisibility(View.VISIBLE);
        holder.mTxtAcNo.setText("Ac No : " + this.transDetails.get(position).getBenefAccNo());
        holder.mTxtReIniate.setText("Re-Initiate");
        // The listener captures the bound position and looks the record up again at click time. A
        // status of PENDING or FAILED passes that record's agent transaction id and amount to
        // getBeneficiaryList; any other status only shows an error dialog.
        holder.mTxtReIniate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SPaisaMoneyHistoryRecyclerAdapter.this.transDetails.get(position).getStatus().equals("PENDING") || SPaisaMoneyHistoryRecyclerAdapter.this.transDetails.get(position).getStatus().equals("FAILED")) {
                    SPaisaMoneyHistoryRecyclerAdapter.this.getBeneficiaryList(SPaisaMoneyHistoryRecyclerAdapter.this.transDetails.get(position).getAgentTransId(), SPaisaMoneyHistoryRecyclerAdapter.this.transDetails.get(position).getAmount());
                    return;
                }
                ApplicationConstant.DisplayMessageDialog(SPaisaMoneyHistoryRecyclerAdapter.this.activity, "Error", "Sorry you can't Re-Iniate.Select a valid record..!!");
            }
        });
        // Re-initiate is offered only for failed transactions not yet re-initiated
        if (this.transDetails.get(position).getStatus().equals("FAILED") && this.transDetails.get(position).getReinitiate().equals("FALSE")) {
            holder.mTxtReIniate.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
            holder.mTxtReIniate.setVisibility(View.GONE);
        }
    }

    /**
     * Gets the beneficiary list from the login endpoint, whose response data carries it. The call
     * runs asynchronously, and both callbacks dismiss the progress dialog that is shown before the
     * request starts.
     */
    private void getBeneficiaryList(final String agentTransId, final String amount) {
        ApplicationConstant.hideKeypad(this.activity);
        final ProgressDialog progressDialog = new CustomProgressDialog(this.activity);
        progressDialog.show();
        this.service = ApiServiceGenerator.createService(ServiceCallApiSPaisa.class);
        ServiceCallApiSPaisa serviceCallApiSPaisa = this.service;
        PrefUtils prefUtils = this.prefs;
        // A missing preference entry falls back to an empty string, so the request is still sent
        // with a blank userName, password or sender mobile.
        String userName = PrefUtils.getFromPrefs(this.mContext, "userName", "");
        PrefUtils prefUtils2 = this.prefs;
        String password = PrefUtils.getFromPrefs(this.mContext, "password", "");
        PrefUtils prefUtils3 = this.prefs;
        serviceCallApiSPaisa.sPaisaLogin(userName, password, PrefUtils.getFromPrefs(this.mContext, "senderMobile", "")).enqueue(new Callback<SpaisaMoneyLogin>() {
            public void onResponse(Call<SpaisaMoneyLogin> call, Response<SpaisaMoneyLogin> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null response or a null body shows a generic toast and opens no dialog.
                if (response == null) {
                    Toast.makeText(SPaisaMoneyHistoryRecyclerAdapter.this.activity, "an error occured", Toast.LENGTH_LONG).show();
                    return;
                }
                SpaisaMoneyLogin spaisaMoneyLogin = response.body();
                if (spaisaMoneyLogin == null) {
                    Toast.makeText(SPaisaMoneyHistoryRecyclerAdapter.this.activity, "an error occured", Toast.LENGTH_LONG).show();
                    return;
                }
                // A non-null body must carry data. When its beneficiary list is empty the method
                // ends without any message, with the progress dialog already closed.
                if (spaisaMoneyLogin.getData().getBeneficiary().size() > 0) {
                    BottomSheetDialogFragment reIniateDialogFragment = BottomSheetMoneyTransferReIniateDialog.newInstance(agentTransId, amount, spaisaMoneyLogin.getData().getBeneficiary());
                    // The cast of mContext requires the adapter to have been created with a
                    // FragmentActivity context.
                    reIniateDialogFragment.show(((FragmentActivity) SPaisaMoneyHistoryRecyclerAdapter.this.mContext).getSupportFragmentManager(), reIniateDialogFragment.getTag());
                }
            }

            // A network failure closes the progress dialog and shows an error message.
            public void onFailure(Call<SpaisaMoneyLogin> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(SPaisaMoneyHistoryRecyclerAdapter.this.activity, "an error occured", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    public int getItemCount() {
        return this.transDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageOperator)
        ImageView mImageOperator;
        @BindView(R.id.txtAcNo)
        TextView mTxtAcNo;
        @BindView(R.id.txtAmount)
        TextView mTxtAmount;
        @BindView(R.id.txtDate)
        TextView mTxtDate;
        @BindView(R.id.txtImpsRefNo)
        TextView mTxtImpsRefNo;
        @BindView(R.id.txtNumber)
        TextView mTxtNumber;
        @BindView(R.id.txtOrder)
        TextView mTxtOrder;
        @BindView(R.id.txtOrderDetails)
        TextView mTxtOrderDetails;
        @BindView(R.id.txtRaiseComplain)
        TextView mTxtRaiseComplain;
        @BindView(R.id.txtReIniate)
        TextView mTxtReIniate;
        @BindView(R.id.txtRemarks)
        TextView mTxtRemarks;
        @BindView(R.id.txtStatus)
        TextView mTxtStatus;
        @BindView(R.id.txtOPRID)
        TextView mtxtOPRID;

        /**
         * ButterKnife.bind finds the binding class for this holder and fills every BindView field
         * from the row view. It throws if a required id is missing.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
