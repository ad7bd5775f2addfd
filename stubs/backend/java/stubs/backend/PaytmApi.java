// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The Paytm money-transfer channel (DmtTransferapitmservices/..., JSON bodies as
// moneytransfer_paytm/_interface/ServiceCallApipaytm declares them): senders (remitters) per merchant with a
// monthly limit, registration with an OTP, beneficiaries with a charged account verification, amount slabs,
// transfers with the merchant's TPIN (wallet and sender limit debited, recorded in the shared ledger), history,
// and the beneficiary delete with an OTP (Moneyinstpservice/recipientremove and recipientremoveconfirm, which the
// Paytm beneficiary list calls; for senders of the Paytm channel). Seed: data/paytm.json.
package stubs.backend;

import com.google.gson.Gson;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.TransferForms.account;
import static stubs.backend.TransferForms.amount;
import static stubs.backend.TransferForms.day;
import static stubs.backend.TransferForms.ifsc;
import static stubs.backend.TransferForms.mask;
import static stubs.backend.TransferForms.mobile;
import static stubs.backend.TransferForms.month;
import static stubs.backend.TransferForms.name;

public final class PaytmApi {

    /** Service name of the ledger entries of this channel. */
    public static final String SERVICE = "Money Transfer";
    public static final String CHANNEL = "Paytm";
    private static final String PATH = "DmtTransferapitmservices/";
    private static final String DATA_KEY = "paytm";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One beneficiary of a sender. */
    public static final class Bene {
        public String id;
        public String name;
        public String nickName;
        public String account;
        public String ifsc;
        public String bank;
    }

    /** One sender (remitter) of a merchant. */
    public static final class Sender {
        public String merchant;
        public String mobile;
        public String firstName;
        public String lastName;
        /** Amount sent in usedMonth. */
        public double used;
        /** "yyyy-MM" of used; a new month starts from 0. */
        public String usedMonth;
        public List<Bene> beneficiaries = new ArrayList<>();
    }

    private static final class BankAccount {
        String account;
        String ifsc;
        String name;
    }

    private static final class Seed {
        double monthlyLimit;
        double slabSize;
        double slabChargePercent;
        double slabChargeMin;
        double verificationCharge;
        List<Sender> senders;
        List<BankAccount> bankAccounts;
    }

    /** The channel's state, kept in Store.data. */
    private static final class State {
        Seed config;
        /** merchant code (upper case) + ":" + mobile -> sender */
        final Map<String, Sender> senders = new LinkedHashMap<>();
        /** merchant code (upper case) + ":" + mobile -> state answered by the last GenerateOtp */
        final Map<String, String> otpStates = new HashMap<>();
        int nextBeneId = 7100;
        int nextTrxnId = 410000;
    }

    private PaytmApi() {
    }

    /** Key of the OTP that GenerateOtp makes for a sender mobile of a merchant (tests read it with Store.lastOtp). */
    public static String otpKey(String merchantCode, String mobile) {
        return "paytm:" + merchantCode.toUpperCase() + ":" + mobile;
    }

    /** Key of the OTP that recipientremove makes for deleting a beneficiary. */
    public static String deleteOtpKey(String merchantCode, String mobile, String beneId) {
        return "paytm-delete:" + merchantCode.toUpperCase() + ":" + mobile + ":" + beneId;
    }

    /** The merchant's sender with this mobile, or null. */
    public static Sender sender(Store s, String merchantCode, String mobile) {
        return state(s).senders.get(merchantCode.toUpperCase() + ":" + mobile);
    }

    /** What the sender may still send this month. */
    public static double limitLeft(Store s, Sender sender) {
        rollMonth(sender);
        return Store.round(state(s).config.monthlyLimit - sender.used);
    }

    static void register(Backend b) {
        Store s = b.store;
        b.seed(() -> seed(s));

        // dmtLogin(RemiiterValidateRequestPaytm): statusCode 1 known sender (with its limit), 2 unknown
        route(b, "RemitterValidate", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNumber");
            Sender sender = sender(s, a.uniqueCode, mobile);
            if (sender == null) {
                return reply(2, "Remitter not registered. Please register the sender.", null);
            }
            return reply(1, "Remitter Validation Successful", senderData(s, sender));
        });

        // generateotp(RemiiterValidateRequestPaytm): an OTP to the sender mobile, and the state that goes back with it
        route(b, "GenerateOtp", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNumber");
            String state = token();
            state(s).otpStates.put(a.uniqueCode.toUpperCase() + ":" + mobile, state);
            s.newOtp(otpKey(a.uniqueCode, mobile));
            return reply(1, "OTP sent to " + mask(mobile), Backend.obj("state", state));
        });

        // registerRemitter(PaytmRegRequest): registers a sender after checking the OTP against the state
        route(b, "RemitterRegistration", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNumber");
            String first = name(r.p("FirstName"), "First Name");
            String last = name(r.p("LastName"), "Last Name");
            if (sender(s, a.uniqueCode, mobile) != null) {
                throw new Fail("Remitter already registered");
            }
            checkOtp(s, a, mobile, r);
            Sender sender = new Sender();
            sender.merchant = a.uniqueCode.toUpperCase();
            sender.mobile = mobile;
            sender.firstName = first;
            sender.lastName = last;
            rollMonth(sender);
            put(s, sender);
            return reply(1, "Remitter Registration Successful", null);
        });

        // paytmviewbene(RemiiterValidateRequestPaytm): the sender's beneficiaries
        route(b, "RecipientDetails", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNumber"));
            List<Object> list = new ArrayList<>();
            for (Bene bene : sender.beneficiaries) {
                list.add(Backend.obj("beneficiaryId", bene.id,
                        "accountDetail", Backend.obj("accountNumber", bene.account, "accountHolderName", bene.name,
                                "bankName", bene.bank, "ifscCode", bene.ifsc)));
            }
            return reply(1, list.isEmpty() ? "No beneficiary found" : "Beneficiary list", Backend.obj("beneficiaries", list));
        });

        // paytmamountslab(SlabRequest): the amount split into slabs, each with its charge
        route(b, "TransactionsSlab", r -> {
            s.auth(r);
            double amount = amount(r.p("Amount"));
            List<Object> slabs = new ArrayList<>();
            int no = 1;
            for (double part : slabs(s, amount)) {
                double charge = charge(s, part);
                slabs.add(Backend.obj("SLNO", no++, "Amount", Backend.money(part), "ServiceCharge", Backend.money(charge),
                        "TotalAmount", Backend.money(part + charge)));
            }
            return reply(1, "Transaction slabs", slabs);
        });

        // AccverifyCharge(RemiiterValidateRequestPaytm): the charge of one account verification
        route(b, "AccountVerificationServiceCharge", r -> {
            s.auth(r);
            return reply(1, "Account verification charge", Backend.money(state(s).config.verificationCharge));
        });

        // addbeneaccountverify(AccountVeryReq): asks the bank for the account's holder name; the charge is debited
        route(b, "AccountVerification", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNumber"));
            String account = account(r.p("AccountNumber"));
            String ifsc = ifsc(r.p("IfscCode"));
            String holder = null;
            for (BankAccount ba : state(s).config.bankAccounts) {
                if (ba.account.equals(account) && ba.ifsc.equalsIgnoreCase(ifsc)) {
                    holder = ba.name;
                }
            }
            if (holder == null) {
                throw new Fail("Account details could not be verified by the bank");
            }
            double fee = state(s).config.verificationCharge;
            Txn t = s.debit(a, fee, "Account Verification", "PAYTM", account);
            t.categoryName = SERVICE;
            t.subCategoryName = CHANNEL;
            t.operatorName = "Paytm Payment Bank";
            t.remarks = "Account verification " + account + " (" + holder + ")";
            t.extra.put("channel", CHANNEL);
            t.extra.put("kind", "verification");
            t.extra.put("sender", sender.mobile);
            String rrn = Store.nextId();
            return reply(1, "Account verified successfully", Backend.obj("amount", 1.0, "response_code", 1,
                    "extra_info", Backend.obj("beneficiaryName", holder), "customerMobile", sender.mobile,
                    "mw_txn_id", t.id, "message", "Account verified", "transactionDate", now(),
                    "txn_id", t.id, "status", "SUCCESS", "rrn", rrn));
        });

        // adabenepaytm(AddBeneRequest): adds a beneficiary after checking the sender's OTP against the state
        route(b, "RecipientRegistration", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNumber"));
            String name = r.p("Name") == null ? "" : r.p("Name").trim();
            if (name.isEmpty()) {
                throw new Fail("Beneficiary name required");
            }
            String account = account(r.p("AccountNumber"));
            String ifsc = ifsc(r.p("IfscCode"));
            String bank = r.p("BankName") == null ? "" : r.p("BankName").trim();
            if (bank.isEmpty()) {
                throw new Fail("Bank name required");
            }
            for (Bene o : sender.beneficiaries) {
                if (o.account.equals(account) && o.ifsc.equalsIgnoreCase(ifsc)) {
                    throw new Fail("Beneficiary already added");
                }
            }
            checkOtp(s, a, sender.mobile, r);
            Bene bene = new Bene();
            bene.id = String.valueOf(state(s).nextBeneId++);
            bene.name = name;
            bene.nickName = r.p("NikName") == null || r.p("NikName").trim().isEmpty() ? name : r.p("NikName").trim();
            bene.account = account;
            bene.ifsc = ifsc;
            bene.bank = bank;
            sender.beneficiaries.add(bene);
            return reply(1, "Beneficiary added successfully", Backend.obj("response_code", 1,
                    "customerMobile", sender.mobile, "status", "SUCCESS", "beneficiaryId", bene.id));
        });

        // transferMoney(TransferRequest): TPIN, beneficiary, sender limit and wallet checked; wallet and limit debited
        route(b, "FundTransfer", r -> {
            Account a = s.auth(r);
            if (a.tpin == null || a.tpin.isEmpty()) {
                throw new Fail("TPIN not set. Please set your TPIN first.");
            }
            String tpin = r.p("Tpin") != null ? r.p("Tpin") : r.p("TPIN");
            if (tpin == null || !a.tpin.equals(tpin.trim())) {
                throw new Fail("Invalid TPIN");
            }
            Sender sender = needSender(s, a, r.p("MobileNumber"));
            Bene bene = null;
            for (Bene o : sender.beneficiaries) {
                if (o.id.equals(r.p("RecipientID"))) {
                    bene = o;
                }
            }
            if (bene == null) {
                throw new Fail("Beneficiary not found for this sender");
            }
            double amount = amount(r.p("Amount"));
            if (amount > limitLeft(s, sender) + 1e-9) {
                throw new Fail("Amount exceeds the sender's remaining limit of " + Backend.money(limitLeft(s, sender)));
            }
            double charge = 0;
            for (double part : slabs(s, amount)) {
                charge += charge(s, part);
            }
            charge = Store.round(charge);
            if (a.balance + 1e-9 < amount + charge) {
                throw new Fail("Insufficient Balance");
            }
            int trxnId = state(s).nextTrxnId++;
            Txn t = s.debit(a, amount + charge, SERVICE, "PAYTM", sender.mobile);
            t.categoryName = SERVICE;
            t.subCategoryName = CHANNEL;
            t.operatorName = "Paytm Payment Bank";
            t.surcharge = charge;
            t.remarks = "Transfer of " + Backend.money(amount) + " to " + bene.name + " (" + bene.account + ")";
            t.extra.put("channel", CHANNEL);
            t.extra.put("kind", "transfer");
            t.extra.put("trxnId", String.valueOf(trxnId));
            t.extra.put("transferAmount", String.valueOf((int) Math.round(amount)));
            t.extra.put("sender", sender.mobile);
            t.extra.put("senderName", (sender.firstName + " " + sender.lastName).trim());
            t.extra.put("beneId", bene.id);
            t.extra.put("accountName", bene.name);
            t.extra.put("accountNo", bene.account);
            t.extra.put("bankName", bene.bank);
            t.extra.put("ifsc", bene.ifsc);
            t.extra.put("mode", r.p("PaymentMode") == null || r.p("PaymentMode").isEmpty() ? "IMPS" : r.p("PaymentMode"));
            t.extra.put("bankRef", Store.nextId());
            sender.used = Store.round(sender.used + amount);
            return reply(1, "Transaction Successful. Txn Id " + trxnId + ", " + Backend.money(amount) + " sent to " + bene.name, null);
        });

        // getTransactionReports(HistoryRequest): the merchant's Paytm transfers in the date range (MM/dd/yyyy),
        // of the sender in FilterData (all senders when it is empty); a JSON array
        b.route(PATH + "TransactionReports", r -> {
            Account a = s.auth(r);
            Date from = day(r.p("FromDate"), false);
            Date to = day(r.p("ToDate"), true);
            String filter = r.p("FilterData") == null ? "" : r.p("FilterData").trim();
            List<Object> rows = new ArrayList<>();
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
            for (Txn t : s.txns(a)) {
                if (!CHANNEL.equals(t.extra.get("channel")) || !"transfer".equals(t.extra.get("kind"))) {
                    continue;
                }
                if (t.time.before(from) || t.time.after(to)) {
                    continue;
                }
                if (!filter.isEmpty() && !filter.equals(t.extra.get("sender"))) {
                    continue;
                }
                rows.add(Backend.obj("Status", t.status, "OperatorName", t.operatorName, "OptID", t.extra.get("bankRef"),
                        "Accountno", t.extra.get("accountNo"), "RTUsername", a.uniqueCode,
                        "Amount", Integer.parseInt(t.extra.get("transferAmount")), "Trxndate", fmt.format(t.time),
                        "Accountname", t.extra.get("accountName"), "Reason", t.remarks, "IFSC", t.extra.get("ifsc"),
                        "Bankname", t.extra.get("bankName"), "Sendername", t.extra.get("senderName"),
                        "Number", t.extra.get("sender"), "Trxnid", Integer.parseInt(t.extra.get("trxnId")),
                        "Trxntype", t.extra.get("mode")));
            }
            return rows;
        });

        // dmt2_deleteBeneficary(UserName, Password, MobileNo, Beneid, Senderid), form fields: an OTP to the sender
        // for deleting one of its beneficiaries. The Paytm beneficiary list calls it; this module answers for the
        // Paytm channel's senders. A DMT2 module that answers the same path must keep this case.
        b.route("Moneyinstpservice/recipientremove", r -> {
            Account a = s.auth(r);
            Sender sender = paytmSenderForDelete(s, a, r);
            Bene bene = bene(sender, r.need("Beneid"));
            s.newOtp(deleteOtpKey(a.uniqueCode, sender.mobile, bene.id));
            return Backend.success("OTP sent to " + mask(sender.mobile) + " to delete " + bene.name);
        });

        // dmt2_benedelet_verifyOTP(UserName, Password, MobileNo, OTP, Senderid, Beneid): removes the beneficiary
        b.route("Moneyinstpservice/recipientremoveconfirm", r -> {
            Account a = s.auth(r);
            Sender sender = paytmSenderForDelete(s, a, r);
            Bene bene = bene(sender, r.need("Beneid"));
            if (!s.checkOtp(deleteOtpKey(a.uniqueCode, sender.mobile, bene.id), r.p("OTP"))) {
                throw new Fail("Invalid OTP");
            }
            sender.beneficiaries.remove(bene);
            return Backend.success("Beneficiary " + bene.name + " deleted");
        });
    }

    // ---- helpers ----

    /** Registers a Paytm endpoint; a Fail is answered in the channel's shape {statusCode 0, message}. */
    private static void route(Backend b, String name, Handler h) {
        b.route(PATH + name, r -> {
            try {
                return h.handle(r);
            } catch (Fail f) {
                Map<String, Object> m = reply(0, f.getMessage(), null);
                m.put("Status", "Failure");
                m.put("Remarks", f.getMessage());
                return m;
            }
        });
    }

    private static Map<String, Object> reply(int statusCode, String message, Object data) {
        return Backend.obj("statusCode", statusCode, "message", message, "data", data);
    }

    private static State state(Store s) {
        State st = (State) s.data.get(DATA_KEY);
        if (st == null) {
            seed(s);
            st = (State) s.data.get(DATA_KEY);
        }
        return st;
    }

    private static void seed(Store s) {
        Seed seed = new Gson().fromJson(Store.seedText("paytm"), Seed.class);
        State st = new State();
        st.config = seed;
        if (seed.bankAccounts == null) {
            seed.bankAccounts = new ArrayList<>();
        }
        if (seed.senders != null) {
            for (Sender sender : seed.senders) {
                sender.merchant = sender.merchant.toUpperCase();
                if (sender.beneficiaries == null) {
                    sender.beneficiaries = new ArrayList<>();
                }
                sender.usedMonth = month();
                st.senders.put(sender.merchant + ":" + sender.mobile, sender);
            }
        }
        s.data.put(DATA_KEY, st);
    }

    private static void put(Store s, Sender sender) {
        state(s).senders.put(sender.merchant + ":" + sender.mobile, sender);
    }

    private static Map<String, Object> senderData(Store s, Sender sender) {
        return Backend.obj("firstName", sender.firstName, "lastName", sender.lastName, "response_code", 1,
                "limitLeft", Backend.money(limitLeft(s, sender)), "customerMobile", sender.mobile, "status", "SUCCESS");
    }

    private static Sender needSender(Store s, Account a, String mobile) {
        Sender sender = mobile == null ? null : sender(s, a.uniqueCode, mobile.trim());
        if (sender == null) {
            throw new Fail("Remitter not found");
        }
        return sender;
    }

    private static Sender paytmSenderForDelete(Store s, Account a, Req r) {
        Sender sender = needSender(s, a, r.p("MobileNo"));
        String senderId = r.p("Senderid");
        if (senderId != null && !senderId.trim().isEmpty() && !senderId.trim().equals(sender.mobile)) {
            throw new Fail("Sender id does not match the sender");
        }
        return sender;
    }

    private static Bene bene(Sender sender, String id) {
        for (Bene o : sender.beneficiaries) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        throw new Fail("Beneficiary not found for this sender");
    }

    private static void checkOtp(Store s, Account a, String mobile, Req r) {
        String key = a.uniqueCode.toUpperCase() + ":" + mobile;
        String state = state(s).otpStates.get(key);
        if (state == null || !state.equals(r.p("State"))) {
            throw new Fail("OTP expired. Please request a new OTP.");
        }
        if (!s.checkOtp(otpKey(a.uniqueCode, mobile), r.p("OTP"))) {
            throw new Fail("Invalid OTP");
        }
        state(s).otpStates.remove(key);
    }

    private static void rollMonth(Sender sender) {
        String m = month();
        if (!m.equals(sender.usedMonth)) {
            sender.usedMonth = m;
            sender.used = 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    /** The amount split into parts of at most the slab size. */
    private static List<Double> slabs(Store s, double amount) {
        double size = state(s).config.slabSize;
        List<Double> parts = new ArrayList<>();
        double left = amount;
        while (left > 1e-9) {
            double part = Math.min(size, left);
            parts.add(Store.round(part));
            left = Store.round(left - part);
        }
        return parts;
    }

    private static double charge(Store s, double part) {
        Seed c = state(s).config;
        return Store.round(Math.max(c.slabChargeMin, part * c.slabChargePercent / 100.0));
    }

    private static String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append("0123456789abcdef".charAt(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }
}
