package com.ixvatia.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: the words searched, oldest first, each once. A word searched again keeps
 * its place, so a tag's position stays the same while the shown tags are not rebuilt.
 */
public class HistoryData {

    private static final String KEY = "search_history";
    private static final int MAX = 10;      //最多保存条数

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static List<String> getSearchHistory(Context context) {
        List<String> list = new Gson().fromJson(sp(context).getString(KEY, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * An empty word is no search and is not kept. Past MAX words the oldest goes.
     */
    public static void saveSearchHistory(Context context, String words) {
        if (words == null || words.trim().isEmpty()) {
            return;
        }
        List<String> list = getSearchHistory(context);
        if (list.contains(words)) {
            return;
        }
        list.add(words);
        while (list.size() > MAX) {
            list.remove(0);
        }
        sp(context).edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    public static void deleteSearchHistory(Context context) {
        sp(context).edit().remove(KEY).apply();
    }
}
