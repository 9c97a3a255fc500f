// Stand-in for the app's backend, used by tests and the start command: SubscriptionApi plans,
// tickets (a title sold by ticket has its id as product code), vouchers, orders and payments, and UserApi orders. Users start unpaid; an order can be created,
// but finalising any payment fails (error 20931) unless a test called allowPurchases(true).
package stubs.backend;

import static stubs.backend.Catalogue.id;
import static stubs.backend.Catalogue.str;
import static stubs.backend.Http.fail;
import static stubs.backend.Http.obj;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import stubs.backend.Store.Order;
import stubs.backend.Store.User;

final class CommerceRoutes {
    private static final String V = "api/v1.0/";

    private CommerceRoutes() {}

    static void register(Http.Router r, Store s, Catalogue c) {
        new Impl(s, c).register(r);
    }

    private record Impl(Store s, Catalogue c) {
        void register(Http.Router r) {
            r.get(V + "users/subscriptions", req -> plans(0));
            r.get(V + "resellers/subscriptions", req -> plans(0));
            r.get(V + "payments/gateways", req -> c.list("gateways"));
            r.get(V + "vouchers/voucher-type", req -> str(voucher(req.q("voucherCode")), "type"));
            r.get(V + "users/subscriptions/apply-voucher", req -> {
                JsonObject v = voucher(req.q("voucherCode"));
                return obj("type", str(v, "type"), "subscriptionList", plans(v.get("percent").getAsInt()));
            });
            // A gift card adds its plan's days to the user's subscription, once per code; a discount
            // card only applies to an order.
            for (String path : new String[] {V + "vouchers/redeem", "api/v2.0/vouchers/redeem"}) {
                r.post(path, req -> {
                    User u = s.registered(req).user();
                    JsonObject v = voucher(req.need("VoucherCode"));
                    if (!"GiftCard".equals(str(v, "type"))) throw fail(22427, "this code can only be applied to an order");
                    if (!u.redeemedVouchers.add(str(v, "code"))) throw fail(20804, "this code has already been used");
                    JsonObject t = c.ticket(str(v, "productCode"));
                    if (t != null) {
                        grant(u, str(v, "productCode"));
                        String message = str(t, "caption") + " ticket, valid until " + u.tickets.get(id(t)).toString().substring(0, 10);
                        return path.startsWith("api/v2.0") ? obj("productType", "Ticket", "mediaType", str(t, "type"),
                                "productName", str(t, "caption"), "productCode", String.valueOf(id(t)), "reedemMessage", message) : message;
                    }
                    JsonObject p = plan(str(v, "productCode"));
                    extend(u, p.get("recurringDuration").getAsLong());
                    String message = str(p, "name") + " added to your subscription, valid until " + u.subscriptionTo.substring(0, 10);
                    return path.startsWith("api/v2.0") ? obj("productType", "Subscription", "mediaType", "Subscription",
                            "productName", str(p, "name"), "productCode", str(p, "productCode"), "reedemMessage", message) : message;
                });
            }
            r.post(V + "vouchers/redeem-order", req -> {
                User u = s.registered(req).user();
                Order o = order(u, req.need("OrderNo"));
                JsonObject v = voucher(req.need("VoucherCode"));
                if (o.approved) throw fail(20805, "order already paid");
                o.discountCode = str(v, "code");
                o.discount = o.amount * v.get("percent").getAsInt() / 100;
                return o.orderNo;
            });

            // Creating orders works; paying for them does not (see allowPurchases).
            for (String path : new String[] {"payments/orders/{productCode}/init", "resellers/done/orders/{productCode}/init",
                    "resellers/netbox/orders/{productCode}/init"}) {
                r.post(V + path, req -> orderJson(newOrder(s.registered(req).user(), req.var("productCode"))));
            }
            // The pre-order of a plan (a new unpaid order for its product code), or an order the user has.
            r.get(V + "users/preOrderInfo/{orderNo}", req -> {
                User u = s.registered(req).user();
                String code = req.var("orderNo");
                return orderJson(u.orders.stream().anyMatch(o -> o.orderNo.equals(code)) ? order(u, code) : newOrder(u, code), u);
            });
            // The bank payment page that the app opens with the order's meta, number and gateway:
            // it pays the order of the customer the meta names (refused unless allowPurchases).
            r.get(V + "payments/pay", req -> {
                String meta = req.q("meta");
                User u = s.users.values().stream().filter(x -> customer(x).equals(meta)).findFirst()
                        .orElseThrow(() -> fail(20930, "unknown customer"));
                String gateway = req.q("OnlinePaymentGatewayId");
                if (c.list("gateways").stream().noneMatch(g -> str(g, "onlinePaymentGatewayId").equals(gateway))) {
                    throw fail(20933, "unknown payment gateway");
                }
                return orderDetail(pay(u, req.q("orderNo")));
            });
            r.get(V + "resellers/netbox/orders/{orderNo}", req -> orderJson(order(s.registered(req).user(), req.var("orderNo"))));
            for (String store : new String[] {"myket", "bridaVio", "done"}) {
                String version = store.equals("bridaVio") ? "api/v2.0/" : V;
                r.post(version + "resellers/" + store + "/init-transaction", req -> {
                    User u = s.registered(req).user();
                    Order o = req.str("orderNo") != null ? order(u, req.str("orderNo")) : newOrder(u, req.need("productCode"));
                    return obj("errorCode", null, "resellerId", 1, "orderNo", o.orderNo, "success", true, "errorMessage", null,
                            "dynamicPriceToken", null);
                });
                r.post(V + "resellers/" + store + "/finalize-transaction", req -> {
                    Order o = pay(s.registered(req).user(), req.need("orderNo"));
                    return obj("errorCode", null, "success", true, "invoiceNo", "inv-" + o.orderNo,
                            "errorMessage", null, "bridaVioProductCode", o.productCode);
                });
            }
            r.post(V + "resellers/netbox/finalize-transaction", req -> {
                pay(s.registered(req).user(), req.need("orderNo"));
                return true;
            });

            // Fast payment: the code is an order; its status stays "Pending" until it is paid.
            r.post("api/v2.0/fast-payments", req -> fastPayment(newOrder(s.registered(req).user(), "SUB-1M")));
            r.post(V + "fast-payments/{productCode}", req -> fastPayment(newOrder(s.registered(req).user(), req.var("productCode"))));
            r.get(V + "fast-payments/{code}/status", req -> {
                Order o = order(s.registered(req).user(), req.var("code"));
                return obj("fastPaymentStatus", o.approved ? "Paid" : "Pending", "isFinalized", o.approved);
            });
            r.get(V + "fast-payments/{code}/order-info", req -> orderJson(order(s.registered(req).user(), req.var("code"))));
            r.post(V + "fast-payments/{code}/purchase-link", req -> {
                pay(s.registered(req).user(), req.var("code"));
                return true;
            });
            r.put(V + "fast-payments/{code}", req -> orderDetail(order(s.registered(req).user(), req.var("code"))));
            r.get(V + "direct-debit/contracts/info", req -> {
                s.registered(req);
                return obj("isCancelable", false, "isTempSubscription", false, "contractStartDate", null,
                        "contractEndDate", null, "stateType", "None", "lastPayAmountDate", null);
            });
            r.put(V + "direct-debit/contracts/resume", req -> {
                s.registered(req);
                throw fail(20932, "no direct debit contract");
            });

            // ---- UserApi orders ----
            r.get(V + "users/orders", req -> s.registered(req).user().orders.stream()
                    .map(o -> obj("orderNo", o.orderNo, "orderDate", o.created, "approved", o.approved)).toList());
            r.get(V + "users/orders/{orderNo}", req -> orderDetail(order(s.registered(req).user(), req.var("orderNo"))));
            r.get(V + "users/orders/{orderNo}/info", req -> {
                Order o = order(s.registered(req).user(), req.var("orderNo"));
                return obj("discountCode", o.discountCode, "isRenew", false);
            });
        }

        List<JsonObject> plans(int discountPercent) {
            return c.list("plans").stream().map(p -> {
                long amount = p.get("amount").getAsLong();
                return obj("amount", amount, "discountAmount", discountPercent > 0 ? amount * (100 - discountPercent) / 100 : 0,
                        "discountPercent", discountPercent,
                        "name", str(p, "name"), "productCode", str(p, "productCode"), "promotions", List.of(),
                        "recurringDuration", p.get("recurringDuration").getAsInt(), "hasVoucherApplied", discountPercent > 0,
                        "durationQuantity", p.get("durationQuantity").getAsInt(), "colorCode", str(p, "colorCode"),
                        "isAutoRenew", false);
            }).toList();
        }

        JsonObject plan(String productCode) {
            return c.list("plans").stream().filter(p -> str(p, "productCode").equalsIgnoreCase(productCode)).findFirst()
                    .orElseThrow(() -> Http.notFound("product " + productCode));
        }

        JsonObject voucher(String code) {
            return c.list("vouchers").stream().filter(v -> str(v, "code").equalsIgnoreCase(code == null ? "" : code.trim()))
                    .findFirst().orElseThrow(() -> fail(20803, "code not valid"));
        }

        Order newOrder(User u, String productCode) {
            JsonObject p = product(productCode);
            Order o = new Order();
            o.orderNo = "ord-" + s.nextId();
            o.productCode = str(p, "productCode");
            o.productName = str(p, "name");
            o.amount = p.get("amount").getAsLong();
            o.created = Store.now();
            u.orders.add(o);
            return o;
        }

        Order order(User u, String orderNo) {
            return u.orders.stream().filter(o -> o.orderNo.equals(orderNo)).findFirst()
                    .orElseThrow(() -> Http.notFound("order " + orderNo));
        }

        /** Finalises a payment: refused (20931) unless allowPurchases(true) was called. */
        Order pay(User u, String orderNo) {
            Order o = order(u, orderNo);
            if (!s.purchasesAllowed) throw fail(20931, "finalising the subscription failed");
            if (!o.approved) {
                o.approved = true;
                grant(u, o.productCode);
            }
            return o;
        }

        /** What a paid product gives: a ticket's rent of its title, or a plan's days of subscription. */
        void grant(User u, String productCode) {
            JsonObject t = c.ticket(productCode);
            if (t == null) {
                extend(u, plan(productCode).get("recurringDuration").getAsLong());
                return;
            }
            u.tickets.put(id(t), Instant.now().truncatedTo(ChronoUnit.SECONDS).plusSeconds(t.get("rentDuration").getAsLong()));
        }

        /** A plan, or the ticket of a title sold by ticket (its product code is the title's id). */
        JsonObject product(String productCode) {
            JsonObject t = c.ticket(productCode);
            return t == null ? plan(productCode) : obj("productCode", String.valueOf(id(t)),
                    "name", str(t, "caption") + " ticket", "amount", t.get("price").getAsLong());
        }

        /** Adds the days to the user's subscription (from its end while it runs, else from now). */
        void extend(User u, long days) {
            Instant from = u.subscriptionTo != null && Instant.parse(u.subscriptionTo).isAfter(Instant.now())
                    ? Instant.parse(u.subscriptionTo) : Instant.now().truncatedTo(ChronoUnit.SECONDS);
            u.subscriptionFrom = u.subscriptionFrom == null ? from.toString() : u.subscriptionFrom;
            u.subscriptionTo = from.plus(days, ChronoUnit.DAYS).toString();
        }

        JsonObject fastPayment(Order o) {
            return obj("fastPaymentCode", o.orderNo, "sign", o.orderNo, "imageId", "qr-" + o.orderNo);
        }

        JsonObject orderJson(Order o) {
            return orderJson(o, null);
        }

        /**
         * The order; its gross amount is what the customer pays (net of discount, with VAT); with its
         * user, meta carries the encoded customer id that the payment page takes.
         */
        JsonObject orderJson(Order o, User u) {
            long net = o.amount - o.discount;
            return obj("orderNo", o.orderNo, "grossAmount", net + net / 10, "discount", o.discount, "totalDiscount", o.discount,
                    "customerId", null, "items", List.of(obj("productCode", o.productCode, "productName", o.productName,
                            "description", o.productName, "amount", o.amount, "grossAmount", o.amount, "netAmount", net)),
                    "vat", obj("municipalityTax", 0, "tax", net / 10), "meta", u == null ? "" : customer(u), "orderDate", o.created);
        }

        static String customer(User u) {
            return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(("customer:" + u.id).getBytes());
        }

        JsonObject orderDetail(Order o) {
            long net = o.amount - o.discount;
            return obj("orderNo", o.orderNo, "netAmount", net + net / 10, "discountAmount", o.discount,
                    "discountOrderAmount", o.discount, "grossAmount", o.amount, "mediaType", "Subscription",
                    "orderDateTime", o.created, "productName", o.productName, "totalDiscount", o.discount,
                    "orderStatus", o.approved ? "Approved" : "Pending", "vatAmount", net / 10,
                    "items", List.of(obj("productCode", o.productCode, "productName", o.productName, "endDate", null,
                            "startDate", null, "mediaType", "Subscription", "productType", "Subscription",
                            "grossAmount", o.amount)),
                    "paymentMethod", "Gateway");
        }
    }
}
