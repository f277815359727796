/*
 * Part of the API stand-in server (see ApiServer): login, the user with their income, claiming
 * the rebate, and the share and promotion posters.
 */
package com.ixvatia.stub;

import java.util.LinkedHashMap;
import java.util.Map;

class UserApi {

    static void register(ApiServer server) {
        server.route("user/login", r -> {
            String phone = r.str("phone").trim();
            if (!phone.matches("1\\d{10}")) {
                return ApiServer.fail(1, "请输入正确的手机号");
            }
            String token = server.store.login(phone);
            return ApiServer.ok(userData(server.store.byToken(token), token));
        });
        server.route("user/info", r -> r.user == null ? ApiServer.relogin() : ApiServer.ok(userData(r.user, null)));
        server.route("user/sendRake", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            if (r.user.rakeBackReal <= 0) {
                return ApiServer.fail(1, "暂无可领取的佣金");
            }
            int amount = r.user.rakeBackReal;
            r.user.balance += amount;
            r.user.rakeBackReal = 0;
            return ApiServer.reply(0, "领取成功" + Store.money(amount) + "元", Map.of("amount", Store.money(amount)));
        });
        server.route("user/share", r -> {
            if (r.user == null) {
                return ApiServer.relogin();
            }
            String type = "promote".equals(r.str("type")) ? "promote" : "share";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pic", ApiServer.BASE + "img/" + type + ".png");
            data.put("url", ApiServer.BASE + "invite?type=" + type + "&no=" + no(r.user));
            return ApiServer.ok(data);
        });
    }

    static String no(Store.User u) {
        return String.valueOf(10000 + u.id);
    }

    private static Map<String, Object> userData(Store.User u, String token) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", u.id);
        user.put("no", no(u));
        user.put("nickname", u.nickname);
        user.put("acatarUrl", ApiServer.BASE + "img/avatar" + u.id + ".png");
        user.put("commision_logo", ApiServer.BASE + "img/card.png");
        user.put("phone", u.phone);
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("tbk_rake_back_real", Store.money(u.rakeBackReal));
        income.put("text", "余额 " + Store.money(u.balance) + " 元");
        income.put("tbk_rake_back", Store.money(u.rakeBack));
        income.put("tbk_rake_back_all", Store.money(u.rakeBackAll));
        income.put("phone", u.phone);
        Map<String, Object> data = new LinkedHashMap<>();
        if (token != null) {
            data.put("token", token);
        }
        data.put("user", user);
        data.put("income", income);
        return data;
    }
}
