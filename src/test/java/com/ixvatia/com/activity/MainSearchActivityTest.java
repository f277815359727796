/*
 * Tests MainSearchActivity against ApiServer, started before each test. A search sets the input
 * and taps the search button; results fill four SimpleSearchFragment tabs of a ViewPager, each tab
 * with its own list and order, which the tests compare by each row's price text. Helpers take a
 * tab's fragment from the pager adapter, lay its RecyclerView out tall enough that every row is
 * bound, and poll through TestSupport.waitFor until all four tabs hold their rows. Other tests
 * cover load-more, an offline retry, rotation, switching platform, saved history and opening a
 * row.
 */
package com.ixvatia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.adapter.MainSearchAdapter;
import com.ixvatia.com.fragment.SimpleSearchFragment;
import com.ixvatia.com.util.HistoryData;
import com.ixvatia.stub.ApiServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static MainSearchActivity open() {
        return Robolectric.buildActivity(MainSearchActivity.class).setup().get();
    }

    private static void search(MainSearchActivity activity, String words) {
        ((EditText) activity.findViewById(R.id.mainsearch_input)).setText(words);
        activity.findViewById(R.id.mainsearch_search_btn).performClick();
    }

    private static SimpleSearchFragment tab(MainSearchActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.mainsearch_viewpager);
        // The fragment for a position comes from the pager adapter's getItem, cast to
        // SimpleSearchFragment.
        return (SimpleSearchFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static RecyclerView list(SimpleSearchFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.search_rv);
        // A RecyclerView binds only rows that fit, so a 5000 px exact height lets
        // findViewHolderForAdapterPosition find every row of these short lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** The prices after the coupon of the rows shown (position 0 is the list's header). */
    private static List<String> prices(SimpleSearchFragment fragment) {
        RecyclerView rv = list(fragment);
        List<String> prices = new ArrayList<>();
        // Starts at 1 to skip the header; this walks the RecyclerView's adapter, while rows counts
        // the fragment's MainSearchAdapter, and the tests expect four prices where rows is 4.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            prices.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_monkey)).getText().toString());
        }
        return prices;
    }

    private static int rows(SimpleSearchFragment fragment) {
        MainSearchAdapter adapter = fragment.getSearchAdapter();
        // -1 while the fragment has no adapter yet, which never equals a wanted count, so waits
        // continue.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static void waitForTabs(MainSearchActivity activity, String firstPrice) {
        TestSupport.waitFor(() -> {
            for (int i = 0; i < 4; i++) {
                // All four tabs must hold 4 rows and the first tab's first price must match; the
                // price tells new results from old ones with the same row count, as after a
                // platform switch.
                if (rows(tab(activity, i)) != 4) {
                    return false;
                }
            }
            return prices(tab(activity, 0)).get(0).equals(firstPrice);
        });
    }

    @Test
    public void blankQueryToastsAndSendsNothing() {
        MainSearchActivity activity = open();
        search(activity, "   ");
        // A blank query shows no pager, adds no fragments and saves no history.
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.mainsearch_viewpager).getVisibility());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(HistoryData.getSearchHistory(activity).isEmpty());
    }

    @Test
    public void queryShowsTaobaoGoodsInEachTabInItsOrder() {
        MainSearchActivity activity = open();
        search(activity, "手机");
        waitForTabs(activity, "24.9");
        // The price tab runs upward, 10.9, 15, 16.9, 24.9, and the first tab's 149 appears in none
        // of the others.
        assertEquals(Arrays.asList("24.9", "16.9", "15", "149"), prices(tab(activity, 0)));   //综合
        assertEquals(Arrays.asList("16.9", "10.9", "24.9", "15"), prices(tab(activity, 1)));  //佣金比例
        assertEquals(Arrays.asList("10.9", "16.9", "24.9", "15"), prices(tab(activity, 2)));  //销量
        assertEquals(Arrays.asList("10.9", "15", "16.9", "24.9"), prices(tab(activity, 3)));  //价格
    }

    @Test
    public void loadMoreAppendsThenSaysNoMore() {
        MainSearchActivity activity = open();
        search(activity, "手机");
        waitForTabs(activity, "24.9");
        SimpleSearchFragment first = tab(activity, 0);
        SmartRefreshLayout refresh = first.getView().findViewById(R.id.search_loadmore);
        // The first load-more appends one row, 10.9, as the fifth.
        refresh.autoLoadMore();
        TestSupport.waitFor(() -> rows(first) == 5);
        assertEquals("10.9", prices(first).get(4));
        // The next load-more is started only once the layout is idle again.
        TestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // The second load-more finds nothing: a toast, and rows stay at 5.
        TestSupport.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, rows(first));
        TestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void retryAfterAnOfflineLoadMoreStartsTheListAgain() {
        MainSearchActivity activity = open();
        search(activity, "手机");
        waitForTabs(activity, "24.9");
        SimpleSearchFragment first = tab(activity, 0);
        SmartRefreshLayout refresh = first.getView().findViewById(R.id.search_loadmore);
        refresh.autoLoadMore();
        TestSupport.waitFor(() -> rows(first) == 5 && refresh.getState() == RefreshState.None);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself offline; the saved network is put back
        // before retrying.
        shadowOf(cm).setActiveNetworkInfo(null);
        refresh.autoLoadMore();
        // The failed load-more ends and leaves a network dialog, taken as the latest dialog.
        TestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(cm).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.network_refreshbtn).performClick();
        // Retrying reloads from the start: four rows with the first page's prices, not five.
        TestSupport.waitFor(() -> rows(first) == 4);
        assertEquals(Arrays.asList("24.9", "16.9", "15", "149"), prices(first));
    }

    @Test
    public void aSearchAfterTurningTheScreenShowsItsGoods() {
        ActivityController<MainSearchActivity> controller = Robolectric.buildActivity(MainSearchActivity.class).setup();
        search(controller.get(), "手机");
        waitForTabs(controller.get(), "24.9");
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The controller recreates the activity for the new configuration, so the activity is
        // fetched again and the new instance is searched.
        controller.configurationChange(turned);
        MainSearchActivity activity = controller.get();
        search(activity, "耳机");
        // This query yields one row per tab, priced 149.
        TestSupport.waitFor(() -> rows(tab(activity, 0)) == 1 && rows(tab(activity, 1)) == 1
                && rows(tab(activity, 2)) == 1 && rows(tab(activity, 3)) == 1);
        assertEquals(Arrays.asList("149"), prices(tab(activity, 0)));
    }

    @Test
    public void switchingPlatformRefreshesTheTabs() {
        MainSearchActivity activity = open();
        search(activity, "手机");
        waitForTabs(activity, "24.9");
        // Each platform layout reloads the tabs; waitForTabs tells the results apart by the first
        // tab's first price, 7.9 and then 29.
        activity.findViewById(R.id.mainsearch_pdd_layout).performClick();
        waitForTabs(activity, "7.9");
        assertEquals(Arrays.asList("7.9", "8.8", "12.8", "119"), prices(tab(activity, 3)));
        activity.findViewById(R.id.mainsearch_jd_layout).performClick();
        waitForTabs(activity, "29");
    }

    @Test
    public void historyKeepsTheQueryATagSearchesAgainAndClearEmptiesIt() {
        // The search alone saves the words to history; a new screen shows them as the first tag,
        // and tapping the tag runs the same search.
        search(open(), "手机");
        MainSearchActivity again = open();
        ViewGroup tags = again.findViewById(R.id.mainsearch_history_layout);
        assertEquals(View.GONE, again.findViewById(R.id.mainsearch_history_nullstate).getVisibility());
        assertEquals("手机", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        waitForTabs(again, "24.9");

        MainSearchActivity third = open();
        // The delete icon empties the history and shows the empty state.
        third.findViewById(R.id.mainsearch_history_deleteicon).performClick();
        assertEquals(View.VISIBLE, third.findViewById(R.id.mainsearch_history_nullstate).getVisibility());
        assertTrue(HistoryData.getSearchHistory(third).isEmpty());
    }

    @Test
    public void rowOpensTheProductPageWithItsExtras() throws Exception {
        MainSearchActivity activity = open();
        search(activity, "手机");
        waitForTabs(activity, "24.9");
        // Position 1 is the first good, after the header.
        list(tab(activity, 0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivatedWebActivity.class.getName(), intent.getComponent().getClassName());
        // The weburl extra is a query built from the good's id and coupon fields; the web screen
        // loads it appended to goods_page_url.
        assertEquals("&itemId=601001&parameter=4&types=4&coupon_remain_count=3200&coupon_total_count=10000"
                + "&coupon_start_time=2024-01-01&coupon_end_time=2030-12-31&coupon_discount=5", intent.getStringExtra("weburl"));
        assertEquals(ApiServer.BASE + "goods/page?itemId=601001&coupon=1", intent.getStringExtra("taobaopath"));
        assertEquals("商品详情", intent.getStringExtra("webtitle"));

        ActivatedWebActivity web = Robolectric.buildActivity(ActivatedWebActivity.class, intent).setup().get();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl();
        assertEquals(web.getString(R.string.goods_page_url) + intent.getStringExtra("weburl"), url);
        // Robolectric's WebView loads nothing, so the test fetches the URL itself and checks the
        // page shows the first good's title and price.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("手机壳 硅胶防摔 全包保护套"));
            assertTrue(page.contains("¥24.9"));
        }
    }
}
