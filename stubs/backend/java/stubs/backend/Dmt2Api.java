// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The DMT2 money-transfer channel (Moneyinstpservice/..., form fields as
// money_transfer_dmt2/dmt2_interface/ServiceCallApiDMT2 declares them): senders (remitters) per merchant with a
// monthly limit, registered and verified with an OTP; beneficiaries added and confirmed with an OTP, validated with
// the bank for a charge, deleted with an OTP; the bank-down notice and check; transfers with the merchant's TPIN over
// IMPS or NEFT (wallet and sender limit debited, recorded in the shared ledger); history by date.
// Seed: data/dmt2.json.
package stubs.backend;

import com.google.gson.Gson;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public final class Dmt2Api {

    /** Service name of the ledger entries of this channel (as the other money channels). */
    public static final String SERVICE = "Money Transfer";
    public static final String CHANNEL = "DMT2";
    private static final String PATH = "Moneyinstpservice/";
    private static final String DATA_KEY = "dmt2";

    /** One beneficiary of a sender. */
    public static final class Bene {
        public String id;
        public String name;
        public String mobile;
        public String account;
        public String ifsc;
        public String bank;
        /** "1" once confirmed with its OTP. */
        public String status = "0";
        /** "1" once its account has been validated with the bank. */
        public String last_success_imps = "0";
    }

    /** One sender (remitter) of a merchant. */
    public static final class Sender {
        public String merchant;
        public String id;
        public String mobile;
        public String firstName;
        public String lastName;
        public boolean verified;
        /** Amount sent in usedMonth (whole rupees). */
        public double used;
        /** "yyyy-MM" of used; a new month starts from 0. */
        public String usedMonth;
        public List<Bene> beneficiaries = new ArrayList<>();

        public String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    /** A bank that is down ("down": transfers refused) or slow ("slow": a warning) for a mode ("" = all). */
    public static final class DownBank {
        public String bank;
        public String mode;
        public String state;
    }

    private static final class BankAccount {
        String account;
        String ifsc;
        String name;
    }

    private static final class Seed {
        double monthlyLimit;
        double chargePercent;
        double chargeMin;
        double verificationCharge;
        /** First four letters of an IFSC -> bank name. */
        Map<String, String> banks;
        List<DownBank> downBanks;
        List<BankAccount> bankAccounts;
        List<Sender> senders;
    }

    /** The channel's state, kept in Store.data. */
    public static final class State {
        Seed config;
        /** merchant code (upper case) + ":" + mobile -> sender */
        final Map<String, Sender> senders = new LinkedHashMap<>();
        /** The banks now down or slow (tests may change it). */
        public final List<DownBank> downBanks = new ArrayList<>();
        int nextSenderId = 52100;
        int nextBeneId = 8100;
        int nextTrxnId = 620000;
    }

    private Dmt2Api() {
    }

    /** Key of the OTP sent to a sender mobile for its registration (tests read it with Store.lastOtp). */
    public static String senderOtpKey(String merchantCode, String mobile) {
        return "dmt2-sender:" + merchantCode.toUpperCase() + ":" + mobile;
    }

    /** Key of the OTP that confirms a new beneficiary. */
    public static String beneOtpKey(String merchantCode, String mobile, String beneId) {
        return "dmt2-bene:" + merchantCode.toUpperCase() + ":" + mobile + ":" + beneId;
    }

    /** Key of the OTP that deletes a beneficiary. */
    public static String deleteOtpKey(String merchantCode, String mobile, String beneId) {
        return "dmt2-delete:" + merchantCode.toUpperCase() + ":" + mobile + ":" + beneId;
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

    public static State state(Store s) {
        State st = (State) s.data.get(DATA_KEY);
        if (st == null) {
            seed(s);
            st = (State) s.data.get(DATA_KEY);
        }
        return st;
    }

    static void register(Backend b) {
        Store s = b.store;
        b.seed(() -> seed(s));

        // dmtLogin: ResponseCode 2 for an unknown mobile; 1 with the sender (limits, beneficiaries) otherwise. A sender
        // not yet verified gets a new OTP (the app then asks for it).
        b.route(PATH + "sendervalidate", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNo");
            Sender sender = sender(s, a.uniqueCode, mobile);
            if (sender == null) {
                return Backend.obj("Status", "Failure", "ResponseCode", 2,
                        "Remarks", "Sender not registered. Please register the sender.", "Data", null);
            }
            String remarks = "Sender found";
            if (!sender.verified) {
                s.newOtp(senderOtpKey(a.uniqueCode, mobile));
                remarks = "Sender not verified. OTP sent to " + mask(mobile);
            }
            return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks", remarks, "Data", senderData(s, sender));
        });

        // registerUserForMoneyTransfer: a new (unverified) sender and an OTP to its mobile; Data carries its id
        b.route(PATH + "senderregistration", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNo");
            String first = name(r.p("FName"), "First Name");
            String last = name(r.p("LName"), "Last Name");
            Sender sender = sender(s, a.uniqueCode, mobile);
            if (sender != null && sender.verified) {
                throw new Fail("Sender already registered");
            }
            if (sender == null) {
                sender = new Sender();
                sender.merchant = a.uniqueCode.toUpperCase();
                sender.id = String.valueOf(state(s).nextSenderId++);
                sender.mobile = mobile;
                rollMonth(sender);
                state(s).senders.put(sender.merchant + ":" + mobile, sender);
            }
            sender.firstName = first;
            sender.lastName = last;
            s.newOtp(senderOtpKey(a.uniqueCode, mobile));
            Map<String, Object> m = Backend.success("Sender registered. OTP sent to " + mask(mobile));
            m.put("Data", senderData(s, sender));
            return m;
        });

        // dmt2_senderregistrationVerification / dmt2_RegistersenderregistrationVerification: the sender's OTP
        b.route(PATH + "senderregistrationVerification", r -> {
            Account a = s.auth(r);
            Sender sender = sender(s, a, r.p("MobileNo"), r.p("Senderid"));
            if (sender.verified) {
                throw new Fail("Sender already verified");
            }
            if (!s.checkOtp(senderOtpKey(a.uniqueCode, sender.mobile), r.p("OTP"))) {
                throw new Fail("Invalid OTP");
            }
            sender.verified = true;
            return Backend.success("Sender verified successfully");
        });

        // down_dmtbanknotification: the notice of the banks now down or slow ("Failure" when there is none)
        b.route(PATH + "bankdownnotify", r -> {
            s.auth(r);
            List<String> notes = new ArrayList<>();
            for (DownBank d : state(s).downBanks) {
                notes.add(d.bank + ("".equals(d.mode) || d.mode == null ? "" : " (" + d.mode + ")")
                        + ("down".equals(d.state) ? " is down" : " is slow"));
            }
            if (notes.isEmpty()) {
                return Backend.obj("Status", "Failure", "ResponseCode", 0, "Remarks", "No bank down notice");
            }
            return Backend.success("Bank notice: " + String.join("; ", notes) + ".");
        });

        // down_dmtbank_check: "Success" when the bank is up for the mode, "Pending" (a warning) when it is slow,
        // "Failure" when it is down
        b.route(PATH + "bankdownvalidate", r -> {
            s.auth(r);
            String bank = r.need("Bankname");
            // The older three-field form of this call sends no mode: IMPS, the sheet's first choice.
            String mode = mode(trim(r.p("Paymenttype")).isEmpty() ? "IMPS" : r.p("Paymenttype"));
            DownBank d = downBank(s, bank, mode);
            if (d == null) {
                return Backend.success(bank + " is up for " + mode);
            }
            if ("down".equals(d.state)) {
                return Backend.obj("Status", "Failure", "ResponseCode", 0,
                        "Remarks", mode + " is down at " + bank + ". Please try another mode or later.");
            }
            return Backend.obj("Status", "Pending", "ResponseCode", 1,
                    "Remarks", bank + " is slow on " + mode + " now; the transfer may stay pending. Continue?");
        });

        // dmt2_addBeneficary: adds an unconfirmed beneficiary (its bank known by the IFSC) and sends the sender an OTP
        b.route(PATH + "recipientregistration", r -> {
            Account a = s.auth(r);
            Sender sender = verifiedSender(s, a, r.p("MobileNo"), r.p("Senderid"));
            String first = name(r.p("FName"), "First Name");
            String last = name(r.p("LName"), "Last Name");
            String account = account(r.p("BeneAccountno"));
            String ifsc = ifsc(r.p("IFSC"));
            String bank = state(s).config.banks.get(ifsc.substring(0, 4));
            if (bank == null) {
                throw new Fail("Unknown bank for IFSC " + ifsc);
            }
            for (Bene o : sender.beneficiaries) {
                if (o.account.equals(account) && o.ifsc.equalsIgnoreCase(ifsc)) {
                    throw new Fail("Beneficiary already added");
                }
            }
            Bene bene = new Bene();
            bene.id = String.valueOf(state(s).nextBeneId++);
            bene.name = first + " " + last;
            bene.mobile = sender.mobile;
            bene.account = account;
            bene.ifsc = ifsc;
            bene.bank = bank;
            sender.beneficiaries.add(bene);
            s.newOtp(beneOtpKey(a.uniqueCode, sender.mobile, bene.id));
            return Backend.success("Beneficiary added. OTP sent to " + mask(sender.mobile) + " to confirm it");
        });

        // dmt2_recipentadd_resendOTP: a new OTP for confirming a beneficiary
        b.route(PATH + "resentrecipientotp", r -> {
            Account a = s.auth(r);
            Sender sender = verifiedSender(s, a, r.p("MobileNo"), r.p("Senderid"));
            Bene bene = bene(sender, r.p("Beneid"));
            if ("1".equals(bene.status)) {
                throw new Fail("Beneficiary already verified");
            }
            s.newOtp(beneOtpKey(a.uniqueCode, sender.mobile, bene.id));
            return Backend.success("OTP sent to " + mask(sender.mobile));
        });

        // dmt2_verifyOTP: confirms the beneficiary with its OTP
        b.route(PATH + "recipientconfirmation", r -> {
            Account a = s.auth(r);
            Sender sender = verifiedSender(s, a, r.p("MobileNo"), r.p("Senderid"));
            Bene bene = bene(sender, r.p("Beneid"));
            if (!s.checkOtp(beneOtpKey(a.uniqueCode, sender.mobile, bene.id), r.p("OTP"))) {
                throw new Fail("Invalid OTP");
            }
            bene.status = "1";
            return Backend.success("Beneficiary " + bene.name + " verified successfully");
        });

        // dmt2_benvalidateBeneficary: asks the bank for the account's holder; the charge is debited when it answers
        b.route(PATH + "recipientverification", r -> {
            Account a = s.auth(r);
            Sender sender = verifiedSender(s, a, r.p("MobileNo"), null);
            Bene bene = bene(sender, r.p("BeneId"));
            if ("1".equals(bene.last_success_imps)) {
                throw new Fail("Beneficiary already validated");
            }
            String holder = null;
            for (BankAccount ba : state(s).config.bankAccounts) {
                if (ba.account.equals(bene.account) && ba.ifsc.equalsIgnoreCase(bene.ifsc)) {
                    holder = ba.name;
                }
            }
            if (holder == null) {
                throw new Fail("Account could not be verified by the bank");
            }
            Txn t = s.debit(a, state(s).config.verificationCharge, "Account Verification", CHANNEL, bene.account);
            t.categoryName = SERVICE;
            t.subCategoryName = CHANNEL;
            t.operatorName = CHANNEL;
            t.remarks = "Account verification " + bene.account + " (" + holder + ")";
            t.extra.put("channel", CHANNEL);
            t.extra.put("kind", "verification");
            t.extra.put("sender", sender.mobile);
            bene.last_success_imps = "1";
            Map<String, Object> m = Backend.success("Account verified. Name as per bank: " + holder);
            m.put("Data", Backend.obj("OTCRef", t.id));
            return m;
        });

        // dmt2_deleteBeneficary: an OTP to the sender for deleting one of its beneficiaries. The Paytm channel's
        // senders (whose Senderid is their mobile) keep the handler registered before this one.
        Handler paytmRemove = b.handler(PATH + "recipientremove");
        b.route(PATH + "recipientremove", r -> {
            Account a = s.auth(r);
            Sender sender = deleteSender(s, a, r);
            if (sender == null) {
                return passOn(paytmRemove, r);
            }
            Bene bene = bene(sender, r.p("Beneid"));
            s.newOtp(deleteOtpKey(a.uniqueCode, sender.mobile, bene.id));
            return Backend.success("OTP sent to " + mask(sender.mobile) + " to delete " + bene.name);
        });

        // dmt2_benedelet_verifyOTP: removes the beneficiary with the delete OTP
        Handler paytmRemoveConfirm = b.handler(PATH + "recipientremoveconfirm");
        b.route(PATH + "recipientremoveconfirm", r -> {
            Account a = s.auth(r);
            Sender sender = deleteSender(s, a, r);
            if (sender == null) {
                return passOn(paytmRemoveConfirm, r);
            }
            Bene bene = bene(sender, r.p("Beneid"));
            if (!s.checkOtp(deleteOtpKey(a.uniqueCode, sender.mobile, bene.id), r.p("OTP"))) {
                throw new Fail("Invalid OTP");
            }
            sender.beneficiaries.remove(bene);
            return Backend.success("Beneficiary " + bene.name + " deleted");
        });

        // dmt2_transferMoney: TPIN, confirmed beneficiary, bank up for the mode, sender limit and wallet checked;
        // wallet (amount and charge) and limit debited, the transfer recorded
        b.route(PATH + "moneytransfer", r -> {
            Account a = s.auth(r);
            if (a.tpin == null || a.tpin.isEmpty()) {
                throw new Fail("TPIN not set. Please set your TPIN first.");
            }
            String tpin = r.p("TPIN");
            if (tpin == null || !a.tpin.equals(tpin.trim())) {
                throw new Fail("Invalid TPIN");
            }
            Sender sender = verifiedSender(s, a, r.p("MobileNo"), null);
            Bene bene = bene(sender, r.p("BeneId"));
            if (!"1".equals(bene.status)) {
                throw new Fail("Beneficiary not verified. Please verify it with its OTP first.");
            }
            if (!bene.account.equals(trim(r.p("BeneAccountno"))) || !bene.ifsc.equalsIgnoreCase(trim(r.p("IFSC")))) {
                throw new Fail("Beneficiary details do not match");
            }
            String mode = mode(r.p("Paymenttype"));
            DownBank down = downBank(s, bene.bank, mode);
            if (down != null && "down".equals(down.state)) {
                throw new Fail(mode + " is down at " + bene.bank + ". Please try another mode or later.");
            }
            double amount = amount(r.p("Amount"));
            double left = limitLeft(s, sender);
            if (amount > left + 1e-9) {
                throw new Fail("Amount exceeds the sender's remaining limit of " + Backend.money(left));
            }
            Seed c = state(s).config;
            double charge = Store.round(Math.max(c.chargeMin, amount * c.chargePercent / 100.0));
            if (a.balance + 1e-9 < amount + charge) {
                throw new Fail("Insufficient Balance");
            }
            int trxnId = state(s).nextTrxnId++;
            Txn t = s.debit(a, amount + charge, SERVICE, CHANNEL, sender.mobile);
            t.categoryName = SERVICE;
            t.subCategoryName = CHANNEL;
            t.operatorName = CHANNEL;
            t.surcharge = charge;
            t.remarks = "Transfer of " + Backend.money(amount) + " to " + bene.name + " (" + bene.account + ") by " + mode;
            t.extra.put("channel", CHANNEL);
            t.extra.put("kind", "transfer");
            t.extra.put("trxnId", String.valueOf(trxnId));
            t.extra.put("transferAmount", String.valueOf((long) amount));
            t.extra.put("sender", sender.mobile);
            t.extra.put("senderName", sender.name());
            t.extra.put("beneId", bene.id);
            t.extra.put("accountName", bene.name);
            t.extra.put("accountNo", bene.account);
            t.extra.put("bankName", bene.bank);
            t.extra.put("ifsc", bene.ifsc);
            t.extra.put("mode", mode);
            sender.used = Store.round(sender.used + amount);
            return Backend.success("Transaction Successful. Txn Id " + trxnId + ", " + Backend.money(amount)
                    + " sent to " + bene.name + " by " + mode);
        });

        // dmt2_getMoneyHistory: the merchant's DMT2 transfers of the sender (all senders when MobileNo is
        // empty) from Fromdate to Todate (MM/dd/yyyy, both days included), newest first
        b.route(PATH + "transactionreport", r -> {
            Account a = s.auth(r);
            Date from = day(r.p("Fromdate"), false);
            Date to = day(r.p("Todate"), true);
            if (from.after(to)) {
                throw new Fail("From date is after To date");
            }
            String mobile = trim(r.p("MobileNo"));
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
            List<Object> rows = new ArrayList<>();
            for (Txn t : s.txns(a)) {
                if (!CHANNEL.equals(t.extra.get("channel")) || !"transfer".equals(t.extra.get("kind"))
                        || t.time.before(from) || t.time.after(to)
                        || (!mobile.isEmpty() && !mobile.equals(t.extra.get("sender")))) {
                    continue;
                }
                rows.add(Backend.obj("Status", t.status, "Amount", t.extra.get("transferAmount"),
                        "Trxnid", t.extra.get("trxnId"), "Trxndate", fmt.format(t.time),
                        "Accountname", t.extra.get("accountName"), "Accountno", t.extra.get("accountNo"),
                        "Bankname", t.extra.get("bankName"), "IFSC", t.extra.get("ifsc"), "Reason", t.remarks,
                        "Trxntype", t.extra.get("mode"), "Number", t.extra.get("sender"),
                        "Sendername", t.extra.get("senderName")));
            }
            Map<String, Object> m = Backend.success(rows.isEmpty() ? "No Record Found" : rows.size() + " transactions");
            m.put("Data", rows);
            return m;
        });
    }

    // ---- helpers ----

    private static void seed(Store s) {
        Seed seed = new Gson().fromJson(Store.seedText("dmt2"), Seed.class);
        State st = new State();
        st.config = seed;
        if (seed.bankAccounts == null) {
            seed.bankAccounts = new ArrayList<>();
        }
        if (seed.downBanks != null) {
            st.downBanks.addAll(seed.downBanks);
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

    private static Map<String, Object> senderData(Store s, Sender sender) {
        List<Object> benes = new ArrayList<>();
        for (Bene b : sender.beneficiaries) {
            benes.add(Backend.obj("id", b.id, "name", b.name, "mobile", b.mobile, "account", b.account, "bank", b.bank,
                    "ifsc", b.ifsc, "status", b.status, "last_success_imps", b.last_success_imps));
        }
        long left = (long) limitLeft(s, sender);
        return Backend.obj("remitter", Backend.obj("id", sender.id, "name", sender.name(), "mobile", sender.mobile,
                "is_verified", sender.verified ? "1" : "0", "consumedlimit", String.valueOf((long) sender.used),
                "remaininglimit", String.valueOf(left)), "beneficiary", benes);
    }

    /** The merchant's sender by mobile, whose id must match senderId when one is given. */
    private static Sender sender(Store s, Account a, String mobile, String senderId) {
        Sender sender = mobile == null ? null : sender(s, a.uniqueCode, mobile.trim());
        if (sender == null) {
            throw new Fail("Sender not found");
        }
        if (senderId != null && !senderId.trim().isEmpty() && !senderId.trim().equals(sender.id)) {
            throw new Fail("Sender id does not match the sender");
        }
        return sender;
    }

    private static Sender verifiedSender(Store s, Account a, String mobile, String senderId) {
        Sender sender = sender(s, a, mobile, senderId);
        if (!sender.verified) {
            throw new Fail("Sender not verified");
        }
        return sender;
    }

    /** The DMT2 sender a delete names (mobile and its DMT2 sender id), or null when it names none. */
    private static Sender deleteSender(Store s, Account a, Req r) {
        String mobile = trim(r.p("MobileNo"));
        Sender sender = sender(s, a.uniqueCode, mobile);
        return sender != null && sender.id.equals(trim(r.p("Senderid"))) ? sender : null;
    }

    private static Object passOn(Handler previous, Req r) throws Exception {
        if (previous == null) {
            throw new Fail("Sender not found");
        }
        return previous.handle(r);
    }

    private static Bene bene(Sender sender, String id) {
        for (Bene o : sender.beneficiaries) {
            if (o.id.equals(trim(id))) {
                return o;
            }
        }
        throw new Fail("Beneficiary not found for this sender");
    }

    private static DownBank downBank(Store s, String bank, String mode) {
        for (DownBank d : state(s).downBanks) {
            if (d.bank.equalsIgnoreCase(bank.trim()) && (d.mode == null || d.mode.isEmpty() || d.mode.equalsIgnoreCase(mode))) {
                return d;
            }
        }
        return null;
    }

    private static String mode(String text) {
        String m = trim(text).toUpperCase();
        if (!m.equals("IMPS") && !m.equals("NEFT")) {
            throw new Fail("Invalid Payment Type");
        }
        return m;
    }

    private static void rollMonth(Sender sender) {
        String m = month();
        if (!m.equals(sender.usedMonth)) {
            sender.usedMonth = m;
            sender.used = 0;
        }
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
