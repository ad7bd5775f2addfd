// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The gift-card area (GiftcardCServices/*): the catalogue from data/giftcard.json (categories, products of a
// category, product details) and the order: checks the amount against the product's range, debits the wallet
// through the shared ledger (service "Gift Card") and keeps the order.
package stubs.backend;

import stubs.backend.Store.Account;
import stubs.backend.Store.Txn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GiftCardApi {

    static final class Category {
        String Value;
        String Text;
    }

    static final class Product {
        String id;
        String category;
        String name;
        String sku;
        String min_custom_price;
        String max_custom_price;
        String short_description;
        String description;
        String tnc_mobile;
        List<String> images;
    }

    static final class Catalogue {
        List<Category> categories;
        List<Product> products;
    }

    /** One placed order (kept in Store.data under ORDERS). */
    static final class Order {
        String orderId;
        String txnId;
        String userName;
        String productId;
        String productName;
        double price;
        int quantity;
        double amount;
        String senderName;
        String receiverName;
        String receiverEmail;
        String receiverMobile;
    }

    static final String ORDERS = "giftcard.orders";

    private GiftCardApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        Catalogue cat = Store.seed("giftcard", Catalogue.class);

        // giftcard(UserName, Password), form
        b.route("GiftcardCServices/GetGiftCategoryList", r -> {
            s.auth(r);
            List<Object> rows = new ArrayList<>();
            for (Category c : cat.categories) {
                rows.add(Backend.obj("Value", c.Value, "Text", c.Text));
            }
            return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks", "", "Data", rows);
        });

        // giftProduct(UserName, Password, category), form: the category's products with "From" prices
        b.route("GiftcardCServices/GetGiftProductList", r -> {
            s.auth(r);
            String category = r.need("category");
            List<Object> rows = new ArrayList<>();
            for (Product p : cat.products) {
                if (p.category.equals(category)) {
                    List<Object> images = new ArrayList<>();
                    for (String url : p.images) {
                        images.add(Backend.obj("image", url));
                    }
                    rows.add(Backend.obj("id", p.id, "name", p.name, "min_custom_price", p.min_custom_price,
                            "max_custom_price", p.max_custom_price, "images", images));
                }
            }
            if (rows.isEmpty()) {
                return Backend.obj("Status", "Failure", "ResponseCode", 0, "Remarks", "No Product Found", "Data", rows);
            }
            return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks", "", "Data", rows);
        });

        // giftProductDetails(UserName, Password, Productid), form
        b.route("GiftcardCServices/GetProductAndBrand", r -> {
            s.auth(r);
            Product p = product(cat, r.need("Productid"));
            Map<String, Object> data = Backend.obj(
                    "id", p.id, "name", p.name, "sku", p.sku,
                    "description", p.description, "short_description", p.short_description,
                    "price_type", "RANGE", "min_custom_price", p.min_custom_price, "max_custom_price", p.max_custom_price,
                    "custom_denominations", "", "product_type", "DIGITAL", "paywithamazon_disable", false,
                    "images", p.images.isEmpty() ? "" : p.images.get(0),
                    "tnc_mobile", p.tnc_mobile, "tnc_web", p.tnc_mobile, "tnc_mail", p.tnc_mobile,
                    "order_handling_charge", 0, "success", true);
            return Backend.obj("Status", "Success", "ResponseCode", 1, "Remarks", "", "Data", data);
        });

        // productPurchaseOrder(UserName, Password, Productid, Price, Quantity, Amount, Sfname, Slname, Semailid,
        // Snumber, Rfname, Rlname, Remailid, Rnumber, RechargeMode), form
        b.route("GiftcardCServices/GetPlaceorder", r -> {
            Account a = s.auth(r);
            Product p = product(cat, r.need("Productid"));
            double price = number(r.need("Price"), "Invalid Price");
            int quantity;
            try {
                quantity = Integer.parseInt(r.need("Quantity"));
            } catch (NumberFormatException e) {
                throw new Fail("Invalid Quantity");
            }
            if (quantity < 1) {
                throw new Fail("Invalid Quantity");
            }
            double min = Double.parseDouble(p.min_custom_price);
            double max = Double.parseDouble(p.max_custom_price);
            if (price < min || price > max) {
                throw new Fail("Amount must be between " + p.min_custom_price + " and " + p.max_custom_price);
            }
            double amount = number(r.need("Amount"), "Invalid Amount");
            if (Math.abs(amount - price * quantity) > 0.005) {
                throw new Fail("Amount does not match price and quantity");
            }
            String email = r.need("Remailid");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Fail("Invalid receiver email");
            }
            String mobile = r.need("Rnumber");
            if (!mobile.matches("\\d{10}")) {
                throw new Fail("Invalid receiver mobile number");
            }
            String receiver = (r.need("Rfname") + " " + r.need("Rlname")).trim();

            Txn t = s.debit(a, amount, "Gift Card", p.id, mobile);
            t.operatorName = p.name;
            t.remarks = "Gift card " + p.name + " for " + email;
            Order o = new Order();
            o.orderId = "GCO" + t.id;
            o.txnId = t.id;
            o.userName = a.uniqueCode;
            o.productId = p.id;
            o.productName = p.name;
            o.price = price;
            o.quantity = quantity;
            o.amount = amount;
            o.senderName = ((r.p("Sfname") == null ? "" : r.p("Sfname")) + " " + (r.p("Slname") == null ? "" : r.p("Slname"))).trim();
            o.receiverName = receiver;
            o.receiverEmail = email;
            o.receiverMobile = mobile;
            t.extra.put("OrderId", o.orderId);
            t.extra.put("ReceiverEmail", email);
            orders(s).add(o);
            String remarks = "Order " + o.orderId + " placed: " + p.name + " gift card of Rs " + Backend.money(amount)
                    + " sent to " + receiver + " (" + email + ").";
            Map<String, Object> reply = Backend.success(remarks);
            reply.put("Data", Backend.obj("OrderId", o.orderId, "TransactionId", t.id,
                    "Amount", Backend.money(amount), "Balance", Backend.money(a.balance)));
            return reply;
        });
    }

    /** The orders placed since the last reset, oldest first. */
    @SuppressWarnings("unchecked")
    static List<Order> orders(Store s) {
        return (List<Order>) s.data.computeIfAbsent(ORDERS, k -> new ArrayList<Order>());
    }

    private static Product product(Catalogue cat, String id) {
        for (Product p : cat.products) {
            if (p.id.equalsIgnoreCase(id)) {
                return p;
            }
        }
        throw new Fail("Product not found");
    }

    private static double number(String v, String message) {
        try {
            double d = Double.parseDouble(v);
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new Fail(message);
            }
            return d;
        } catch (NumberFormatException e) {
            throw new Fail(message);
        }
    }
}
