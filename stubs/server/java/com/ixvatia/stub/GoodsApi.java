/*
 * Part of the API stand-in server (see ApiServer): the goods of the three platforms (Taobao, JD,
 * PDD) from the seed data goods.json, filtered by keyword and category, ordered by the sort code
 * and paged; the product page that the app's goods rows and recommendation cards open; and the
 * super-search web page.
 */
package com.ixvatia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class GoodsApi {

    /** Goods per page. */
    static final int PAGE_SIZE = 4;

    /** One seed goods. Prices are yuan; the price after the coupon is worked out here. */
    static class Goods {
        String id;
        String name;
        double price;
        double coupon;
        double commission_rate;
        int sales;
        String cateId;
        int coupon_total;
        int coupon_remain;
        String coupon_start;
        String coupon_end;

        double nowPrice() {
            return Math.max(0, price - coupon);
        }
    }

    static void register(ApiServer server) {
        server.route("goods/pddList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : find("PDD", r)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goods_id", g.id);
                m.put("goods_name", g.name);
                m.put("goods_thumbnail_url", image(g));
                m.put("goods_image_url", image(g));
                m.put("min_group_price", money(g.price));
                m.put("now_price", money(g.nowPrice()));
                m.put("coupon_discount", money(g.coupon));
                list.add(m);
            }
            return ApiServer.ok(Map.of("list", list));
        });
        server.route("goods/jdList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : find("JD", r)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("skuId", g.id);
                m.put("goods_name", g.name);
                m.put("goods_thumbnail_url", image(g));
                m.put("min_group_price", money(g.price));
                m.put("now_price", money(g.nowPrice()));
                m.put("coupon_discount", money(g.coupon));
                list.add(m);
            }
            return ApiServer.ok(Map.of("list", list));
        });
        server.route("goods/taobaoList", r -> {
            String method = r.str("method");
            if (!"goods_search".equals(method) && !"goods_list".equals(method)) {
                return ApiServer.fail(1, "不支持的查询方式: " + method);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : find("TB", r)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("item_id", Long.parseLong(g.id));
                m.put("title", g.name);
                m.put("pict_url", image(g));
                m.put("zk_final_price", money(g.price));
                m.put("coupon_amount", money(g.coupon));
                m.put("now_price", money(g.nowPrice()));
                m.put("coupon_remain_count", g.coupon_remain);
                m.put("coupon_total_count", g.coupon_total);
                m.put("coupon_share_url", ApiServer.BASE + "goods/page?itemId=" + g.id + "&coupon=1");
                m.put("coupon_start_time", g.coupon_start);
                m.put("coupon_end_time", g.coupon_end);
                list.add(m);
            }
            return ApiServer.ok(Map.of("result_list", Map.of("map_data", list)));
        });
        server.page("goods/page", GoodsApi::productPage);
        server.page("supersearch", p -> SUPER_SEARCH_PAGE);
    }

    /** The goods of a platform in seed order. */
    static List<Goods> seed(String platform) {
        List<Goods> goods = new ArrayList<>();
        for (JsonElement e : ApiServer.seed("goods.json").getAsJsonObject().getAsJsonArray(platform)) {
            goods.add(new Gson().fromJson(e, Goods.class));
        }
        return goods;
    }

    /** One page of a platform's goods for the request's keyword, category, sort code and page. */
    static List<Goods> find(String platform, ApiServer.Request r) {
        List<Goods> goods = filter(seed(platform), r.str("keyword"), r.str("cateId"));
        sort(goods, r.str("sort"));
        return page(goods, r.num("page", 1));
    }

    /** Every word of the keyword must be in the name; an empty keyword or category keeps all. */
    static List<Goods> filter(List<Goods> goods, String keyword, String cateId) {
        String[] words = keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods) {
            boolean match = cateId.isEmpty() || cateId.equals(g.cateId);
            for (String w : words) {
                match &= g.name.toLowerCase(Locale.ROOT).contains(w);
            }
            if (match) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * The sort codes of the goods lists, each pair one key both ways: 1 commission rate high to
     * low, 2 low to high; 3 price (after the coupon) low to high, 4 high to low; 5 sales high to
     * low, 6 low to high. "" (or any other code) keeps the seed order.
     */
    static void sort(List<Goods> goods, String code) {
        Comparator<Goods> order;
        switch (code) {
            case "1": order = Comparator.comparingDouble((Goods g) -> g.commission_rate).reversed(); break;
            case "2": order = Comparator.comparingDouble(g -> g.commission_rate); break;
            case "3": order = Comparator.comparingDouble(Goods::nowPrice); break;
            case "4": order = Comparator.comparingDouble(Goods::nowPrice).reversed(); break;
            case "5": order = Comparator.comparingInt((Goods g) -> g.sales).reversed(); break;
            case "6": order = Comparator.comparingInt(g -> g.sales); break;
            default: return;
        }
        goods.sort(order);
    }

    /** Pages count from 1; page 0 is the first page too (the search starts from 0). */
    static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static String money(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String image(Goods g) {
        return ApiServer.BASE + "img/goods_" + g.id + ".png";
    }

    /**
     * The product page: the row's query names the goods by goodId (PDD), skuId (JD) or itemId
     * (Taobao); coupon=1 is the Taobao coupon page. An unknown goods has no page.
     */
    private static String productPage(Map<String, String> q) {
        String platform, id;
        if (q.containsKey("goodId")) {
            platform = "PDD";
            id = q.get("goodId");
        } else if (q.containsKey("skuId")) {
            platform = "JD";
            id = q.get("skuId");
        } else {
            platform = "TB";
            id = q.getOrDefault("itemId", "");
        }
        List<Goods> goods = seed(platform);
        if (!"TB".equals(platform)) {
            goods.addAll(recommended("PDD".equals(platform) ? "goods_id" : "skuId"));
        }
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width\"><title>商品详情</title></head>"
                        + "<body style=\"font-family:sans-serif;margin:16px\">");
                if ("1".equals(q.get("coupon"))) {
                    html.append("<h3 id=\"coupon\">领取优惠券 ¥").append(money(g.coupon)).append("</h3>")
                            .append("<p>剩余 ").append(g.coupon_remain).append(" / ").append(g.coupon_total).append(" 张，")
                            .append(escape(g.coupon_start)).append(" 至 ").append(escape(g.coupon_end)).append("</p>");
                }
                html.append("<img src=\"").append(image(g)).append("\" width=\"240\" height=\"240\">")
                        .append("<h2 id=\"name\">").append(escape(g.name)).append("</h2>")
                        .append("<p>券后价 <b id=\"now_price\">¥").append(money(g.nowPrice())).append("</b>")
                        .append(" 原价 <s>¥").append(money(g.price)).append("</s></p>")
                        .append("<p>优惠券 ¥").append(money(g.coupon)).append("，已售 ").append(g.sales).append(" 件</p>")
                        .append("</body></html>");
                return html.toString();
            }
        }
        return null;
    }

    /** The recommendation tabs' goods (tuijian.json) that carry the id key: goods_id (PDD) or skuId (JD). */
    private static List<Goods> recommended(String key) {
        List<Goods> goods = new ArrayList<>();
        for (Map.Entry<String, JsonElement> tab : ApiServer.seed("tuijian.json").getAsJsonObject().getAsJsonObject("goods").entrySet()) {
            for (JsonElement e : tab.getValue().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(key)) {
                    Goods g = new Goods();
                    g.id = o.get(key).getAsString();
                    g.name = o.get("goods_name").getAsString();
                    g.price = o.get("min_group_price").getAsDouble();
                    g.coupon = o.get("coupon_discount").getAsDouble();
                    goods.add(g);
                }
            }
        }
        return goods;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The super-search page: its search box hands the words to the app's window.native.superSearch. */
    private static final String SUPER_SEARCH_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>超级搜索</title></head>"
            + "<body style=\"font-family:sans-serif;margin:16px\">"
            + "<h2>超级搜索</h2><p>全网商品，领券再买</p>"
            + "<form onsubmit=\"window.native.superSearch(document.getElementById('words').value);return false;\">"
            + "<input id=\"words\" type=\"search\" placeholder=\"搜索商品\" style=\"width:70%\">"
            + "<button type=\"submit\">搜索</button></form></body></html>";
}
