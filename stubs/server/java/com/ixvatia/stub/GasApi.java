/*
 * Part of the API stand-in server (see ApiServer): gas stations. The gas token for a user's
 * token, the list filters (oils by kind, brands, sort options, banner), pages of the stations
 * near a position that sell the chosen oil, of the ticked brands, sorted by distance or price,
 * and a station's detail with the prices and guns of one oil. Distances are computed from the
 * position sent; the app's price is the station's price less the station's discount. Gas orders
 * at a gun (each gun sells one oil) are kept per user, unpaid, and answer Alipay's order string.
 */
package com.ixvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class GasApi {

    /** Only stations within this many kilometres count as near. */
    static final double NEAR_KM = 50;
    static final int PAGE_SIZE = 5;
    private static final String[] KINDS = {"gas", "diesel", "nagas"};

    private final JsonObject mSeed = ApiServer.seed("stations.json").getAsJsonObject();
    private final Map<String, Store.User> mGasTokens = new HashMap<>();
    private final List<Order> mOrders = new ArrayList<>();

    /** A gas order: whose it is, and its row as the order list answers it. */
    private static class Order {
        Store.User user;
        final Map<String, Object> row = new LinkedHashMap<>();
    }

    static void register(ApiServer server) {
        GasApi api = new GasApi();
        server.route("czb/token", api::token);
        server.route("czb/cardList", r -> api.cardList());
        server.route("czb/stations", api::stations);
        server.route("czb/detail", api::detail);
        server.route("czb/order", api::order);
        server.route("czb/orders", api::orders);
    }

    private Map<String, Object> token(ApiServer.Request r) {
        if (r.user == null) {
            return ApiServer.relogin();
        }
        String token = "czb" + UUID.randomUUID().toString().replace("-", "");
        mGasTokens.put(token, r.user);
        return ApiServer.ok(Map.of("token", token));
    }

    private Map<String, Object> cardList() {
        Map<String, Object> oil = new LinkedHashMap<>();
        for (String kind : KINDS) {
            oil.put(kind, Map.of("list", strings(mSeed.getAsJsonObject("oils").getAsJsonArray(kind))));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oil", oil);
        data.put("gasType", strings(mSeed.getAsJsonArray("brands")));
        data.put("select", strings(mSeed.getAsJsonArray("select")));
        data.put("pic", ApiServer.BASE + "img/czb_banner.png");
        return ApiServer.ok(data);
    }

    /** gasType: the ticked brands' 1-based positions, comma-joined ("1,,3"); none ticked means all. */
    private Map<String, Object> stations(ApiServer.Request r) {
        double[] at = position(r);
        if (at == null) {
            return ApiServer.fail(1, "定位信息有误");
        }
        String oilName = r.str("oilName");
        Set<Integer> brands = new HashSet<>();
        for (String part : r.str("gasType").split(",")) {
            if (part.trim().matches("\\d+")) {
                brands.add(Integer.parseInt(part.trim()));
            }
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : mSeed.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (s.getAsJsonObject("oils").has(oilName)
                    && (brands.isEmpty() || brands.contains(s.get("brand").getAsInt()))
                    && distanceKm(at, s) <= NEAR_KM) {
                near.add(s);
            }
        }
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(s -> distanceKm(at, s));
        near.sort(r.num("select", 0) == 1
                ? Comparator.<JsonObject>comparingInt(s -> appCents(s, oilName)).thenComparing(byDistance)
                : byDistance);
        int from = (Math.max(r.num("page", 1), 1) - 1) * PAGE_SIZE;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < Math.min(from + PAGE_SIZE, near.size()); i++) {
            JsonObject s = near.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("gasId", s.get("id").getAsString());
            row.put("oilName", oilName);
            row.put("gasName", s.get("name").getAsString());
            row.put("gasLogoSmall", logo(s, "small"));
            row.put("c", Store.money(discountCents(s)));
            row.put("gasAddress", s.get("address").getAsString());
            row.put("distance", km(distanceKm(at, s)));
            row.put("priceYfq", Store.money(appCents(s, oilName)));
            list.add(row);
        }
        return ApiServer.ok(Map.of("list", list));
    }

    /**
     * The station with one oil: the one named if the station sells it, else its first oil of the
     * kind gasType ("1" petrol, "2" diesel, "3" gas), else its first oil.
     */
    private Map<String, Object> detail(ApiServer.Request r) {
        if (!mGasTokens.containsKey(r.str("czbToken"))) {
            return ApiServer.relogin();
        }
        JsonObject station = station(r.str("gasId"));
        if (station == null) {
            return ApiServer.fail(1, "油站不存在");
        }
        double[] at = position(r);
        if (at == null) {
            return ApiServer.fail(1, "定位信息有误");
        }
        JsonObject oils = station.getAsJsonObject("oils");
        Map<String, Object> types = new LinkedHashMap<>();
        String oilName = oils.has(r.str("oilName")) ? r.str("oilName") : null;
        int kind = r.num("gasType", 1) - 1;
        for (int k = 0; k < KINDS.length; k++) {
            List<String> sold = new ArrayList<>();
            for (String name : strings(mSeed.getAsJsonObject("oils").getAsJsonArray(KINDS[k]))) {
                if (oils.has(name)) {
                    sold.add(name);
                }
            }
            types.put("type" + (k + 1), sold);
            if (oilName == null && k == kind && !sold.isEmpty()) {
                oilName = sold.get(0);
            }
        }
        if (oilName == null) {
            oilName = oils.keySet().iterator().next();
        }
        Map<String, Object> aim = new LinkedHashMap<>();
        aim.put("oilName", oilName);
        aim.put("priceYfq", Store.money(appCents(station, oilName)));
        aim.put("reduc1", Store.money(cents(oils.getAsJsonObject(oilName).get("price").getAsDouble())));
        aim.put("reduc2", Store.money(cents(mSeed.getAsJsonObject("official").get(oilName).getAsDouble())));
        aim.put("gunNos", strings(oils.getAsJsonObject(oilName).getAsJsonArray("guns")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gasId", station.get("id").getAsString());
        data.put("gasName", station.get("name").getAsString());
        data.put("gasLogoBig", logo(station, "big"));
        data.put("gasLogoSmall", logo(station, "small"));
        data.put("gasAddress", station.get("address").getAsString());
        data.put("distance", km(distanceKm(at, station)));
        data.put("latitude", station.get("lat").getAsString());
        data.put("longitude", station.get("lng").getAsString());
        data.put("aim", aim);
        data.put("list", types);
        return ApiServer.ok(data);
    }

    /**
     * An order of amount yuan of fuel at a station's gun: the litres that buys at the station's
     * price of the gun's oil, less the station's discount on each litre, is what to pay.
     */
    private Map<String, Object> order(ApiServer.Request r) {
        if (r.user == null || mGasTokens.get(r.str("czbToken")) != r.user) {
            return ApiServer.relogin();
        }
        JsonObject station = station(r.str("gasId"));
        if (station == null) {
            return ApiServer.fail(1, "油站不存在");
        }
        String oilName = null;
        for (Map.Entry<String, JsonElement> oil : station.getAsJsonObject("oils").entrySet()) {
            if (strings(oil.getValue().getAsJsonObject().getAsJsonArray("guns")).contains(r.str("gunNo"))) {
                oilName = oil.getKey();
            }
        }
        if (oilName == null) {
            return ApiServer.fail(1, "油枪号有误");
        }
        int amount;
        try {
            amount = cents(Double.parseDouble(r.str("amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return ApiServer.fail(1, "请输入加油金额");
        }
        double litres = amount / (double) (appCents(station, oilName) + discountCents(station));
        int discount = (int) Math.round(litres * discountCents(station));
        Order o = new Order();
        o.user = r.user;
        String no = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", mOrders.size() + 1);
        o.row.put("gasName", station.get("name").getAsString());
        o.row.put("oilName", oilName);
        o.row.put("gunNo", r.str("gunNo"));
        o.row.put("amount", Store.money(amount));
        o.row.put("pay", Store.money(amount - discount));
        o.row.put("paid", false);
        mOrders.add(o);
        String subject = station.get("name").getAsString() + " " + oilName;
        return ApiServer.ok(Map.of("orderNo", no, "response", ChargeApi.alipayOrder(no, amount - discount, subject)));
    }

    /** The user's gas orders, newest first. */
    private Map<String, Object> orders(ApiServer.Request r) {
        if (r.user == null) {
            return ApiServer.relogin();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = mOrders.size() - 1; i >= 0; i--) {
            if (mOrders.get(i).user == r.user) {
                list.add(mOrders.get(i).row);
            }
        }
        return ApiServer.ok(list);
    }

    private JsonObject station(String id) {
        for (JsonElement e : mSeed.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {lat, lng} from the request, or null when either is missing or not a number. */
    private static double[] position(ApiServer.Request r) {
        try {
            return new double[]{Double.parseDouble(r.str("lat")), Double.parseDouble(r.str("lng"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle (haversine) distance in kilometres. */
    static double distanceKm(double[] at, JsonObject station) {
        double lat1 = Math.toRadians(at[0]);
        double lat2 = Math.toRadians(station.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(station.get("lng").getAsDouble() - at[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String km(double km) {
        return String.format("%.2f", km);
    }

    private static int cents(double yuan) {
        return (int) Math.round(yuan * 100);
    }

    private static int discountCents(JsonObject station) {
        return cents(station.get("discount").getAsDouble());
    }

    /** The app's price of an oil at a station: the station's price less its discount. */
    private static int appCents(JsonObject station, String oilName) {
        return cents(station.getAsJsonObject("oils").getAsJsonObject(oilName).get("price").getAsDouble())
                - discountCents(station);
    }

    private static String logo(JsonObject station, String size) {
        return ApiServer.BASE + "img/" + station.get("id").getAsString() + "_" + size + ".png";
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }
}
