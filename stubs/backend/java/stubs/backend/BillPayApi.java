// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The bill-pay area: utility bills (electricity, insurance, gas) and BBPS. Bills are kept per operator and
// consumer number (amount due, due date, consumer name, bill number, the extra fields the operator needs).
// RGUSER/GetUtilityBillPayValidate fetches a bill (the telecom module answers the same path for operators
// with a plan list and hands every other operator on to this one, so this module registers first);
// Recharge/GetUtilityBillPay and Recharge/bbpsbillpay pay one: debit the wallet, lower the amount due and
// record the transaction in the shared ledger. OperatorServices/Categories, SubCategories and GetBillerparams
// list the BBPS categories, billers and their input fields. The utility operators (ServiceIds 5, 6, 7) go
// into the telecom module's catalogue, which answers operatorServices/GetOperatorName.
// Seed: data/billpay.json. Parameter names as utils/ServiceCallApi declares them.
package stubs.backend;

import com.google.gson.annotations.SerializedName;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps the seed under SEED and the bill list under BILLS in Store.data, and every handler and
 * helper reads them back from there. A bill fetch and a utility payment both pass through
 * openBill, which checks the sent field values against the stored bill and refuses a paid one. A
 * payment then debits the account through Store.debit, fills the ledger category fields with file,
 * and lowers the bill with pay, in that order. A failure is thrown as Fail at any point and
 * becomes the reply. The handlers run while Backend.serve holds the store lock, so the shared
 * lists are not guarded here.
 */
final class BillPayApi {

    /** One open (or paid) bill of an operator's consumer. */
    static final class Bill {
        @SerializedName("Operator")
        String operator;
        /**
         * The consumer number; bill() matches it ignoring case against the trimmed number that was
         * sent.
         */
        @SerializedName("Number")
        String number;
        /** Values of the operator's extra fields (utilityFields), or of a biller's 2nd and 3rd field. */
        @SerializedName("Params")
        List<String> params;
        @SerializedName("ConsumerName")
        String consumerName;
        /** Amount still due; 0 once paid. */
        @SerializedName("Amount")
        double amount;
        @SerializedName("DueDate")
        String dueDate;
        @SerializedName("BillDate")
        String billDate;
        @SerializedName("BillNumber")
        String billNumber;
        /** Ids of the transactions that paid it. */
        List<String> payments = new ArrayList<>();
    }

    static final class Param {
        @SerializedName("Name")
        String name;
        /**
         * Checked only when the value is empty; a non-empty value still has to pass the length and
         * type checks.
         */
        @SerializedName("Ismandatory")
        boolean mandatory;
        /**
         * "NUMERIC" also requires digits only; any other type is checked for length alone.
         */
        @SerializedName("FieldType")
        String fieldType;
        /**
         * The JSON key is spelled this way both in the seed and in the GetBillerparams reply.
         */
        @SerializedName("MinLenght")
        int minLength;
        @SerializedName("MaxLength")
        int maxLength;
    }

    static final class Biller {
        /**
         * GetBillerparams compares it as text, so a billerid of "07" does not find id 7.
         */
        @SerializedName("Id")
        int id;
        /**
         * Compared exactly (case matters) with the category parameter and with Category.id.
         */
        @SerializedName("CategoryId")
        String categoryId;
        @SerializedName("BillerName")
        String name;
        /**
         * The OperatorCode that bbpsbillpay expects, and the operator key of the biller's bills;
         * it is matched ignoring case.
         */
        @SerializedName("ServiceCode")
        String serviceCode;
        /**
         * True means bbpsbillpay needs an open bill and checks the amount against it; false means
         * only the min and max bounds apply.
         */
        @SerializedName("IsValidate")
        boolean validate;
        /**
         * Used only when validate is true: any amount from minAmount up to the smaller of
         * maxAmount and the amount due is accepted, and otherwise exactly the amount due is
         * required.
         */
        @SerializedName("PartialAllow")
        boolean partialAllow;
        @SerializedName("MinAmount")
        long minAmount;
        @SerializedName("MaxAmount")
        long maxAmount;
        /**
         * The first entry is the consumer number and the rest map in order to Param1, Param2 and
         * so on; bbpsbillpay reads entry 0, so the list must not be empty.
         */
        @SerializedName("Params")
        List<Param> params;
    }

    static final class Category {
        @SerializedName("Id")
        String id;
        /**
         * What the Mode parameter of bbpsbillpay must equal, ignoring case.
         */
        @SerializedName("ServiceName")
        String serviceName;
    }

    /**
     * Both lists are iterated without null checks, so the seed must provide both.
     */
    static final class Bbps {
        List<Category> categories;
        List<Biller> billers;
    }

    private static final class Seed {
        /**
         * Operator code in upper case mapped to the names of its extra fields; an operator that is
         * missing has no extra fields.
         */
        Map<String, List<String>> utilityFields;
        Bbps bbps;
        List<Bill> bills;
    }

    private static final String SEED = "billpay.seed";
    private static final String BILLS = "billpay.bills";

    private BillPayApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // Runs on every reset and replaces both Store.data entries, so bills lowered by payments
        // are replaced too.
        b.seed(() -> {
            Seed seed = Store.seed("billpay", Seed.class);
            s.data.put(SEED, seed);
            // Without bills in the seed, an empty list keeps bill() able to iterate.
            s.data.put(BILLS, seed.bills == null ? new ArrayList<Bill>() : seed.bills);
            RechargeApi.addCatalogue(s, "billpay");
        });

        // validateUtilityBill / BBPS_validateUtilityBill(UserName, Password, OperatorCode, Number, BillUnit, CycleNo)
        b.route("RGUSER/GetUtilityBillPayValidate", r -> {
            // Called only to check the login; the account itself is not used by a fetch.
            s.auth(r);
            String code = trim(r.p("OperatorCode"));
            // A BBPS biller is tried before a utility operator; null means the code is neither.
            List<String> names = fieldNames(s, code);
            if (names == null) {
                throw new Fail("Invalid Operator");
            }
            String number = r.need("Number");
            List<String> sent = new ArrayList<>();
            // With two field names, BillUnit fills the first and CycleNo the second; with one
            // name, CycleNo alone fills it; with none, neither is read.
            if (names.size() == 2) {
                sent.add(trim(r.p("BillUnit")));
            }
            if (names.size() >= 1) {
                sent.add(trim(r.p("CycleNo")));
            }
            Bill bill = openBill(s, code, number, names, sent);
            // Null for a utility operator, so such a fetch always answers Partial "N".
            Biller biller = biller(s, code);
            Map<String, Object> reply = Backend.success("Bill fetched for " + bill.consumerName);
            reply.put("Data", Backend.obj(
                    "Price", Backend.money(bill.amount),
                    "DueDate", bill.dueDate,
                    "Consumername", bill.consumerName,
                    "Billdate", bill.billDate,
                    "Billernumber", bill.billNumber,
                    "Partial", biller != null && biller.partialAllow ? "Y" : "N",
                    "Message", "Amount due Rs " + Backend.money(bill.amount) + " by " + bill.dueDate));
            return reply;
        });

        // submitElectricityRequest(UserName, Password, Amount, Number, OperatorCode, CircleCode, Mode, Param1..Param6)
        b.route("Recharge/GetUtilityBillPay", r -> {
            Account a = s.auth(r);
            String code = trim(r.p("OperatorCode"));
            RechargeApi.Operator o = RechargeApi.operator(s, code);
            // Read before the operator is checked; an operator with no entry gets an empty list,
            // so no Param values are read.
            List<String> names = seed(s).utilityFields.getOrDefault(code.toUpperCase(), Collections.<String>emptyList());
            if (o == null || !isUtility(o.serviceOf.id)) {
                throw new Fail("Invalid Operator");
            }
            String service = o.serviceOf.service;
            // The Mode sent must be the operator's service name, so an electricity operator cannot
            // be paid as gas.
            if (!service.equalsIgnoreCase(trim(r.p("Mode")))) {
                throw new Fail("Mode " + trim(r.p("Mode")) + " does not match " + o.name + " (" + service + ")");
            }
            String number = r.need("Number");
            List<String> sent = new ArrayList<>();
            // Param1 to ParamN, one for each of the operator's N field names, in the same order.
            for (int i = 0; i < names.size(); i++) {
                sent.add(trim(r.p("Param" + (i + 1))));
            }
            // The bill is looked up by the catalogue operator's id, not by the code text as sent.
            Bill bill = openBill(s, o.id, number, names, sent);
            double amount = amount(r.p("Amount"));
            // The 0.001 margin lets an amount equal to the due pass despite double rounding;
            // smaller amounts are part payments. With Rs 1500.00 due, paying 600 leaves 900.00 and
            // the message says "Rs 900.00 still due".
            if (amount > bill.amount + 0.001) {
                throw new Fail("Amount is more than the amount due (Rs " + Backend.money(bill.amount) + ")");
            }
            // Debiting comes before pay, so if the debit throws, the bill is left unchanged.
            Txn t = s.debit(a, amount, service, o.id, number);
            // nz turns missing catalogue fields into empty text in the ledger.
            file(t, o.name, nz(o.serviceOf.categoryId), nz(o.serviceOf.categoryName), o.serviceOf.id, nz(o.serviceOf.subCategoryName));
            pay(bill, t, amount);
            String message = service + " bill of Rs " + Backend.money(amount) + " for " + number + " paid to " + o.name
                    + (bill.amount > 0 ? ", Rs " + Backend.money(bill.amount) + " still due" : "") + ", Txn ID " + t.id;
            // Set after the debit so that the ledger entry carries the same message as the reply.
            t.remarks = message;
            Map<String, Object> reply = Backend.success(message);
            reply.put("Data", message);
            reply.put("TxnId", t.id);
            reply.put("Balance", Backend.money(a.balance));
            return reply;
        });

        // getBBPSCatagaryURL()
        b.route("OperatorServices/Categories", r -> {
            List<Object> rows = new ArrayList<>();
            for (Category c : seed(s).bbps.categories) {
                rows.add(Backend.obj("Id", c.id, "ServiceName", c.serviceName));
            }
            Map<String, Object> reply = Backend.success(rows.size() + " categories");
            reply.put("Data", rows);
            return reply;
        });

        // getBBPSServiceURL(category): the billers of one category
        b.route("OperatorServices/SubCategories", r -> {
            String category = r.need("category");
            List<Object> rows = new ArrayList<>();
            for (Biller x : seed(s).bbps.billers) {
                // Exact match; no billers gives a Failure below instead of an empty success.
                if (x.categoryId.equals(category)) {
                    rows.add(Backend.obj("Id", x.id, "BillerName", x.name, "ServiceCode", x.serviceCode,
                            "IsValidate", x.validate, "PartialAllow", x.partialAllow,
                            "MinAmount", x.minAmount, "MaxAmount", x.maxAmount));
                }
            }
            if (rows.isEmpty()) {
                // The empty Data list is still attached to the failure reply.
                throw new Fail("No services available").with("Data", rows);
            }
            Map<String, Object> reply = Backend.success(rows.size() + " billers");
            reply.put("Data", rows);
            return reply;
        });

        // getBBPSUnit(billerid): the biller's input fields
        b.route("OperatorServices/GetBillerparams", r -> {
            String id = r.need("billerid");
            for (Biller x : seed(s).bbps.billers) {
                if (String.valueOf(x.id).equals(id)) {
                    List<Object> rows = new ArrayList<>();
                    // Every field is listed, including the first one (the consumer number).
                    for (Param p : x.params) {
                        rows.add(Backend.obj("Name", p.name, "Ismandatory", p.mandatory, "FieldType", p.fieldType,
                                "MinLenght", p.minLength, "MaxLength", p.maxLength));
                    }
                    Map<String, Object> reply = Backend.success(rows.size() + " parameters");
                    reply.put("Data", rows);
                    return reply;
                }
            }
            throw new Fail("No billing parameter available").with("Data", new ArrayList<>());
        });

        // payBBPSBillURL(UserName, Password, Number, Amount, Mode, Param1, Param2, PaymentMode, CustomerMobileNo,
        // OperatorCode, CircleCode, Geocode, Billername, Billerno, Billdate, Billduedate, Partialbill)
        b.route("Recharge/bbpsbillpay", r -> {
            Account a = s.auth(r);
            // Here OperatorCode is the biller's serviceCode.
            Biller x = biller(s, trim(r.p("OperatorCode")));
            if (x == null) {
                throw new Fail("Invalid Biller");
            }
            // Throws "Invalid category" if the biller's categoryId is not in the seed.
            Category category = category(s, x.categoryId);
            if (!category.serviceName.equalsIgnoreCase(trim(r.p("Mode")))) {
                throw new Fail("Biller " + x.name + " is not in category " + trim(r.p("Mode")));
            }
            if (!"Cash".equalsIgnoreCase(trim(r.p("PaymentMode")))) {
                throw new Fail("Only cash mode available");
            }
            String mobile = trim(r.p("CustomerMobileNo"));
            // Ten digits starting with 6 to 9: 9810012345 passes, 5810012345 fails.
            if (!mobile.matches("[6-9][0-9]{9}")) {
                throw new Fail("Invalid customer mobile number");
            }
            String number = r.need("Number");
            checkField(x.params.get(0), number);
            List<String> names = paramNames(x);
            List<String> sent = new ArrayList<>();
            // Param(i+1) is checked against the biller's field i+1, because field 0 was used for
            // Number.
            for (int i = 0; i < names.size(); i++) {
                sent.add(trim(r.p("Param" + (i + 1))));
                checkField(x.params.get(i + 1), sent.get(i));
            }
            double amount = amount(r.p("Amount"));
            Bill bill = null;
            if (x.validate) {
                bill = openBill(s, x.serviceCode, number, names, sent);
                if (x.partialAllow) {
                    // With minAmount 100, maxAmount 5000 and Rs 1200.00 due, the amounts accepted
                    // are 100 to 1200.
                    if (amount < x.minAmount || amount > Math.min(x.maxAmount, bill.amount) + 0.001) {
                        throw new Fail("Amount must be between Rs " + x.minAmount + " and Rs " + Backend.money(Math.min(x.maxAmount, bill.amount)));
                    }
                } else if (Math.abs(amount - bill.amount) > 0.001) {
                    throw new Fail("Amount must be the bill amount Rs " + Backend.money(bill.amount));
                }
            } else if (amount < x.minAmount || amount > x.maxAmount) {
                throw new Fail("Amount must be between Rs " + x.minAmount + " and Rs " + x.maxAmount);
            }
            Txn t = s.debit(a, amount, "BBPS", x.serviceCode, number);
            // The category is fixed as "3"/"BBPS", and the BBPS category becomes the sub-category.
            file(t, x.name, "3", "BBPS", category.id, category.serviceName);
            t.extra.put("CustomerMobileNo", mobile);
            t.extra.put("PaymentMode", "Cash");
            t.extra.put("Geocode", trim(r.p("Geocode")));
            // A biller without validation has no bill to lower.
            if (bill != null) {
                pay(bill, t, amount);
            }
            String message = "Bill of Rs " + Backend.money(amount) + " for " + number + " paid to " + x.name + ", Txn ID " + t.id;
            t.remarks = message;
            Map<String, Object> reply = Backend.success(message);
            // The due date is empty when no bill was fetched.
            reply.put("Data", Backend.obj("Price", Backend.money(amount), "DueDate", bill == null ? "" : bill.dueDate));
            reply.put("TxnId", t.id);
            return reply;
        });
    }

    // ---- bills ----

    /** The bill of (operator, number) with these extra field values, still due; or a Fail naming why not. */
    private static Bill openBill(Store s, String operator, String number, List<String> names, List<String> sent) {
        Bill bill = bill(s, operator, number);
        if (bill == null) {
            throw new Fail("No bill found for consumer number " + number);
        }
        // The bill's stored value at the same index is compared with the sent one; a missing value
        // on either side counts as empty text.
        for (int i = 0; i < names.size(); i++) {
            String want = bill.params != null && i < bill.params.size() ? bill.params.get(i) : "";
            String got = i < sent.size() ? sent.get(i) : "";
            // An empty field is accepted only when the bill has no value for it.
            if (got.isEmpty()) {
                if (!want.isEmpty()) {
                    throw new Fail("Enter " + names.get(i));
                }
            } else if (!same(want, got)) {
                throw new Fail(names.get(i) + " " + got + " does not match consumer number " + number);
            }
        }
        // Checked after the fields, so a wrong field is reported before "already paid"; an amount
        // of 0.001 or less counts as paid.
        if (bill.amount <= 0.001) {
            throw new Fail("Bill " + bill.billNumber + " for consumer number " + number + " is already paid");
        }
        return bill;
    }

    /** The bill of (operator, number), paid or not, or null; tests read it. */
    static Bill bill(Store s, String operator, String number) {
        @SuppressWarnings("unchecked")
        List<Bill> bills = (List<Bill>) s.data.get(BILLS);
        // A linear search that returns the first match; only the number is trimmed here, so
        // callers pass a trimmed operator.
        for (Bill bill : bills) {
            if (bill.operator.equalsIgnoreCase(operator) && bill.number.equalsIgnoreCase(number.trim())) {
                return bill;
            }
        }
        return null;
    }

    private static void pay(Bill bill, Txn t, double amount) {
        // May reach zero after several part payments, and each paying transaction id is kept.
        bill.amount = Store.round(bill.amount - amount);
        bill.payments.add(t.id);
        // Copies the bill details into the ledger entry so that reports can show them.
        t.extra.put("BillNumber", bill.billNumber);
        t.extra.put("ConsumerName", bill.consumerName);
        t.extra.put("DueDate", bill.dueDate);
    }

    private static void file(Txn t, String operatorName, String categoryId, String categoryName, String subCategoryId, String subCategoryName) {
        t.operatorName = operatorName;
        t.categoryId = categoryId;
        t.categoryName = categoryName;
        t.subCategoryId = subCategoryId;
        t.subCategoryName = subCategoryName;
    }

    /** Names of the extra fields of a utility operator or BBPS biller (possibly none); null for an unknown code. */
    private static List<String> fieldNames(Store s, String code) {
        // A biller wins when its serviceCode equals an operator code.
        Biller x = biller(s, code);
        if (x != null) {
            return paramNames(x);
        }
        RechargeApi.Operator o = RechargeApi.operator(s, code);
        if (o == null || !isUtility(o.serviceOf.id)) {
            return null;
        }
        // Looked up by the operator's id in upper case.
        return seed(s).utilityFields.getOrDefault(o.id.toUpperCase(), Collections.<String>emptyList());
    }

    /** A biller's fields after the first (the consumer number). */
    private static List<String> paramNames(Biller x) {
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the consumer number; a biller with one field gives an empty list.
        for (int i = 1; i < x.params.size(); i++) {
            names.add(x.params.get(i).name);
        }
        return names;
    }

    private static void checkField(Param p, String value) {
        // With minLength 10, maxLength 12 and type NUMERIC, "98100123" fails (8 digits) and
        // "9810012345" passes.
        if (value.isEmpty()) {
            if (p.mandatory) {
                throw new Fail("Enter " + p.name);
            }
            return;
        }
        if (value.length() < p.minLength || value.length() > p.maxLength
                || ("NUMERIC".equals(p.fieldType) && !value.matches("[0-9]+"))) {
            throw new Fail("Invalid " + p.name);
        }
    }

    private static boolean isUtility(String serviceId) {
        return "5".equals(serviceId) || "6".equals(serviceId) || "7".equals(serviceId);
    }

    private static Biller biller(Store s, String serviceCode) {
        // First biller whose serviceCode matches ignoring case.
        for (Biller x : seed(s).bbps.billers) {
            if (x.serviceCode.equalsIgnoreCase(serviceCode)) {
                return x;
            }
        }
        return null;
    }

    /**
     * Throws rather than returning null, so callers never get a missing category.
     */
    private static Category category(Store s, String id) {
        for (Category c : seed(s).bbps.categories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Fail("Invalid category");
    }

    private static Seed seed(Store s) {
        // Null until the first reset has run the seed step.
        return (Seed) s.data.get(SEED);
    }

    /** Equal ignoring case, or as numbers when both are digits ("7" and "07"). */
    private static boolean same(String want, String got) {
        if (want.matches("[0-9]+") && got.matches("[0-9]+")) {
            // Leading zeros are removed but at least one digit is kept, so "007" equals "7" and
            // "000" equals "0".
            return want.replaceFirst("^0+(?=.)", "").equals(got.replaceFirst("^0+(?=.)", ""));
        }
        // Non-numeric values are compared trimmed and ignoring case.
        return want.trim().equalsIgnoreCase(got.trim());
    }

    private static double amount(String text) {
        try {
            // Null becomes empty text, which parses to a NumberFormatException and so to the Fail
            // below.
            double v = Double.parseDouble(text == null ? "" : text.trim());
            // Rejects zero, negatives, NaN (for which v > 0 is false) and infinity, e.g. "1e400".
            if (v > 0 && !Double.isInfinite(v)) {
                return v;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail("Invalid Amount");
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }
}
