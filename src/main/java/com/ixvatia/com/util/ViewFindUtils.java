package com.ixvatia.com.util;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * Finds a view by id under any root view (for example a window's decor view).
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, @IdRes int id) {
        return (T) root.findViewById(id);
    }
}
