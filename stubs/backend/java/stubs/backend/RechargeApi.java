// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The telecom area: the operator catalogue per ServiceId (operatorServices/GetOperatorName), operator and
// circle by number series (PlanServices/GetCircleOperatorbyNumber), recharge plans (PlanServices/GetRechargePlans),
// the Jio plan list (RGUSER/GetUtilityBillPayValidate for operator JIO) and the recharge itself
// (Recharge/GetAllRecharge), which debits the wallet and records the transaction in the shared ledger; for the
// operators the seed marks Pending it is recorded and answered Pending, and the status check settles it later.
// Recharge/GetAllRecharge serves every operator of the catalogue, also ones that other areas add with
// addCatalogue (e.g. the Jio phone booking JIOPB of this area's seed, paid from the bill-pay screens).
// Seed: data/recharge.json. Parameter names as utils/ServiceCallApi(Plans) declares them.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RechargeApi {

    /** One service (ServiceId) of the catalogue: its operators, its rules and how the ledger files it. */
    static final class Service {
        String id;
        /** Txn.service of its recharges, e.g. "Mobile", "DTH". */
        String service;
        String categoryId;
        String categoryName;
        String subCategoryName;
        /** false: payable, but answered in no operator list. */
        Boolean listed;
        /** Regular expression the number must match. */
        String numberPattern;
        String numberName;
        Double minAmount;
        Double maxAmount;
        List<Operator> operators = new ArrayList<>();
    }

    /** One operator: code, display name, logo path and its own rules. */
    static final class Operator {
        @SerializedName("Id")
        String id;
        @SerializedName("OperatorName")
        String name;
        @SerializedName("Image")
        String image;
        /** The only amount accepted (e.g. a booking fee), or null. */
        @SerializedName("FixedAmount")
        Double fixedAmount;
        /** When set, AccountNo is required and must match it. */
        @SerializedName("AccountPattern")
        String accountPattern;
        @SerializedName("AccountName")
        String accountName;
        /** When set, AccountType must be one of these. */
        @SerializedName("AccountTypes")
        List<String> accountTypes;
        /** true: a recharge must name one of the plans of jioPlans (AccountNo = plan id, Amount = its price). */
        @SerializedName("PlanList")
        Boolean planList;
        /** When set, recharges are recorded Pending and the status check settles them to this ("Success" or "Failure"). */
        @SerializedName("Pending")
        String pending;
        transient Service serviceOf;
    }

    static final class Series {
        @SerializedName("Series")
        String series;
        @SerializedName("Circle")
        String circle;
        /** ServiceId to operator code. */
        @SerializedName("Operators")
        Map<String, String> operators;
    }

    static final class Plan {
        @SerializedName("Operator")
        String operator;
        @SerializedName("Rechtype")
        String rechtype;
        @SerializedName("Amount")
        String amount;
        @SerializedName("Validity")
        String validity;
        @SerializedName("Detail")
        String detail;
        /** Empty or absent: every circle. */
        @SerializedName("Circles")
        List<String> circles;
    }

    static final class JioPlan {
        @SerializedName("Id")
        String id;
        @SerializedName("Name")
        String name;
        @SerializedName("Price")
        String price;
    }

    private static final class Seed {
        Map<String, Service> services;
        List<Series> series;
        List<Plan> plans;
        List<JioPlan> jioPlans;
    }

    private static final String CATALOGUE = "telecom.catalogue";
    private static final String SEED = "telecom.seed";
    private static final String VALIDATE = "RGUSER/GetUtilityBillPayValidate";

    private RechargeApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.seed(() -> {
            s.data.put(SEED, Store.seed("recharge", Seed.class));
            addCatalogue(s, "recharge");
        });

        // getOperator(ServiceId): the listed operators of one service
        b.route("operatorServices/GetOperatorName", r -> {
            Service service = catalogue(s).get(r.need("ServiceId"));
            List<Object> rows = new ArrayList<>();
            if (service != null && !Boolean.FALSE.equals(service.listed)) {
                for (Operator o : service.operators) {
                    rows.add(Backend.obj("Id", o.id, "OperatorName", o.name, "Image", o.image == null ? "" : o.image));
                }
            }
            if (rows.isEmpty()) {
                throw new Fail("No operator found").with("Data", rows);
            }
            Map<String, Object> reply = Backend.success(rows.size() + " operators");
            reply.put("Data", rows);
            return reply;
        });

        // searchOperatorByNumber(number, ServiceID): the number's series gives the circle and the operator
        b.route("PlanServices/GetCircleOperatorbyNumber", r -> {
            String number = r.need("number");
            String serviceId = r.need("ServiceID");
            Series found = null;
            for (Series x : seed(s).series) {
                if (number.startsWith(x.series) && (found == null || x.series.length() > found.series.length())) {
                    found = x;
                }
            }
            Operator o = found == null ? null : operator(s, found.operators.get(serviceId));
            if (o == null || !serviceId.equals(o.serviceOf.id)) {
                throw new Fail("Operator not found for this number").with("Data", new ArrayList<>());
            }
            Map<String, Object> reply = Backend.success("Operator found");
            reply.put("Data", Backend.list(Backend.obj("OurCode", o.id, "Operator", o.name, "Circle", found.circle)));
            return reply;
        });

        // getRechargePlans(circle, operator): plans of the operator (display name or code), for the circle if given
        b.route("PlanServices/GetRechargePlans", r -> {
            Operator o = operatorByName(s, r.p("operator"));
            String circle = r.p("circle");
            List<Object> rows = new ArrayList<>();
            if (o != null) {
                for (Plan p : seed(s).plans) {
                    boolean inCircle = p.circles == null || p.circles.isEmpty() || circle == null || circle.trim().isEmpty()
                            || containsIgnoreCase(p.circles, circle.trim());
                    if (p.operator.equalsIgnoreCase(o.id) && inCircle) {
                        rows.add(Backend.obj("Rechtype", p.rechtype, "Amount", p.amount, "Validity", p.validity, "Detail", p.detail));
                    }
                }
            }
            if (rows.isEmpty()) {
                throw new Fail("No plans found").with("Data", rows);
            }
            Map<String, Object> reply = Backend.success(rows.size() + " plans");
            reply.put("Data", rows);
            return reply;
        });

        // getValidateJioBill(UserName, Password, OperatorCode, Number, BillUnit, CycleNo): the plan list of an
        // operator that has one. The same path validates utility bills: other operators go to the handler
        // registered for it before this module, if any.
        Handler other = b.handler(VALIDATE);
        b.route(VALIDATE, r -> {
            Operator o = operator(s, r.p("OperatorCode"));
            if (o == null || !Boolean.TRUE.equals(o.planList)) {
                if (other != null) {
                    return other.handle(r);
                }
                throw new Fail("Invalid Operator");
            }
            s.auth(r);
            checkNumber(o, r.need("Number"));
            List<Object> offers = new ArrayList<>();
            for (JioPlan p : seed(s).jioPlans) {
                offers.add(Backend.obj("Id", p.id, "Name", p.name, "Price", p.price));
            }
            Map<String, Object> reply = Backend.success(offers.size() + " plans available");
            reply.put("Data", Backend.obj("PlanOffering", offers));
            return reply;
        });

        // doRecharge(UserName, Password, Amount, MobileNumber, OPTID, Circle, AccountType, AccountNo)
        b.route("Recharge/GetAllRecharge", r -> {
            Account a = s.auth(r);
            Operator o = operator(s, r.p("OPTID"));
            if (o == null) {
                throw new Fail("Invalid Operator");
            }
            String number = r.need("MobileNumber");
            checkNumber(o, number);
            double amount = amount(r.p("Amount"));
            Service service = o.serviceOf;
            if (o.fixedAmount != null) {
                if (Math.abs(amount - o.fixedAmount) > 0.001) {
                    throw new Fail("Amount must be Rs " + Backend.money(o.fixedAmount) + " for " + o.name);
                }
            } else {
                if (service.minAmount != null && amount < service.minAmount) {
                    throw new Fail("Minimum amount for " + o.name + " is Rs " + Backend.money(service.minAmount));
                }
                if (service.maxAmount != null && amount > service.maxAmount) {
                    throw new Fail("Maximum amount for " + o.name + " is Rs " + Backend.money(service.maxAmount));
                }
            }
            String accountType = trim(r.p("AccountType"));
            String accountNo = trim(r.p("AccountNo"));
            if (o.accountTypes != null && !o.accountTypes.contains(accountType)) {
                throw new Fail("Select Account Type (" + String.join("/", o.accountTypes) + ")");
            }
            if (o.accountPattern != null && !accountNo.matches(o.accountPattern)) {
                throw new Fail("Invalid " + (o.accountName == null ? "account number" : o.accountName));
            }
            String planName = null;
            if (Boolean.TRUE.equals(o.planList)) {
                JioPlan plan = null;
                for (JioPlan p : seed(s).jioPlans) {
                    if (p.id.equalsIgnoreCase(accountNo)) {
                        plan = p;
                    }
                }
                if (plan == null) {
                    throw new Fail("Select a " + o.name + " plan");
                }
                if (Math.abs(amount(plan.price) - amount) > 0.001) {
                    throw new Fail("Amount does not match the price of plan " + plan.id + " (Rs " + plan.price + ")");
                }
                planName = plan.name;
            }
            Txn t = s.debit(a, amount, service.service, o.id, number);
            t.operatorName = o.name;
            t.categoryId = nz(service.categoryId);
            t.categoryName = nz(service.categoryName);
            t.subCategoryId = service.id;
            t.subCategoryName = nz(service.subCategoryName);
            t.remarks = o.name + " " + service.service + " " + number;
            t.extra.put("Circle", trim(r.p("Circle")));
            if (!accountType.isEmpty()) {
                t.extra.put("AccountType", accountType);
            }
            if (!accountNo.isEmpty()) {
                t.extra.put("AccountNo", accountNo);
            }
            if (planName != null) {
                t.extra.put("Plan", planName);
            }
            if (o.pending != null) {
                t.status = "Pending";
                t.extra.put("PendingOutcome", o.pending);
            }
            String message = service.service + " Rs " + Backend.money(amount) + " for " + number
                    + (o.pending != null ? " is pending with the operator" : " successful") + ", Txn ID " + t.id;
            Map<String, Object> reply = Backend.success(message);
            reply.put("Status", t.status);
            reply.put("Data", message);
            reply.put("TxnId", t.id);
            reply.put("Balance", Backend.money(a.balance));
            return reply;
        });
    }

    // ---- the catalogue, shared with other areas ----

    /** Adds the services of seed file /backend/<seedName>.json ("services": {ServiceId: Service}) to the catalogue. */
    static void addCatalogue(Store s, String seedName) {
        Seed seed = new Gson().fromJson(Store.seedText(seedName), Seed.class);
        if (seed.services == null) {
            return;
        }
        Map<String, Service> catalogue = catalogue(s);
        for (Map.Entry<String, Service> e : seed.services.entrySet()) {
            Service service = e.getValue();
            service.id = e.getKey();
            for (Operator o : service.operators) {
                o.serviceOf = service;
            }
            catalogue.put(service.id, service);
        }
    }

    /** The catalogue (ServiceId to Service), made on first use after each reset. */
    @SuppressWarnings("unchecked")
    static Map<String, Service> catalogue(Store s) {
        return (Map<String, Service>) s.data.computeIfAbsent(CATALOGUE, k -> new LinkedHashMap<String, Service>());
    }

    /** The operator with this code (any case), or null. */
    static Operator operator(Store s, String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        for (Service service : catalogue(s).values()) {
            for (Operator o : service.operators) {
                if (o.id.equalsIgnoreCase(code.trim())) {
                    return o;
                }
            }
        }
        return null;
    }

    private static Operator operatorByName(Store s, String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        for (Service service : catalogue(s).values()) {
            for (Operator o : service.operators) {
                if (o.name.equalsIgnoreCase(name.trim())) {
                    return o;
                }
            }
        }
        return operator(s, name);
    }

    private static Seed seed(Store s) {
        return (Seed) s.data.get(SEED);
    }

    private static void checkNumber(Operator o, String number) {
        Service service = o.serviceOf;
        if (service.numberPattern != null && !number.trim().matches(service.numberPattern)) {
            throw new Fail("Invalid " + (service.numberName == null ? "number" : service.numberName));
        }
    }

    private static double amount(String text) {
        try {
            double v = Double.parseDouble(text == null ? "" : text.trim());
            if (v > 0 && !Double.isInfinite(v)) {
                return v;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail("Invalid Amount");
    }

    private static boolean containsIgnoreCase(List<String> list, String value) {
        for (String x : list) {
            if (x.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }
}
