/*
 * Shows one daily account summary per row of summary_row_layout and turns several of its figures
 * into links. onBindViewHolder writes credit, debit, refund, usage, surcharge, discount and both
 * balances with text labels, underlines the clickable views, and attaches click listeners. Taps on
 * usage, discount and surcharge post matching events carrying the row's transaction date to the
 * default EventBus. Taps on credit and debit post a PaymentTransferClick with that date and a
 * "CREDIT" or "DEBIT" tag, and the subscribing screen decides what follows. The share icon sends a
 * plain-text copy of the row through ACTION_SEND, and the debit link is hidden for some stored
 * user types.
 */
package com.belnodex.merchant.cyberplate.adapter.recharge_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.events.DiscountClickEvent;
import com.belnodex.merchant.cyberplate.events.PaymentTransferClick;
import com.belnodex.merchant.cyberplate.events.SurchargeClickEvent;
import com.belnodex.merchant.cyberplate.events.UsageClickEvent;
import com.belnodex.merchant.cyberplate.pojo.summary_report.SummaryReportData;
import com.belnodex.merchant.cyberplate.utils.PrefUtils;
import com.belnodex.merchant.cyberplate.utils.ServiceCallApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SummaryHistoryRecyclerAdapter extends RecyclerView.Adapter<SummaryHistoryRecyclerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and read on every bind and count, so it must be non-null. The constructor
     * does not copy it.
     */
    List<SummaryReportData> transactionReport;

    ServiceCallApi service;
    PrefUtils prefs;

    public SummaryHistoryRecyclerAdapter(Context mContext, List<SummaryReportData> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_row_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Credit's flags are taken from the usage view, not its own, and OR-ed with underline. The
        // OR makes repeated binds on a recycled holder harmless, since the bit is already set.
        holder.mTxtCredit.setPaintFlags(holder.mTxtUsage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.mTxtCredit.setText("Credit "+transactionReport.get(position).getCredits());
        holder.txtDebit.setText("Debit "+transactionReport.get(position).getDebits());
        holder.mDateTextView.setText(transactionReport.get(position).getTranDate());
        holder.mTxtRefund.setText("Refund "+transactionReport.get(position).getRefund());
        // Usage is underlined because it is clickable. The same pattern marks surcharge and
        // discount below.
        holder.mTxtUsage.setPaintFlags(holder.mTxtUsage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        holder.mTxtUsage.setText("Usage "+transactionReport.get(position).getUsage());
        holder.mTxtSurcharge.setPaintFlags(holder.mTxtSurcharge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.mTxtSurcharge.setText("Surcharge "+transactionReport.get(position).getSurcharge());
        holder.mTxtDiscount.setPaintFlags(holder.mTxtDiscount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.mTxtDiscount.setText("Discount "+transactionReport.get(position).getDiscount());

        // The opening and closing balances are plain labels with no listener.
        holder.mTxtOpeningBalance.setText("OP BAL "+transactionReport.get(position).getOpeningBalance());
        holder.mTxtClosingBalance.setText("CL BAL "+transactionReport.get(position).getClosingBalance());
        // Each bind installs new listeners that capture this bind's position. A tap reads the
        // entry at that index in the current list.
        holder.mImageShare.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      shareData(transactionReport.get(position));
                                                  }
                                              }
        );
        holder.mTxtUsage.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    // The event goes to subscribers registered on the
                                                    // default bus for its event class. With none
                                                    // registered, no handler runs.
                                                    EventBus.getDefault().post(
                                                            new UsageClickEvent(transactionReport.get(position).getTranDate()));
                                                }
                                            }
        );

        holder.mTxtDiscount.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       EventBus.getDefault().post(
                                                               new DiscountClickEvent(transactionReport.get(position).getTranDate()));
                                                   }
                                               }
        );

        holder.mTxtSurcharge.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        EventBus.getDefault().post(
                                                                new SurchargeClickEvent(transactionReport.get(position).getTranDate()));
                                                    }
                                                }
        );

        // Debit, like credit, copies the usage view's flags and adds underline.
        holder.txtDebit.setPaintFlags(holder.mTxtUsage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
         // Debit is hidden when the stored userType equals Retailer or User ignoring case, so
         // "retailer" also hides it; any other value shows it. Visibility is set in every branch,
         // so a recycled holder never keeps the previous row's state.
         if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("Retailer")) {
             holder.txtDebit.setVisibility(View.GONE);
         } else if (prefs.getFromPrefs(mContext, "userType", "").equalsIgnoreCase("User")) {
            holder.txtDebit.setVisibility(View.GONE);
        }else {
             holder.txtDebit.setVisibility(View.VISIBLE);
         }
        holder.txtDebit.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   // The "DEBIT" and "CREDIT" tags tell the
                                                   // PaymentTransferClick receiver which direction was
                                                   // tapped. Both carry the row's transaction date.
                                                   EventBus.getDefault().post(new PaymentTransferClick(transactionReport.get(position).getTranDate(), "DEBIT"));
                                               }
                                           }
        );
        holder.mTxtCredit.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     EventBus.getDefault().post(new PaymentTransferClick(transactionReport.get(position).getTranDate(), "CREDIT"));
                                                 }
                                             }
        );
    }

    /**
     * Builds one labelled line per field, in the order date, credits, refund, usage, surcharge,
     * discount, closing balance, opening balance. Debits are not part of the text, and null
     * getters appear as the word null.
     */
    private void shareData(SummaryReportData summaryReportData) {

        String body = "Trans Date "+summaryReportData.getTranDate()+"\nCredits "+summaryReportData.getCredits()+
                "\nRefund "+summaryReportData.getRefund()+ "\nUsage "+summaryReportData.getUsage()+
        "\nSurcharge "+summaryReportData.getSurcharge()+ "\nDiscount "+summaryReportData.getDiscount()
                +"\nClosingBalance "+summaryReportData.getClosingBalance()+"\nOpening Balance "+summaryReportData.getOpeningBalance()+"\n";
        // The intent is started directly through mContext, not wrapped in a chooser.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.setType("text/plain");
        mContext.startActivity(sharingIntent);
    }
    @Override
    public int getItemCount() {
        return transactionReport.size();
    }
    /**
     * Fields are package-private so the binding class can write them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTextView)
        TextView mDateTextView;
        @BindView(R.id.txtCredit)
        TextView mTxtCredit;
        @BindView(R.id.txtRefund)
        TextView mTxtRefund;
        @BindView(R.id.txtUsage)
        TextView mTxtUsage;
        @BindView(R.id.txtSurcharge)
        TextView mTxtSurcharge;
        @BindView(R.id.txtDiscount)
        TextView mTxtDiscount;
        @BindView(R.id.txtOpeningBalance)
        TextView mTxtOpeningBalance;
        @BindView(R.id.txtClosingBalance)
        TextView mTxtClosingBalance;
        @BindView(R.id.imageShare)
        ImageView mImageShare;
        @BindView(R.id.txtDebit)
        TextView txtDebit;

        public ViewHolder(View view) {
            super(view);
            // Binding happens once per holder, so a missing view ID fails here at creation rather
            // than at bind time.
            ButterKnife.bind(this, view);

        }
    }
}
