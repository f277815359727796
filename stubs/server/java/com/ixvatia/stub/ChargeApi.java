/*
 * Part of the API stand-in server (see ApiServer): phone credit ("fulu" calls, type "1", product
 * class "19"), video memberships ("fulu" calls, product class "18", type = the category code 2 to
 * 11), data packs (type "2"), QQ coins (type "7") and landlines (type "4", by province and
 * operator). Phone and data lists follow the carrier of the phone number; each
 * product's price is lowered by the user's C credit up to the product's limit; verify re-reads
 * product and credit; an order answers the Alipay order string or WeChat's pay parameters. No
 * order is ever paid here (there is no payment backend), so the C credit is never spent.
 */
package com.ixvatia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class ChargeApi {

    static class Product {
        String itemId, type, productClass, carrier, title, name;
        /** Landlines: the province, and the operators that sell it there. */
        String province;
        List<String> operators = new ArrayList<>();
        /** Cents. */
        int price, cMax;
    }

    static class Order {
        String no, account;
        Store.User user;
        Product product;
        /** Cents: what is left to pay, and the C credit the order puts towards it. */
        int amount, c;
        boolean paid;
    }

    private static final List<Product> PRODUCTS = new ArrayList<>();
    private static final Map<String, String> CARRIER_OF_PREFIX = new LinkedHashMap<>();

    static {
        JsonObject seed = ApiServer.seed("charge_products.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("carriers").entrySet()) {
            for (JsonElement prefix : e.getValue().getAsJsonObject().getAsJsonArray("prefixes")) {
                CARRIER_OF_PREFIX.put(prefix.getAsString(), e.getKey());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            List<String> carriers = new ArrayList<>();
            if (o.has("carriers")) {
                o.getAsJsonArray("carriers").forEach(c -> carriers.add(c.getAsString()));
            } else {
                carriers.add(null);
            }
            for (String carrier : carriers) {
                Product p = new Product();
                p.itemId = o.get("id").getAsString() + (carrier == null ? "" : carrier);
                p.type = o.get("type").getAsString();
                p.productClass = o.has("class") ? o.get("class").getAsString() : "";
                p.carrier = carrier;
                p.title = o.get("title").getAsString();
                p.name = o.get("name").getAsString();
                p.price = cents(o.get("price").getAsDouble());
                p.cMax = cents(o.get("c_max").getAsDouble());
                if (o.has("province")) {
                    p.province = o.get("province").getAsString();
                    o.getAsJsonArray("operators").forEach(op -> p.operators.add(op.getAsString()));
                }
                PRODUCTS.add(p);
            }
        }
    }

    static void register(ApiServer server) {
        List<Order> orders = new ArrayList<>();

        server.route("user/phone", r -> r.user == null ? ApiServer.relogin() : ApiServer.ok(Map.of("phone", r.user.phone)));
        server.route("user/balanceDetail", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            int page = Math.max(1, r.num("page", 1));
            int size = Math.max(1, r.num("page_size", 10));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.user == r.user) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("orderNo", o.no);
                    row.put("title", o.product.name);
                    row.put("account", o.account);
                    row.put("amount", Store.money(o.amount));
                    row.put("c", Store.money(o.c));
                    row.put("paid", o.paid);
                    mine.add(row);
                }
            }
            int from = Math.min(mine.size(), (page - 1) * size);
            return ApiServer.ok(Map.of("list", mine.subList(from, Math.min(mine.size(), from + size))));
        });

        // Phone credit: the number's carrier decides the amounts on offer.
        server.route("fulu/list", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            return list(r.user, true, r.str("type"), r.str("account"));
        });
        server.route("fulu/price", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Product p = fuluProduct(r);
            return p == null ? ApiServer.fail(1, "商品不存在") : ApiServer.ok(price(r.user, p));
        });
        // Before the pay way is chosen: the product must still be on sale, and the price is
        // worked out again from the C credit the user has now.
        server.route("fulu/verify", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Product p = fuluProduct(r);
            return p == null ? ApiServer.fail(1, "该商品已下架，请重新选择") : ApiServer.ok(price(r.user, p));
        });
        server.route("fulu/order", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Product p = byId(r.str("item_id"));
            if (p == null || !p.title.equals(r.str("title"))) {
                return ApiServer.fail(1, "商品不存在");
            }
            String account = r.str("account").trim();
            if (p.carrier != null && !p.carrier.equals(carrierOf(account))) {
                return ApiServer.fail(1, "请输入正确的手机号");
            }
            return order(orders, r, p, account);
        });
        // A membership card: the order must name the card and the price the list showed, and the
        // account must be a QQ number for the Tencent categories (8, 9), else a phone number.
        server.route("fulu/vipOrder", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Product p = byId(r.str("item_id"));
            if (p == null || !"18".equals(p.productClass) || !p.name.equals(r.str("pro_name"))) {
                return ApiServer.fail(1, "商品不存在");
            }
            if (p.price != yuanToCents(r.str("price"))) {
                return ApiServer.fail(1, "商品价格已变动，请重新选择");
            }
            String account = r.str("account").trim();
            boolean qq = "8".equals(p.type) || "9".equals(p.type);
            if (qq ? !account.matches("[1-9]\\d{4,10}") : !account.matches("1\\d{10}")) {
                return ApiServer.fail(1, qq ? "请输入正确的QQ号" : "请输入正确的手机号");
            }
            return order(orders, r, p, account);
        });

        // Landline amounts: list type "8", sold by an operator in a province.
        server.route("landline/list", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            List<Map<String, Object>> items = new ArrayList<>();
            if ("8".equals(r.str("type"))) {
                for (Product p : PRODUCTS) {
                    if (isLandline(p) && p.province.equals(r.str("province")) && p.operators.contains(r.str("operator"))) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("itemId", p.itemId);
                        item.put("title", p.title);
                        items.add(item);
                    }
                }
            }
            return ApiServer.reply(0, items.isEmpty() ? "该地区暂不支持固话充值" : "success", items);
        });

        // Data packs, QQ coins and landlines.
        server.route("charge/list", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            return list(r.user, false, r.str("type"), r.str("account"));
        });
        server.route("charge/price", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Product p = find(r.str("type"), r.str("item_id"), r.str("title"), r.str("account"));
            return p == null ? ApiServer.fail(1, "商品不存在") : ApiServer.ok(price(r.user, p));
        });
        server.route("charge/verify", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Object checked = check(r);
            return checked instanceof Product ? ApiServer.ok(price(r.user, (Product) checked)) : ApiServer.fail(1, (String) checked);
        });
        server.route("charge/order", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Object checked = check(r);
            if (!(checked instanceof Product)) {
                return ApiServer.fail(1, (String) checked);
            }
            Product p = (Product) checked;
            return order(orders, r, p, "7".equals(p.type) ? r.str("qq").trim() : r.str("account").trim().replace("-", ""));
        });
    }

    /**
     * The products of this type, "fulu" ones (with a product class) or the others. Where they are
     * sold per carrier, the account must be a phone number of a known carrier.
     */
    private static Map<String, Object> list(Store.User user, boolean fulu, String type, String account) {
        String carrier = carrierOf(account.trim());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Product p : PRODUCTS) {
            if (p.type.equals(type) && isFulu(p) == fulu && p.carrier != null && carrier == null) {
                return ApiServer.reply(0, "该号码暂不支持充值", new ArrayList<>());
            }
            if (p.type.equals(type) && isFulu(p) == fulu && (p.carrier == null || p.carrier.equals(carrier))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("itemId", p.itemId);
                item.put("title", p.title);
                item.put("pro_name", p.name);
                item.put("price", p.price / 100.0);
                item.put("c", credit(user, p) / 100.0);
                items.add(item);
            }
        }
        return ApiServer.reply(0, items.isEmpty() ? "暂无可充值的商品" : "success", items);
    }

    /** A phone-credit (or other "fulu") product by its id, of the product class asked for. */
    private static Product fuluProduct(ApiServer.Request r) {
        Product p = byId(r.str("item_id"));
        if (p == null || !isFulu(p)) {
            return null;
        }
        String productClass = r.str("class");
        return productClass.isEmpty() || productClass.equals(p.productClass) ? p : null;
    }

    /**
     * A data, QQ or landline product by its id, or by its title (and the number's carrier for
     * data).
     */
    private static Product find(String type, String itemId, String title, String account) {
        if (!itemId.isEmpty()) {
            Product p = byId(itemId);
            return p != null && !isFulu(p) && p.type.equals(type) ? p : null;
        }
        String carrier = carrierOf(account.trim());
        for (Product p : PRODUCTS) {
            if (!isFulu(p) && p.type.equals(type) && p.title.equals(title) && (p.carrier == null || p.carrier.equals(carrier))) {
                return p;
            }
        }
        return null;
    }

    /**
     * Checks a data, QQ or landline (no charge type) charge: answers the product, or the message
     * saying what is wrong.
     */
    private static Object check(ApiServer.Request r) {
        String chargeType = r.str("charge_type");
        if ("4002".equals(chargeType)) {
            if (carrierOf(r.str("account").trim()) == null) {
                return "请输入正确的手机号";
            }
            Product p = find("2", r.str("item_id"), r.str("title"), r.str("account"));
            return p == null ? "该号码暂不支持此流量包" : p;
        } else if ("7002".equals(chargeType)) {
            if (!r.str("qq").trim().matches("[1-9]\\d{4,10}")) {
                return "请输入正确的QQ号";
            }
            Product p = find("7", r.str("item_id"), r.str("title"), "");
            return p == null ? "商品不存在" : p;
        } else if (chargeType.isEmpty()) {
            // A landline: area code and number, in the province the amount is sold in.
            Product p = find("4", r.str("item_id"), "", "");
            if (p == null || !p.title.equals(r.str("title"))) {
                return "请选择充值金额";
            }
            String number = r.str("account").trim().replace("-", "");
            if (!number.matches("0\\d{9,11}")) {
                return "请输入正确的号码";
            }
            return p.province.equals(AreaApi.provinceOf(number)) ? p : "该号码不在可充值地区";
        }
        return "不支持的充值类型";
    }

    private static Map<String, Object> order(List<Order> orders, ApiServer.Request r, Product p, String account) {
        String payType = r.str("pay_type");
        if (!"0".equals(payType) && !"1".equals(payType)) {
            return ApiServer.fail(1, "请选择支付方式");
        }
        Order o = new Order();
        o.no = "CX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1);
        o.user = r.user;
        o.product = p;
        o.account = account;
        o.c = credit(r.user, p);
        o.amount = p.price - o.c;
        orders.add(o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", o.no);
        if ("1".equals(payType)) {
            data.put("response", alipayOrder(o.no, o.amount, o.product.name));
        } else {
            data.put("arr", weChatPay(o));
        }
        return ApiServer.reply(0, "success", data);
    }

    /** Alipay's app-pay order string. Unsigned: there is no merchant key here. */
    static String alipayOrder(String no, int amount, String subject) {
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", no);
        biz.put("total_amount", Store.money(amount));
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", "YOUR_ALIPAY_APP_ID");
        params.put("biz_content", new Gson().toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return s.toString();
    }

    /** The fields of WeChat's PayReq, with the usual MD5 signature over them (no merchant key here). */
    private static Map<String, String> weChatPay(Order o) {
        Map<String, String> arr = new TreeMap<>();
        arr.put("appid", "YOUR_WX_APP_ID");
        arr.put("partnerid", "YOUR_WX_MCH_ID");
        arr.put("prepayid", "wx" + o.no);
        arr.put("package", "Sign=WXPay");
        arr.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        arr.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        arr.forEach((k, v) -> s.append(s.length() == 0 ? "" : "&").append(k).append('=').append(v));
        arr.put("sign", md5(s.toString()));
        return arr;
    }

    private static Map<String, Object> price(Store.User user, Product p) {
        int c = credit(user, p);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("price", Store.money(p.price - c));
        data.put("preferential", "-" + Store.money(c));
        return data;
    }

    /** The C credit this user may put towards this product: the user's credit, up to its limit. */
    private static int credit(Store.User user, Product p) {
        return Math.min(user.c, p.cMax);
    }

    /** Phone credit and memberships (the "fulu" calls) have a product class; the others none. */
    private static boolean isFulu(Product p) {
        return !p.productClass.isEmpty();
    }

    private static boolean isLandline(Product p) {
        return p.province != null;
    }

    /** "19.8" or "19.80" yuan in cents; -1 when it is no amount. */
    private static int yuanToCents(String yuan) {
        try {
            return cents(Double.parseDouble(yuan.trim()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Product byId(String itemId) {
        for (Product p : PRODUCTS) {
            if (p.itemId.equals(itemId)) {
                return p;
            }
        }
        return null;
    }

    static String carrierOf(String phone) {
        return phone.matches("1\\d{10}") ? CARRIER_OF_PREFIX.get(phone.substring(0, 3)) : null;
    }

    private static int cents(double yuan) {
        return (int) Math.round(yuan * 100);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
