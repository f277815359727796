/*
 * Drives the 推荐 tab of MainActivity: a tab strip kept in step with a ViewPager of three toplist
 * pages. Each page is a RecyclerView of goods inside a SmartRefreshLayout that loads more on
 * pull-up. Every test starts from openTab, which waits until the pager has all three pages. Most
 * tests then wait for the current list to reach five items, one header row plus four goods. Clicks
 * and child lookups need a laid-out view tree, so layout gives the decor view a fixed size first.
 * Card clicks are judged by the weburl extra of the started intent.
 */
package com.ixvatia.com.tuijian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvatia.com.MainActivity;
import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.event.MainEvent;
import com.ixvatia.com.util.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TuijianFragmentTest {

    /**
     * Set afresh by openTab before each test.
     */
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void openTab() {
        TestSupport.startServer();
        activity = TestSupport.openTab("推荐");
        pager = activity.findViewById(R.id.view_pager);
        // The pager's pages do not arrive at once, so every test waits for all three before
        // touching it.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 3);
    }

    /** The goods list of the pager's current page (its header row counted). */
    private RecyclerView page() {
        // Gives null while the fragment has no view yet, so callers check page() != null before
        // reading its adapter.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(R.id.rc_tuijian);
    }

    private void layout(View view) {
        // Exact 1080 by 1800 specs give each child a real size. Without a layout pass RecyclerView
        // creates no child views, and getChildAt would return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
    }

    @Test
    public void stripShowsOneTabPerToplistEntryInStepWithThePager() {
        RecyclerView strip = activity.findViewById(R.id.rc_tab);
        // Three tabs, matching the pager's three pages.
        assertEquals(3, strip.getAdapter().getItemCount());
        layout(activity.getWindow().getDecorView());
        // Child 1 is the second tab, whose title must be 京东优选.
        assertEquals("京东优选", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // Clicking the third tab must move the pager to index 2.
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Back to page 0 without animation. The tree is laid out again before the first tab's
        // colour is read; that colour must be the selected colour color_FC8B00.
        pager.setCurrentItem(0, false);
        layout(activity.getWindow().getDecorView());
        assertEquals(UIUtils.getColor(R.color.color_FC8B00),
                ((TextView) strip.getChildAt(0).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void pageShowsItsGoodsAndLoadMoreAppendsTheNextPage() {
        TestSupport.waitFor(() -> page() != null && page().getAdapter().getItemCount() == 5);
        // The list's direct parent is its refresh layout. autoLoadMore starts the same load a
        // pull-up would.
        SmartRefreshLayout refresh = (SmartRefreshLayout) page().getParent();
        refresh.autoLoadMore();
        // Two more goods are appended: 5 + 2 = 7.
        TestSupport.waitFor(() -> page().getAdapter().getItemCount() == 7);
        // The third tab drops this page's view; built again, it starts from its first page.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        // The count must fall from 7 back to 5.
        TestSupport.waitFor(() -> page() != null && page().getAdapter().getItemCount() == 5);
        layout(activity.getWindow().getDecorView());
        // Child 1 is the first goods card, since child 0 is the header row.
        page().getChildAt(1).performClick();
        assertEquals("&goodId=9101100&parameter=0&types=1", shadowOf(activity).getNextStartedActivity().getStringExtra("weburl"));
    }

    @Test
    public void retryAfterAnOfflinePullUpBringsTheNextPageOnce() {
        TestSupport.waitFor(() -> page() != null && page().getAdapter().getItemCount() == 5);
        // The real network info is saved so it can be restored. With no active network, the
        // pull-up must end in a dialog rather than a load.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((SmartRefreshLayout) page().getParent()).autoLoadMore();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The network is restored before the retry, so the load started by network_refreshbtn can
        // succeed.
        shadowOf(cm).setActiveNetworkInfo(network);
        ShadowDialog.getLatestDialog().findViewById(R.id.network_refreshbtn).performClick();
        // Page 2 (儿童积木, 洗衣凝珠) follows the first four rows, and no row comes twice.
        TestSupport.waitFor(() -> page().getAdapter().getItemCount() == 7);
        layout(activity.getWindow().getDecorView());
        // Position 5 comes after the header at 0 and the first-page rows at 1 to 4. endsWith
        // allows text before the name.
        assertTrue(((TextView) page().findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_name)).getText().toString().endsWith("儿童积木"));
    }

    @Test
    public void cardOpensTheProductPageWithTheExtrasOfItsType() throws Exception {
        TestSupport.waitFor(() -> page() != null && page().getAdapter().getItemCount() == 5);
        layout(activity.getWindow().getDecorView());
        page().getChildAt(1).performClick();
        // The first card of page 0 must carry a weburl query suffix with goodId, parameter 0 and
        // types 1, plus the title 商品详情.
        Intent pdd = shadowOf(activity).getNextStartedActivity();
        assertEquals("&goodId=9101100&parameter=0&types=1", pdd.getStringExtra("weburl"));
        assertEquals("商品详情", pdd.getStringExtra("webtitle"));
        // The full product address is goods_page_url followed by that suffix. The page served
        // there must name the goods, 纯棉四件套.
        try (InputStream in = new URL(activity.getString(R.string.goods_page_url) + pdd.getStringExtra("weburl")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("纯棉四件套"));
        }

        // The second toplist page holds goods of another type. Its card's suffix uses skuId,
        // parameter 2 and types 2 instead of goodId.
        pager.setCurrentItem(1, false);
        // Also checks the adapter, in case the page's view exists before its adapter is set.
        TestSupport.waitFor(() -> page() != null && page().getAdapter() != null && page().getAdapter().getItemCount() == 5);
        layout(activity.getWindow().getDecorView());
        page().getChildAt(1).performClick();
        assertEquals("&skuId=8201200&parameter=2&types=2", shadowOf(activity).getNextStartedActivity().getStringExtra("weburl"));
    }

    @Test
    public void pullToRefreshReloadsOnePagePerTab() {
        SmartRefreshLayout refresh = activity.findViewById(R.id.rc_refresh);
        refresh.autoRefresh();
        // The refresh has run once it is finishing or no longer opening. The pager must then hold
        // three pages again, not more.
        TestSupport.waitFor(() -> refresh.getState().isFinishing || !refresh.getState().isOpening);
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 3);
    }

    @Test
    public void mainEventWithATabIdLandsOnThatTab() {
        // A MainEvent with the id "12" must select pager index 1, the second tab.
        EventBus.getDefault().post(new MainEvent("12"));
        TestSupport.waitFor(() -> pager.getCurrentItem() == 1);
    }
}
