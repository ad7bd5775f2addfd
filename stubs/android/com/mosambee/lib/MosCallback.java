/*
 * Stand-in for the card-reader payment library (neither the library nor its card-reader device can be
 * had): the stand-in device itself. It signs a merchant in by its key (initialise), takes a sale
 * ("sale") or a cash withdrawal ("cbwp") set up by initialiseFields and started by processTransaction,
 * and keeps every transaction it took, per merchant key, for the life of the process, so that history,
 * receipt, void, e-mail and SMS work on them. No card is read: each transaction is paid with one demo
 * card. Each operation answers its listener (the one set by the latest initialise when the operation
 * was asked) with progress text and then exactly one result, later, on the main thread.
 */
package com.mosambee.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class MosCallback implements TransactionCallback {

    /** One transaction the device took. */
    private static final class DeviceTxn {
        String id;
        String transType;
        String amount;
        String customerMobile;
        String orderId;
        String shipperId;
        String merchantRef;
        Date time;
        String rrn;
        String stan;
        String invoiceNumber;
        String approvalCode;
        /** 2 Approved, 5 Reversed (the history's status codes). */
        String statusCode = "2";
        List<String> receiptsSentTo = new ArrayList<>();
    }

    private static final String CARD_LAST_DIGITS = "0010";
    private static final String CARD_NAME = "VISA";
    private static final String CARD_HOLDER = "DEMO CARDHOLDER/";
    private static final String ACQUIRER = "Demo Acquiring Bank";
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private static final Map<String, List<DeviceTxn>> TRANSACTIONS = new HashMap<>();
    private static long seq = System.currentTimeMillis() / 1000L;

    // The session, shared by every instance (the app asks on one instance what it set up on another).
    private static String merchantKey = "";
    private static TransactionResult listener;
    private static String fieldTransType;
    private static String fieldMobile;
    private static String fieldMerchantRef;
    private static int sleepTime;

    private final Context context;

    public MosCallback(Context context) {
        this.context = context;
    }

    // ---- session ----

    @Override
    public void initialise(String initKey, String partnerKey, TransactionResult listener) {
        // Any key that is not blank after trimming counts as signed in, and partnerKey is ignored.
        // The library instead signs the merchant in with its payment service, which can refuse the
        // keys.
        synchronized (MosCallback.class) {
            merchantKey = initKey == null ? "" : initKey.trim();
            MosCallback.listener = listener;
        }
    }

    @Override
    public void initializeSignatureView(FrameLayout container, String color, String backgroundColor) {
        // The demo card needs no signature; the container stays as it is.
    }

    public void initialiseFields(String transType, String customerMobile, String superPin, boolean tipEnabled,
                                 String email, String merchantRef, String description, String orderNumber,
                                 String requestId) {
        // In this stub, superPin, tipEnabled, email, description, orderNumber and requestId are
        // dropped, so none of them reaches a transaction or a receipt.
        synchronized (MosCallback.class) {
            fieldTransType = transType;
            fieldMobile = customerMobile == null ? "" : customerMobile.trim();
            fieldMerchantRef = merchantRef;
        }
    }

    public void setSleepTime(int millis) {
        sleepTime = Math.max(0, millis);
    }

    // ---- operations ----

    @Override
    public void processTransaction(String orderId, double amount, double cashAmount, String shipperId) {
        // In this stub, cashAmount is ignored: for "cbwp" the withdrawn sum is amount itself. No
        // card reader or payment service is reached, whereas the library reads the card through
        // the reader and has its service authorise the payment.
        Answer a = new Answer();
        synchronized (MosCallback.class) {
            String type = fieldTransType;
            fieldTransType = null;
            if (!signedIn(a)) {
                a.send();
                return;
            }
            if (!"sale".equals(type) && !"cbwp".equals(type)) {
                a.fail("Transaction type not set");
            } else if (fieldMobile == null || !fieldMobile.matches("[0-9]{10}")) {
                a.fail("Invalid customer mobile number");
            } else if (!(amount > 0)) {
                a.fail("Invalid amount");
            } else if ("cbwp".equals(type) && (amount % 100 != 0 || amount < 200 || amount > 2000)) {
                a.fail("Cash withdrawal must be a multiple of 100 from 200 to 2000");
            } else {
                a.command("Tap, insert or swipe card");
                a.command("Card read, authorising");
                DeviceTxn t = new DeviceTxn();
                t.id = Long.toString(++seq);
                t.transType = type;
                t.amount = String.format(Locale.ROOT, "%.2f", amount);
                t.customerMobile = fieldMobile;
                t.orderId = orderId;
                t.shipperId = shipperId;
                t.merchantRef = fieldMerchantRef;
                t.time = new Date();
                t.rrn = String.format(Locale.ROOT, "%012d", seq % 1000000000000L);
                t.stan = String.format(Locale.ROOT, "%06d", seq % 1000000L);
                t.invoiceNumber = String.format(Locale.ROOT, "%06d", mine().size() + 1);
                t.approvalCode = String.format(Locale.ROOT, "A%05d", seq % 100000L);
                mine().add(t);
                JSONObject data = new JSONObject();
                put(data, "result", "success");
                put(data, "transactionId", t.id);
                put(data, "transactionStatus", "APPROVED");
                put(data, "amount", t.amount);
                put(data, "transType", t.transType);
                a.ok("cbwp".equals(type) ? "Cash withdrawal approved" : "Sale approved", data.toString());
            }
        }
        a.send();
    }

    public void getTransactionHistory(String count) {
        Answer a = new Answer();
        synchronized (MosCallback.class) {
            int n;
            try {
                n = Integer.parseInt(count.trim());
            } catch (RuntimeException e) {
                n = -1;
            }
            if (!signedIn(a)) {
                a.send();
                return;
            }
            if (n <= 0) {
                a.fail("Invalid count");
            } else {
                a.command("Fetching transactions");
                JSONArray rows = new JSONArray();
                List<DeviceTxn> list = mine();
                for (int i = list.size() - 1; i >= 0 && rows.length() < n; i--) {
                    DeviceTxn t = list.get(i);
                    JSONArray row = new JSONArray();
                    row.put(t.id);
                    row.put("sale".equals(t.transType) ? "1" : "3");
                    row.put(t.amount);
                    row.put(day(t.time));
                    row.put(clock(t.time));
                    row.put(t.rrn);
                    row.put(t.statusCode);
                    row.put(CARD_LAST_DIGITS);
                    row.put(CARD_NAME);
                    row.put(CARD_HOLDER);
                    row.put("1");
                    row.put(t.invoiceNumber);
                    rows.put(row);
                }
                JSONObject data = new JSONObject();
                put(data, "history", rows);
                a.ok(rows.length() + " transactions", data.toString());
            }
        }
        a.send();
    }

    public void getReceipt(String txnId) {
        Answer a = new Answer();
        synchronized (MosCallback.class) {
            DeviceTxn t = signedIn(a) ? find(a, txnId) : null;
            if (t != null) {
                // The receipt is built here from the stored transaction, with fixed terminal,
                // merchant, batch and card fields, zero coordinates and the merchant key as the
                // business name. The library returns the receipt that its payment service holds.
                JSONObject r = new JSONObject();
                put(r, "businessName", merchantKey);
                put(r, "billNumber", t.orderId);
                put(r, "receivingInstitutionCode", "000000");
                put(r, "applicationId", "A0000000031010");
                put(r, "address1", "");
                put(r, "address2", "");
                put(r, "tvr", "0000000000");
                put(r, "terminalId", "T0000001");
                put(r, "amount", t.amount);
                put(r, "time", clock(t.time));
                put(r, "merchantId", "M0000001");
                put(r, "longitude", "0");
                put(r, "deviceId", 1);
                put(r, "tipOption", "0");
                put(r, "responseCode", "00");
                put(r, "appLabel", CARD_NAME);
                put(r, "invoiceNumber", t.invoiceNumber);
                put(r, "cardType", CARD_NAME);
                put(r, "cid", "40");
                put(r, "_9F12", CARD_NAME);
                put(r, "appVersion", "1.0");
                put(r, "_9F11", "01");
                put(r, "acquirerName", ACQUIRER);
                put(r, "tgTransactionID", t.id);
                put(r, "latitude", "0");
                put(r, "issuerCTI", "");
                put(r, "result", "success");
                put(r, "transactionId", t.id);
                put(r, "tsi", "E800");
                put(r, "creditDebitCardType", "DEBIT");
                put(r, "date", day(t.time));
                put(r, "isPinVerified", true);
                put(r, "currency", "INR");
                put(r, "statusCode", t.statusCode);
                put(r, "tipAmount", "0.00");
                put(r, "batchNumber", "000001");
                put(r, "firstName", "DEMO");
                put(r, "cardHolderName", CARD_HOLDER);
                put(r, "expiryDate", "XX/XX");
                put(r, "approvalCode", t.approvalCode);
                put(r, "transactionMode", "CHIP");
                put(r, "message", "5".equals(t.statusCode) ? "VOIDED" : "APPROVED");
                put(r, "_9F06", "A0000000031010");
                put(r, "transactionType", "sale".equals(t.transType) ? 1 : 3);
                put(r, "stan", t.stan);
                put(r, "retrievalReferenceNumber", t.rrn);
                put(r, "ac", "0000000000000000");
                put(r, "cashBack", "cbwp".equals(t.transType) ? t.amount : "0.00");
                put(r, "cardNumber", "XXXX XXXX XXXX " + CARD_LAST_DIGITS);
                put(r, "orderId", t.orderId);
                put(r, "shipperId", t.shipperId);
                put(r, "transType", t.transType);
                a.ok("Receipt", r.toString());
            }
        }
        a.send();
    }

    public void doVoid(String originalTxnId) {
        Answer a = new Answer();
        synchronized (MosCallback.class) {
            DeviceTxn t = signedIn(a) ? find(a, originalTxnId) : null;
            if (t != null) {
                if ("5".equals(t.statusCode)) {
                    a.fail("Transaction " + t.id + " is already voided");
                } else {
                    a.command("Voiding transaction");
                    t.statusCode = "5";
                    JSONObject data = new JSONObject();
                    put(data, "result", "success");
                    put(data, "transactionId", t.id);
                    put(data, "cardHolderName", CARD_HOLDER);
                    put(data, "amount", t.amount);
                    put(data, "time", clock(new Date()));
                    a.ok("Transaction voided", data.toString());
                }
            }
        }
        a.send();
    }

    public void sendEmail(String txnId, String email) {
        Answer a = new Answer();
        synchronized (MosCallback.class) {
            DeviceTxn t = signedIn(a) ? find(a, txnId) : null;
            if (t != null) {
                String to = email == null ? "" : email.trim();
                if (!EMAIL.matcher(to).matches()) {
                    a.fail("Invalid e-mail id");
                } else {
                    // The address is only recorded on the transaction and no e-mail is sent,
                    // unlike the library, whose service mails the receipt.
                    t.receiptsSentTo.add(to);
                    a.ok("Receipt of transaction " + t.id + " sent to " + to, null);
                }
            }
        }
        a.send();
    }

    public void sendSMS(long txnId, String mobile) {
        Answer a = new Answer();
        synchronized (MosCallback.class) {
            DeviceTxn t = signedIn(a) ? find(a, Long.toString(txnId)) : null;
            if (t != null) {
                String to = mobile == null ? "" : mobile.trim();
                if (!to.matches("[0-9]{10}")) {
                    a.fail("Invalid mobile number");
                } else {
                    // As with e-mail, no SMS is sent here; the number is only recorded on the
                    // transaction.
                    t.receiptsSentTo.add(to);
                    a.ok("Receipt of transaction " + t.id + " sent by SMS to " + to, null);
                }
            }
        }
        a.send();
    }

    public void posReset() {
        Answer a = new Answer();
        synchronized (MosCallback.class) {
            fieldTransType = null;
            a.ok("Device reset", null);
        }
        a.send();
    }

    // ---- helpers ----

    /** The answer of one operation: progress texts, then one result, to the listener of the moment it was asked. */
    private static final class Answer {
        private final TransactionResult to = listener;
        private final List<String> commands = new ArrayList<>();
        private ResultData result;

        void command(String text) {
            commands.add(text);
        }

        void ok(String reason, String data) {
            result = new ResultData(true, reason, data);
        }

        void fail(String reason) {
            result = new ResultData(false, reason, null);
        }

        void send() {
            if (to == null || result == null) {
                return;
            }
            final List<String> texts = new ArrayList<>(commands);
            final ResultData r = result;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (String c : texts) {
                        to.onCommand(c);
                    }
                    to.onResult(r);
                }
            }, sleepTime);
        }
    }

    private static boolean signedIn(Answer a) {
        if (merchantKey.isEmpty()) {
            a.fail("Merchant not signed in to the device");
            return false;
        }
        return true;
    }

    private static List<DeviceTxn> mine() {
        List<DeviceTxn> list = TRANSACTIONS.get(merchantKey);
        if (list == null) {
            list = new ArrayList<>();
            TRANSACTIONS.put(merchantKey, list);
        }
        return list;
    }

    private static DeviceTxn find(Answer a, String id) {
        for (DeviceTxn t : mine()) {
            if (t.id.equals(id == null ? "" : id.trim())) {
                return t;
            }
        }
        a.fail("Transaction " + id + " not found");
        return null;
    }

    private static String day(Date d) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(d);
    }

    private static String clock(Date d) {
        return new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(d);
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
