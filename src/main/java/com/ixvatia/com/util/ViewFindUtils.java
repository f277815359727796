/*
 * Finds a view under root and casts it to the type the caller assigns it to; a wrong type fails
 * there with ClassCastException.
 */
package com.ixvatia.com.util;

import android.view.View;

import androidx.annotation.IdRes;

public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, @IdRes int id) {
        return (T) root.findViewById(id);
    }
}
