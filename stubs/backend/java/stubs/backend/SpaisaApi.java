// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The SPaisa money-transfer channel (MoneycbNew/..., form keys as utils/ServiceCallApiSPaisa declares them):
// senders per merchant with a monthly limit, registration with an OTP, the KYC page and the PAN update,
// beneficiaries (add, validate with the bank for a charge, delete with an OTP), transfers with the merchant's
// TPIN (wallet and sender limit debited, recorded in the shared ledger; the bank rejects accounts it has
// frozen, and the amount goes back to the wallet), history, the re-initiation of a failed transfer, and the
// bank, branch and state lists. Seed: data/spaisa.json.
package stubs.backend;

import com.google.gson.Gson;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.backend.TransferForms.account;
import static stubs.backend.TransferForms.amount;
import static stubs.backend.TransferForms.ifsc;
import static stubs.backend.TransferForms.mask;
import static stubs.backend.TransferForms.mobile;
import static stubs.backend.TransferForms.month;
import static stubs.backend.TransferForms.name;

public final class SpaisaApi {

    public static final String SERVICE = "Money Transfer";
    public static final String CHANNEL = "SPaisa";
    private static final String PATH = "MoneycbNew/";
    private static final String DATA_KEY = "spaisa";
    public static final String REGISTRATION = "REGISTRATION";
    public static final String DELETE = "DELETE";

    /** One beneficiary of a sender. */
    public static final class Bene {
        public String code;
        public String name;
        public String account;
        public String ifsc;
        public String type;
        public boolean validated;
    }

    /** One sender of a merchant. */
    public static final class Sender {
        public String merchant;
        public String mobile;
        public String firstName;
        public String lastName;
        public String pan = "";
        /** False until the registration OTP is confirmed. */
        public boolean verified = true;
        public double used;
        public String usedMonth;
        public List<Bene> beneficiaries = new ArrayList<>();
    }

    private static final class BankAccount {
        String account;
        String ifsc;
        String name;
        /** The bank rejects credits to a frozen account. */
        boolean frozen;
    }

    private static final class Branch {
        String state;
        String city;
        String branch;
        String ifsc;
        String address;
    }

    private static final class Bank {
        String id;
        String name;
        List<Branch> branches;
    }

    private static final class Seed {
        double monthlyLimit;
        double chargePercent;
        double chargeMin;
        double validationCharge;
        List<Sender> senders;
        List<BankAccount> bankAccounts;
        List<Bank> banks;
        List<String> states;
    }

    /** An OTP on its way: what it confirms. */
    private static final class Pending {
        String merchant;
        String mobile;
        String purpose;
        String beneCode;
    }

    private static final class State {
        Seed config;
        final Map<String, Sender> senders = new LinkedHashMap<>();
        /** OTCRef -> pending confirmation */
        final Map<String, Pending> pending = new HashMap<>();
        int nextBene = 5100;
    }

    private SpaisaApi() {
    }

    /** Key of the OTP made for a sender mobile of a merchant and a purpose (REGISTRATION, DELETE); tests read it with Store.lastOtp. */
    public static String otpKey(String purpose, String merchantCode, String mobile) {
        return "spaisa:" + purpose + ":" + merchantCode.toUpperCase() + ":" + mobile;
    }

    /** The merchant's sender with this mobile (registered or not), or null. */
    public static Sender sender(Store s, String merchantCode, String mobile) {
        return state(s).senders.get(merchantCode.toUpperCase() + ":" + mobile);
    }

    /** What the sender may still send this month. */
    public static double limitLeft(Store s, Sender sender) {
        if (!month().equals(sender.usedMonth)) {
            sender.usedMonth = month();
            sender.used = 0;
        }
        return Store.round(state(s).config.monthlyLimit - sender.used);
    }

    static void register(Backend b) {
        Store s = b.store;
        b.seed(() -> seed(s));

        // sPaisaLogin: ResponseCode 1 known sender (limit, wallet balance, beneficiaries), 2 unknown
        route(b, "GetLogin", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNo");
            Sender sender = sender(s, a.uniqueCode, mobile);
            if (sender == null || !sender.verified) {
                return reply("Failure", 2, "Sender not registered. Please register the sender.", null);
            }
            return reply("Success", 1, "Sender found", senderData(s, a, sender));
        });

        // getBeneficaryList: the sender's beneficiaries, in the same shape as GetLogin
        route(b, "GetBeneficiaryDetails", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            return reply("Success", 1, sender.beneficiaries.isEmpty() ? "No beneficiary found" : "Beneficiary list",
                    senderData(s, a, sender));
        });

        // sPaisakycupdate: the sender's KYC page (HTML)
        route(b, "senderkycupdate", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("SenderMobileNo"));
            r.need("RequestType");
            String kyc = sender.pan.isEmpty() ? "Pending: no PAN on record" : "PAN on record: " + sender.pan;
            String html = "<html><body><h3>Sender KYC</h3><p>Name: " + html(sender.firstName + " " + sender.lastName)
                    + "</p><p>Mobile: " + sender.mobile + "</p><p>KYC status: " + html(kyc)
                    + "</p><p>Monthly limit left: " + Backend.money(limitLeft(s, sender)) + "</p></body></html>";
            return reply("Success", 1, "KYC details", html);
        });

        // registerUserForMoneyTransfer: a new (unverified) sender and its registration OTP; Data.OTCRef
        route(b, "GetCustomerRegistration", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNo");
            String first = name(r.p("FName"), "First Name");
            String last = name(r.p("LName"), "Last Name");
            Sender sender = sender(s, a.uniqueCode, mobile);
            if (sender != null && sender.verified) {
                throw new Fail("Sender already registered");
            }
            sender = new Sender();
            sender.merchant = a.uniqueCode.toUpperCase();
            sender.mobile = mobile;
            sender.firstName = first;
            sender.lastName = last;
            sender.verified = false;
            sender.usedMonth = month();
            state(s).senders.put(sender.merchant + ":" + mobile, sender);
            String ref = newPending(s, a, mobile, REGISTRATION, null);
            return reply("Success", 1, "OTP sent to " + mask(mobile), Backend.obj("OTCRef", ref));
        });

        // verifyOTP: confirms the OTP of a reference: a registration activates the sender, a delete removes the beneficiary
        route(b, "GetVerifyCustomerRegistration", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNo");
            String ref = r.need("OTCRef");
            Pending p = pending(s, a, mobile, ref);
            if (!s.checkOtp(otpKey(p.purpose, a.uniqueCode, mobile), r.p("OTC"))) {
                throw new Fail("Invalid OTP");
            }
            state(s).pending.remove(ref);
            Sender sender = needAnySender(s, a, mobile);
            if (REGISTRATION.equals(p.purpose)) {
                sender.verified = true;
                return reply("Success", 1, "Sender registered successfully", null);
            }
            Bene bene = bene(sender, p.beneCode);
            sender.beneficiaries.remove(bene);
            return reply("Success", 1, "Beneficiary " + bene.name + " deleted successfully", null);
        });

        // resendOTP: a new OTP for an open reference
        route(b, "GetResendOTC", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "SenderMobileNo");
            Pending p = pending(s, a, mobile, r.need("OTCRef"));
            r.need("RequestType");
            s.newOtp(otpKey(p.purpose, a.uniqueCode, mobile));
            return reply("Success", 1, "OTP resent to " + mask(mobile), null);
        });

        // updatePanCard: stores the sender's PAN; ResponseCode 0 on failure
        route(b, "GetUpdatePancard", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            name(r.p("FName"), "First Name");
            name(r.p("LName"), "Last Name");
            String pan = r.p("Pancard") == null ? "" : r.p("Pancard").trim();
            if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                throw new Fail("Invalid PAN Card Number");
            }
            sender.pan = pan;
            return reply("Success", 1, "PAN " + pan + " updated for " + sender.firstName + " " + sender.lastName, null);
        });

        // addBeneficary
        route(b, "GetAddNewBeneficiary", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("SenderMobileNo"));
            String name = name(r.p("Name"), "Beneficiary Name");
            String account = account(r.p("AccountNo"));
            String ifsc = ifsc(r.p("IFSC"));
            for (Bene o : sender.beneficiaries) {
                if (o.account.equals(account) && o.ifsc.equals(ifsc)) {
                    throw new Fail("Beneficiary already added");
                }
            }
            Bene bene = new Bene();
            bene.code = "SB" + (state(s).nextBene++);
            bene.name = name;
            bene.account = account;
            bene.ifsc = ifsc;
            bene.type = r.p("BeneType") == null || r.p("BeneType").trim().isEmpty() ? "Savings" : r.p("BeneType").trim();
            sender.beneficiaries.add(bene);
            return reply("Success", 1, "Beneficiary " + name + " added successfully", null);
        });

        // validateBeneficary: the bank names the account holder; the charge is debited from the wallet
        route(b, "GetValidateBeneficiary", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("SenderMobileNo"));
            Bene bene = bene(sender, r.p("BeneCode"));
            BankAccount ba = bankAccount(s, bene.account, bene.ifsc);
            if (ba == null) {
                throw new Fail("Account " + bene.account + " not found at the bank");
            }
            double fee = state(s).config.validationCharge;
            Txn t = s.debit(a, fee, "Account Verification", "SPAISA", bene.account);
            t.subCategoryName = CHANNEL;
            t.remarks = "Account validation of " + bene.account;
            t.extra.put("channel", CHANNEL);
            t.extra.put("kind", "validation");
            bene.validated = true;
            return reply("Success", 1, "Account holder name: " + ba.name, null);
        });

        // transferMoney: TPIN, beneficiary, sender limit and wallet checked; wallet and limit debited
        route(b, "GetMoneyTransfers", r -> {
            Account a = s.auth(r);
            checkTpin(a, r.p("TPIN"));
            Sender sender = needSender(s, a, r.p("SenderMobileNo"));
            Bene bene = bene(sender, r.p("BeneCode"));
            if (!bene.account.equals(r.p("Accountno") == null ? "" : r.p("Accountno").trim())) {
                throw new Fail("Account number does not match the beneficiary");
            }
            String mode = r.p("PayType") == null ? "" : r.p("PayType").trim().toUpperCase();
            if (!mode.equals("IMPS") && !mode.equals("NEFT")) {
                throw new Fail("Invalid Pay Type");
            }
            Txn t = transfer(s, a, sender, bene, amount(r.p("Amount")), mode);
            if ("FAILED".equals(t.extra.get("bankStatus"))) {
                return reply("Failure", 0, "Transfer failed at the beneficiary bank; "
                        + Backend.money(t.amount) + " refunded to your wallet. Txn Id " + t.id, null);
            }
            return reply("Success", 1, "Transaction Successful. Txn Id " + t.id + ", " + t.extra.get("transferAmount")
                    + " sent to " + bene.name, null);
        });

        // reIniateTransaction: a failed transfer, not yet re-initiated, sent again (to the beneficiary now chosen)
        route(b, "GetREINITIALIZETRANSACTION", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            Txn failed = s.txn(r.need("TranId"));
            if (failed == null || !a.uniqueCode.equalsIgnoreCase(failed.userName) || !CHANNEL.equals(failed.extra.get("channel"))
                    || !"transfer".equals(failed.extra.get("kind")) || !sender.mobile.equals(failed.extra.get("sender"))) {
                throw new Fail("Transaction not found");
            }
            if (!"FAILED".equals(failed.extra.get("bankStatus"))) {
                throw new Fail("Only a failed transaction can be re-initiated");
            }
            if ("TRUE".equals(failed.extra.get("reinitiate"))) {
                throw new Fail("Transaction already re-initiated");
            }
            Bene bene = bene(sender, r.p("BeneCode"));
            if (!bene.ifsc.equalsIgnoreCase(r.p("IFSC") == null ? "" : r.p("IFSC").trim())) {
                throw new Fail("IFSC does not match the beneficiary");
            }
            String mode = r.p("RoutingType") == null ? "IMPS" : r.p("RoutingType").trim().toUpperCase();
            Txn t = transfer(s, a, sender, bene, amount(r.p("Amount")), mode);
            failed.extra.put("reinitiate", "TRUE");
            t.extra.put("reinitiateOf", failed.id);
            if ("FAILED".equals(t.extra.get("bankStatus"))) {
                return reply("Failure", 0, "Re-initiated transfer failed at the beneficiary bank; amount refunded. Txn Id " + t.id, null);
            }
            return reply("Success", 1, "Transaction re-initiated. Txn Id " + t.id + ", " + t.extra.get("transferAmount")
                    + " sent to " + bene.name, null);
        });

        // deleteBeneficary: an OTP to the sender; Data.OTCRef, confirmed through GetVerifyCustomerRegistration
        route(b, "GetBeneficiaryDelete", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("SenderMobileNo"));
            Bene bene = bene(sender, r.p("BeneCode"));
            String ref = newPending(s, a, sender.mobile, DELETE, bene.code);
            return reply("Success", 1, "OTP sent to " + mask(sender.mobile), Backend.obj("OTCRef", ref));
        });

        // getMoneyHistory: the sender's transfers, oldest first
        route(b, "GETSenderHistory", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            List<Object> rows = new ArrayList<>();
            SimpleDateFormat fmt = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);
            for (Txn t : s.txns(a)) {
                if (!CHANNEL.equals(t.extra.get("channel")) || !"transfer".equals(t.extra.get("kind"))
                        || !sender.mobile.equals(t.extra.get("sender"))) {
                    continue;
                }
                rows.add(0, Backend.obj("AgentTransId", t.id, "OriginalTransId", t.extra.get("bankRef"),
                        "Amount", t.extra.get("transferAmount"), "TransDateTime", fmt.format(t.time),
                        "Status", t.extra.get("bankStatus"), "Remark", t.remarks, "BenefAccNo", t.extra.get("accountNo"),
                        "Reinitiate", t.extra.get("reinitiate")));
            }
            return reply("Success", 1, rows.isEmpty() ? "No history found" : "Sender history", Backend.obj("TransDetails", rows));
        });

        // getBankList: only a lower-case username is sent
        b.route(PATH + "GetBankNameList", r -> {
            if (s.byUserName(r.p("username")) == null) {
                throw new Fail("Invalid User Name");
            }
            List<Object> list = new ArrayList<>();
            for (Bank bank : state(s).config.banks) {
                list.add(Backend.obj("BANKID", bank.id, "BANKNAME", bank.name));
            }
            return Backend.obj("BankList", list, "status", "Success", "error_msg", "");
        });

        b.route(PATH + "GetBranchStates", r -> {
            Set<String> states = new LinkedHashSet<>();
            for (Branch br : bank(s, r.p("bankid")).branches) {
                states.add(br.state);
            }
            List<Object> list = new ArrayList<>();
            for (String st : states) {
                list.add(Backend.obj("STATE", st));
            }
            return Backend.obj("BankStateList", list, "status", "Success", "error_msg", "");
        });

        b.route(PATH + "GetBranchCity", r -> {
            Set<String> cities = new LinkedHashSet<>();
            for (Branch br : bank(s, r.p("bankid")).branches) {
                if (br.state.equalsIgnoreCase(r.need("state"))) {
                    cities.add(br.city);
                }
            }
            List<Object> list = new ArrayList<>();
            for (String c : cities) {
                list.add(Backend.obj("CITY", c));
            }
            return Backend.obj("BankCityList", list, "status", "Success", "error_msg", "");
        });

        b.route(PATH + "GetBranchName", r -> {
            List<Object> list = new ArrayList<>();
            for (Branch br : bank(s, r.p("bankid")).branches) {
                if (br.city.equalsIgnoreCase(r.need("city"))) {
                    list.add(Backend.obj("BRANCH", br.branch, "IFSC", br.ifsc, "ADDRESS", br.address));
                }
            }
            return Backend.obj("BankBranchList", list, "status", "Success", "error_msg", "");
        });

        route(b, "GetStateList", r -> {
            s.auth(r);
            return reply("Success", 1, "State list", state(s).config.states);
        });
    }

    // ---- work ----

    /** Debits wallet and limit, records the transfer; a frozen account makes the bank fail it and the amount goes back. */
    private static Txn transfer(Store s, Account a, Sender sender, Bene bene, double amount, String mode) {
        if (amount > limitLeft(s, sender) + 1e-9) {
            throw new Fail("Amount exceeds the sender's remaining limit of " + Backend.money(limitLeft(s, sender)));
        }
        Seed c = state(s).config;
        double charge = Store.round(Math.max(c.chargeMin, amount * c.chargePercent / 100.0));
        if (a.balance + 1e-9 < amount + charge) {
            throw new Fail("Insufficient Balance");
        }
        Txn t = s.debit(a, amount + charge, SERVICE, "SPAISA", sender.mobile);
        t.surcharge = charge;
        t.extra.put("transferAmount", Backend.money(amount));
        t.categoryName = SERVICE;
        t.subCategoryName = CHANNEL;
        t.operatorName = CHANNEL;
        t.remarks = mode + " transfer of " + Backend.money(amount) + " to " + bene.name + " (" + bene.account + ")";
        t.extra.put("channel", CHANNEL);
        t.extra.put("kind", "transfer");
        t.extra.put("sender", sender.mobile);
        t.extra.put("beneCode", bene.code);
        t.extra.put("accountNo", bene.account);
        t.extra.put("ifsc", bene.ifsc);
        t.extra.put("mode", mode);
        t.extra.put("bankRef", Store.nextId());
        t.extra.put("reinitiate", "FALSE");
        BankAccount ba = bankAccount(s, bene.account, bene.ifsc);
        if (ba != null && ba.frozen) {
            t.status = "Failure";
            t.extra.put("bankStatus", "FAILED");
            t.remarks = t.remarks + ": rejected by the beneficiary bank";
            Txn refund = s.credit(a, amount + charge, SERVICE, "Refund of failed transfer " + t.id);
            refund.subCategoryName = CHANNEL;
            refund.extra.put("channel", CHANNEL);
            refund.extra.put("kind", "refund");
        } else {
            t.extra.put("bankStatus", "SUCCESS");
            sender.used = Store.round(sender.used + amount);
        }
        return t;
    }

    private static String newPending(Store s, Account a, String mobile, String purpose, String beneCode) {
        State st = state(s);
        // a new OTP of the same purpose replaces the open one
        for (Iterator<Pending> it = st.pending.values().iterator(); it.hasNext(); ) {
            Pending o = it.next();
            if (o.merchant.equals(a.uniqueCode.toUpperCase()) && o.mobile.equals(mobile) && o.purpose.equals(purpose)) {
                it.remove();
            }
        }
        Pending p = new Pending();
        p.merchant = a.uniqueCode.toUpperCase();
        p.mobile = mobile;
        p.purpose = purpose;
        p.beneCode = beneCode;
        String ref = "OTC" + Store.nextId();
        st.pending.put(ref, p);
        s.newOtp(otpKey(purpose, a.uniqueCode, mobile));
        return ref;
    }

    private static Pending pending(Store s, Account a, String mobile, String ref) {
        Pending p = state(s).pending.get(ref);
        if (p == null || !p.merchant.equals(a.uniqueCode.toUpperCase()) || !p.mobile.equals(mobile)) {
            throw new Fail("Invalid OTC reference");
        }
        return p;
    }

    private static void checkTpin(Account a, String tpin) {
        if (a.tpin == null || a.tpin.isEmpty()) {
            throw new Fail("TPIN not set. Please set your TPIN first.");
        }
        if (tpin == null || !a.tpin.equals(tpin.trim())) {
            throw new Fail("Invalid TPIN");
        }
    }

    // ---- helpers ----

    /** Registers an endpoint; a Fail is answered with Status Failure, ResponseCode 0 and Remarks. */
    private static void route(Backend b, String name, Handler h) {
        b.route(PATH + name, h);
    }

    private static Map<String, Object> reply(String status, int code, String remarks, Object data) {
        return Backend.obj("Status", status, "ResponseCode", code, "Remarks", remarks, "Data", data);
    }

    private static Map<String, Object> senderData(Store s, Account a, Sender sender) {
        List<Object> benes = new ArrayList<>();
        for (Bene bene : sender.beneficiaries) {
            benes.add(Backend.obj("BeneficiaryCode", bene.code, "BeneficiaryName", bene.name, "AccountNumber", bene.account,
                    "IFSC", bene.ifsc, "AccountType", bene.type));
        }
        return Backend.obj("SenderName", sender.firstName + " " + sender.lastName,
                "RemitLimitAvailable", String.valueOf((int) Math.floor(limitLeft(s, sender))),
                "Balance", Backend.money(a.balance), "Beneficiary", benes);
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
        Seed seed = new Gson().fromJson(Store.seedText("spaisa"), Seed.class);
        State st = new State();
        st.config = seed;
        for (Sender sender : seed.senders) {
            sender.merchant = sender.merchant.toUpperCase();
            sender.usedMonth = month();
            if (sender.pan == null) {
                sender.pan = "";
            }
            if (sender.beneficiaries == null) {
                sender.beneficiaries = new ArrayList<>();
            }
            st.senders.put(sender.merchant + ":" + sender.mobile, sender);
        }
        s.data.put(DATA_KEY, st);
    }

    private static Sender needAnySender(Store s, Account a, String mobile) {
        Sender sender = mobile == null ? null : sender(s, a.uniqueCode, mobile.trim());
        if (sender == null) {
            throw new Fail("Sender not found");
        }
        return sender;
    }

    private static Sender needSender(Store s, Account a, String mobile) {
        Sender sender = needAnySender(s, a, mobile);
        if (!sender.verified) {
            throw new Fail("Sender not registered");
        }
        return sender;
    }

    private static Bene bene(Sender sender, String code) {
        for (Bene o : sender.beneficiaries) {
            if (o.code.equals(code == null ? "" : code.trim())) {
                return o;
            }
        }
        throw new Fail("Beneficiary not found for this sender");
    }

    private static BankAccount bankAccount(Store s, String account, String ifsc) {
        for (BankAccount ba : state(s).config.bankAccounts) {
            if (ba.account.equals(account) && ba.ifsc.equalsIgnoreCase(ifsc)) {
                return ba;
            }
        }
        return null;
    }

    private static Bank bank(Store s, String id) {
        for (Bank bank : state(s).config.banks) {
            if (bank.id.equals(id == null ? "" : id.trim())) {
                return bank;
            }
        }
        throw new Fail("Unknown bank");
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
