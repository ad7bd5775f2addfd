// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The AEPS settlement area: each merchant's settlement banks (added with the picture of a cheque or slip,
// listed as "BankName-AccountNo-HolderName-IFSC", deleted), moving the AEPS balance (Account.aepsBalance,
// answered as DigitalAmount by GetUserbalance) to the main wallet, to a saved bank (with the TPIN, a
// minimum, a maximum and a charge) and by direct transfer (administrators; IMPS, NEFT or UPI; starts
// Pending), the settlement report by date, the status check that settles a pending one, and the AEPS
// iframe sign-in (FrameServicesapi/IFrameAuthentication: the address of the merchant's AEPS session).
// Every settlement is an entry of the shared ledger (service "AEPS Settlement", extra "Settlement"); the
// main-wallet balances of an entry move only for a transfer to the wallet. Paths as
// bank_settlement_pack/services/SettlementInterface declares them; replies carry StatusCode ("0" is a
// failure, as the screens read it) and Message. Seed: data/settlement.json.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The callback handed to b.seed stores the seed, an empty bank list and a bank counter starting at
 * 1 under store.data keys, sets the seeded AEPS balances, and re-adds each seeded bank through
 * addBank so it gets a fresh id; every route reads those keys, so it depends on that callback
 * having run. Each route body runs inside reply, which turns a Fail into a reply with StatusCode
 * "0", while ok sets "1". AepsToWallet takes the charge out of the amount (500 with a charge of 5
 * lowers the AEPS balance by 500 and credits 495 through Store.credit), whereas settle takes
 * amount plus charge from the AEPS balance (500 and 5 need 505). mark tags each settlement entry
 * with the "Settlement" extra that SettlementReport and SettlementStatus filter on. The report
 * treats ToDate as inclusive up to its last millisecond and inserts each match at the front, so
 * rows come out in reverse ledger order.
 */
final class SettlementApi {

    static final String SERVICE = "AEPS Settlement";
    static final String WALLET = "Wallet Transfer";
    static final String BANK = "Bank Transfer";
    static final String DIRECT = "Direct Bank Transfer";
    /** store.data keys: the seed, the banks, the next bank id, and "settlement.iframe.<UNIQUECODE>" = session address. */
    private static final String SEED = "settlement.seed";
    private static final String BANKS = "settlement.banks";
    private static final String NEXT_BANK = "settlement.nextBank";
    static final String IFRAME = "settlement.iframe.";
    private static final int MAX_SLIP_BYTES = 400 * 1024;
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Limits {
        double min;
        double max;
        double charge;
        /** Direct transfer: the charge of each payment mode. */
        Map<String, Double> modes = new LinkedHashMap<>();
    }

    static final class Bank {
        String id;
        String user;
        String bankName;
        String accountNumber;
        String holderName;
        String ifsc;
        String accountType;
        String branch;
        String slipName;
        int slipBytes;
        Date added = new Date();
    }

    private static final class Seed {
        Limits wallet;
        Limits bank;
        Limits direct;
        String iframeUrl;
        Map<String, Double> aepsBalances = new LinkedHashMap<>();
        List<Bank> banks = new ArrayList<>();
    }

    private SettlementApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.seed(() -> {
            Seed seed = Store.seed("settlement", Seed.class);
            s.data.put(SEED, seed);
            s.data.put(BANKS, new ArrayList<Bank>());
            s.data.put(NEXT_BANK, 1);
            for (Map.Entry<String, Double> e : seed.aepsBalances.entrySet()) {
                Account a = s.byCode(e.getKey());
                if (a != null) {
                    a.aepsBalance = e.getValue();
                }
            }
            for (Bank k : seed.banks) {
                Bank copy = new Bank();
                copy.user = k.user;
                copy.bankName = k.bankName;
                copy.accountNumber = k.accountNumber;
                copy.holderName = k.holderName;
                copy.ifsc = k.ifsc;
                copy.accountType = k.accountType;
                copy.branch = k.branch;
                addBank(s, copy);
            }
        });

        // getBankList({UserName, Password}): the merchant's banks
        b.route("SettlementServices/GetBankList", r -> reply(() -> {
            Account a = s.auth(r);
            List<Object> rows = new ArrayList<>();
            for (Bank k : banks(s)) {
                if (k.user.equalsIgnoreCase(a.uniqueCode)) {
                    rows.add(Backend.obj("ID", k.id, "BankDetail", detail(k)));
                }
            }
            if (rows.isEmpty()) {
                throw new Fail("No Bank Found");
            }
            return ok(rows.size() + " banks", rows);
        }));

        // getaddbank: multipart UserName, Password, BankName, AccountHolderName, AccountNumber, IfscCode,
        // AccountType, BranchName and the file part BlankCheque
        b.route("SettlementServices/AddBank", r -> reply(() -> {
            Account a = s.auth(r);
            Bank k = new Bank();
            k.user = a.uniqueCode;
            k.holderName = r.need("AccountHolderName");
            k.accountNumber = r.need("AccountNumber");
            k.bankName = r.need("BankName");
            k.ifsc = r.need("IfscCode").toUpperCase(Locale.ROOT);
            k.accountType = r.need("AccountType");
            k.branch = r.need("BranchName");
            if (!k.holderName.matches("[A-Za-z .]+")) {
                throw new Fail("Account holder name may hold letters, spaces and dots only");
            }
            if (!k.bankName.matches("[A-Za-z .&()]+")) {
                throw new Fail("Bank name may hold letters, spaces, dots, & and brackets only");
            }
            if (!k.accountNumber.matches("\\d{9,18}")) {
                throw new Fail("Account number must be 9 to 18 digits");
            }
            if (!k.ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                throw new Fail("Invalid IFSC " + k.ifsc);
            }
            if (!k.accountType.equals("Savings") && !k.accountType.equals("Current")) {
                throw new Fail("Select Account Type");
            }
            byte[] slip = r.file("BlankCheque");
            if (slip == null || slip.length == 0) {
                throw new Fail("Upload bank cheque or slip");
            }
            if (slip.length > MAX_SLIP_BYTES) {
                throw new Fail("Image size should be less than 400kb");
            }
            if (!isPicture(slip)) {
                throw new Fail("The cheque or slip must be a PNG or JPEG picture");
            }
            for (Bank o : banks(s)) {
                if (o.user.equalsIgnoreCase(a.uniqueCode) && o.accountNumber.equals(k.accountNumber)
                        && o.ifsc.equals(k.ifsc)) {
                    throw new Fail("Account " + k.accountNumber + " is already added");
                }
            }
            k.slipName = r.fileName("BlankCheque");
            k.slipBytes = slip.length;
            addBank(s, k);
            return ok("Bank " + k.bankName + " A/c " + k.accountNumber + " added. Bank ID " + k.id, null);
        }));

        // BankDeleteDetails({UserName, Password, Data: {BankID}})
        b.route("SettlementServices/DeleteBank", r -> reply(() -> {
            Account a = s.auth(r);
            String id = null;
            String data = r.p("Data");
            if (data != null && data.trim().startsWith("{")) {
                JsonElement e = new JsonParser().parse(data).getAsJsonObject().get("BankID");
                id = e == null || e.isJsonNull() ? null : e.getAsString();
            }
            if (id == null || id.trim().isEmpty()) {
                throw new Fail("BankID required");
            }
            Bank k = own(s, a, id.trim());
            banks(s).remove(k);
            return ok("Bank ID " + k.id + " (" + k.bankName + " A/c " + k.accountNumber + ") deleted", null);
        }));

        // getWalletTransfer({UserName, Password, Amount}): AEPS balance to the main wallet
        b.route("SettlementServices/AepsToWallet", r -> reply(() -> {
            Account a = s.auth(r);
            Limits l = seed(s).wallet;
            double amount = amount(r, l);
            double charge = l.charge;
            if (amount <= charge) {
                throw new Fail("Amount must be more than the charge of Rs " + Backend.money(charge));
            }
            ensureAeps(a, amount);
            double aepsOpening = a.aepsBalance;
            a.aepsBalance = Store.round(a.aepsBalance - amount);
            Txn t = s.credit(a, Store.round(amount - charge), SERVICE, "AEPS balance to wallet");
            t.amount = amount;
            t.surcharge = charge;
            mark(t, WALLET, "Wallet", aepsOpening, a.aepsBalance);
            t.extra.put("ReplyDate", stamp(t.time));
            return ok("Rs " + Backend.money(amount - charge) + " moved from AEPS balance to your wallet. Wallet balance Rs "
                    + Backend.money(a.balance) + ", AEPS balance Rs " + Backend.money(a.aepsBalance), null);
        }));

        // getBankTransfer({UserName, Password, BankID, Amount, TPIN}): AEPS balance to a saved bank
        b.route("SettlementServices/AepsToBank", r -> reply(() -> {
            Account a = s.auth(r);
            Bank k = own(s, a, r.need("BankID"));
            tpin(a, r);
            Limits l = seed(s).bank;
            double amount = amount(r, l);
            Txn t = settle(s, a, k, amount, l.charge, BANK, "IMPS");
            t.status = "Success";
            t.extra.put("RRN", rrn());
            t.extra.put("ReplyDate", stamp(new Date()));
            return ok("Rs " + Backend.money(amount) + " settled to " + k.bankName + " A/c " + k.accountNumber
                    + ". Charge Rs " + Backend.money(l.charge) + ". RRN " + t.extra.get("RRN"), null);
        }));

        // getDirectTransfer({UserName, Password, BankID, Amount, PaymentMode, TPIN}, UPI: UpiId, MobileNo)
        b.route("SettlementServices/DirectTransfer", r -> reply(() -> {
            Account a = s.auth(r);
            if (!"Administrator".equalsIgnoreCase(a.userType)) {
                throw new Fail("Direct transfer is for administrators only");
            }
            Bank k = own(s, a, r.need("BankID"));
            tpin(a, r);
            Limits l = seed(s).direct;
            String mode = r.need("PaymentMode");
            Double charge = l.modes.get(mode);
            if (charge == null) {
                throw new Fail("Payment mode " + mode + " is not available");
            }
            String upi = trim(r.p("UpiId"));
            String mobile = trim(r.p("MobileNo"));
            if (mode.equals("UPI")) {
                if (!upi.isEmpty() && !upi.matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}")) {
                    throw new Fail("Invalid UPI Id " + upi);
                }
                if (upi.isEmpty() && !mobile.matches("[6-9]\\d{9}")) {
                    throw new Fail("Enter the UPI Id or a valid mobile number");
                }
            }
            double amount = amount(r, l);
            Txn t = settle(s, a, k, amount, charge, DIRECT, mode);
            t.status = "Pending";
            if (mode.equals("UPI")) {
                t.extra.put("UpiId", upi);
                t.extra.put("MobileNo", mobile);
                t.number = upi.isEmpty() ? mobile : upi;
            }
            return ok("Rs " + Backend.money(amount) + " by " + mode + " to " + (mode.equals("UPI") ? t.number : k.bankName
                    + " A/c " + k.accountNumber) + " is Pending. Transaction ID " + t.id + ". Charge Rs " + Backend.money(charge), null);
        }));

        // getSettlementReport({UserName, Password, FromDate, ToDate}), dates M/d/yyyy: an administrator's
        // report holds every merchant's settlements, anyone else's his own
        b.route("SettlementServices/SettlementReport", r -> reply(() -> {
            Account a = s.auth(r);
            Date from = day(r.need("FromDate"), false);
            Date to = day(r.need("ToDate"), true);
            if (from.after(to)) {
                throw new Fail("From date is after to date");
            }
            boolean all = "Administrator".equalsIgnoreCase(a.userType);
            List<Object> rows = new ArrayList<>();
            for (Txn t : s.ledger) {
                if (!t.extra.containsKey("Settlement") || t.time.before(from) || t.time.after(to)
                        || (!all && !t.userName.equalsIgnoreCase(a.uniqueCode))) {
                    continue;
                }
                rows.add(0, row(s, t));
            }
            if (rows.isEmpty()) {
                throw new Fail("No settlement found from " + r.need("FromDate") + " to " + r.need("ToDate"));
            }
            return ok(rows.size() + " settlements", rows);
        }));

        // getTransactionStatus({UserName, Password, TransactionID}): a pending direct transfer settles
        b.route("SettlementServices/SettlementStatus", r -> reply(() -> {
            Account a = s.auth(r);
            String id = r.need("TransactionID");
            Txn t = s.txn(id);
            if (t == null || !t.extra.containsKey("Settlement")
                    || (!"Administrator".equalsIgnoreCase(a.userType) && !t.userName.equalsIgnoreCase(a.uniqueCode))) {
                throw new Fail("Settlement " + id + " not found");
            }
            if ("Pending".equalsIgnoreCase(t.status)) {
                t.status = "Success";
                t.extra.put("RRN", rrn());
                t.extra.put("ReplyDate", stamp(new Date()));
                t.remarks = "Settled by " + t.extra.get("PaymentType");
            }
            return ok("Settlement " + t.id + " is " + t.status
                    + (t.extra.containsKey("RRN") ? ". RRN " + t.extra.get("RRN") : ""), null);
        }));

        // getIFrameAuthentication({UserName, Password}): a new AEPS session for the merchant and its address
        b.route("FrameServicesapi/IFrameAuthentication", r -> reply(() -> {
            Account a = s.auth(r);
            StringBuilder token = new StringBuilder();
            for (int i = 0; i < 24; i++) {
                token.append("0123456789abcdef".charAt(RANDOM.nextInt(16)));
            }
            String url = seed(s).iframeUrl + "?agent=" + a.uniqueCode + "&token=" + token;
            s.data.put(IFRAME + a.uniqueCode.toUpperCase(Locale.ROOT), url);
            Map<String, Object> m = ok("AEPS session started", null);
            m.put("Url", url);
            return m;
        }));
    }

    // ---- steps ----

    private interface Body {
        Map<String, Object> get();
    }

    /** Runs a handler; a failure answers StatusCode "0" with its Message (the screens read StatusCode). */
    private static Object reply(Body body) {
        try {
            return body.get();
        } catch (Fail f) {
            Map<String, Object> m = f.reply();
            m.put("StatusCode", "0");
            return m;
        }
    }

    private static Map<String, Object> ok(String message, List<Object> data) {
        Map<String, Object> m = Backend.success(message);
        m.put("StatusCode", "1");
        if (data != null) {
            m.put("Data", data);
        }
        return m;
    }

    private static Seed seed(Store s) {
        return (Seed) s.data.get(SEED);
    }

    @SuppressWarnings("unchecked")
    static List<Bank> banks(Store s) {
        return (List<Bank>) s.data.get(BANKS);
    }

    private static void addBank(Store s, Bank k) {
        int next = (Integer) s.data.get(NEXT_BANK);
        k.id = Integer.toString(next);
        s.data.put(NEXT_BANK, next + 1);
        banks(s).add(k);
    }

    /** "BankName-AccountNo-HolderName-IFSC", the form the bank list screens split on "-". */
    static String detail(Bank k) {
        return k.bankName + "-" + k.accountNumber + "-" + k.holderName + "-" + k.ifsc;
    }

    /** The merchant's own bank with this id. */
    private static Bank own(Store s, Account a, String id) {
        for (Bank k : banks(s)) {
            if (k.id.equals(id.trim()) && k.user.equalsIgnoreCase(a.uniqueCode)) {
                return k;
            }
        }
        throw new Fail("Bank ID " + id + " not found");
    }

    private static void tpin(Account a, Req r) {
        if (a.tpin == null || a.tpin.isEmpty()) {
            throw new Fail("Set your TPIN first");
        }
        String tpin = r.p("TPIN");
        if (tpin == null || tpin.trim().isEmpty()) {
            throw new Fail("Enter TPIN");
        }
        if (!a.tpin.equals(tpin.trim())) {
            throw new Fail("Invalid TPIN");
        }
    }

    /** The Amount, checked against the limits. */
    private static double amount(Req r, Limits l) {
        double amount;
        try {
            amount = Store.round(Double.parseDouble(r.need("Amount")));
        } catch (NumberFormatException e) {
            throw new Fail("Enter a valid amount");
        }
        if (!(amount > 0)) {
            throw new Fail("Enter a valid amount");
        }
        if (amount < l.min || amount > l.max) {
            throw new Fail("Amount must be between Rs " + Backend.money(l.min) + " and Rs " + Backend.money(l.max));
        }
        return amount;
    }

    private static void ensureAeps(Account a, double needed) {
        if (a.aepsBalance + 1e-9 < needed) {
            throw new Fail("Insufficient AEPS balance. Available Rs " + Backend.money(a.aepsBalance)
                    + ", needed Rs " + Backend.money(needed));
        }
    }

    /** Debits amount and charge from the AEPS balance and records the settlement (main wallet unchanged). */
    private static Txn settle(Store s, Account a, Bank k, double amount, double charge, String withdrawal, String mode) {
        ensureAeps(a, amount + charge);
        double aepsOpening = a.aepsBalance;
        a.aepsBalance = Store.round(a.aepsBalance - amount - charge);
        Txn t = new Txn();
        t.userName = a.uniqueCode;
        t.service = SERVICE;
        t.categoryName = SERVICE;
        t.type = "Debit";
        t.amount = amount;
        t.surcharge = charge;
        t.opening = a.balance;
        t.closing = a.balance;
        t.number = k.accountNumber;
        t.operatorName = k.bankName;
        t.remarks = withdrawal + " to " + k.bankName + " A/c " + k.accountNumber;
        mark(t, withdrawal, mode, aepsOpening, a.aepsBalance);
        t.extra.put("BankID", k.id);
        t.extra.put("BankName", k.bankName);
        t.extra.put("Account", k.accountNumber);
        t.extra.put("HolderName", k.holderName);
        t.extra.put("IfscCode", k.ifsc);
        return s.record(t);
    }

    private static void mark(Txn t, String withdrawal, String paymentType, double aepsOpening, double aepsClosing) {
        t.extra.put("Settlement", "1");
        t.extra.put("WithdrawalMode", withdrawal);
        t.extra.put("PaymentType", paymentType);
        t.extra.put("AepsOpening", Backend.money(aepsOpening));
        t.extra.put("AepsClosing", Backend.money(aepsClosing));
        t.extra.put("RefID", "ST" + t.time.getTime() % 100000000L + RANDOM.nextInt(10));
    }

    /** One row of the settlement report (keys as SettlementHistoryData reads them; none null). */
    private static Map<String, Object> row(Store s, Txn t) {
        Account who = s.byCode(t.userName);
        Map<String, String> x = t.extra;
        return Backend.obj(
                "ID", t.id,
                "RefID", trim(x.get("RefID")),
                "UserDetails", who == null ? t.userName : who.name() + " (" + who.uniqueCode + ")",
                "Status", t.status,
                "Amount", Backend.money(t.amount),
                "CommAmt", Backend.money(t.commission),
                "ChargeAmt", Backend.money(t.surcharge),
                "OpeningBalance", trim(x.get("AepsOpening")),
                "ClosingBalance", trim(x.get("AepsClosing")),
                "PaymentType", trim(x.get("PaymentType")),
                "BankName", trim(x.get("BankName")),
                "IfscCode", trim(x.get("IfscCode")),
                "HolderName", trim(x.get("HolderName")),
                "Account", trim(x.get("Account")),
                "WithdrawalMode", trim(x.get("WithdrawalMode")),
                "TransactionMode", t.type,
                "AddDate", stamp(t.time),
                "Remarks", trim(t.remarks),
                "ReplyDate", trim(x.get("ReplyDate")),
                "RRN", trim(x.get("RRN")));
    }

    private static boolean isPicture(byte[] b) {
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        return png || jpeg;
    }

    /** A date of M/d/yyyy: its first or (end) its last moment. */
    private static Date day(String text, boolean end) {
        SimpleDateFormat f = new SimpleDateFormat("M/d/yyyy", Locale.ROOT);
        f.setLenient(false);
        Date d;
        try {
            d = f.parse(text.trim());
        } catch (ParseException e) {
            throw new Fail("Invalid date " + text + " (M/d/yyyy)");
        }
        if (!end) {
            return d;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    private static String stamp(Date d) {
        return new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.ROOT).format(d);
    }

    private static String rrn() {
        return String.format(Locale.ROOT, "%012d", Math.abs(RANDOM.nextLong()) % 1000000000000L);
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }
}
