/*
 * Gives colours and resources from the application context, so callers need no Context;
 * ContextCompat resolves colours across platform versions.
 */
package com.ixvatia.com.util;

import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.ixvatia.com.App;

public class UIUtils {

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(App.getContext(), id);
    }

    public static Resources getResources() {
        return App.getContext().getResources();
    }
}
