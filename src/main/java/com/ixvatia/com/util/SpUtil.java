/*
 * Reads and writes strings and ints in one private preferences file, reached through the
 * application context so callers need no Context of their own.
 */
package com.ixvatia.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatia.com.App;

/**
 * The app's key-value store. A key never written reads as "" (or 0), never null.
 */
public class SpUtil {

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("ixvatia", Context.MODE_PRIVATE);
    }

    public static String getStr(String key) {
        return sp().getString(key, "");
    }

    public static void putStr(String key, String value) {
        // apply() writes to disk in the background, but a read straight after already sees the new
        // value.
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
