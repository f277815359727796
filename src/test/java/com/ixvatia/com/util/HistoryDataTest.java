/*
 * Checks HistoryData's search history in one pass. Saving a word already present keeps its first
 * place and adds no copy, an empty word is not stored, and at most ten words are kept, with the
 * oldest dropped first. deleteSearchHistory empties the list.
 */
package com.ixvatia.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryDataTest {

    @Test
    public void keepsEachWordOnceInItsPlaceDropsBlanksAndTheOldestAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        HistoryData.saveSearchHistory(context, "手机");
        HistoryData.saveSearchHistory(context, "耳机");
        HistoryData.saveSearchHistory(context, "手机");
        HistoryData.saveSearchHistory(context, "");
        assertEquals(Arrays.asList("手机", "耳机"), HistoryData.getSearchHistory(context));
        for (int i = 0; i < 9; i++) {
            HistoryData.saveSearchHistory(context, "w" + i);
        }
        // Two words plus nine new ones make eleven. The cap of ten drops 手机, the oldest, so 耳机
        // moves to index 0.
        assertEquals(10, HistoryData.getSearchHistory(context).size());
        assertEquals("耳机", HistoryData.getSearchHistory(context).get(0));
        HistoryData.deleteSearchHistory(context);
        assertTrue(HistoryData.getSearchHistory(context).isEmpty());
    }
}
