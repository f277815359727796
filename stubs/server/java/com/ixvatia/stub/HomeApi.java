/*
 * Part of the API stand-in server (see ApiServer): the home page. Its banner, its service menu
 * with the second banner, the review switch (the version under review on a platform answers
 * status 0), the app's newest version with the changes since the asking one, the maintenance
 * notice (shown inside the maintenance window), the first-login notice (once per user), the ad
 * (once per user and day), and the game hall's notice and account. Seed data: home.json.
 */
package com.ixvatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeApi {

    /** The status of a game request from a user without C credit (the app offers the C card). */
    static final int NO_C = 2;

    /** What the seed sets and a test may change: the version under review, the maintenance window. */
    public static class Settings {
        public String reviewVersion;
        /** "yyyy-MM-dd HH:mm", server time. */
        public String maintenanceFrom, maintenanceTo;
    }

    public static final Settings SETTINGS = new Settings();

    private static final JsonObject SEED = ApiServer.seed("home.json").getAsJsonObject();
    private static final Set<Integer> GREETED = new HashSet<>();
    private static final Map<Integer, String> AD_SHOWN_ON = new HashMap<>();
    private static final Set<Integer> GAME_OPENED = new HashSet<>();

    static {
        SETTINGS.reviewVersion = SEED.getAsJsonObject("review").get("android").getAsString();
        SETTINGS.maintenanceFrom = SEED.getAsJsonObject("maintenance").get("from").getAsString();
        SETTINGS.maintenanceTo = SEED.getAsJsonObject("maintenance").get("to").getAsString();
    }

    static void register(ApiServer server) {
        server.route("home/banner", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : SEED.getAsJsonArray("banner")) {
                JsonObject o = e.getAsJsonObject();
                list.add(Map.of("pic", img(o.get("pic").getAsString()), "type", o.get("type").getAsInt()));
            }
            return ApiServer.ok(list);
        });
        server.route("home/nav", r -> {
            List<Map<String, Object>> banner = new ArrayList<>();
            for (JsonElement e : SEED.getAsJsonArray("banner2")) {
                banner.add(Map.of("pic", img(e.getAsString())));
            }
            List<Map<String, Object>> menu = new ArrayList<>();
            for (JsonElement e : SEED.getAsJsonArray("menu")) {
                JsonObject o = e.getAsJsonObject();
                int type = o.get("type").getAsInt();
                menu.add(Map.of("type", type, "title", o.get("title").getAsString(), "icon", img("menu_" + type)));
            }
            return ApiServer.ok(Map.of("banner", banner, "menu", menu));
        });
        server.route("home/sh", r -> {
            boolean reviewing = "android".equals(r.str("platform")) && SETTINGS.reviewVersion.equals(r.str("version"));
            return ApiServer.ok(Map.of("status", reviewing ? 0 : 1));
        });
        server.route("home/version", r -> version(r.str("version")));
        server.route("home/maintenance", r -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            boolean now;
            try {
                long t = System.currentTimeMillis();
                now = format.parse(SETTINGS.maintenanceFrom).getTime() <= t && t < format.parse(SETTINGS.maintenanceTo).getTime();
            } catch (ParseException e) {
                return ApiServer.fail(1, "维护时间有误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_mro", now ? 1 : 0);
            data.put("text", "系统升级维护中，暂停服务，给您带来不便敬请谅解。\n维护时间：" + SETTINGS.maintenanceFrom + " 至 " + SETTINGS.maintenanceTo);
            return ApiServer.ok(data);
        });
        server.route("home/first", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("toast", GREETED.add(r.user.id) ? 1 : 0);
            data.put("text", SEED.get("first_login").getAsString());
            return ApiServer.ok(data);
        });
        server.route("home/ad", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            JsonObject ad = SEED.getAsJsonObject("ad");
            String today = LocalDate.now().toString();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_show", today.equals(AD_SHOWN_ON.put(r.user.id, today)) ? 0 : 1);
            data.put("text", ad.get("text").getAsString());
            data.put("pic", img(ad.get("pic").getAsString()));
            data.put("button", img(ad.get("button").getAsString()));
            data.put("url", ApiServer.BASE + "goods/page?itemId=" + ad.get("goods").getAsString() + "&coupon=1");
            data.put("title", ad.get("title").getAsString());
            return ApiServer.ok(data);
        });
        server.route("home/gameMsg", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_show", GAME_OPENED.contains(r.user.id) ? "0" : "1");
            data.put("text", SEED.getAsJsonObject("game").get("text").getAsString());
            data.put("no", UserApi.no(r.user));
            return ApiServer.ok(data);
        });
        server.route("home/game", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            if (!UserApi.no(r.user).equals(r.str("no"))) {
                return ApiServer.fail(1, "游戏账号有误");
            }
            if (r.user.c <= 0) {
                return ApiServer.fail(NO_C, "您还没有C享权益，领取C享卡后即可进入游戏大厅");
            }
            GAME_OPENED.add(r.user.id);
            return ApiServer.ok(null);
        });
    }

    /**
     * The newest version against the asking one: type 2 when it is current; otherwise 1 (forced)
     * if any newer version is forced, else 3 (may wait, asked once a day); with the changes of
     * every newer version, newest first, and the newest one's APK.
     */
    static Map<String, Object> version(String asking) {
        List<String> changes = new ArrayList<>();
        boolean force = false;
        String newest = asking;
        List<JsonElement> versions = new ArrayList<>();
        SEED.getAsJsonArray("versions").forEach(versions::add);
        versions.sort((a, b) -> compare(version(b), version(a)));
        for (JsonElement e : versions) {
            JsonObject o = e.getAsJsonObject();
            if (compare(version(e), asking) > 0) {
                if (compare(version(e), newest) > 0) {
                    newest = version(e);
                }
                force |= o.get("force").getAsBoolean();
                o.getAsJsonArray("changes").forEach(c -> changes.add(c.getAsString()));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", changes.isEmpty() ? 2 : force ? 1 : 3);
        data.put("url", changes.isEmpty() ? "" : ApiServer.BASE + "download/ixvatia-" + newest + ".apk");
        data.put("list", changes);
        return ApiServer.ok(data);
    }

    private static String version(JsonElement e) {
        return e.getAsJsonObject().get("version").getAsString();
    }

    /** Compares dotted versions part by part as numbers ("1.10" is after "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String img(String name) {
        return ApiServer.BASE + "img/" + name + ".png";
    }
}
