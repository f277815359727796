/*
 * Shows a short toast through the application context, so callers need no Activity.
 */
package com.ixvatia.com.util;

import android.widget.Toast;

import com.ixvatia.com.App;

public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
