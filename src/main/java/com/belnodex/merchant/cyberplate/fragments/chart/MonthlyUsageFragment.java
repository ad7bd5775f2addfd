/*
 * Requests the usage report and turns each row into a month label and an amount for the shared
 * list page. A null body or a network failure shows a generic error. A response code of 1 with
 * data shows the rows, and any other reply shows the server's remarks.
 */
package com.belnodex.merchant.cyberplate.fragments.chart;

import com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage.DashboardUsageReport;
import com.belnodex.merchant.cyberplate.pojo.report.dashboard_usage.DashboardUsageData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Usage page of the profile: the merchant's successful usage summed per month.
 */
public class MonthlyUsageFragment extends BaseChartFragment {

    public MonthlyUsageFragment() {
    }

    @Override
    void loadData(String userName, String password) {
        service.getDashboardUsage(userName, password).enqueue(new Callback<DashboardUsageReport>() {
            @Override
            public void onResponse(Call<DashboardUsageReport> call, Response<DashboardUsageReport> response) {
                DashboardUsageReport report = response.body();
                if (report == null) {
                    showMessage("an error occured");
                } else if (report.getResponseCode() == 1 && report.getData() != null) {
                    List<String> labels = new ArrayList<>();
                    List<String> amounts = new ArrayList<>();
                    // One row per data entry, in the server's order; nothing is summed or sorted
                    // here.
                    for (DashboardUsageData row : report.getData()) {
                        labels.add(row.getMonth());
                        amounts.add(row.getAmount());
                    }
                    showRows(labels, amounts);
                } else {
                    // Reached for any code other than 1, or code 1 with null data.
                    showMessage(report.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<DashboardUsageReport> call, Throwable t) {
                showMessage("an error occured");
            }
        });
    }
}
