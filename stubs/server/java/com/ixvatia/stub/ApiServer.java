/*
 * The API stand-in server: no backend of the app can be reached here, so this small HTTP server
 * on this machine's loopback answers the calls of remote.ReaderRepository. It keeps its state
 * (users, tokens, orders) in memory, starts from the seed data in resources/apistub/, and answers
 * each call from the request and that state, in the app's envelope
 * {"status":0,"message":"success","data":...}. Tests and the start run it in-process; README shows
 * how to run it on its own.
 */
package com.ixvatia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ApiServer {

    public static final int PORT = Integer.getInteger("api.port", 8765);
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    /** The status the app treats as "log in again". */
    public static final int RELOGIN = 100;

    private static ApiServer sRunning;

    private final HttpServer mHttp;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Map<String, PageHandler> mPages = new HashMap<>();
    final Store store = new Store();

    /** One call: its parameters, and the user its token names (null when none or unknown). */
    public static class Request {
        final Map<String, String> params;
        final Store.User user;

        Request(Map<String, String> params, Store.User user) {
            this.params = params;
            this.user = user;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int num(String name, int fallback) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public interface Handler {
        Map<String, Object> handle(Request request);
    }

    /** A web page from its query; null when there is no such page (404). */
    public interface PageHandler {
        String handle(Map<String, String> query);
    }

    public static Map<String, Object> ok(Object data) {
        return reply(0, "success", data);
    }

    public static Map<String, Object> fail(int status, String message) {
        return reply(status, message, null);
    }

    public static Map<String, Object> relogin() {
        return fail(RELOGIN, "登录已过期，请重新登录");
    }

    static Map<String, Object> reply(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** Starts the server once per JVM and answers it; later calls answer the running one. */
    public static synchronized ApiServer start() throws IOException {
        if (sRunning == null) {
            sRunning = new ApiServer();
        }
        return sRunning;
    }

    private ApiServer() throws IOException {
        UserApi.register(this);
        TuijianApi.register(this);
        ChargeApi.register(this);
        GoodsApi.register(this);
        GasApi.register(this);
        HomeApi.register(this);
        AreaApi.register(this);
        ShouyeApi.register(this);
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        mHttp.createContext("/", this::serve);
        mHttp.start();
    }

    void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    void page(String path, PageHandler handler) {
        mPages.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (path.startsWith("img/")) {
            body = image(path);
            type = "image/png";
        } else if (path.startsWith("download/") && path.endsWith(".apk")) {
            // The update's address: a placeholder file, not an installable package.
            body = ("placeholder " + path).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else if (mPages.containsKey(path)) {
            String html = mPages.get(path).handle(params(exchange));
            if (html == null) {
                code = 404;
                html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>页面不存在</p></body></html>";
            }
            body = html.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Handler handler = mRoutes.get(path);
            Map<String, String> params = params(exchange);
            Object answer;
            if (handler == null) {
                code = 404;
                answer = fail(404, "no such call: " + path);
            } else {
                synchronized (store) {
                    answer = handler.handle(new Request(params, store.byToken(params.get("token"))));
                }
            }
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A picture for any /img/NAME.png: one solid colour, which the name decides. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Reads a seed file from resources/apistub/. */
    static JsonElement seed(String name) {
        try (InputStreamReader in = new InputStreamReader(
                ApiServer.class.getResourceAsStream("/apistub/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API stand-in server listening on " + BASE);
    }
}
