/*
 * Robolectric checks of SortActivity's goods lists against the stub server that setUp starts.
 * open() builds it for category "1", tab() takes a pager fragment, list() lays its RecyclerView
 * out tall enough to bind every row, and prices() reads the rows between header and footer.
 * waitForTab polls until the tab has an adapter, no LoadingDialog shows, the pull layout is idle
 * and the prices match, so asserts run only once reloads land. The tests cover each tab's order
 * and its reversal, the stored platform ("sortdataname" in SpUtil), load-more paging, row extras
 * and the no-network retry dialog.
 */
package com.ixvatia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.fragment.SimplesortFragment;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.widget.LoadingDialog;
import com.ixvatia.com.widget.dialog.CommonAlertDialog;
import com.ixvatia.stub.ApiServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The goods lists of category "1" (five goods on each platform, four a page). */
@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {

    @Before
    public void setUp() {
        // A fresh stub server for every test, so each one starts from the same seed goods.
        TestSupport.startServer();
    }

    private static SortActivity open() {
        // The extras carry the category code and the title shown in the title bar.
        Intent intent = new Intent().putExtra("shouyesorttype", "1").putExtra("shouyesortname", "手机配件");
        return Robolectric.buildActivity(SortActivity.class, intent).setup().get();
    }

    private static SimplesortFragment tab(SortActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.sort_viewpager);
        return (SimplesortFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static RecyclerView list(SimplesortFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.sort_rv);
        // A 5000 px exact height leaves room for every row of two pages plus header and footer; a
        // row left unlaid would have no view holder, and the read below would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** The prices after the coupon of the rows shown (between the list's header and footer). */
    private static List<String> prices(SimplesortFragment fragment) {
        RecyclerView rv = list(fragment);
        List<String> prices = new ArrayList<>();
        // Position 0 is the header and the last is the footer, so with 4 goods the count is 6 and
        // positions 1 to 4 are read.
        for (int i = 1; i < rv.getAdapter().getItemCount() - 1; i++) {
            prices.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_monkey)).getText().toString());
        }
        return prices;
    }

    private static boolean settled(SortActivity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A showing LoadingDialog means a request is still running.
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return false;
            }
        }
        return ((SmartRefreshLayout) activity.findViewById(R.id.sort_refresh)).getState() == RefreshState.None;
    }

    /** Waits until no reload is running and tab {@code position} shows these prices. */
    private static void waitForTab(SortActivity activity, int position, String... prices) {
        // The adapter check comes first, so prices() only runs once the tab has its sort adapter.
        TestSupport.waitFor(() -> tab(activity, position).getSortAdapter() != null && settled(activity)
                && prices(tab(activity, position)).equals(Arrays.asList(prices)));
    }

    private static void tapTab(SortActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.sort_indicator)).getChildAt(index).performClick();
    }

    private static String tabTitle(SortActivity activity, int index) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.sort_indicator)).getChildAt(index)).getText().toString();
    }

    @Test
    public void titleShowsTheCategoryName() {
        SortActivity activity = open();
        TextView title = activity.findViewById(R.id.sort_titleview).findViewById(R.id.title_text);
        assertEquals("手机配件", title.getText().toString());
    }

    @Test
    public void eachTabListsTheCategoryInItsOrderAndASecondTapReversesIt() {
        SortActivity activity = open();
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");      //综合: seed order
        waitForTab(activity, 1, "16.9", "10.9", "44", "24.9");      //佣金比例: high first
        waitForTab(activity, 2, "10.9", "27", "16.9", "24.9");      //销量: high first
        waitForTab(activity, 3, "10.9", "16.9", "24.9", "27");      //价格: low first
        // Tab 3 was only read, not selected, so this tap selects it and reloads in the same
        // low-first order.
        tapTab(activity, 3);
        long answered = System.currentTimeMillis() + 1000; // the reload shows the same order: let it land
        // The condition only turns true once the clock passes the mark, so this just spins for a
        // second.
        TestSupport.waitFor(() -> System.currentTimeMillis() > answered);
        waitForTab(activity, 3, "10.9", "16.9", "24.9", "27");
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.sort_viewpager)).getCurrentItem());
        // The first tap on the price tab marks it ▼; the second tap below flips it to ▲ and sorts
        // high first.
        assertEquals("价格 ▼", tabTitle(activity, 3));
        tapTab(activity, 3);
        waitForTab(activity, 3, "44", "27", "24.9", "16.9");
        assertEquals("价格 ▲", tabTitle(activity, 3));
    }

    @Test
    public void tappingTheFirstTabReloadsItAndLeavesTheSecondAsItIs() {
        SortActivity activity = open();
        for (int i = 0; i < 2; i++) {
            // The lambdas need an effectively final copy of the loop index.
            int t = i;
            waitForTab(activity, t, t == 0 ? new String[]{"24.9", "16.9", "10.9", "44"} : new String[]{"16.9", "10.9", "44", "24.9"});
            ((SmartRefreshLayout) tab(activity, t).getView().findViewById(R.id.sort_vp_loadmore)).autoLoadMore();
            // 5 rows means the category's five goods: four from page one plus one from page two.
            TestSupport.waitFor(() -> settled(activity) && tab(activity, t).getSortAdapter().getItemCount() == 5);
        }
        tapTab(activity, 0);
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");
        // Reloading tab 0 drops it back to one page, while tab 1 keeps both pages.
        assertEquals(5, tab(activity, 1).getSortAdapter().getItemCount());
    }

    @Test
    public void switchingPlatformStoresItAndReloadsTheTabs() {
        SortActivity activity = open();
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");
        tapTab(activity, 2);
        // Switching platform stores it, jumps back to tab 0 and clears the arrow from the sales
        // tab, as the asserts check.
        activity.findViewById(R.id.sort_pdd_layout).performClick();
        assertEquals("PDD", SpUtil.getStr("sortdataname"));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.sort_viewpager)).getCurrentItem());
        assertEquals("销量", tabTitle(activity, 2));
        waitForTab(activity, 0, "7.9", "12.8", "8.8", "29.9");
        waitForTab(activity, 3, "4.9", "7.9", "8.8", "12.8");
        activity.findViewById(R.id.sort_jd_layout).performClick();
        assertEquals("JD", SpUtil.getStr("sortdataname"));
        waitForTab(activity, 0, "29", "59", "39", "54");
        list(tab(activity, 0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // A JD row's weburl carries its skuId and parameter/types 2, while a Taobao row uses
        // itemId and 4.
        assertEquals("&skuId=100012&parameter=2&types=2", shadowOf(activity).getNextStartedActivity().getStringExtra("weburl"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAPullStartsAgainInTaobao() {
        SortActivity activity = open();
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");
        activity.findViewById(R.id.sort_pdd_layout).performClick();
        waitForTab(activity, 0, "7.9", "12.8", "8.8", "29.9");
        SmartRefreshLayout more = tab(activity, 0).getView().findViewById(R.id.sort_vp_loadmore);
        more.autoLoadMore();
        // Page two of the five PDD goods adds one row.
        waitForTab(activity, 0, "7.9", "12.8", "8.8", "29.9", "4.9");
        TestSupport.waitFor(() -> more.getState() == RefreshState.None);

        ((SmartRefreshLayout) activity.findViewById(R.id.sort_refresh)).autoRefresh();
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");
        assertEquals("TB", SpUtil.getStr("sortdataname"));
        more.autoLoadMore();
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44", "27");  //page 2 again after the pull
        TestSupport.waitFor(() -> more.getState() == RefreshState.None);
        // A load-more past the last page adds nothing, so the count stays at 5.
        more.autoLoadMore();
        TestSupport.waitFor(() -> more.getState() == RefreshState.None);
        assertEquals(5, tab(activity, 0).getSortAdapter().getItemCount());
    }

    @Test
    public void rowOpensTheProductPageWithItsExtras() {
        SortActivity activity = open();
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");
        list(tab(activity, 0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivatedWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("&itemId=601001&parameter=4&types=4&coupon_remain_count=3200&coupon_total_count=10000"
                + "&coupon_start_time=2024-01-01&coupon_end_time=2030-12-31&coupon_discount=5", intent.getStringExtra("weburl"));
        // The taobaopath extra is built on the stub server's base address.
        assertEquals(ApiServer.BASE + "goods/page?itemId=601001&coupon=1", intent.getStringExtra("taobaopath"));
        assertEquals("商品详情", intent.getStringExtra("webtitle"));
    }

    @Test
    public void withoutNetworkTheRetryDialogShowsAndRetriesOnceItIsBack() {
        SortActivity activity = open();
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the retry.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.sort_pdd_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonAlertDialog && dialog.isShowing());
        // With no network, the platform switch shows the retry dialog and does not store PDD.
        assertEquals("TB", SpUtil.getStr("sortdataname"));
        dialog.findViewById(R.id.commonalert_positive).performClick();
        assertEquals("当前无网络，请检查网络设置后再尝试", ShadowToast.getTextOfLatestToast());
        // Retrying while still offline only toasts the no-network message and keeps the dialog up.
        assertTrue(dialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.commonalert_positive).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.waitFor(() -> settled(activity) && ((SmartRefreshLayout) activity.findViewById(R.id.sort_refresh)).getState() == RefreshState.None);
        // After the retry, tab 0 shows the Taobao prices again.
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");
        dialog.findViewById(R.id.commonalert_negative).performClick();
        // The dialog's negative button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    /** Rules: the codes each tab sends and keeps for load-more, and the stored platform. */
    @Test
    public void reversedOrderKeepsItsCodeForLoadMoreAndAThirdTapRestoresIt() {
        SortActivity activity = open();
        waitForTab(activity, 2, "10.9", "27", "16.9", "24.9");
        tapTab(activity, 2);
        // The first tap only selects the sales tab, so the high-first order stays.
        waitForTab(activity, 2, "10.9", "27", "16.9", "24.9");
        tapTab(activity, 2);
        waitForTab(activity, 2, "44", "24.9", "16.9", "27");           //code 6: sales low first
        ((SmartRefreshLayout) tab(activity, 2).getView().findViewById(R.id.sort_vp_loadmore)).autoLoadMore();
        // Load-more keeps the reversed code, so page two's 10.9 lands last.
        waitForTab(activity, 2, "44", "24.9", "16.9", "27", "10.9");
        tapTab(activity, 2);
        // A third tap brings back high-first sales order and the ▼ title.
        waitForTab(activity, 2, "10.9", "27", "16.9", "24.9");
        assertEquals("销量 ▼", tabTitle(activity, 2));
    }

    @Test
    public void openingTheScreenStartsOnTaobaoWhateverWasStored() {
        SpUtil.putStr("sortdataname", "JD");
        SortActivity activity = open();
        // Opening the screen overwrites a stored JD with TB.
        assertEquals("TB", SpUtil.getStr("sortdataname"));
        waitForTab(activity, 0, "24.9", "16.9", "10.9", "44");
    }
}
