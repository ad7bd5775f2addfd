// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The DTH connection booking area (form fields as utils/ServiceCallApi declares them): the regions
// (Dth/GetRegion), the packs offered in a region (Dth/GetproductList), one pack's details (Dth/GetproductDetails)
// and the booking of a new connection (Dth/BookConnection), which checks the pack, the region and the customer's
// details, debits the pack's price from the wallet (shared ledger) and keeps the booking with its reference.
// The lists are answered as the app reads them: "Data":{"data":"<the rows as JSON text>"}.
// Seed: data/dthbooking.json.
package stubs.backend;

import com.google.gson.Gson;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each route first calls Store.auth, then reads the regions and products that the seed callback
 * put into the store's data map, so register must have run and seeded before any route is served.
 * Every check in Dth/BookConnection throws Fail before Store.debit is reached, so a rejected
 * booking moves no money. Examples of rejected bookings are a pack not listed for the region, a
 * mobile outside 6-9 plus nine digits, or a sent Amount more than 0.001 off the pack price. A
 * booking that passes is added to the shared bookings list under its ledger entry id.
 */
public final class DthBookingApi {

    /** Service name of the ledger entries of this area. */
    public static final String SERVICE = "DTH Booking";
    private static final String SEED = "dthbooking.seed";
    private static final String BOOKINGS = "dthbooking.bookings";

    static final class Region {
        String region_id;
        String region_name;
    }

    static final class Product {
        String ProductId;
        List<String> regions = new ArrayList<>();
        String name;
        String price;
        String packduration;
        String description;
        String boxtype;
    }

    private static final class Seed {
        List<Region> regions;
        List<Product> products;
    }

    /** One booked connection. */
    public static final class Booking {
        /** The booking reference: the id of its ledger entry. */
        public String ref;
        /** uniqueCode of the merchant who booked it. */
        public String userName;
        public String productId;
        public String productName;
        public String regionId;
        public String firstName;
        public String lastName;
        public String mobile;
        public String email;
        public String address1;
        public String address2;
        public String city;
        public String state;
        public String pincode;
        public double amount;
        public Date time = new Date();
    }

    private DthBookingApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.seed(() -> {
            s.data.put(SEED, Store.seed("dthbooking", Seed.class));
            s.data.put(BOOKINGS, new ArrayList<Booking>());
        });

        b.route("Dth/GetRegion", r -> {
            s.auth(r);
            List<Object> rows = new ArrayList<>();
            for (Region g : seed(s).regions) {
                rows.add(Backend.obj("region_id", g.region_id, "region_name", g.region_name));
            }
            return rows(rows.size() + " regions", rows);
        });

        b.route("Dth/GetproductList", r -> {
            s.auth(r);
            Region g = region(s, r.need("RegionId"));
            List<Object> rows = new ArrayList<>();
            for (Product p : seed(s).products) {
                if (p.regions.contains(g.region_id)) {
                    rows.add(Backend.obj("name", p.name, "ProductId", p.ProductId, "price", p.price,
                            "packduration", p.packduration));
                }
            }
            return rows(rows.size() + " packs in " + g.region_name, rows);
        });

        b.route("Dth/GetproductDetails", r -> {
            s.auth(r);
            Product p = product(s, r.need("ProductId"));
            return rows(p.name, Backend.list(Backend.obj("ProductId", p.ProductId, "name", p.name, "price", p.price,
                    "packduration", p.packduration, "description", p.description, "boxtype", p.boxtype)));
        });

        b.route("Dth/BookConnection", r -> {
            Account a = s.auth(r);
            String productId = trim(r.p("ProductId"));
            if (productId.isEmpty()) {
                throw new Fail("Select a pack");
            }
            Product p = product(s, productId);
            String regionId = trim(r.p("RegionId"));
            if (regionId.isEmpty()) {
                throw new Fail("Select a region");
            }
            Region g = region(s, regionId);
            if (!p.regions.contains(g.region_id)) {
                throw new Fail(p.name + " is not offered in " + g.region_name);
            }
            Booking k = new Booking();
            k.firstName = required(r, "FirstName", "Enter First Name");
            k.lastName = trim(r.p("LastName"));
            k.mobile = trim(r.p("Mobile"));
            if (!k.mobile.matches("[6-9]\\d{9}")) {
                throw new Fail("Enter a valid 10 digit Mobile Number");
            }
            k.email = trim(r.p("Email"));
            if (!k.email.isEmpty() && !k.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Fail("Enter a valid Email ID");
            }
            k.address1 = required(r, "Address1", "Enter Address");
            k.address2 = trim(r.p("Address2"));
            k.city = required(r, "City", "Enter City");
            k.state = required(r, "State", "Enter State");
            k.pincode = trim(r.p("Pincode"));
            if (!k.pincode.matches("[1-9]\\d{5}")) {
                throw new Fail("Enter a valid 6 digit Pincode");
            }
            double price = amount(p.price);
            String sent = trim(r.p("Amount"));
            if (!sent.isEmpty() && Math.abs(amount(sent) - price) > 0.001) {
                throw new Fail("Amount does not match the price of " + p.name + " (Rs " + Backend.money(price) + ")");
            }
            Txn t = s.debit(a, price, SERVICE, p.ProductId, k.mobile);
            t.operatorName = p.name;
            t.categoryName = SERVICE;
            t.subCategoryId = g.region_id;
            t.subCategoryName = g.region_name;
            String customer = (k.firstName + " " + k.lastName).trim();
            t.remarks = "DTH connection " + p.name + " for " + customer;
            t.extra.put("Customer", customer);
            t.extra.put("BookingRef", t.id);
            k.ref = t.id;
            k.userName = a.uniqueCode;
            k.productId = p.ProductId;
            k.productName = p.name;
            k.regionId = g.region_id;
            k.amount = price;
            bookings(s).add(k);
            String message = "DTH connection " + p.name + " booked for " + customer + ", Rs " + Backend.money(price)
                    + ", Booking Ref " + k.ref;
            Map<String, Object> reply = Backend.success(message);
            reply.put("Data", message);
            reply.put("BookingRef", k.ref);
            reply.put("Balance", Backend.money(a.balance));
            return reply;
        });
    }

    /** The bookings made since the last reset, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Booking> bookings(Store s) {
        synchronized (s) {
            return (List<Booking>) s.data.computeIfAbsent(BOOKINGS, k -> new ArrayList<Booking>());
        }
    }

    private static Seed seed(Store s) {
        return (Seed) s.data.get(SEED);
    }

    private static Region region(Store s, String id) {
        for (Region g : seed(s).regions) {
            if (g.region_id.equals(id.trim())) {
                return g;
            }
        }
        throw new Fail("Invalid Region");
    }

    private static Product product(Store s, String id) {
        for (Product p : seed(s).products) {
            if (p.ProductId.equals(id.trim())) {
                return p;
            }
        }
        throw new Fail("Invalid Product");
    }

    /** A success reply whose Data.data holds the rows as JSON text. */
    private static Map<String, Object> rows(String remarks, List<Object> rows) {
        Map<String, Object> reply = Backend.success(remarks);
        reply.put("Data", Backend.obj("data", new Gson().toJson(rows)));
        reply.put("ErrorCode", 0);
        return reply;
    }

    private static String required(Req r, String name, String message) {
        String v = trim(r.p(name));
        if (v.isEmpty()) {
            throw new Fail(message);
        }
        return v;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            throw new Fail("Invalid Amount");
        }
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }
}
