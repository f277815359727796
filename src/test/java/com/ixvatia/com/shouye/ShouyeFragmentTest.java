/*
 * Robolectric tests for the home fragment behind the "经典" tab of MainActivity, run against the
 * stub server that TestSupport starts before each test. Most tests call open(), which waits for
 * the list, its hot-list row and the first goods page to load and discards any activity starts
 * made so far. Tests then click views found through row(), which lays the window out tall enough
 * for every needed row to be bound. Started screens are checked through the shadow activity's
 * queue, posted tab switches through a registered Events subscriber, and dialogs through
 * ShadowDialog. The last tests pin the once-a-day update prompt and the rule that a refresh waits
 * for all three requests.
 */
package com.ixvatia.com.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvatia.com.MainActivity;
import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.activity.ChooseToChargeActivity;
import com.ixvatia.com.activity.MainSearchActivity;
import com.ixvatia.com.activity.SortActivity;
import com.ixvatia.com.activity.VipChargeActivity;
import com.ixvatia.com.event.MainEvent;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.LoadingDialog;
import com.ixvatia.stub.ApiServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ShouyeFragmentTest {

    /**
     * Set by open() or by the tests that build MainActivity themselves; every helper below reads
     * its views from it.
     */
    private MainActivity activity;

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    @After
    public void resetRx() {
        // Clears any scheduler handler a test installed, such as the queueing io scheduler in
        // refreshEndsAfterTheThreeAnswers, so it cannot leak into later tests.
        RxJavaPlugins.reset();
    }

    /** Opens the classic tab and waits for its head, hot list and first Taobao page. */
    private void open() {
        activity = TestSupport.openTab("经典");
        // Nine adapter items with the refresh layout idle mark the head rows plus the first goods
        // page; the hot row's inner adapter is checked as well because it is filled by a separate
        // request.
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 9 && refresh().getState() == RefreshState.None
                && row(3) != null && ((RecyclerView) row(3).findViewById(R.id.rc_item2)).getAdapter() != null);
        // Empties the queue of started activities, so started() in a test sees only the screens
        // its own clicks open.
        while (next() != null) {
            // starts of earlier screens are not this test's
        }
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.RecyclerView);
    }

    private SmartRefreshLayout refresh() {
        return activity.findViewById(R.id.main_refresh_root);
    }

    /** The row at this adapter position, after laying the screen out tall enough to hold it. */
    private View row(int position) {
        View decor = activity.getWindow().getDecorView();
        // Laying the decor out at 1080 by 8000 pixels gives the RecyclerView room to bind rows far
        // down the list; at a normal height, findViewHolderForAdapterPosition would return null
        // for rows off screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 8000);
        // Returns null rather than throwing when the row is not bound yet, which lets open() poll
        // on row(3).
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private RecyclerView inner(int position, int id) {
        return row(position).findViewById(id);
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_name)).getText().toString();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent started(Class<?> screen) {
        // Takes the next queued start, fails if there is none, checks its target class by name,
        // and returns the intent so callers can read its extras.
        Intent intent = next();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<Dialog> updateDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were later dismissed, hence the isShowing
            // check; the update list view tells the update prompt apart from other dialogs such as
            // LoadingDialog.
            if (d.isShowing() && d.findViewById(R.id.updata_upcontent) != null) {
                found.add(d);
            }
        }
        return found;
    }

    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public static class Events {
        final List<String> tabs = new ArrayList<>();

        @Subscribe
        public void onMainEvent(MainEvent event) {
            tabs.add(event.getTab());
        }
    }

    @Test
    public void headHotListAndGoodsShow() {
        open();
        // The banner view holds its ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) row(0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView categories = inner(1, R.id.rc_item1);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("数码电器", ((TextView) categories.getChildAt(1).findViewById(R.id.text)).getText().toString());
        RecyclerView grid = inner(1, R.id.rc_item_top);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("视频充值卡", ((TextView) grid.getChildAt(2).findViewById(R.id.text)).getText().toString());
        assertEquals("热销排行", ((TextView) row(2).findViewById(R.id.tv_notitle1)).getText().toString());
        assertEquals("低价好物包邮到家", ((TextView) row(2).findViewById(R.id.tv_no1title2)).getText().toString());
        RecyclerView hot = inner(3, R.id.rc_item2);
        assertEquals(6, hot.getAdapter().getItemCount());
        assertEquals("抽纸 24包整箱 家用", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Position 5 is the first goods row, just below the platform row at 4.
        assertEquals(" 淘宝  手机壳 硅胶防摔 全包保护套", name(5));
    }

    @Test
    public void pullToRefreshStartsTheGoodsOver() {
        open();
        // Loading more first raises the count from 9 to 13, so the later drop back to 9 proves the
        // refresh replaced the goods rather than appending to them.
        refresh().autoLoadMore();
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 13 && refresh().getState() == RefreshState.None);
        refresh().autoRefresh();
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 9 && refresh().getState() == RefreshState.None);
        assertEquals(" 淘宝  手机壳 硅胶防摔 全包保护套", name(5));
    }

    @Test
    public void platformRowReloadsTheGoodsBehindALoadingDialog() {
        open();
        row(4).findViewById(R.id.line_pdd).performClick();
        // Checked right after the click, before any waiting, because the dialog must be shown
        // while the request is still pending.
        assertTrue(loading());
        TestSupport.waitFor(() -> !loading());
        assertEquals(" 拼多多  手机壳 卡通 情侣款", name(5));
        // The chosen platform's label takes the highlight color, and the previously chosen one
        // returns to the plain color.
        assertEquals(UIUtils.getColor(R.color.color_FC8B00), ((TextView) row(4).findViewById(R.id.tv_pdd)).getCurrentTextColor());
        assertEquals(UIUtils.getColor(R.color.color_333333), ((TextView) row(4).findViewById(R.id.tv_taobao)).getCurrentTextColor());
        row(4).findViewById(R.id.line_jd).performClick();
        TestSupport.waitFor(() -> !loading());
        assertEquals(" 京东  京造 手机壳 磨砂质感", name(5));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        open();
        row(4).findViewById(R.id.line_pdd).performClick();
        TestSupport.waitFor(() -> !loading());
        refresh().autoLoadMore();
        // Twelve items means a further page was appended after the current goods instead of
        // replacing them.
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 12);
        assertEquals(" 拼多多  手机清洁套装 屏幕清洁剂", name(9));
    }

    @Test
    public void categoryOpensItsGoodsList() {
        open();
        inner(1, R.id.rc_item1).getChildAt(1).performClick();
        Intent sort = started(SortActivity.class);
        assertEquals("2", sort.getStringExtra("shouyesorttype"));
        assertEquals("数码电器", sort.getStringExtra("shouyesortname"));
    }

    @Test
    public void gridOpensTheTopUpsAndTheRecommendationTab() {
        open();
        RecyclerView grid = inner(1, R.id.rc_item_top);
        grid.getChildAt(0).performClick();
        assertEquals(0, started(ChooseToChargeActivity.class).getIntExtra("layouttype", -1));
        grid.getChildAt(1).performClick();
        assertEquals(1, started(ChooseToChargeActivity.class).getIntExtra("layouttype", -1));
        grid.getChildAt(2).performClick();
        started(VipChargeActivity.class);
        Events events = new Events();
        // Registering only around this one click limits the recorded tabs to what it posts;
        // EventBus delivers to a default @Subscribe method on the posting thread, so the list is
        // filled before unregister.
        EventBus.getDefault().register(events);
        grid.getChildAt(3).performClick();
        EventBus.getDefault().unregister(events);
        assertEquals("11", events.tabs.get(0));
        grid.getChildAt(4).performClick();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The fifth cell is checked through the main pager moving to page 1, not through a started
        // screen.
        TestSupport.waitFor(() -> pager != null && pager.isShown() && pager.getCurrentItem() == 1);
    }

    @Test
    public void hotSaleBlockAndMorePostTheirTabsAndLandThere() {
        open();
        Events events = new Events();
        EventBus.getDefault().register(events);
        row(2).findViewById(R.id.line_paihang).performClick();
        row(2).findViewById(R.id.rl_youhui).performClick();
        row(3).findViewById(R.id.tv_gengduo).performClick();
        // The classic tab is opened again before the last click, so row(2) is read from the
        // classic home after the earlier tab posts.
        TestSupport.openTab(activity, "经典");
        row(2).findViewById(R.id.rl_baoyou).performClick();
        EventBus.getDefault().unregister(events);
        // The expected order follows the click order, and the "more" link posts the same tab as
        // the ranking block.
        assertEquals(List.of("11", "12", "11", "13"), events.tabs);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TestSupport.waitFor(() -> pager.isShown() && pager.getCurrentItem() == 2);
    }

    @Test
    public void searchBoxOpensTheSearch() {
        open();
        row(0).findViewById(R.id.mainfragment_turnsearch).performClick();
        started(MainSearchActivity.class);
    }

    @Test
    public void goodsRowsOpenTheProductPageWithTheExtrasOfTheirPlatform() {
        open();
        row(5).performClick();
        Intent taobao = started(ActivatedWebActivity.class);
        // Goods from the first platform carry itemId with parameter 4 and types 4 plus the coupon
        // fields, and a separate taobaopath extra holding the page URL on the stub server.
        assertEquals("&itemId=601001&parameter=4&types=4&coupon_remain_count=3200&coupon_total_count=10000"
                + "&coupon_start_time=2024-01-01&coupon_end_time=2030-12-31&coupon_discount=5", taobao.getStringExtra("weburl"));
        assertEquals(ApiServer.BASE + "goods/page?itemId=601001&coupon=1", taobao.getStringExtra("taobaopath"));
        assertEquals("商品详情", taobao.getStringExtra("webtitle"));
        row(4).findViewById(R.id.line_pdd).performClick();
        TestSupport.waitFor(() -> !loading());
        row(6).performClick();
        // Each platform gives its own id key and parameter/types pair: goodId with 0 and 1 here,
        // skuId with 2 and 2 below.
        assertEquals("&goodId=880102&parameter=0&types=1", started(ActivatedWebActivity.class).getStringExtra("weburl"));
        row(4).findViewById(R.id.line_jd).performClick();
        TestSupport.waitFor(() -> !loading());
        row(5).performClick();
        assertEquals("&skuId=100012&parameter=2&types=2", started(ActivatedWebActivity.class).getStringExtra("weburl"));
        inner(3, R.id.rc_item2).getChildAt(0).performClick();
        // Hot-list items keep goodId with parameter 0 and no types, even while another platform is
        // selected for the goods below.
        assertEquals("&goodId=880104&parameter=0", started(ActivatedWebActivity.class).getStringExtra("weburl"));
    }

    @Test
    public void updateDialogListsTheChangesAndStartsTheDownload() {
        // Builds MainActivity directly instead of through open(), because the update prompt of the
        // default home must be seen and dismissed first.
        activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> updateDialogs().size() == 1);
        updateDialogs().get(0).dismiss();
        // the new home has asked today; the classic tab asks again on another day
        SpUtil.putInt("day", 0);
        TestSupport.openTab(activity, "经典");
        TestSupport.waitFor(() -> updateDialogs().size() == 1);
        Dialog update = updateDialogs().get(0);
        assertEquals(4, ((RecyclerView) update.findViewById(R.id.updata_upcontent)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, update.findViewById(R.id.updata_canelbtn).getVisibility());
        // Confirming must both close the prompt and enqueue exactly one request with the system
        // DownloadManager, which the query over all downloads counts.
        update.findViewById(R.id.updata_caonfinbtn).performClick();
        assertFalse(update.isShowing());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, downloads.query(new DownloadManager.Query()).getCount());
    }

    // ---- the rules the jobs rest on ----

    /** The update dialog asks once a day: after the new home asked, the classic tab asks nothing. */
    @Test
    public void updateDialogShowsOnceADayAcrossBothHomes() {
        activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> updateDialogs().size() == 1);
        updateDialogs().get(0).dismiss();
        TestSupport.openTab(activity, "经典");
        // Waiting for the classic list to finish loading gives its update check time to run, so
        // the empty result below is not just an early look.
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == 9 && refresh().getState() == RefreshState.None);
        assertTrue(updateDialogs().isEmpty());
    }

    /** A refresh ends only when the head, the hot list and the goods have all answered. */
    @Test
    public void refreshEndsAfterTheThreeAnswers() {
        open();
        List<Runnable> calls = new ArrayList<>();
        // Replaces the io scheduler with one that only queues each task, so the three requests of
        // the refresh stay pending until the test runs them one by one.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(calls::add));
        refresh().autoRefresh();
        TestSupport.waitFor(() -> calls.size() == 3);
        // Answers one call at a time and asserts the layout is still refreshing before each, so
        // the refresh must not have ended after one or after two answers.
        for (int answered = 1; answered <= 3; answered++) {
            assertTrue(refresh().getState().isOpening);
            calls.remove(0).run();
            // A condition that holds at once, used so the answer just run is handled before the
            // state is checked again.
            TestSupport.waitFor(() -> true);
        }
        // Only after the third answer may the layout return to idle.
        TestSupport.waitFor(() -> refresh().getState() == RefreshState.None);
    }
}
