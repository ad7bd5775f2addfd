// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The reports area: every report tab of the app answered from the shared ledger (Store.ledger) that the
// other areas' endpoints record into, for the signed-in merchant (or a child of his, where the report
// takes a child user) and the dates sent (MM/dd/yyyy; "" = today): the daily summary, the transaction
// report with its category, sub-category, operator and status filter, discount (commission) and
// surcharge, complaints, payment load (credits) and payment transfer (debits), the statement, the IFrame
// (AEPS) report and the digital payments report; the filters' category and sub-category lists; the
// status check of a pending transaction (which settles it: Success, or Failure with a refund to the
// wallet) and of an IFrame transaction; and raising a complaint on a successful transaction.
// Seed: data/reports.json (categories, commission/surcharge rates, which services are payments,
// IFrame or digital payments). Parameter names as utils/ServiceCallApi declares them; reply keys as
// the app's report pojos read them.
package stubs.backend;

import com.google.gson.annotations.SerializedName;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportApi {

    static final String DAY = "MM/dd/yyyy";
    static final String STAMP = "MM/dd/yyyy hh:mm:ss a";
    static final String TIME = "hh:mm:ss a";
    private static final String DISPUTES = "reports.disputes";

    static final class Seed {
        List<Category> categories = new ArrayList<>();
        Map<String, Rate> rates = new LinkedHashMap<>();
        List<String> paymentServices = new ArrayList<>();
        List<String> iframeServices = new ArrayList<>();
        List<String> digitalServices = new ArrayList<>();
        String disputeSubject = "";
    }

    static final class Category {
        @SerializedName("Id")
        String id;
        @SerializedName("ServiceName")
        String name;
        List<String> match = new ArrayList<>();
        List<Sub> services = new ArrayList<>();
    }

    static final class Sub {
        @SerializedName("Id")
        String id;
        @SerializedName("ServiceName")
        String name;
        List<String> match = new ArrayList<>();
        transient Category parent;
    }

    static final class Rate {
        /** Percent of the amount. */
        double commission;
        /** Rupees per transaction. */
        double surcharge;
    }

    /** A complaint raised on a transaction. */
    static final class Dispute {
        String trxnid;
        String userName;
        String subject;
        String message;
        String status = "Open";
        Date added = new Date();
        String response = "";
        Date replied;
    }

    private static Seed seed;

    private ReportApi() {
    }

    static synchronized Seed seed() {
        if (seed == null) {
            Seed s = Store.seed("reports", Seed.class);
            for (Category c : s.categories) {
                for (Sub sub : c.services) {
                    sub.parent = c;
                }
            }
            seed = s;
        }
        return seed;
    }

    static void register(Backend b) {
        Store s = b.store;

        // getCategory(): the filters' category list
        b.route("OperatorServices/GetCategoryName", r -> {
            List<Object> data = new ArrayList<>();
            for (Category c : seed().categories) {
                data.add(Backend.obj("Id", c.id, "ServiceName", c.name));
            }
            return reply("Success", data);
        });

        // getSubCategory(CategoryId): the sub-categories of one category ([] for one not in the list)
        b.route("OperatorServices/GetServiceName", r -> {
            String id = trim(r.p("CategoryId"));
            List<Object> data = new ArrayList<>();
            for (Category c : seed().categories) {
                if (c.id.equals(id)) {
                    for (Sub sub : c.services) {
                        data.add(Backend.obj("Id", sub.id, "ServiceName", sub.name));
                    }
                }
            }
            return reply("Success", data);
        });

        // getSummaryReport(UserName, Password, FromDate, ToDate): one row per day that has entries
        b.route("ReportServices/GetSummaryTransaction", r -> {
            Account a = s.auth(r);
            Date[] range = range(r);
            Map<String, List<Txn>> days = new LinkedHashMap<>();
            for (Txn t : chronological(s, a)) {
                if (within(t, range)) {
                    days.computeIfAbsent(format(DAY, t.time), k -> new ArrayList<>()).add(t);
                }
            }
            List<Object> data = new ArrayList<>();
            for (Map.Entry<String, List<Txn>> day : days.entrySet()) {
                double credits = 0, debits = 0, refund = 0, usage = 0, surcharge = 0, discount = 0;
                Txn first = null, last = null;
                for (Txn t : day.getValue()) {
                    if (moved(t)) {
                        if (first == null) {
                            first = t;
                        }
                        last = t;
                    }
                    if (isRefund(t)) {
                        refund += t.amount;
                    } else if (isPayment(t) && moved(t)) {
                        if (credit(t)) {
                            credits += t.amount;
                        } else {
                            debits += t.amount;
                        }
                    } else if (isUsage(t)) {
                        if (moved(t)) {
                            usage += t.amount;
                        }
                        surcharge += surcharge(t);
                        discount += commission(t);
                    } else if (credit(t) && moved(t)) {
                        credits += t.amount;
                    }
                }
                if (first == null) {
                    first = day.getValue().get(0);
                    last = day.getValue().get(day.getValue().size() - 1);
                }
                data.add(Backend.obj("TranDate", day.getKey(),
                        "OpeningBalance", Backend.money(first.opening),
                        "Credits", Backend.money(credits),
                        "Debits", Backend.money(debits),
                        "Refund", Backend.money(refund),
                        "Usage", Backend.money(usage),
                        "Surcharge", Backend.money(surcharge),
                        "Discount", Backend.money(discount),
                        "ClosingBalance", Backend.money(last.closing)));
            }
            return reply("Success", data);
        });

        // getRechargeHistory(UserName, Password, FromDate, ToDate, Categoryid, Subcategoryid, Operatorid, Status)
        b.route("ReportServices/GetLastTransaction", r -> {
            Account a = s.auth(r);
            Date[] range = range(r);
            String operator = trim(r.p("Operatorid"));
            String status = trim(r.p("Status"));
            boolean anyStatus = status.isEmpty() || status.equalsIgnoreCase("Select") || status.equalsIgnoreCase("All");
            List<Object> data = new ArrayList<>();
            for (Txn t : s.txns(a)) {
                if (!isUsage(t) || !within(t, range) || !inCategory(t, r.p("Categoryid"), r.p("Subcategoryid"))) {
                    continue;
                }
                if (!operator.isEmpty() && !operator.equalsIgnoreCase(t.operatorCode)) {
                    continue;
                }
                if (!anyStatus && !status.equalsIgnoreCase(t.status)) {
                    continue;
                }
                data.add(Backend.obj("Trxnid", t.id, "OptID", nz(t.extra.get("OptID")), "Number", nz(t.number),
                        "OperatorName", operatorName(t), "Amount", Backend.money(t.amount),
                        "RechargeDate", format(STAMP, t.time), "Status", t.status));
            }
            return reply(data.isEmpty() ? "Failure" : "Success", data);
        });

        // getRechargeHistoryTransactionCheck(UserName, Password, TranID): settles a pending transaction
        b.route("Recharge/TransactionCheckStatus", r -> {
            Account a = s.auth(r);
            Txn t = own(s, a, r.need("TranID"));
            if (t == null) {
                throw new Fail("Transaction " + r.need("TranID") + " not found");
            }
            boolean wasPending = "Pending".equalsIgnoreCase(t.status);
            String remarks = settle(s, a, t);
            Map<String, Object> m = Backend.obj("Status", t.status, "ResponseCode", 1,
                    "Remarks", (wasPending ? "" : "Transaction " + t.id + " is already " + t.status + ". ") + remarks);
            return m;
        });

        // makeComplain(UserName, Password, TransId, Number): a complaint on a successful transaction
        b.route("RGUSER/GetDisputeRaised", r -> {
            Account a = s.auth(r);
            String id = r.need("TransId");
            Txn t = own(s, a, id);
            if (t == null) {
                throw new Fail("Transaction " + id + " not found");
            }
            String number = trim(r.p("Number"));
            if (!number.isEmpty() && !number.equals(nz(t.number))) {
                throw new Fail("Number " + number + " does not match transaction " + id);
            }
            if (!"Success".equalsIgnoreCase(t.status)) {
                throw new Fail("A complaint can be raised only on a successful transaction");
            }
            for (Dispute d : disputes(s)) {
                if (d.trxnid.equals(id) && !"Closed".equalsIgnoreCase(d.status)) {
                    throw new Fail("A complaint on transaction " + id + " is already " + d.status);
                }
            }
            Dispute d = new Dispute();
            d.trxnid = id;
            d.userName = a.uniqueCode;
            d.subject = (seed().disputeSubject + " " + operatorName(t)).trim();
            d.message = "Complaint on " + operatorName(t) + " " + nz(t.number) + " of Rs " + Backend.money(t.amount);
            disputes(s).add(d);
            Map<String, Object> m = Backend.success("Complaint registered for transaction " + id);
            m.put("Data", id);
            return m;
        });

        // getDiscountHistory(UserName, Password, FromDate, ToDate, Categoryid, Subcategoryid)
        b.route("ReportServices/GetCommissionTransaction", r -> earnings(s, r, true));

        // getSurchargeHistory(UserName, Password, FromDate, ToDate, Categoryid, Subcategoryid)
        b.route("ReportServices/GetSurchargeTransaction", r -> earnings(s, r, false));

        // getDisputeHistory(UserName, Password, FromDate, ToDate): the merchant's complaints
        b.route("ReportServices/GetDisputeTransaction", r -> {
            Account a = s.auth(r);
            Date[] range = range(r);
            List<Object> data = new ArrayList<>();
            List<Dispute> list = new ArrayList<>(disputes(s));
            Collections.reverse(list);
            for (Dispute d : list) {
                if (!d.userName.equalsIgnoreCase(a.uniqueCode) || d.added.before(range[0]) || d.added.after(range[1])) {
                    continue;
                }
                boolean replied = d.replied != null;
                data.add(Backend.obj("Trxnid", d.trxnid, "Subjects", d.subject, "Message", d.message,
                        "Status", d.status, "RTUsername", a.uniqueCode, "AddDate", format(STAMP, d.added),
                        "ReqDate", format(DAY, d.added), "ReqTime", format(TIME, d.added),
                        "ReplyDate", replied ? format(DAY, d.replied) : "",
                        "ResDate", replied ? format(DAY, d.replied) : "",
                        "ResTime", replied ? format(TIME, d.replied) : "",
                        "Response", d.response));
            }
            Map<String, Object> m = reply("Success", data);
            m.put("Remarks", data.isEmpty() ? "No complaint found" : "");
            return m;
        });

        // getPaymentTransferReportCredit(UserName, Password, FromDate, ToDate): balance loaded into the wallet
        b.route("ReportServices/GetPaymentTransaction", r -> payments(s, r, true));

        // getPaymentTransfer(UserName, Password, FromDate, ToDate): balance transferred out of the wallet
        b.route("ReportServices/GetPaymentsTransactions", r -> payments(s, r, false));

        // getStatmentHistory(UserName, Password, FromDate, ToDate, Childusername): every movement of the wallet
        b.route("ReportServices/Getstatementreport", r -> {
            Account a = s.auth(r);
            Account who = target(s, a, r.p("Childusername"));
            Date[] range = range(r);
            List<Object> data = new ArrayList<>();
            for (Txn t : chronological(s, who)) {
                if (moved(t) && within(t, range)) {
                    data.add(Backend.obj("Trxnid", t.id, "Trxndate", format(STAMP, t.time), "Trxntype", t.type,
                            "Trxnaction", action(t), "amount", Backend.money(t.amount),
                            "Openingbal", Backend.money(t.opening), "Closingbal", Backend.money(t.closing),
                            "remarks", remarks(t)));
                }
            }
            return reply(data.isEmpty() ? "Failure" : "Success", data);
        });

        // DigitalStatementReport(UserName, Password, FromDate, ToDate, ChildUserName): card/UPI payments taken
        b.route("ReportServices/DigitalStatementReport", r -> {
            Account a = s.auth(r);
            Account who = target(s, a, r.p("ChildUserName"));
            Date[] range = range(r);
            List<Object> data = new ArrayList<>();
            for (Txn t : s.txns(who)) {
                if (in(seed().digitalServices, t.service, t.categoryName) && within(t, range)) {
                    data.add(Backend.obj("Trxnid", t.id, "Trxndate", format(STAMP, t.time), "Trxntype", t.type,
                            "Trxnaction", action(t), "amount", Backend.money(t.amount),
                            "Openingbal", Backend.money(t.opening), "Closingbal", Backend.money(t.closing),
                            "remarks", remarks(t), "RTName", who.name()));
                }
            }
            Map<String, Object> m = reply(data.isEmpty() ? "Failure" : "Success", data);
            m.put("ResponseCode", data.isEmpty() ? "0" : "1");
            return m;
        });

        // IFrameTransactionReport({UserName, Password, FromDate, ToDate}) as a JSON body
        b.route("FrameServicesapi/IFrameTransactionReport", r -> frame(() -> {
            Account a = s.auth(r);
            Date[] range = range(r);
            List<Object> data = new ArrayList<>();
            double total = 0, success = 0, pending = 0, failure = 0, reversal = 0;
            for (Txn t : s.txns(a)) {
                if (!isIFrame(t) || !within(t, range)) {
                    continue;
                }
                total += t.amount;
                if ("Success".equalsIgnoreCase(t.status)) {
                    success += t.amount;
                } else if ("Pending".equalsIgnoreCase(t.status)) {
                    pending += t.amount;
                } else {
                    failure += t.amount;
                    if (t.extra.containsKey("RefundTxn")) {
                        reversal += t.amount;
                    }
                }
                data.add(Backend.obj("OrderID", t.id, "Number", nz(t.number),
                        "Category", t.categoryName.isEmpty() ? t.service : t.categoryName,
                        "SubCategory", nz(t.subCategoryName), "OperatorName", operatorName(t),
                        "Amount", Backend.money(t.amount), "Charge", Backend.money(t.surcharge),
                        "Margin", Backend.money(t.commission), "OpeningBalance", Backend.money(t.opening),
                        "ClosingBalance", Backend.money(t.closing), "Date", format(STAMP, t.time),
                        "Status", t.status, "Remarks", remarks(t), "APIRef", nz(t.extra.get("APIRef")),
                        "OperatorRef", nz(t.extra.get("OptID")), "TxnMode", t.type, "ServiceID", nz(t.subCategoryId)));
            }
            return Backend.obj("StatusCode", data.isEmpty() ? "0" : "1", "Message", data.isEmpty() ? "No record found" : "Success",
                    "TotalAmount", Backend.money(total), "TotalSuccessAmount", Backend.money(success),
                    "TotalPendingAmount", Backend.money(pending), "TotalFailureAmount", Backend.money(failure),
                    "TotalReversalAmount", Backend.money(reversal), "Data", data);
        }));

        // IFrameTransactionStatus({UserName, Password, RefNumber}) as a JSON body
        b.route("FrameServicesapi/IFrameTransactionStatus", r -> frame(() -> {
            Account a = s.auth(r);
            String ref = r.need("RefNumber");
            Txn t = own(s, a, ref);
            if (t == null || !isIFrame(t)) {
                throw new Fail("Transaction " + ref + " not found");
            }
            return Backend.obj("StatusCode", "1", "Message", settle(s, a, t));
        }));
    }

    // ---- the reports' shared steps ----

    private interface Body {
        Object get();
    }

    /** IFrame replies: a failure carries StatusCode "0" (the app reads StatusCode, not Status). */
    private static Object frame(Body body) {
        try {
            return body.get();
        } catch (Fail f) {
            Map<String, Object> m = f.reply();
            m.put("StatusCode", "0");
            m.put("Data", new ArrayList<>());
            return m;
        }
    }

    /** A report's reply; the lists that the app shows no empty text for answer "Failure" when empty. */
    private static Map<String, Object> reply(String status, List<Object> data) {
        Map<String, Object> m = Backend.success(data.isEmpty() ? "No record found" : "Success");
        m.put("Status", status);
        m.put("ResponseCode", "Success".equals(status) ? 1 : 0);
        m.put("Data", data);
        return m;
    }

    /** Commission (discount) or surcharge rows of the successful transactions that earned or paid one. */
    private static Object earnings(Store s, Req r, boolean commission) {
        Account a = s.auth(r);
        Date[] range = range(r);
        List<Object> data = new ArrayList<>();
        for (Txn t : s.txns(a)) {
            if (!isUsage(t) || !within(t, range) || !inCategory(t, r.p("Categoryid"), r.p("Subcategoryid"))) {
                continue;
            }
            double v = commission ? commission(t) : surcharge(t);
            if (v <= 0) {
                continue;
            }
            data.add(Backend.obj("Trxnid", t.id, "Number", nz(t.number), "OperatorName", operatorName(t),
                    commission ? "Commission" : "Surcharge", Backend.money(v), "Amount", Backend.money(t.amount),
                    "RechDate", format(DAY, t.time), "RechTime", format(TIME, t.time),
                    "OldBal", Backend.money(t.opening), "NewBal", Backend.money(t.closing)));
        }
        Map<String, Object> m = reply("Success", data);
        m.put("Remarks", data.isEmpty() ? "No record found" : "Success");
        return m;
    }

    /** Balance moved into (credits) or out of (debits) the wallet from or to another account. */
    private static Object payments(Store s, Req r, boolean credits) {
        Account a = s.auth(r);
        Date[] range = range(r);
        List<Object> data = new ArrayList<>();
        for (Txn t : s.txns(a)) {
            // Loads: every credit but refunds and AEPS entries; transfers: the payment debits.
            if (!within(t, range) || !moved(t) || isRefund(t) || credit(t) != credits) {
                continue;
            }
            if (credits ? isIFrame(t) : !isPayment(t)) {
                continue;
            }
            String other = counterparty(s, a, t);
            data.add(Backend.obj("Trxnid", t.id, "Remarks", remarks(t),
                    "OldBal", Backend.money(t.opening), "NewBal", Backend.money(t.closing),
                    "RechDate", format(DAY, t.time), "RechTime", format(TIME, t.time), "Amount", Backend.money(t.amount),
                    "RTCRUsername", credits ? a.uniqueCode : other, "RTDRUsername", credits ? other : a.uniqueCode));
        }
        Map<String, Object> m = reply("Success", data);
        m.put("Remarks", data.isEmpty() ? "No record found" : "Success");
        return m;
    }

    /**
     * The status check: a Pending transaction is settled, to Success unless its recording module
     * marked it to fail (extra "PendingOutcome" = "Failure"), in which case the amount goes back to the
     * wallet as a Refund entry. Answers the remarks the user is shown.
     */
    static String settle(Store s, Account a, Txn t) {
        if ("Pending".equalsIgnoreCase(t.status)) {
            if ("Failure".equalsIgnoreCase(t.extra.get("PendingOutcome"))) {
                t.status = "Failure";
                if (moved(t)) {
                    Txn refund = s.credit(a, t.amount, "Refund", "Refund of transaction " + t.id);
                    refund.number = nz(t.number);
                    refund.operatorName = nz(t.operatorName);
                    refund.extra.put("RefundOf", t.id);
                    t.extra.put("RefundTxn", refund.id);
                }
            } else {
                t.status = "Success";
                t.extra.put("OptID", "OP" + t.id);
            }
        }
        if ("Success".equalsIgnoreCase(t.status)) {
            return "Transaction " + t.id + " is Success. Operator ref " + nz(t.extra.get("OptID"));
        }
        if ("Failure".equalsIgnoreCase(t.status)) {
            return "Transaction " + t.id + " is Failure."
                    + (t.extra.containsKey("RefundTxn") ? " Rs " + Backend.money(t.amount) + " refunded to your wallet." : "");
        }
        return "Transaction " + t.id + " is " + t.status;
    }

    @SuppressWarnings("unchecked")
    static List<Dispute> disputes(Store s) {
        return (List<Dispute>) s.data.computeIfAbsent(DISPUTES, k -> new ArrayList<Dispute>());
    }

    /** The caller, or the child user he names ("" = himself). */
    private static Account target(Store s, Account a, String child) {
        String name = trim(child);
        if (name.isEmpty()) {
            return a;
        }
        Account c = s.byUserName(name);
        if (c == null || !a.uniqueCode.equalsIgnoreCase(c.parent)) {
            throw new Fail(name + " is not a child user of yours");
        }
        return c;
    }

    private static Txn own(Store s, Account a, String id) {
        Txn t = s.txn(trim(id));
        return t != null && a.uniqueCode.equalsIgnoreCase(t.userName) ? t : null;
    }

    private static List<Txn> chronological(Store s, Account a) {
        List<Txn> list = s.txns(a);
        Collections.reverse(list);
        return list;
    }

    // ---- kinds of ledger entries ----

    static boolean credit(Txn t) {
        return "Credit".equalsIgnoreCase(t.type);
    }

    static boolean moved(Txn t) {
        return Math.abs(t.closing - t.opening) > 0.001;
    }

    /** A refund: this module's ("Refund", RefundOf) or a money transfer module's ("Refund of failed transfer ..."). */
    static boolean isRefund(Txn t) {
        return "Refund".equalsIgnoreCase(t.service) || t.extra.containsKey("RefundOf")
                || (credit(t) && nz(t.remarks).startsWith("Refund of"));
    }

    static boolean isPayment(Txn t) {
        return in(seed().paymentServices, t.service, t.categoryName) || !counterpartyField(t).isEmpty();
    }

    static boolean isIFrame(Txn t) {
        return in(seed().iframeServices, t.service, t.categoryName);
    }

    /** A service bought from the wallet (what the transaction report lists). */
    static boolean isUsage(Txn t) {
        return !credit(t) && !isPayment(t) && !isRefund(t) && !isIFrame(t);
    }

    static double commission(Txn t) {
        if (!"Success".equalsIgnoreCase(t.status)) {
            return 0;
        }
        if (t.commission > 0) {
            return t.commission;
        }
        Rate rate = rate(t);
        return rate == null ? 0 : Store.round(t.amount * rate.commission / 100.0);
    }

    static double surcharge(Txn t) {
        if (!"Success".equalsIgnoreCase(t.status)) {
            return 0;
        }
        if (t.surcharge > 0) {
            return t.surcharge;
        }
        Rate rate = rate(t);
        return rate == null ? 0 : rate.surcharge;
    }

    private static Rate rate(Txn t) {
        Sub sub = sub(t);
        return sub == null ? null : seed().rates.get(sub.id);
    }

    /**
     * The sub-category of a transaction: by its service name first (modules file their own ids in
     * Txn.subCategoryId, e.g. a DTH booking its region), then by Txn.subCategoryId.
     */
    static Sub sub(Txn t) {
        for (Category c : seed().categories) {
            for (Sub sub : c.services) {
                if (in(sub.match, t.service, t.subCategoryName) || sub.name.equalsIgnoreCase(nz(t.subCategoryName))) {
                    return sub;
                }
            }
        }
        for (Category c : seed().categories) {
            for (Sub sub : c.services) {
                if (!nz(t.subCategoryId).isEmpty() && sub.id.equals(t.subCategoryId)) {
                    return sub;
                }
            }
        }
        return null;
    }

    static Category category(Txn t) {
        Sub sub = sub(t);
        if (sub != null) {
            return sub.parent;
        }
        for (Category c : seed().categories) {
            if (c.id.equals(t.categoryId)) {
                return c;
            }
        }
        for (Category c : seed().categories) {
            if (in(c.match, t.categoryName, t.service)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The category filter: "", "0" or an id not in the list (the discount sheet's placeholder "4")
     * means every category; the same for the sub-category.
     */
    static boolean inCategory(Txn t, String categoryId, String subCategoryId) {
        String cid = trim(categoryId);
        String sid = trim(subCategoryId);
        for (Category c : seed().categories) {
            if (c.id.equals(cid) && category(t) != c) {
                return false;
            }
            for (Sub sub : c.services) {
                if (sub.id.equals(sid) && sub(t) != sub) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String counterpartyField(Txn t) {
        for (String k : new String[]{"Counterparty", "ToUser", "FromUser", "To", "From"}) {
            for (Map.Entry<String, String> e : t.extra.entrySet()) {
                if (e.getKey().equalsIgnoreCase(k) && e.getValue() != null && !e.getValue().isEmpty()) {
                    return e.getValue();
                }
            }
        }
        return "";
    }

    /** The other account of a balance movement: as recorded, else the number field, else the parent. */
    private static String counterparty(Store s, Account a, Txn t) {
        String other = counterpartyField(t);
        if (other.isEmpty() && s.byUserName(t.number) != null) {
            other = s.byUserName(t.number).uniqueCode;
        }
        if (other.isEmpty() && credit(t) && a.parent != null) {
            other = a.parent;
        }
        return other;
    }

    private static String operatorName(Txn t) {
        return !nz(t.operatorName).isEmpty() ? t.operatorName : nz(t.service);
    }

    private static String action(Txn t) {
        StringBuilder sb = new StringBuilder(nz(t.service));
        if (!nz(t.operatorName).isEmpty()) {
            sb.append(" ").append(t.operatorName);
        }
        if (!nz(t.number).isEmpty()) {
            sb.append(" ").append(t.number);
        }
        return sb.toString().trim();
    }

    private static String remarks(Txn t) {
        return !nz(t.remarks).isEmpty() ? t.remarks : action(t);
    }

    // ---- dates ----

    /** [start of FromDate, end of ToDate]; "" for either means today. */
    static Date[] range(Req r) {
        String f = trim(r.p("FromDate"));
        String t = trim(r.p("ToDate"));
        Date today = new Date();
        Date from = f.isEmpty() ? today : parseDay(f);
        Date to = t.isEmpty() ? today : parseDay(t);
        Date start = edge(from, false);
        Date end = edge(to, true);
        if (start.after(end)) {
            throw new Fail("From Date must not be after To Date");
        }
        return new Date[]{start, end};
    }

    private static Date parseDay(String text) {
        SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.US);
        f.setLenient(false);
        try {
            return f.parse(text);
        } catch (ParseException e) {
            throw new Fail("Invalid date " + text + " (MM/dd/yyyy)");
        }
    }

    private static Date edge(Date d, boolean end) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
        c.set(Calendar.MINUTE, end ? 59 : 0);
        c.set(Calendar.SECOND, end ? 59 : 0);
        c.set(Calendar.MILLISECOND, end ? 999 : 0);
        return c.getTime();
    }

    private static boolean within(Txn t, Date[] range) {
        return !t.time.before(range[0]) && !t.time.after(range[1]);
    }

    static String format(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    // ---- text ----

    static boolean in(List<String> names, String... values) {
        for (String v : values) {
            if (v == null || v.isEmpty()) {
                continue;
            }
            for (String n : names) {
                if (n.equalsIgnoreCase(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
