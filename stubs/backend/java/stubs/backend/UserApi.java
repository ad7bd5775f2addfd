// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The user-management area: wallet top-up requests (a child asks its parent, the parent approves or rejects),
// the request reports, the parent's deposit banks, balance transfer to a child, the child user lists, and adding
// a user (commission patterns, grantable services, registration with KYC images, FOS creation).
// Seed: data/users.json. Money moves through the shared ledger (Store.debit/credit), with "Counterparty" set.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class UserApi {

    /** One wallet top-up request of a child to its parent. */
    public static final class PaymentRequest {
        public String trxnid;
        /** uniqueCode of the requester and of the parent who decides. */
        public String requester;
        public String parent;
        public String bankId;
        public String bankName;
        public double amount;
        public String paymentMode;
        public String refNo;
        public String payDate;
        public String chequeNo;
        public String chequeDate;
        public String remarks;
        public Date time = new Date();
        /** "Pending", "Approved" or "Rejected". */
        public String status = "Pending";
        public Date replyTime;
        public String reply = "";
    }

    static final class Bank {
        String Id;
        String BankName;
    }

    static final class Pattern {
        int Patternid;
        String PatternName;
    }

    static final class Service {
        int Id;
        String ServiceName;
        boolean Status;
    }

    static final class Seed {
        Map<String, List<Bank>> banks;
        Map<String, List<Pattern>> patterns;
        List<Service> services;
        List<Account> accounts;
    }

    static final String REQUESTS = "users.requests";
    /** Largest image part accepted, as the app's checks say (500 KB). */
    static final int MAX_IMAGE = 500 * 1024;
    private static final String DAY = "MM/dd/yyyy";

    private UserApi() {
    }

    private static Seed seed() {
        return Store.seed("users", Seed.class);
    }

    /** The requests recorded so far (oldest first). */
    @SuppressWarnings("unchecked")
    public static List<PaymentRequest> requests(Store s) {
        return (List<PaymentRequest>) s.data.computeIfAbsent(REQUESTS, k -> new ArrayList<PaymentRequest>());
    }

    static void register(Backend b) {
        Store s = b.store;

        b.seed(() -> {
            Seed seed = seed();
            if (seed.accounts != null) {
                for (Account a : seed.accounts) {
                    s.add(a);
                }
            }
            requests(s).clear();
        });

        // getbankList(UserName, Password): the banks of the caller's parent, to pay into before a top-up request
        b.route("BankServices/GetBankNameListBy", r -> {
            Account a = s.auth(r);
            List<Object> data = new ArrayList<>();
            for (Bank bank : banksFor(a)) {
                data.add(Backend.obj("Id", bank.Id, "BankName", bank.BankName));
            }
            if (data.isEmpty()) {
                return Backend.obj("Status", "Failure", "ResponseCode", 0, "Remarks", "No deposit bank found", "Data", data);
            }
            Map<String, Object> m = Backend.success("Success");
            m.put("Data", data);
            return m;
        });

        // paymentRequest(UserName, Password, DepositbankId, Amount, PaymentMode, RefNo, PaymentDate, ChequeNo, ChequeDate, Remarks)
        b.route("UserService/GetPaymentRequest", r -> {
            Account a = s.auth(r);
            if (a.parent == null || s.byCode(a.parent) == null) {
                throw new Fail("You have no parent account to request a top-up from");
            }
            String bankId = r.need("DepositbankId");
            Bank bank = null;
            for (Bank each : banksFor(a)) {
                if (each.Id.equals(bankId)) {
                    bank = each;
                }
            }
            if (bank == null) {
                throw new Fail("Select a valid deposit bank");
            }
            double amount = amount(r.p("Amount"));
            String mode = r.need("PaymentMode");
            String refNo = r.need("RefNo");
            for (PaymentRequest p : requests(s)) {
                if (p.requester.equalsIgnoreCase(a.uniqueCode) && p.refNo.equalsIgnoreCase(refNo) && !"Rejected".equals(p.status)) {
                    throw new Fail("A request with reference number " + refNo + " already exists");
                }
            }
            if ("Cheque".equalsIgnoreCase(mode) && blank(r.p("ChequeNo"))) {
                throw new Fail("ChequeNo required");
            }
            PaymentRequest p = new PaymentRequest();
            p.trxnid = Store.nextId();
            p.requester = a.uniqueCode;
            p.parent = a.parent;
            p.bankId = bank.Id;
            p.bankName = bank.BankName;
            p.amount = Store.round(amount);
            p.paymentMode = mode;
            p.refNo = refNo;
            p.payDate = blank(r.p("PaymentDate")) ? format(DAY, p.time) : r.p("PaymentDate").trim();
            p.chequeNo = nz(r.p("ChequeNo"));
            p.chequeDate = nz(r.p("ChequeDate"));
            p.remarks = nz(r.p("Remarks"));
            requests(s).add(p);
            Map<String, Object> m = Backend.success("Payment request of Rs " + Backend.money(p.amount)
                    + " sent. Request ID " + p.trxnid);
            m.put("Data", p.trxnid);
            return m;
        });

        // getpaymentRequestTransaction(UserName, Password, FromDate, ToDate, Status): the caller's own requests
        b.route("ReportServices/GetPaymentRequestTransaction", r -> {
            Account a = s.auth(r);
            Date[] range = range(r);
            String status = nz(r.p("Status")).trim();
            List<Object> data = new ArrayList<>();
            for (PaymentRequest p : newestFirst(s)) {
                if (p.requester.equalsIgnoreCase(a.uniqueCode) && within(p.time, range)
                        && (status.isEmpty() || status.equalsIgnoreCase(p.status))) {
                    data.add(row(s, p));
                }
            }
            return report(data);
        });

        // getChildPaymentReport(UserName, Password, FromDate, ToDate, Status): the children's requests to decide
        // (with Status "": the pending ones)
        b.route("ReportServices/GetChildPaymentRequestReport", r -> {
            Account a = s.auth(r);
            Date[] range = range(r);
            String status = nz(r.p("Status")).trim();
            List<Object> data = new ArrayList<>();
            for (PaymentRequest p : newestFirst(s)) {
                boolean wanted = status.isEmpty() ? "Pending".equals(p.status) : status.equalsIgnoreCase(p.status);
                if (p.parent.equalsIgnoreCase(a.uniqueCode) && within(p.time, range) && wanted) {
                    data.add(row(s, p));
                }
            }
            return report(data);
        });

        // getChildAcceptRejectHistory(UserName, Password, FromDate, ToDate): the children's requests already decided,
        // by the day of the decision
        b.route("ReportServices/GetChildPaymentRequestTransaction", r -> {
            Account a = s.auth(r);
            Date[] range = range(r);
            List<Object> data = new ArrayList<>();
            for (PaymentRequest p : newestFirst(s)) {
                if (p.parent.equalsIgnoreCase(a.uniqueCode) && p.replyTime != null && within(p.replyTime, range)) {
                    data.add(row(s, p));
                }
            }
            return report(data);
        });

        // updatePendingPayment(UserName, Password, Status, Remarks, Trxnid): approve or reject a child's request
        b.route("UserService/GetUpdatePaymentRequest", r -> {
            Account parent = s.auth(r);
            String id = r.need("Trxnid");
            PaymentRequest p = null;
            for (PaymentRequest each : requests(s)) {
                if (each.trxnid.equals(id)) {
                    p = each;
                }
            }
            if (p == null || !p.parent.equalsIgnoreCase(parent.uniqueCode)) {
                throw new Fail("No such request of your users: " + id);
            }
            if (!"Pending".equals(p.status)) {
                throw new Fail("Request " + id + " is already " + p.status);
            }
            String decision = r.need("Status").toLowerCase(Locale.ROOT);
            boolean approve;
            if (decision.startsWith("approve") || decision.startsWith("accept")) {
                approve = true;
            } else if (decision.startsWith("reject") || decision.startsWith("decline")) {
                approve = false;
            } else {
                throw new Fail("Status must be Approve or Reject");
            }
            String remarks = r.need("Remarks");
            Account child = s.byCode(p.requester);
            if (approve) {
                if (child == null) {
                    throw new Fail("The requesting user no longer exists");
                }
                // The parent pays the top-up from its own wallet; the administrator is the source of all money.
                if (!"Administrator".equalsIgnoreCase(parent.userType)) {
                    Txn out = s.debit(parent, p.amount, "Payment Request", "", child.uniqueCode);
                    tag(out, child, "Top-up of " + child.uniqueCode + " approved (request " + p.trxnid + "): " + remarks, p.trxnid);
                }
                Txn in = s.credit(child, p.amount, "Payment Request", "");
                in.number = parent.uniqueCode;
                tag(in, parent, "Top-up approved by " + parent.uniqueCode + " (request " + p.trxnid + "): " + remarks, p.trxnid);
            }
            p.status = approve ? "Approved" : "Rejected";
            p.replyTime = new Date();
            p.reply = remarks;
            return Backend.obj("Status", "Success", "ResponseCode", 1,
                    "Remarks", "Request " + p.trxnid + " of Rs " + Backend.money(p.amount) + " " + p.status.toLowerCase(Locale.ROOT));
        });

        // getUserByCatagory(UserName, Password, UserType): the caller's users (all levels below it) of that type
        b.route("UserService/GetUserChildByName", r -> {
            Account a = s.auth(r);
            String type = r.need("UserType");
            List<Object> data = new ArrayList<>();
            for (Account child : descendants(s, a)) {
                if (child.userType.equalsIgnoreCase(type)) {
                    data.add(Backend.obj("FName", child.fName, "LName", child.lName,
                            "Status", child.active ? "Active" : "Inactive", "UserType", child.userType,
                            "Balance", Backend.money(child.balance), "UserName", nz(child.loginName),
                            "UniqueCode", child.uniqueCode));
                }
            }
            Map<String, Object> m = Backend.success(data.isEmpty() ? "No user found" : "Success");
            m.put("Data", data);
            return m;
        });

        // transferBalace(UserName, Password, CrUserName, Amount, Remarks, Type, Credit, TPIN): wallet to a child's wallet
        b.route("UserService/GetWallettowalletcr", r -> {
            Account a = s.auth(r);
            Account to = s.byUserName(r.need("CrUserName"));
            if (to == null) {
                throw new Fail("User " + r.p("CrUserName") + " not found");
            }
            if (!isDescendant(s, a, to)) {
                throw new Fail("You can transfer only to your own users");
            }
            if (a.tpin.isEmpty()) {
                throw new Fail("Set your TPIN first");
            }
            if (!a.tpin.equals(nz(r.p("TPIN")).trim())) {
                throw new Fail("Invalid TPIN");
            }
            double amount = amount(r.p("Amount"));
            String remarks = nz(r.p("Remarks")).trim();
            Txn out = s.debit(a, amount, "Wallet Transfer", "", to.uniqueCode);
            tag(out, to, remarks.isEmpty() ? "Transfer to " + to.uniqueCode : remarks, null);
            Txn in = s.credit(to, amount, "Wallet Transfer", "");
            in.number = a.uniqueCode;
            tag(in, a, remarks.isEmpty() ? "Transfer from " + a.uniqueCode : remarks, null);
            return Backend.obj("Status", "Success", "ResponseCode", 1,
                    "Remarks", "Rs " + Backend.money(out.amount) + " transferred to " + to.name() + " (" + to.uniqueCode
                            + "). Your balance is Rs " + Backend.money(a.balance), "Data", out.id);
        });

        // getPatternList(UserName, Password, PatternType): commission patterns for a new user of that type
        b.route("Manageuser/patternlist", r -> {
            s.auth(r);
            List<Object> data = new ArrayList<>();
            for (Pattern p : patterns(nz(r.p("PatternType")))) {
                data.add(Backend.obj("Patternid", p.Patternid, "PatternName", p.PatternName));
            }
            if (data.isEmpty()) {
                return Backend.obj("Status", "Failure", "ResponseCode", 0, "Remarks", "No pattern for " + r.p("PatternType"));
            }
            Map<String, Object> m = Backend.success("Success");
            m.put("Data", data);
            return m;
        });

        // getServiceAuth(UserName, Password): services a new user may be granted
        b.route("Manageuser/ServiceAuthList", r -> {
            s.auth(r);
            List<Object> data = new ArrayList<>();
            for (Service sv : seed().services) {
                data.add(Backend.obj("Id", sv.Id, "ServiceName", sv.ServiceName, "Status", sv.Status));
            }
            Map<String, Object> m = Backend.success("Success");
            m.put("Data", data);
            return m;
        });

        // userRegistration: multipart, part "Inputdata" (JSON) and image parts POA, POI, POB, Cancelledcheque
        b.route("Manageuser/Userregistration", r -> {
            JsonObject in = json(r.p("Inputdata"));
            Account parent = authJson(s, in);
            Account a = newUser(s, parent, in, str(in, "Usertype"));
            if (str(in, "Companyname").isEmpty() && !"Indiviual".equalsIgnoreCase(str(in, "Companytype"))
                    && !"FOS".equalsIgnoreCase(a.userType)) {
                throw new Fail("Companyname required");
            }
            Integer pattern = in.has("Pattern") && !in.get("Pattern").isJsonNull() ? in.get("Pattern").getAsInt() : null;
            if (pattern == null) {
                throw new Fail("Select a pattern");
            }
            boolean known = false;
            for (Pattern p : patterns(a.userType)) {
                known |= p.Patternid == pattern;
            }
            if (!known) {
                throw new Fail("Pattern " + pattern + " is not for " + a.userType);
            }
            List<String> granted = new ArrayList<>();
            if (in.has("Serviceauth") && in.get("Serviceauth").isJsonArray()) {
                JsonArray arr = in.getAsJsonArray("Serviceauth");
                for (JsonElement e : arr) {
                    int id = e.getAsJsonObject().get("Serviceid").getAsInt();
                    Service sv = service(id);
                    if (sv == null || !sv.Status) {
                        throw new Fail("Service " + id + " cannot be granted");
                    }
                    if (e.getAsJsonObject().get("Status").getAsBoolean()) {
                        granted.add(sv.ServiceName);
                    }
                }
            }
            for (String part : new String[]{"POA", "POI", "POB", "Cancelledcheque"}) {
                byte[] file = r.file(part);
                if (file != null && file.length > MAX_IMAGE) {
                    throw new Fail("Image Size Should not be higher then 500KB (" + part + ")");
                }
            }
            for (String k : new String[]{"Companytype", "Companyname", "GSTnumber", "Typeofbussiness", "Doorno", "Street",
                    "pincode", "State", "City", "POAnumber", "POAtype", "POInumber", "POItype", "POBnumber", "POBtype",
                    "Accounttype", "IFSCcode", "Bankname", "Bankaddress", "Branch", "Accountno", "userlimit"}) {
                if (!str(in, k).isEmpty()) {
                    a.extra.put(k, str(in, k));
                }
            }
            a.extra.put("Pattern", String.valueOf(pattern));
            a.extra.put("Services", String.join(",", granted));
            for (String part : new String[]{"POA", "POI", "POB", "Cancelledcheque"}) {
                if (r.file(part) != null) {
                    a.extra.put(part + "Image", nz(r.fileName(part)) + " (" + r.file(part).length + " bytes)");
                }
            }
            a.address = (str(in, "Doorno") + " " + str(in, "Street") + ", " + str(in, "City")).trim();
            s.add(a);
            return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks",
                    a.userType + " " + a.name() + " added with user id " + a.uniqueCode
                            + ". Activate the account with mobile number " + a.mobile + " to sign in.", "Data", a.uniqueCode);
        });

        // addFOS(InputString): a field officer under the signed-in sub-distributor
        b.route("Manageuser/FOSCreation", r -> {
            JsonObject in = json(r.p("InputString"));
            Account parent = authJson(s, in);
            Account a = newUser(s, parent, in, "FOS");
            for (String k : new String[]{"Designation", "Street", "pincode", "State", "City"}) {
                if (!str(in, k).isEmpty()) {
                    a.extra.put(k, str(in, k));
                }
            }
            a.address = (str(in, "Street") + ", " + str(in, "City")).trim();
            s.add(a);
            return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks",
                    "FOS " + a.name() + " added with user id " + a.uniqueCode
                            + ". Activate the account with mobile number " + a.mobile + " to sign in.", "Data", a.uniqueCode);
        });
    }

    // ---- users ----

    /** Which user types each type may create (the same as the user lists it sees). */
    static List<String> creatable(String parentType) {
        List<String> l = new ArrayList<>();
        if ("Administrator".equalsIgnoreCase(parentType)) {
            l.add("Distributor");
            l.add("SubDistributor");
            l.add("Retailer");
        } else if ("Distributor".equalsIgnoreCase(parentType)) {
            l.add("SubDistributor");
            l.add("Retailer");
        } else if ("SubDistributor".equalsIgnoreCase(parentType)) {
            l.add("Retailer");
            l.add("FOS");
        }
        return l;
    }

    /** A new, not yet activated account under parent, from the request's common keys; not yet stored. */
    private static Account newUser(Store s, Account parent, JsonObject in, String type) {
        String wanted = null;
        for (String t : creatable(parent.userType)) {
            if (t.equalsIgnoreCase(type)) {
                wanted = t;
            }
        }
        if (wanted == null) {
            throw new Fail("A " + parent.userType + " cannot add a user of type " + (type.isEmpty() ? "(none)" : type));
        }
        String mobile = str(in, "Mobileno");
        if (!mobile.matches("[6-9][0-9]{9,13}")) {
            throw new Fail("Enter Valid Mobile Number");
        }
        if (s.byMobile(mobile) != null) {
            throw new Fail("Mobile number " + mobile + " is already registered");
        }
        if (str(in, "Firstname").isEmpty() || str(in, "Lastname").isEmpty()) {
            throw new Fail("Firstname and Lastname required");
        }
        String email = str(in, "Emailid");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("Enter Valid Email ID");
        }
        Account a = new Account();
        a.uniqueCode = newCode(s, wanted);
        a.userType = wanted;
        a.mobile = mobile;
        a.loginName = mobile;
        a.password = "";
        a.fName = str(in, "Firstname");
        a.lName = str(in, "Lastname");
        a.email = email;
        a.balance = 0;
        a.parent = parent.uniqueCode;
        a.active = false;
        a.devices.add("");
        return a;
    }

    private static String newCode(Store s, String type) {
        String prefix = "Distributor".equals(type) ? "DT" : "SubDistributor".equals(type) ? "SD" : "FOS".equals(type) ? "FS" : "RT";
        int max = "RT".equals(prefix) ? 1000 : "DT".equals(prefix) ? 2000 : "SD".equals(prefix) ? 3000 : 4000;
        for (Account a : s.accounts()) {
            String c = a.uniqueCode.toUpperCase(Locale.ROOT);
            if (c.startsWith(prefix) && c.substring(2).matches("[0-9]+")) {
                max = Math.max(max, Integer.parseInt(c.substring(2)));
            }
        }
        return prefix + (max + 1);
    }

    /** Every account below a, at any depth. */
    static List<Account> descendants(Store s, Account a) {
        List<Account> out = new ArrayList<>();
        List<Account> todo = new ArrayList<>(s.children(a));
        while (!todo.isEmpty()) {
            Account c = todo.remove(0);
            if (out.contains(c) || c == a) {
                continue;
            }
            out.add(c);
            todo.addAll(s.children(c));
        }
        return out;
    }

    static boolean isDescendant(Store s, Account a, Account other) {
        return descendants(s, a).contains(other);
    }

    private static Account authJson(Store s, JsonObject in) {
        Account a = s.byUserName(str(in, "Username"));
        if (a == null || !Store.passwordMatches(a, str(in, "Password"))) {
            throw new Fail("Invalid User Name or Password");
        }
        if (!a.active) {
            throw new Fail("Your account is not active. Please activate it first.");
        }
        return a;
    }

    // ---- seed look-ups ----

    private static List<Bank> banksFor(Account a) {
        Map<String, List<Bank>> banks = new LinkedHashMap<>();
        for (Map.Entry<String, List<Bank>> e : seed().banks.entrySet()) {
            banks.put(e.getKey().toUpperCase(Locale.ROOT), e.getValue());
        }
        List<Bank> l = a.parent == null ? null : banks.get(a.parent.toUpperCase(Locale.ROOT));
        return l == null ? new ArrayList<>() : l;
    }

    private static List<Pattern> patterns(String type) {
        for (Map.Entry<String, List<Pattern>> e : seed().patterns.entrySet()) {
            if (e.getKey().equalsIgnoreCase(type)) {
                return e.getValue();
            }
        }
        return new ArrayList<>();
    }

    private static Service service(int id) {
        for (Service sv : seed().services) {
            if (sv.Id == id) {
                return sv;
            }
        }
        return null;
    }

    // ---- helpers ----

    private static void tag(Txn t, Account other, String remarks, String requestId) {
        t.number = other.uniqueCode;
        t.remarks = remarks;
        t.extra.put("Counterparty", other.uniqueCode);
        if (requestId != null) {
            t.extra.put("PaymentRequestId", requestId);
        }
    }

    private static Map<String, Object> row(Store s, PaymentRequest p) {
        Account requester = s.byCode(p.requester);
        return Backend.obj("Trxnid", p.trxnid, "Bankname", p.bankName, "PaymentMode", p.paymentMode,
                "PayDate", p.payDate, "PayTime", format("HH:mm:ss", p.time),
                "TranDate", format(DAY, p.time), "TranTime", format("HH:mm:ss", p.time),
                "RplyDate", p.replyTime == null ? "" : format(DAY, p.replyTime),
                "RplyTime", p.replyTime == null ? "" : format("HH:mm:ss", p.replyTime),
                "Amount", Backend.money(p.amount), "Status", p.status, "RefNo", p.refNo,
                "Remarks", p.remarks, "Replay", p.reply,
                "UserName", p.requester, "Name", requester == null ? "" : requester.name());
    }

    private static Map<String, Object> report(List<Object> data) {
        if (data.isEmpty()) {
            return Backend.obj("Status", "Failure", "ResponseCode", 0, "Remarks", "No record found", "Data", data);
        }
        Map<String, Object> m = Backend.success("Success");
        m.put("Data", data);
        return m;
    }

    private static List<PaymentRequest> newestFirst(Store s) {
        List<PaymentRequest> l = new ArrayList<>(requests(s));
        java.util.Collections.reverse(l);
        return l;
    }

    private static double amount(String text) {
        try {
            double v = Double.parseDouble(nz(text).trim());
            if (v > 0) {
                return v;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new Fail("Invalid Amount");
    }

    /** [start of FromDate, end of ToDate]; "" is today. */
    private static Date[] range(Req r) {
        Date from = day(r.p("FromDate"));
        Date to = day(r.p("ToDate"));
        Calendar c = Calendar.getInstance();
        c.setTime(to);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new Date[]{from, new Date(c.getTimeInMillis() - 1)};
    }

    private static Date day(String text) {
        SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.US);
        f.setLenient(false);
        try {
            return blank(text) ? f.parse(f.format(new Date())) : f.parse(text.trim());
        } catch (ParseException e) {
            throw new Fail("Dates must be MM/dd/yyyy: " + text);
        }
    }

    private static boolean within(Date d, Date[] range) {
        return !d.before(range[0]) && !d.after(range[1]);
    }

    private static String format(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    private static JsonObject json(String text) {
        if (blank(text)) {
            throw new Fail("Input data required");
        }
        try {
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("Invalid input data");
        }
    }

    private static String str(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
                return e.getValue().isJsonPrimitive() ? e.getValue().getAsString().trim() : new Gson().toJson(e.getValue());
            }
        }
        return "";
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }
}
