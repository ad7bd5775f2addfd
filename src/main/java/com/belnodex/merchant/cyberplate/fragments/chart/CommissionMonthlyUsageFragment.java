/*
 * Requests the monthly commission report and turns each row into a month label and a commission
 * amount for the shared list page. A null body or a network failure shows a generic error. A
 * response code of 1 with data shows the rows, and any other reply shows the server's remarks.
 */
package com.belnodex.merchant.cyberplate.fragments.chart;

import com.belnodex.merchant.cyberplate.pojo.report.monthly_commsiion.CommissionMonthlyReport;
import com.belnodex.merchant.cyberplate.pojo.report.monthly_commsiion.CommissionMonthlyData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Earning page of the profile: the commission the merchant earned per month.
 */
public class CommissionMonthlyUsageFragment extends BaseChartFragment {

    public CommissionMonthlyUsageFragment() {
    }

    @Override
    void loadData(String userName, String password) {
        service.getMonthlyCommission(userName, password).enqueue(new Callback<CommissionMonthlyReport>() {
            @Override
            public void onResponse(Call<CommissionMonthlyReport> call, Response<CommissionMonthlyReport> response) {
                CommissionMonthlyReport report = response.body();
                if (report == null) {
                    showMessage("an error occured");
                } else if (report.getResponseCode() == 1 && report.getData() != null) {
                    List<String> labels = new ArrayList<>();
                    List<String> amounts = new ArrayList<>();
                    // One row per data entry, kept in the server's order, with no sorting or
                    // summing here.
                    for (CommissionMonthlyData row : report.getData()) {
                        labels.add(row.getMonth());
                        amounts.add(row.getCommission());
                    }
                    showRows(labels, amounts);
                } else {
                    // Reached for any code other than 1, or code 1 with null data. The text shown
                    // is whatever remarks the server sent.
                    showMessage(report.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<CommissionMonthlyReport> call, Throwable t) {
                showMessage("an error occured");
            }
        });
    }
}
