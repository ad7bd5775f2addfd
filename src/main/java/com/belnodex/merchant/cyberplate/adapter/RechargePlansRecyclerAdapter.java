/*
 * Binds a list of PlansDatum to RecyclerView rows and turns a row tap into the screen's result.
 * The activity given at construction supplies the currency string and receives setResult and
 * finish.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.merchant.cyberplate.R;
import com.belnodex.merchant.cyberplate.pojo.plans.PlansDatum;

import java.util.List;

/**
 * Rows of one plan tab: price, validity and description. A tap hands the plan's amount back to
 * the mobile form (result code 200, extra "Amount") and closes the plans screen.
 */
public class RechargePlansRecyclerAdapter extends RecyclerView.Adapter<RechargePlansRecyclerAdapter.ViewHolder> {

    /** The result code the mobile form waits for (it equals its request code). */
    private static final int PLAN_RESULT = 200;

    private final FragmentActivity activity;
    private final List<PlansDatum> data;

    public RechargePlansRecyclerAdapter(FragmentActivity activity, List<PlansDatum> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_recharge_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PlansDatum plan = data.get(position);
        // Shows the Rs string resource, a space and the amount: an amount "199" becomes that
        // string followed by " 199".
        holder.amount.setText(activity.getString(R.string.Rs) + " " + plan.getAmount());
        holder.validity.setText(plan.getValidity());
        holder.detail.setText(plan.getDetail());
        // A fresh listener per bind captures this position's plan, so a recycled row never hands
        // back its previous plan's amount.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Amount", plan.getAmount());
                // setResult must come before finish for the result to reach the caller.
                activity.setResult(PLAN_RESULT, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException, and onBindViewHolder then
        // never runs.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView validity;
        final TextView detail;

        /**
         * Looks the three text views up once per holder, so binding does no view searches.
         */
        ViewHolder(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.txtPlanAmount);
            validity = (TextView) itemView.findViewById(R.id.txtPlanValidity);
            detail = (TextView) itemView.findViewById(R.id.txtPlanDetail);
        }
    }
}
