/*
 * Part of the API stand-in server (see ApiServer): the classic home. Its head (banner, category
 * row, and the hot-sale block whose entries name recommendation tabs: their ids are looked up in
 * tuijian.json by title) and its hot list (the best-selling goods of a platform). Seed data:
 * shouye.json; the goods are GoodsApi's.
 */
package com.ixvatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShouyeApi {

    static void register(ApiServer server) {
        JsonObject seed = ApiServer.seed("shouye.json").getAsJsonObject();
        server.route("shouye/head", r -> {
            List<Map<String, Object>> banner = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("banner")) {
                banner.add(Map.of("thumb", img(e.getAsString())));
            }
            List<Map<String, Object>> nav = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("nav")) {
                JsonObject o = e.getAsJsonObject();
                String cateid = o.get("cateid").getAsString();
                nav.add(Map.of("cateid", cateid, "name", o.get("name").getAsString(), "icon", img("cate_" + cateid)));
            }
            JsonObject s = seed.getAsJsonObject("show");
            Map<String, Object> show = new LinkedHashMap<>();
            show.put("show6", img(s.get("head").getAsString()));
            String[][] blocks = {{"rexiao", "show2"}, {"baoyou", "show3"}, {"youhui", "show4"}};
            for (String[] b : blocks) {
                JsonObject o = s.getAsJsonObject(b[0]);
                show.put(b[1], img(o.get("pic").getAsString()));
                show.put(b[0] + "1", o.get("title").getAsString());
                show.put(b[0] + "2", o.get("text").getAsString());
                show.put(b[0] + "_id", tabId(o.get("tab").getAsString()));
            }
            show.put("baokuang_id", tabId(s.get("baokuang").getAsString()));
            show.put("chaoji_id", tabId(s.get("chaoji").getAsString()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banner", banner);
            data.put("nav", nav);
            data.put("show", show);
            return ApiServer.ok(data);
        });
        server.route("shouye/baokuan", r -> {
            JsonObject hot = seed.getAsJsonObject("hot");
            List<GoodsApi.Goods> goods = GoodsApi.seed(hot.get("platform").getAsString());
            goods.sort(Comparator.comparingInt((GoodsApi.Goods g) -> g.sales).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (GoodsApi.Goods g : goods.subList(0, Math.min(goods.size(), hot.get("size").getAsInt()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goods_id", g.id);
                m.put("goods_name", g.name);
                m.put("goods_image_url", GoodsApi.image(g));
                m.put("now_price", GoodsApi.money(g.nowPrice()));
                m.put("coupon_discount", GoodsApi.money(g.coupon));
                list.add(m);
            }
            return ApiServer.ok(Map.of("goodslist", list));
        });
    }

    /** The id of the recommendation tab with this title. */
    static String tabId(String title) {
        for (JsonElement e : ApiServer.seed("tuijian.json").getAsJsonObject().getAsJsonArray("toplist")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new IllegalStateException("no recommendation tab " + title);
    }

    private static String img(String name) {
        return ApiServer.BASE + "img/" + name + ".png";
    }
}
