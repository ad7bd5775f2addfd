// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The stand-in's state, in memory: accounts, settings, the shared ledger that every area's report reads,
// and the OTPs it has made. Loaded from the seed file data/accounts.json (classpath /backend/accounts.json).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Store {

    /** One user of the maker's server. */
    public static final class Account {
        /** Numeric user id (answered as Login.Userid). */
        public int id;
        /** What the user types to sign in (e.g. a mobile number). */
        public String loginName;
        /** What the user types as password ("" while the account is not activated). */
        public String password;
        /** Account key: answered as Login.Password and accepted as Password on later calls. */
        public String key;
        /** Answered as Login.UniqueCode; the app then sends it as UserName. */
        public String uniqueCode;
        /** Transaction PIN; "" = not set. */
        public String tpin = "";
        public String fName = "";
        public String lName = "";
        /** Retailer, Distributor, SubDistributor, Administrator, FOS ... */
        public String userType = "Retailer";
        public String mobile = "";
        public String email = "";
        public String address = "";
        public double balance;
        public double aepsBalance;
        /** uniqueCode of the parent account, or null. */
        public String parent;
        public boolean active = true;
        /** Device ids (the app's IEMINo) this account has signed in from. */
        public Set<String> devices = new LinkedHashSet<>();
        public String whiteLabelId = "1";
        public String mainNews;
        public String whitelabelNews;
        /** Set by a right OTP on GetUserActivationConfirm; consumed by GetUserSetPassword. */
        public transient boolean otpConfirmed;
        /** Area-specific values of this account. */
        public Map<String, String> extra = new LinkedHashMap<>();

        public String name() {
            return (fName + " " + lName).trim();
        }
    }

    /** One entry of the shared ledger. */
    public static final class Txn {
        /** All digits, unique. */
        public String id;
        /** uniqueCode of the account. */
        public String userName;
        public Date time = new Date();
        /** e.g. "Mobile", "DTH", "Electricity", "Money Transfer", "Wallet Transfer", "Payment Request". */
        public String service = "";
        public String categoryId = "";
        public String categoryName = "";
        public String subCategoryId = "";
        public String subCategoryName = "";
        public String operatorCode = "";
        public String operatorName = "";
        public String number = "";
        public double amount;
        /** "Success", "Pending" or "Failure". */
        public String status = "Success";
        public double opening;
        public double closing;
        public double commission;
        public double surcharge;
        /** "Debit" or "Credit". */
        public String type = "Debit";
        public String remarks = "";
        /** Area-specific fields. */
        public Map<String, String> extra = new LinkedHashMap<>();
    }

    private static final class Seed {
        Map<String, String> settings;
        List<Account> accounts;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static long seq = System.currentTimeMillis() / 1000L * 100L;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The shared ledger, oldest first. */
    public final List<Txn> ledger = new ArrayList<>();
    /** Server settings (appVersion, branding, banners ...), from the seed's "settings". */
    public final Map<String, String> settings = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> lastOtps = new HashMap<>();
    /** Free state for modules (cleared by reset). */
    public final Map<String, Object> data = new HashMap<>();

    /** Clears everything and reloads the core seed (accounts and settings). */
    public synchronized void reset() {
        accounts.clear();
        ledger.clear();
        settings.clear();
        otps.clear();
        lastOtps.clear();
        data.clear();
        Seed seed = new Gson().fromJson(seedText("accounts"), Seed.class);
        if (seed.settings != null) {
            settings.putAll(seed.settings);
        }
        if (seed.accounts != null) {
            for (Account a : seed.accounts) {
                add(a);
            }
        }
    }

    // ---- seed files ----

    /** The text of classpath resource /backend/<name>.json. */
    public static String seedText(String name) {
        String res = "/backend/" + name + ".json";
        try (InputStream in = Store.class.getResourceAsStream(res)) {
            if (in == null) {
                throw new IllegalStateException("Seed file missing on the class path: " + res);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + res, e);
        }
    }

    /** Seed file /backend/<name>.json as a JSON object. */
    public static JsonObject seedJson(String name) {
        return new JsonParser().parse(seedText(name)).getAsJsonObject();
    }

    /** Seed file /backend/<name>.json read into a class. */
    public static <T> T seed(String name, Class<T> type) {
        return new Gson().fromJson(seedText(name), type);
    }

    // ---- settings ----

    public synchronized String setting(String name) {
        String v = settings.get(name);
        return v == null ? "" : v;
    }

    public synchronized void setSetting(String name, String value) {
        settings.put(name, value);
    }

    // ---- accounts ----

    /** Adds (or replaces, by uniqueCode) an account; fills what the seed left out. */
    public synchronized Account add(Account a) {
        if (a.uniqueCode == null || a.uniqueCode.isEmpty()) {
            throw new IllegalArgumentException("uniqueCode required");
        }
        if (a.id == 0) {
            int max = 0;
            for (Account o : accounts.values()) {
                max = Math.max(max, o.id);
            }
            a.id = max + 1;
        }
        if (a.devices == null) {
            a.devices = new LinkedHashSet<>();
        }
        if (a.extra == null) {
            a.extra = new LinkedHashMap<>();
        }
        if (a.key == null || a.key.isEmpty()) {
            a.key = newKey();
        }
        if (a.password == null) {
            a.password = "";
        }
        if (a.tpin == null) {
            a.tpin = "";
        }
        if (a.loginName == null) {
            a.loginName = a.mobile;
        }
        if (a.mainNews == null) {
            a.mainNews = setting("mainNews");
        }
        if (a.whitelabelNews == null) {
            a.whitelabelNews = setting("whitelabelNews");
        }
        accounts.put(a.uniqueCode.toUpperCase(), a);
        return a;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** By uniqueCode (any case), or null. */
    public synchronized Account byCode(String uniqueCode) {
        return uniqueCode == null ? null : accounts.get(uniqueCode.trim().toUpperCase());
    }

    /** By mobile number (or login name), or null. */
    public synchronized Account byMobile(String mobile) {
        if (mobile == null || mobile.trim().isEmpty()) {
            return null;
        }
        String m = mobile.trim();
        for (Account a : accounts.values()) {
            if (m.equals(a.mobile)) {
                return a;
            }
        }
        for (Account a : accounts.values()) {
            if (m.equalsIgnoreCase(a.loginName)) {
                return a;
            }
        }
        return null;
    }

    /** By what a user name field may hold: uniqueCode, login name or mobile; or null. */
    public synchronized Account byUserName(String userName) {
        Account a = byCode(userName);
        return a != null ? a : byMobile(userName);
    }

    /** Accounts whose parent is a. */
    public synchronized List<Account> children(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account o : accounts.values()) {
            if (a.uniqueCode.equalsIgnoreCase(o.parent)) {
                list.add(o);
            }
        }
        return list;
    }

    /** True when password is the account's key or its typed password. */
    public static boolean passwordMatches(Account a, String password) {
        if (password == null || password.isEmpty()) {
            return false;
        }
        return password.equals(a.key) || (!a.password.isEmpty() && password.equals(a.password));
    }

    /** The account named by UserName (uniqueCode or login name) with Password (key or password). */
    public synchronized Account auth(Req r) {
        Account a = byUserName(r.p("UserName"));
        if (a == null || !passwordMatches(a, r.p("Password"))) {
            throw new Fail("Invalid User Name or Password");
        }
        if (!a.active) {
            throw new Fail("Your account is not active. Please activate it first.");
        }
        return a;
    }

    public static String newKey() {
        StringBuilder sb = new StringBuilder("K");
        for (int i = 0; i < 15; i++) {
            sb.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(RANDOM.nextInt(36)));
        }
        return sb.toString();
    }

    // ---- ledger ----

    /** A new unique all-digit id (unique for the life of the process, across resets). */
    public static synchronized String nextId() {
        return Long.toString(++seq);
    }

    public static double round(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** Takes amount from a's main balance and records a Success Debit. */
    public synchronized Txn debit(Account a, double amount, String service, String operatorCode, String number) {
        if (!(amount > 0)) {
            throw new Fail("Invalid Amount");
        }
        if (a.balance + 1e-9 < amount) {
            throw new Fail("Insufficient Balance");
        }
        Txn t = newTxn(a, amount, service, "Debit");
        t.operatorCode = operatorCode == null ? "" : operatorCode;
        t.number = number == null ? "" : number;
        a.balance = round(a.balance - amount);
        t.closing = a.balance;
        ledger.add(t);
        return t;
    }

    /** Adds amount to a's main balance and records a Success Credit. */
    public synchronized Txn credit(Account a, double amount, String service, String remarks) {
        if (!(amount > 0)) {
            throw new Fail("Invalid Amount");
        }
        Txn t = newTxn(a, amount, service, "Credit");
        t.remarks = remarks == null ? "" : remarks;
        a.balance = round(a.balance + amount);
        t.closing = a.balance;
        ledger.add(t);
        return t;
    }

    private Txn newTxn(Account a, double amount, String service, String type) {
        Txn t = new Txn();
        t.id = nextId();
        t.userName = a.uniqueCode;
        t.service = service == null ? "" : service;
        t.categoryName = t.service;
        t.amount = round(amount);
        t.type = type;
        t.opening = a.balance;
        return t;
    }

    /** Records a transaction built by a module (e.g. a Pending or Failure one). */
    public synchronized Txn record(Txn t) {
        if (t.id == null || t.id.isEmpty()) {
            t.id = nextId();
        }
        ledger.add(t);
        return t;
    }

    /** a's transactions, newest first. */
    public synchronized List<Txn> txns(Account a) {
        List<Txn> list = new ArrayList<>();
        for (Txn t : ledger) {
            if (a.uniqueCode.equalsIgnoreCase(t.userName)) {
                list.add(t);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The transaction with this id, or null. */
    public synchronized Txn txn(String id) {
        for (Txn t : ledger) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    // ---- OTPs ----

    /** Makes a random 6-digit OTP for key, keeps it and prints it (the stand-in sends no SMS). */
    public synchronized String newOtp(String key) {
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        otps.put(key, otp);
        lastOtps.put(key, otp);
        System.out.println("OTP for " + key + ": " + otp);
        return otp;
    }

    /** True when otp is the open OTP for key; a right OTP is used up. */
    public synchronized boolean checkOtp(String key, String otp) {
        String want = otps.get(key);
        if (want != null && otp != null && want.equals(otp.trim())) {
            otps.remove(key);
            return true;
        }
        return false;
    }

    /** The last OTP made for key (also after it was used), or null. */
    public synchronized String lastOtp(String key) {
        return lastOtps.get(key);
    }
}
