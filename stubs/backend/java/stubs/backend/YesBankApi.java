// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The Yes Bank money-transfer channel (moneyyesservice/..., form keys as utils/ServiceCallApiYesBank declares
// them, plus BankServices/GetMasteBankNameList): senders per merchant with a monthly limit, registration of a
// sender with a first beneficiary confirmed by OTP, beneficiaries (add and confirm with an OTP, bank validation
// for a charge, delete with an OTP), transfers with the merchant's TPIN (wallet and sender limit debited,
// recorded in the shared ledger; the bank rejects accounts it has frozen and the amount stays held until the
// merchant refunds it with an OTP), and the transaction report. Seed: data/yesbank.json.
package stubs.backend;

import com.google.gson.Gson;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.TransferForms.amount;
import static stubs.backend.TransferForms.day;
import static stubs.backend.TransferForms.mask;
import static stubs.backend.TransferForms.mobile;
import static stubs.backend.TransferForms.month;
import static stubs.backend.TransferForms.name;

public final class YesBankApi {

    public static final String SERVICE = "Money Transfer";
    public static final String CHANNEL = "Yes Bank";
    private static final String PATH = "moneyyesservice/";
    private static final String DATA_KEY = "yesbank";
    public static final String SENDER = "SENDER";
    public static final String BENE = "BENE";
    public static final String DELETE = "DELETE";
    public static final String REFUND = "REFUND";

    /** One beneficiary of a sender. */
    public static final class Bene {
        public String id;
        public String name;
        public String mobile = "";
        public String account;
        public String ifsc;
        /** Confirmed with the OTP sent to the sender. */
        public boolean otpVerified;
        /** Validated with the bank. */
        public boolean verified;
    }

    /** One sender of a merchant. */
    public static final class Sender {
        public String merchant;
        public String mobile;
        public String firstName;
        public String lastName;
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
        boolean frozen;
    }

    private static final class Bank {
        String prefix;
        String name;
        String masterIfsc;
    }

    private static final class Seed {
        double monthlyLimit;
        double minAmount;
        double chargePercent;
        double chargeMin;
        double validationCharge;
        List<Sender> senders;
        List<BankAccount> bankAccounts;
        List<Bank> banks;
    }

    private static final class Pending {
        String merchant;
        String mobile;
        String purpose;
        /** The beneficiary the OTP is for, or null for any unconfirmed one. */
        String beneId;
    }

    private static final class State {
        Seed config;
        final Map<String, Sender> senders = new LinkedHashMap<>();
        /** RGCode -> pending confirmation */
        final Map<String, Pending> pending = new HashMap<>();
        int nextBene = 8100;
        int nextTxn = 61000;
    }

    private YesBankApi() {
    }

    /** Key of the OTP made for a sender mobile of a merchant and a purpose (SENDER, BENE, DELETE, REFUND); tests read it with Store.lastOtp. */
    public static String otpKey(String purpose, String merchantCode, String mobile) {
        return "yesbank:" + purpose + ":" + merchantCode.toUpperCase() + ":" + mobile;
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

        // yesbankLogin: ResponseCode 1 known sender, 2 unknown; "Customer not verified" while the registration OTP is open
        b.route(PATH + "sendervalidate", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNo");
            Sender sender = sender(s, a.uniqueCode, mobile);
            if (sender == null) {
                return reply("Failure", 2, "Sender not registered. Please register the sender.", null);
            }
            if (!sender.verified) {
                return reply("Failure", 0, "Customer not verified", null);
            }
            return reply("Success", 1, "Sender found", senderData(s, sender));
        });

        // resendOTPYesBank / login_resendOTPYesBank / resendOTPLoginMoneyYesBank: a new registration OTP; Data.RGCode, Beneid
        b.route(PATH + "resendotpforsenderregistration", r -> {
            Account a = s.auth(r);
            Sender sender = needAnySender(s, a, r.p("MobileNo"));
            if (sender.verified) {
                throw new Fail("Sender already verified");
            }
            String beneId = sender.beneficiaries.isEmpty() ? "" : sender.beneficiaries.get(0).id;
            String rg = newPending(s, a, sender.mobile, SENDER, beneId);
            return reply("Success", 1, "OTP sent to " + mask(sender.mobile), Backend.obj("RGCode", rg, "Beneid", beneId));
        });

        // registerUserForMoneyTransferYesBank: a new (unverified) sender with its first beneficiary, and the OTP
        b.route(PATH + "senderregistration", r -> {
            Account a = s.auth(r);
            String mobile = mobile(r, "MobileNo");
            Sender sender = sender(s, a.uniqueCode, mobile);
            if (sender != null && sender.verified) {
                throw new Fail("Sender already registered");
            }
            sender = new Sender();
            sender.merchant = a.uniqueCode.toUpperCase();
            sender.mobile = mobile;
            sender.firstName = name(r.p("FName"), "First Name");
            sender.lastName = name(r.p("LName"), "Last Name");
            sender.verified = false;
            sender.usedMonth = month();
            Bene bene = newBene(s, r);
            String beneMobile = r.p("BeneMobileno") == null ? "" : r.p("BeneMobileno").trim();
            if (!beneMobile.matches("[6-9][0-9]{9}")) {
                throw new Fail("Invalid Beneficiary Mobile Number");
            }
            bene.mobile = beneMobile;
            sender.beneficiaries.add(bene);
            state(s).senders.put(sender.merchant + ":" + mobile, sender);
            String rg = newPending(s, a, mobile, SENDER, bene.id);
            return reply("Success", 1, "OTP sent to " + mask(mobile), Backend.obj("RGCode", rg, "Beneid", bene.id));
        });

        // senderreg_verifyOTP: the registration OTP verifies the sender and confirms its first beneficiary
        b.route(PATH + "Senderconfirmation", r -> {
            Account a = s.auth(r);
            Sender sender = needAnySender(s, a, r.p("MobileNo"));
            String rg = r.need("RGCode");
            Pending p = pending(s, a, sender.mobile, rg, SENDER);
            checkOtp(s, a, sender.mobile, SENDER, r.p("OTP"));
            state(s).pending.remove(rg);
            sender.verified = true;
            for (Bene bene : sender.beneficiaries) {
                if (bene.id.equals(p.beneId)) {
                    bene.otpVerified = true;
                }
            }
            return reply("Success", 1, "Sender verified successfully", null);
        });

        // addBeneficary: an unconfirmed beneficiary and the OTP that confirms it; Data.RGCode, Beneid
        b.route(PATH + "recipientregistration", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            Bene bene = newBene(s, r);
            for (Bene o : sender.beneficiaries) {
                if (o.account.equals(bene.account) && o.ifsc.equals(bene.ifsc)) {
                    throw new Fail("Beneficiary already added");
                }
            }
            sender.beneficiaries.add(bene);
            String rg = newPending(s, a, sender.mobile, BENE, bene.id);
            return reply("Success", 1, "OTP sent to " + mask(sender.mobile), Backend.obj("RGCode", rg, "Beneid", bene.id));
        });

        // recipentadd_resendOTP: a new OTP for confirming any unconfirmed beneficiary of the sender
        b.route(PATH + "resentrecipientotp", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            boolean open = false;
            for (Bene bene : sender.beneficiaries) {
                open |= !bene.otpVerified;
            }
            if (!open) {
                throw new Fail("No beneficiary is waiting for confirmation");
            }
            String rg = newPending(s, a, sender.mobile, BENE, null);
            return reply("Success", 1, "OTP sent to " + mask(sender.mobile), Backend.obj("RGCode", rg, "Beneid", ""));
        });

        // verifyOTP: confirms a beneficiary
        b.route(PATH + "recipientconfirmation", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            String rg = r.need("RGCode");
            Pending p = pending(s, a, sender.mobile, rg, BENE);
            Bene bene = bene(sender, r.p("Beneid"));
            if (p.beneId != null && !p.beneId.equals(bene.id)) {
                throw new Fail("OTP was not sent for this beneficiary");
            }
            checkOtp(s, a, sender.mobile, BENE, r.p("OTP"));
            state(s).pending.remove(rg);
            bene.otpVerified = true;
            return reply("Success", 1, "Beneficiary " + bene.name + " confirmed successfully", null);
        });

        // benvalidateBeneficary: the bank names the account holder; the charge is debited from the wallet
        b.route(PATH + "recipientverification", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            checkSenderName(sender, r.p("Sendername"));
            Bene bene = bene(sender, r.p("Beneid"));
            BankAccount ba = bankAccount(s, bene.account, bene.ifsc);
            if (ba == null) {
                throw new Fail("Account " + bene.account + " not found at the bank");
            }
            double fee = state(s).config.validationCharge;
            Txn t = s.debit(a, fee, "Account Verification", "YESBANK", bene.account);
            t.subCategoryName = CHANNEL;
            t.remarks = "Account validation of " + bene.account;
            t.extra.put("channel", CHANNEL);
            t.extra.put("kind", "validation");
            bene.verified = true;
            return reply("Success", 1, "Account holder name: " + ba.name, null);
        });

        // yes_money_transferMoney: TPIN, sender name, beneficiary, limit and wallet checked; wallet and limit debited
        b.route(PATH + "Moneytransfer", r -> {
            Account a = s.auth(r);
            if (a.tpin == null || a.tpin.isEmpty()) {
                throw new Fail("TPIN not set. Please set your TPIN first.");
            }
            if (r.p("TPIN") == null || !a.tpin.equals(r.p("TPIN").trim())) {
                throw new Fail("Invalid TPIN");
            }
            Sender sender = needSender(s, a, r.p("MobileNo"));
            checkSenderName(sender, r.p("Sendername"));
            Bene bene = bene(sender, r.p("BeneId"));
            if (!bene.otpVerified) {
                throw new Fail("Beneficiary not confirmed. Confirm it with the OTP first.");
            }
            if (!bene.account.equals(r.p("BeneAccountno") == null ? "" : r.p("BeneAccountno").trim())) {
                throw new Fail("Account number does not match the beneficiary");
            }
            String mode = r.p("PaymentType") == null ? "" : r.p("PaymentType").trim().toUpperCase();
            if (!mode.equals("IMPS") && !mode.equals("NEFT")) {
                throw new Fail("Invalid Payment Type");
            }
            Seed c = state(s).config;
            double amount = amount(r.p("Amount"));
            if (amount < c.minAmount) {
                throw new Fail("Minimum transfer amount is " + Backend.money(c.minAmount));
            }
            if (amount > limitLeft(s, sender) + 1e-9) {
                throw new Fail("Amount exceeds the sender's remaining limit of " + Backend.money(limitLeft(s, sender)));
            }
            double charge = Store.round(Math.max(c.chargeMin, amount * c.chargePercent / 100.0));
            if (a.balance + 1e-9 < amount + charge) {
                throw new Fail("Insufficient Balance");
            }
            Txn t = s.debit(a, amount + charge, SERVICE, "YESBANK", sender.mobile);
            t.surcharge = charge;
            t.categoryName = SERVICE;
            t.subCategoryName = CHANNEL;
            t.operatorName = CHANNEL;
            t.remarks = mode + " transfer of " + Backend.money(amount) + " to " + bene.name + " (" + bene.account + ")";
            t.extra.put("channel", CHANNEL);
            t.extra.put("kind", "transfer");
            t.extra.put("sender", sender.mobile);
            t.extra.put("txnNo", String.valueOf(state(s).nextTxn++));
            t.extra.put("transferAmount", String.valueOf((int) amount));
            t.extra.put("charge", String.valueOf((int) Math.round(charge)));
            t.extra.put("beneId", bene.id);
            t.extra.put("beneName", bene.name);
            t.extra.put("beneMobile", bene.mobile);
            t.extra.put("bankName", bankName(s, bene.ifsc));
            t.extra.put("accountNo", bene.account);
            t.extra.put("ifsc", bene.ifsc);
            BankAccount ba = bankAccount(s, bene.account, bene.ifsc);
            if (ba != null && ba.frozen) {
                t.status = "Failure";
                t.extra.put("bankStatus", "FAILED");
                t.extra.put("bankRef", "");
                t.extra.put("statusMessage", "Rejected by the beneficiary bank; refund available");
                return reply("Failure", 0, "Transfer failed at the beneficiary bank. Txn Id " + t.extra.get("txnNo")
                        + "; refund it from the history.", null);
            }
            t.extra.put("bankStatus", "SUCCESS");
            t.extra.put("bankRef", Store.nextId());
            t.extra.put("statusMessage", "Transaction successful");
            sender.used = Store.round(sender.used + amount);
            return reply("Success", 1, "Transaction Successful. Txn Id " + t.extra.get("txnNo") + ", "
                    + Backend.money(amount) + " sent to " + bene.name, null);
        });

        // yesbank_deleteBeneficary: an OTP to the sender; Data.RGCode (the beneficiary comes with the confirmation)
        b.route(PATH + "recipientremove", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            if (sender.beneficiaries.isEmpty()) {
                throw new Fail("No beneficiary to delete");
            }
            String rg = newPending(s, a, sender.mobile, DELETE, null);
            return reply("Success", 1, "OTP sent to " + mask(sender.mobile), Backend.obj("RGCode", rg, "Beneid", ""));
        });

        // benedelet_verifyOTP: deletes the beneficiary
        b.route(PATH + "recipientremoveconfirm", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            String rg = r.need("RGCode");
            pending(s, a, sender.mobile, rg, DELETE);
            Bene bene = bene(sender, r.p("Beneid"));
            checkOtp(s, a, sender.mobile, DELETE, r.p("OTP"));
            state(s).pending.remove(rg);
            sender.beneficiaries.remove(bene);
            return reply("Success", 1, "Beneficiary " + bene.name + " deleted successfully", null);
        });

        // getyesbankMoneyHistory: the sender's transfers in the date range (MM/dd/yyyy), oldest first
        b.route(PATH + "transactionreport", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            Date from = day(r.p("Fromdate"), false);
            Date to = day(r.p("Todate"), true);
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
            List<Object> rows = new ArrayList<>();
            for (Txn t : s.txns(a)) {
                if (!CHANNEL.equals(t.extra.get("channel")) || !"transfer".equals(t.extra.get("kind"))
                        || !sender.mobile.equals(t.extra.get("sender")) || t.time.before(from) || t.time.after(to)) {
                    continue;
                }
                int amount = Integer.parseInt(t.extra.get("transferAmount"));
                int charge = Integer.parseInt(t.extra.get("charge"));
                rows.add(0, Backend.obj("TXN_ID", Integer.parseInt(t.extra.get("txnNo")), "CUSTOMER_REFERENCE_NO", t.id,
                        "BANK_REFERENCE_NO", t.extra.get("bankRef"), "BENE_ID", Integer.parseInt(t.extra.get("beneId")),
                        "BENE_NAME", t.extra.get("beneName"), "BENE_MOBILENO", t.extra.get("beneMobile"),
                        "BENE_BANKNAME", t.extra.get("bankName"), "BANK_ACCOUNTNO", t.extra.get("accountNo"),
                        "BANKIFSC_CODE", t.extra.get("ifsc"), "TRANSFER_AMOUNT", amount, "CHARGE_AMOUNT", charge,
                        "PAID_AMOUNT", amount + charge, "TRANSACTION_DATE", fmt.format(t.time),
                        "TRANSACTION_STATUS", t.extra.get("bankStatus"), "TRANSACTION_STATUSMESSAGE", t.extra.get("statusMessage")));
            }
            if (rows.isEmpty()) {
                return reply("Failure", 0, "No transaction found", rows);
            }
            return reply("Success", 1, "Transaction report", rows);
        });

        // getrefundyesbank: an OTP for refunding a failed transfer of the sender; Data.RGCode
        b.route(PATH + "transactionrefund", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            boolean failed = false;
            for (Txn t : s.txns(a)) {
                failed |= CHANNEL.equals(t.extra.get("channel")) && sender.mobile.equals(t.extra.get("sender"))
                        && "FAILED".equals(t.extra.get("bankStatus"));
            }
            if (!failed) {
                throw new Fail("No failed transaction to refund");
            }
            String rg = newPending(s, a, sender.mobile, REFUND, null);
            return reply("Success", 1, "OTP sent to " + mask(sender.mobile), Backend.obj("RGCode", rg));
        });

        // refundYesBankverifyOTP: the failed transfer (by its reference) is refunded to the wallet
        b.route(PATH + "transactionrefundconfirmation", r -> {
            Account a = s.auth(r);
            Sender sender = needSender(s, a, r.p("MobileNo"));
            String rg = r.need("RGCode");
            pending(s, a, sender.mobile, rg, REFUND);
            Txn t = s.txn(r.need("CUSTOMER_REFERENCE_NO"));
            if (t == null || !a.uniqueCode.equalsIgnoreCase(t.userName) || !CHANNEL.equals(t.extra.get("channel"))
                    || !"transfer".equals(t.extra.get("kind")) || !sender.mobile.equals(t.extra.get("sender"))) {
                throw new Fail("Transaction not found");
            }
            if (!"FAILED".equals(t.extra.get("bankStatus"))) {
                throw new Fail("Only a failed transaction can be refunded");
            }
            if (amount(r.p("Amount")) != Double.parseDouble(t.extra.get("transferAmount"))) {
                throw new Fail("Amount does not match the transaction");
            }
            checkOtp(s, a, sender.mobile, REFUND, r.p("OTP"));
            state(s).pending.remove(rg);
            Txn refund = s.credit(a, t.amount, SERVICE, "Refund of failed transfer " + t.extra.get("txnNo"));
            refund.subCategoryName = CHANNEL;
            refund.extra.put("channel", CHANNEL);
            refund.extra.put("kind", "refund");
            t.extra.put("bankStatus", "REFUNDED");
            t.extra.put("statusMessage", "Refunded to the wallet");
            return reply("Success", 1, "Refund of " + Backend.money(t.amount) + " credited to your wallet", null);
        });

        // getmasterbank: the banks with their master IFSC (no body)
        b.route("BankServices/GetMasteBankNameList", r -> {
            List<Object> list = new ArrayList<>();
            for (Bank bank : state(s).config.banks) {
                list.add(Backend.obj("BANK_NAME", bank.name, "MASTER_IFSC", bank.masterIfsc));
            }
            return reply("Success", 1, "Bank list", list);
        });
    }

    // ---- helpers ----

    private static Map<String, Object> reply(String status, int code, String remarks, Object data) {
        return Backend.obj("Status", status, "ResponseCode", code, "Remarks", remarks, "Data", data);
    }

    private static Map<String, Object> senderData(Store s, Sender sender) {
        List<Object> benes = new ArrayList<>();
        for (Bene bene : sender.beneficiaries) {
            benes.add(Backend.obj("BENE_ID", bene.id, "BENE_NAME", bene.name, "BENE_NICKNAME", bene.name,
                    "BENE_MOBILENO", bene.mobile, "BENE_BANKNAME", bankName(s, bene.ifsc), "BANK_ACCOUNTNO", bene.account,
                    "BANKIFSC_CODE", bene.ifsc, "BENE_OTP_VERIFIED", bene.otpVerified, "IS_BENEVERIFIED", bene.verified));
        }
        return Backend.obj("SEDNER_FNAME", sender.firstName, "SENDER_LNAME", sender.lastName, "SENDER_MOBILENO", sender.mobile,
                "SENDER_AVAILBAL", Backend.money(limitLeft(s, sender)),
                "SENDER_MONTHLYBAL", Backend.money(state(s).config.monthlyLimit), "BENEFICIARY_DATA", benes);
    }

    private static Bene newBene(Store s, Req r) {
        Bene bene = new Bene();
        bene.id = String.valueOf(state(s).nextBene++);
        bene.name = name(r.p("BeneName"), "Beneficiary Name");
        String account = r.p("BeneAccountno") == null ? "" : r.p("BeneAccountno").trim();
        if (!account.matches("[0-9]{6,18}")) {
            throw new Fail("Invalid Account Number");
        }
        String ifsc = r.p("IFSC") == null ? "" : r.p("IFSC").trim().toUpperCase();
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            throw new Fail("Invalid IFSC Code");
        }
        bene.account = account;
        bene.ifsc = ifsc;
        return bene;
    }

    private static String newPending(Store s, Account a, String mobile, String purpose, String beneId) {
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
        p.beneId = beneId == null || beneId.isEmpty() ? null : beneId;
        String rg = "RG" + Store.nextId();
        st.pending.put(rg, p);
        s.newOtp(otpKey(purpose, a.uniqueCode, mobile));
        return rg;
    }

    private static Pending pending(Store s, Account a, String mobile, String rg, String purpose) {
        Pending p = state(s).pending.get(rg);
        if (p == null || !p.merchant.equals(a.uniqueCode.toUpperCase()) || !p.mobile.equals(mobile) || !p.purpose.equals(purpose)) {
            throw new Fail("Invalid RGCode");
        }
        return p;
    }

    private static void checkOtp(Store s, Account a, String mobile, String purpose, String otp) {
        if (!s.checkOtp(otpKey(purpose, a.uniqueCode, mobile), otp)) {
            throw new Fail("Invalid OTP");
        }
    }

    /** The sender's name as the app sends it: first and last name, with or without a space. */
    private static void checkSenderName(Sender sender, String name) {
        String want = (sender.firstName + sender.lastName).replace(" ", "");
        if (name == null || !want.equalsIgnoreCase(name.replace(" ", ""))) {
            throw new Fail("Sender name does not match the sender");
        }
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
        Seed seed = new Gson().fromJson(Store.seedText("yesbank"), Seed.class);
        State st = new State();
        st.config = seed;
        for (Sender sender : seed.senders) {
            sender.merchant = sender.merchant.toUpperCase();
            sender.usedMonth = month();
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
            throw new Fail("Customer not verified");
        }
        return sender;
    }

    private static Bene bene(Sender sender, String id) {
        for (Bene o : sender.beneficiaries) {
            if (o.id.equals(id == null ? "" : id.trim())) {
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

    private static String bankName(Store s, String ifsc) {
        for (Bank bank : state(s).config.banks) {
            if (ifsc.toUpperCase().startsWith(bank.prefix)) {
                return bank.name;
            }
        }
        return ifsc.substring(0, 4) + " Bank";
    }
}
