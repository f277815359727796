/*
 * Part of the API stand-in server (see ApiServer): the recommendation tabs and their goods, paged.
 */
package com.ixvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TuijianApi {

    static final int PAGE_SIZE = 4;

    static void register(ApiServer server) {
        JsonObject seed = ApiServer.seed("tuijian.json").getAsJsonObject();
        List<Map<String, Object>> toplist = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("toplist")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> tab = new LinkedHashMap<>();
            for (String key : new String[]{"id", "title", "title2", "type"}) {
                tab.put(key, o.get(key).getAsString());
            }
            tab.put("toppic", ApiServer.BASE + "img/tuijian" + o.get("id").getAsString() + ".png");
            toplist.add(tab);
        }
        JsonObject goods = seed.getAsJsonObject("goods");
        server.route("tuijian/toplist", r -> {
            int tab = r.num("tab", -1);
            if (tab < 0 || tab >= toplist.size()) {
                return ApiServer.fail(1, "没有该分类");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("toplist", toplist);
            data.put("goodslist", page(goods.getAsJsonArray((String) toplist.get(tab).get("id")), r.num("page", 1)));
            return ApiServer.ok(data);
        });
    }

    /** Page 1 (also asked as "0") is the first PAGE_SIZE goods; a page past the end is empty. */
    static List<JsonElement> page(JsonArray all, int page) {
        List<JsonElement> out = new ArrayList<>();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            item.addProperty("goods_thumbnail_url", ApiServer.BASE + "img/goods" + item.get("goods_name").getAsString().hashCode() + ".png");
            out.add(item);
        }
        return out;
    }
}
