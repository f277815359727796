/*
 * Part of the API stand-in server (see ApiServer): the areas a landline can be in (a tree: "0" is
 * the top level), each with its telephone area code and province.
 */
package com.ixvatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AreaApi {

    static class Area {
        String id, parent, name, code, province;
    }

    private static final List<Area> AREAS = new ArrayList<>();

    static {
        for (JsonElement e : ApiServer.seed("cities.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Area a = new Area();
            a.id = o.get("id").getAsString();
            a.parent = o.get("parent").getAsString();
            a.name = o.get("name").getAsString();
            a.code = o.get("code").getAsString();
            a.province = o.get("province").getAsString();
            AREAS.add(a);
        }
    }

    static void register(ApiServer server) {
        server.route("area/cities", r -> {
            String parent = r.str("parent").trim();
            List<Map<String, Object>> children = new ArrayList<>();
            for (Area a : AREAS) {
                if (a.parent.equals(parent)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", a.id);
                    row.put("name", a.name);
                    row.put("code", a.code);
                    children.add(row);
                }
            }
            return children.isEmpty() ? ApiServer.reply(0, "没有下级地区", children) : ApiServer.ok(children);
        });
    }

    /** The province of a landline number ("0591..."), from its area code; null when none fits. */
    static String provinceOf(String number) {
        for (Area a : AREAS) {
            if (number.startsWith(a.code)) {
                return a.province;
            }
        }
        return null;
    }
}
