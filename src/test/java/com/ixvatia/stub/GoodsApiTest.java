package com.ixvatia.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's goods lists: the sort codes, the paging and the filters, and the product page.
 * (Robolectric runs it so that it shares the one server of the app's tests.)
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsApiTest {

    @Before
    public void start() throws IOException {
        ApiServer.start();
    }

    private static JsonObject post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.BASE + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The Taobao item ids of one page. */
    private static List<String> taobao(String keyword, String cateId, String sort, int page) throws IOException {
        JsonArray items = post("goods/taobaoList", "method", "goods_search", "userId", "0", "page", String.valueOf(page),
                "keyword", keyword, "cateId", cateId, "sort", sort)
                .getAsJsonObject("data").getAsJsonObject("result_list").getAsJsonArray("map_data");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : items) {
            ids.add(e.getAsJsonObject().get("item_id").getAsString().substring(3));
        }
        return ids;
    }

    @Test
    public void sortCodesOrderEachKeyBothWays() throws IOException {
        assertEquals(Arrays.asList("001", "002", "003", "004"), taobao("手机", "", "", 1));  //seed order
        assertEquals(Arrays.asList("002", "005", "001", "003"), taobao("手机", "", "1", 1)); //commission high first
        assertEquals(Arrays.asList("004", "003", "001", "005"), taobao("手机", "", "2", 1));
        assertEquals(Arrays.asList("005", "003", "002", "001"), taobao("手机", "", "3", 1)); //price low first
        assertEquals(Arrays.asList("004", "001", "002", "003"), taobao("手机", "", "4", 1));
        assertEquals(Arrays.asList("005", "002", "001", "003"), taobao("手机", "", "5", 1)); //sales high first
        assertEquals(Arrays.asList("004", "003", "001", "002"), taobao("手机", "", "6", 1));
    }

    @Test
    public void pagesStartAtOneWithZeroTheFirstToo() throws IOException {
        assertEquals(taobao("手机", "", "", 1), taobao("手机", "", "", 0));
        assertEquals(Arrays.asList("005"), taobao("手机", "", "", 2));
        assertTrue(taobao("手机", "", "", 3).isEmpty());
        assertEquals(Arrays.asList("003", "004"), taobao("手机", "2", "", 1));
        assertEquals(Arrays.asList("004"), taobao("无线 耳机", "", "", 1));
    }

    @Test
    public void platformsAnswerTheirOwnShapes() throws IOException {
        JsonObject pdd = post("goods/pddList", "userId", "0", "page", "0", "keyword", "手机", "cateId", "", "sort", "3")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("880101", pdd.get("goods_id").getAsString());
        assertEquals("7.9", pdd.get("now_price").getAsString());
        JsonObject jd = post("goods/jdList", "userId", "0", "page", "0", "keyword", "电饭煲", "cateId", "", "sort", "")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("100016", jd.get("skuId").getAsString());
        assertEquals(1, post("goods/taobaoList", "method", "other", "page", "1").get("status").getAsInt());
    }

    @Test
    public void productPageFindsTheGoodsOfEachPlatform() throws IOException {
        String base = ApiServer.BASE + "goods/page?from=app";
        assertTrue(page(base + "&goodId=880103&parameter=0&types=1").contains("手机 老人机 大字大声"));
        assertTrue(page(base + "&skuId=100014&parameter=2&types=2").contains("¥99"));
        assertTrue(page(ApiServer.BASE + "goods/page?itemId=601004&coupon=1").contains("领取优惠券 ¥50"));
        HttpURLConnection missing = (HttpURLConnection) new URL(base + "&skuId=999").openConnection();
        assertEquals(404, missing.getResponseCode());
    }

    private static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
