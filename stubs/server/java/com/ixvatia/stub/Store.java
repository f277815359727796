/*
 * Part of the API stand-in server (see ApiServer): the in-memory state, users and their tokens.
 */
package com.ixvatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static class User {
        int id;
        String phone;
        String nickname;
        /** Amounts in cents. */
        int rakeBackReal, rakeBack, rakeBackAll, balance;
        /** The user's C credit, in cents like the amounts: it takes that much off a charge. */
        int c;
    }

    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();

    Store() {
        for (JsonElement e : ApiServer.seed("users.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = add(o.get("phone").getAsString());
            u.nickname = o.get("nickname").getAsString();
            u.rakeBackReal = o.get("rake_back_real").getAsInt();
            u.rakeBack = o.get("rake_back").getAsInt();
            u.rakeBackAll = o.get("rake_back_all").getAsInt();
            u.balance = o.get("balance").getAsInt();
            u.c = o.has("c") ? o.get("c").getAsInt() : 0;
        }
    }

    private User add(String phone) {
        User u = new User();
        u.id = byPhone.size() + 1;
        u.phone = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        byPhone.put(phone, u);
        return u;
    }

    /** Finds the user of this phone, or makes one, and issues a new token for them. */
    String login(String phone) {
        User u = byPhone.containsKey(phone) ? byPhone.get(phone) : add(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, u);
        return token;
    }

    User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    static String money(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }
}
