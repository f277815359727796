/*
 * Checks the super search tab from end to end. The tab's WebView must load the address in
 * super_search_url, and the page served there must call window.native.superSearch. Calling the
 * Java object registered as "native" with a word must then start MainSearchActivity with that word
 * already in its input field.
 */
package com.ixvatia.com.supersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixvatia.com.MainActivity;
import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.activity.MainSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SuperSearchFragmentTest {

    @Test
    public void pageSearchOpensTheGoodsSearchWithTheWords() throws Exception {
        TestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openTab(activity, "超级搜索");
        ViewGroup parent = activity.findViewById(R.id.supersearch_webview);
        // The WebView is the first child of the first child of the supersearch_webview container,
        // so index 0 is used at both levels.
        WebView web = (WebView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(activity.getString(R.string.super_search_url), url);
        // Reads the served page itself, so the address must answer during the test. Only the
        // presence of the JavaScript call is checked, not its arguments.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("window.native.superSearch("));
        }

        ((SuperSearchFragment.AndroidInterface) shadowOf(web).getJavascriptInterface("native")).superSearch("手机");
        // No wait comes before this read, so the bridge call must start the activity
        // synchronously. Otherwise next is null and the test fails on getComponent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainSearchActivity.class.getName(), next.getComponent().getClassName());
        // Builds the search screen from the very intent the bridge sent, so the word must travel
        // in that intent for the input to show it.
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class, next).setup().get();
        assertEquals("手机", ((EditText) search.findViewById(R.id.mainsearch_input)).getText().toString());
    }
}
