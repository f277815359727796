package com.ixvatia.com.util;

import java.util.List;

public class ListUtil {

    /**
     * True for a null or an empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
