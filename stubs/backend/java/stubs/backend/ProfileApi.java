// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The profile area: the three figure pages of the profile screen, computed from the shared ledger (Store.Txn):
// ReportServices/GetDashboardUsageChart (usage per month), GetDashboardUsageDetails (usage per service) and
// GetCommissionMonthlyTransaction (commission per month), each for the last twelve months of the signed-in account.
// What counts as usage and what a transaction earned are the reports' rules (ReportApi.isUsage, ReportApi.commission),
// so these pages agree with the summary and discount reports. (GetUserProfileDetails, Generateotp and
// GetChangePassword are in LoginApi.)
package stubs.backend;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // getDashboardUsage(UserName, Password), form: Data [{Month, Amount}], oldest month first
        b.route("ReportServices/GetDashboardUsageChart", r -> {
            Account a = s.auth(r);
            Map<String, Double> byMonth = new LinkedHashMap<>();
            for (Txn t : usage(s, a)) {
                add(byMonth, month(t.time), t.amount);
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Double> e : byMonth.entrySet()) {
                rows.add(Backend.obj("Month", e.getKey(), "Amount", Backend.money(e.getValue())));
            }
            return reply(rows);
        });

        // getDashboardUsageDetailsData(UserName, Password), form: Data [{Service, Amount}], largest first
        b.route("ReportServices/GetDashboardUsageDetails", r -> {
            Account a = s.auth(r);
            Map<String, Double> byService = new LinkedHashMap<>();
            for (Txn t : usage(s, a)) {
                add(byService, t.service.isEmpty() ? "Other" : t.service, t.amount);
            }
            List<Map.Entry<String, Double>> entries = new ArrayList<>(byService.entrySet());
            entries.sort((x, y) -> Double.compare(y.getValue(), x.getValue()));
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Double> e : entries) {
                rows.add(Backend.obj("Service", e.getKey(), "Amount", Backend.money(e.getValue())));
            }
            return reply(rows);
        });

        // getMonthlyCommission(UserName, Password), form: Data [{Month, Commission}], oldest month first
        b.route("ReportServices/GetCommissionMonthlyTransaction", r -> {
            Account a = s.auth(r);
            Map<String, Double> byMonth = new LinkedHashMap<>();
            for (Txn t : lastYear(s, a)) {
                double earned = ReportApi.isUsage(t) ? ReportApi.commission(t) : 0;
                if (earned != 0) {
                    add(byMonth, month(t.time), earned);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Double> e : byMonth.entrySet()) {
                rows.add(Backend.obj("Month", e.getKey(), "Commission", Backend.money(e.getValue())));
            }
            return reply(rows);
        });
    }

    /** a's successful service debits of the last twelve months, oldest first. */
    private static List<Txn> usage(Store s, Account a) {
        List<Txn> list = new ArrayList<>();
        for (Txn t : lastYear(s, a)) {
            if ("Success".equalsIgnoreCase(t.status) && ReportApi.isUsage(t)) {
                list.add(t);
            }
        }
        return list;
    }

    /** a's transactions since the first day of the month eleven months ago, oldest first. */
    private static List<Txn> lastYear(Store s, Account a) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, -11);
        Date from = c.getTime();
        List<Txn> list = new ArrayList<>();
        List<Txn> newestFirst = s.txns(a);
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            Txn t = newestFirst.get(i);
            if (t.time != null && !t.time.before(from)) {
                list.add(t);
            }
        }
        list.sort((x, y) -> x.time.compareTo(y.time));
        return list;
    }

    private static String month(Date d) {
        return new SimpleDateFormat("MMM yyyy", Locale.US).format(d);
    }

    private static void add(Map<String, Double> sums, String key, double v) {
        Double old = sums.get(key);
        sums.put(key, Store.round((old == null ? 0 : old) + v));
    }

    private static Map<String, Object> reply(List<Object> rows) {
        return Backend.obj("Status", "Success", "ResponseCode", 1,
                "Remarks", rows.isEmpty() ? "No Data Found" : "", "Data", rows);
    }
}
