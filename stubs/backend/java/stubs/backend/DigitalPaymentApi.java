// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The digital payments area: the UPI collect request (DigipaymentsServices/UPICOllectRequest). It checks the
// customer's UPI id and the amount, and records a Pending collect request of the merchant in the shared ledger
// (service "UPI", category "Digital Payment", type Credit, no balance moved while it is pending), which the
// digital payments report (ReportServices/DigitalStatementReport) lists. Card payments never reach the server:
// they stay on the card-reader device (its stand-in is stubs/android/com/mosambee/lib).
// Parameter names as utils/ServiceCallApi.upiPayment declares them.
package stubs.backend;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.util.Map;
import java.util.regex.Pattern;

final class DigitalPaymentApi {

    /** handle@provider, e.g. name.surname@okbank or 9810012345@upi. */
    static final Pattern VPA = Pattern.compile("^[A-Za-z0-9._-]{2,256}@[A-Za-z][A-Za-z0-9]{1,63}$");
    /** The most one UPI request may ask for. */
    static final double MAX_AMOUNT = 100000;

    private DigitalPaymentApi() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // UPICOllectRequest(UserName, Password, UPIId, Amount, Remarks)
        b.route("DigipaymentsServices/UPICOllectRequest", r -> {
            Account a = s.auth(r);
            String vpa = r.need("UPIId");
            if (!VPA.matcher(vpa).matches()) {
                throw new Fail("Invalid UPI ID " + vpa);
            }
            double amount;
            try {
                amount = Double.parseDouble(r.need("Amount"));
            } catch (NumberFormatException e) {
                throw new Fail("Invalid Amount");
            }
            if (!(amount > 0)) {
                throw new Fail("Invalid Amount");
            }
            if (amount > MAX_AMOUNT) {
                throw new Fail("Amount should not exceed Rs " + Backend.money(MAX_AMOUNT));
            }
            String remarks = r.need("Remarks");

            Txn t = new Txn();
            t.id = Store.nextId();
            t.userName = a.uniqueCode;
            t.service = "UPI";
            t.categoryName = "Digital Payment";
            t.operatorName = "Collect";
            t.number = vpa;
            t.amount = Store.round(amount);
            t.status = "Pending";
            t.type = "Credit";
            t.opening = a.balance;
            t.closing = a.balance;
            t.remarks = remarks;
            t.extra.put("Kind", "UPI Collect");
            s.record(t);

            String message = "Collect request of Rs " + Backend.money(t.amount) + " sent to " + vpa + ", ref " + t.id;
            Map<String, Object> m = Backend.success(message);
            m.put("Data", message);
            return m;
        });
    }
}
