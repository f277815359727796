/*
 * Drives the home tab of the main activity against the test server: its three top pages with their
 * banners, menus and goods, paging and refresh, search, the update, maintenance, first-login and
 * ad dialogs, the scanner's permissions and the game hall. open() builds the activity, waits for
 * page 0's five goods and its menu, and drains earlier intents, so each test starts with an empty
 * queue of started screens. Several tests change HomeApi.SETTINGS, which is static and shared, so
 * the values are copied when the test instance is built and put back after every test. Views are
 * reached through small helpers that lay out the decor view first, because rows and menu entries
 * only exist as children after layout.
 */
package com.ixvatia.com.newshouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvatia.com.MainActivity;
import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.activity.BaopinActivity;
import com.ixvatia.com.activity.BaoyouActivity;
import com.ixvatia.com.activity.DaEQuanActivity;
import com.ixvatia.com.activity.HistroyActivity;
import com.ixvatia.com.bean.AppVersionUpDataBean;
import com.ixvatia.com.buycard.BuyCardActivity;
import com.ixvatia.com.chezhubang.ChezhubangShouyeActivity;
import com.ixvatia.com.event.MainEvent;
import com.ixvatia.com.fragment.SimpleSearchFragment;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.psychological.PsychologicalActivity;
import com.ixvatia.com.remote.ReaderRepository;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.stub.ApiServer;
import com.ixvatia.stub.HomeApi;
import com.ledong.lib.leto.GameCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewShouYeFragmentTest {

    /**
     * Copies of the shared server settings, taken when the test instance is built, before any test
     * can change them.
     */
    private final String reviewVersion = HomeApi.SETTINGS.reviewVersion;
    private final String maintenanceFrom = HomeApi.SETTINGS.maintenanceFrom;
    private final String maintenanceTo = HomeApi.SETTINGS.maintenanceTo;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    @After
    public void restoreServer() {
        // Puts the settings back after every test, so a review or maintenance value set in one
        // test cannot leak into the next.
        HomeApi.SETTINGS.reviewVersion = reviewVersion;
        HomeApi.SETTINGS.maintenanceFrom = maintenanceFrom;
        HomeApi.SETTINGS.maintenanceTo = maintenanceTo;
    }

    /** Starts the app on its first tab, the home, and waits for the Taobao page's goods. */
    private void open() {
        // The controller is kept so a test can pause and resume the activity later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // goods(0) is null until page 0's fragment has a view, hence the null check before the
        // counts.
        TestSupport.waitFor(() -> goods(0) != null && goods(0).getAdapter().getItemCount() == 5
                && menu(0).getAdapter().getItemCount() > 0);
        // Empties the started-intent queue, so next() in a test only sees what that test caused.
        while (next() != null) {
            // starts of earlier screens are not this test's
        }
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.newshouye_vp);
    }

    private NewShouYeFragment home() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewShouYeFragment) {
                return (NewShouYeFragment) f;
            }
        }
        // Fails the test when the fragment manager holds no home fragment.
        throw new AssertionError("no home");
    }

    private View page(int i) {
        // getItem gives the page's fragment, whose view is null until that page has been created.
        return ((FragmentPagerAdapter) pager().getAdapter()).getItem(i).getView();
    }

    private HeaderFooterRecyclerView goods(int i) {
        // Null-safe, so it can sit inside a wait condition before the page exists.
        return page(i) == null ? null : page(i).findViewById(R.id.newshouye_vp_goodslist);
    }

    private RecyclerView menu(int i) {
        // Unlike goods(), this assumes the page's view already exists and throws otherwise.
        return page(i).findViewById(R.id.newshouye_vp_tips_nav);
    }

    /**
     * Lays out the whole window at 1080 wide and the given height; a taller height brings more
     * rows and menu entries into being as children.
     */
    private void layout(int height) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, height);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarted(Class<?> screen) {
        Intent intent = next();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private void tapMenu(int page, String title) {
        // getChildAt only sees laid-out entries, so a 2400-pixel layout is made first to bring
        // every menu entry into view.
        layout(2400);
        RecyclerView menu = menu(page);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.equals(((TextView) menu.getChildAt(i).findViewById(R.id.newnav_title)).getText().toString())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        // Fails loudly when the title is not among the laid-out entries, for example when the
        // review switch hides it.
        throw new AssertionError("no menu entry " + title);
    }

    private static List<String> titles(RecyclerView menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.newnav_title)).getText().toString());
        }
        return titles;
    }

    /** The showing dialogs that hold a view with this id. */
    private static List<Dialog> dialogsWith(int id) {
        List<Dialog> found = new ArrayList<>();
        // getShownDialogs also lists dialogs that have since closed, so only those still showing
        // and holding the id are kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                found.add(d);
            }
        }
        return found;
    }

    /**
     * Picks a showing dialog by the text of its confirm button, since several dialogs share that
     * button's id; null when there is none.
     */
    private static Dialog confirmDialog(String button) {
        for (Dialog d : dialogsWith(R.id.confin)) {
            if (button.contentEquals(((TextView) d.findViewById(R.id.confin)).getText())) {
                return d;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int bannerImages(View page, int id) {
        // The banner view's first child is a ViewPager, and the count comes from that pager's
        // adapter.
        return ((ViewPager) ((ViewGroup) page.findViewById(id)).getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void topTabsSwitchPagesAndTheirColours() {
        open();
        activity.findViewById(R.id.newshouye_top_tab3).performClick();
        // Tab 3 selects page 1, so tab order and page order differ.
        assertEquals(1, pager().getCurrentItem());
        assertEquals(UIUtils.getColor(R.color.white), ((TextView) activity.findViewById(R.id.newshouye_top_tab3_txt)).getCurrentTextColor());
        assertEquals(UIUtils.getColor(R.color.color_99FFFFFF), ((TextView) activity.findViewById(R.id.newshouye_top_tab1_txt)).getCurrentTextColor());
        // Moving the pager directly recolours the tabs too: page 2 belongs to tab 2.
        pager().setCurrentItem(2);
        assertEquals(UIUtils.getColor(R.color.white), ((TextView) activity.findViewById(R.id.newshouye_top_tab2_txt)).getCurrentTextColor());
        assertEquals(UIUtils.getColor(R.color.color_99FFFFFF), ((TextView) activity.findViewById(R.id.newshouye_top_tab3_txt)).getCurrentTextColor());
    }

    @Test
    public void eachPageShowsItsBannersMenuAndGoods() {
        open();
        for (int i = 0; i < 3; i++) {
            final int p = i;
            pager().setCurrentItem(p);
            // Each page loads on its own once selected, so the test waits for its five goods and
            // eight menu entries.
            TestSupport.waitFor(() -> goods(p).getAdapter().getItemCount() == 5 && menu(p).getAdapter().getItemCount() == 8);
            assertEquals(3, bannerImages(page(p), R.id.newshouye_vp_banner));
            assertEquals(1, bannerImages(page(p), R.id.newshouye_banner2));
        }
        assertEquals("1.打开京东  2.复制商品标题  3.搜索标题查券",
                ((TextView) page(1).findViewById(R.id.newshouye_vp_tips_text)).getText().toString());
    }

    @Test
    public void loadMoreAppendsAndPullToRefreshStartsOver() {
        open();
        ((SmartRefreshLayout) page(0).findViewById(R.id.newshouye_vp_refresh)).autoLoadMore();
        // Loading more appends four goods, taking page 0 from five to nine.
        TestSupport.waitFor(() -> goods(0).getAdapter().getItemCount() == 9);
        ((SmartRefreshLayout) activity.findViewById(R.id.newshouye_top_refresh)).autoRefresh();
        // A pull-to-refresh on the top layout starts over at the first page's five goods.
        TestSupport.waitFor(() -> goods(0).getAdapter().getItemCount() == 5);
    }

    @Test
    public void reviewSwitchHidesTheGameAndDoctorEntriesAndTheSecondBanner() {
        // Pointing the review version at 1.0 turns the review switch on for the running app, as
        // the smaller menu shows: six entries in place of eight.
        HomeApi.SETTINGS.reviewVersion = "1.0";
        open();
        TestSupport.waitFor(() -> menu(0).getAdapter().getItemCount() == 6);
        layout(2400);
        List<String> titles = titles(menu(0));
        assertFalse(titles.contains("游戏大厅"));
        assertFalse(titles.contains("好医生在线"));
        // The second banner is hidden, not only emptied.
        assertEquals(View.GONE, page(0).findViewById(R.id.newshouye_banner2).getVisibility());
    }

    @Test
    public void menuEntriesThatNeedLoginSendALoggedOutUserToLogin() {
        open();
        // Logged out, these three entries each toast and send the user to login.
        for (String title : new String[]{"加油省钱", "好医生在线", "心理咨询"}) {
            ShadowToast.reset();
            tapMenu(0, title);
            assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
            assertStarted(LoginActivity.class);
        }
        ShadowToast.reset();
        // The game hall also goes to login, but with no toast at all.
        tapMenu(0, "游戏大厅");
        assertStarted(LoginActivity.class);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Collects the tab of every MainEvent posted while it is registered.
     */
    public static class Events {
        final List<String> tabs = new ArrayList<>();

        @Subscribe
        public void onMainEvent(MainEvent event) {
            tabs.add(event.getTab());
        }
    }

    @Test
    public void menuEntriesLeadWhereTheirTypeSends() {
        TestSupport.login("13800001101");
        open();
        Events events = new Events();
        // Registered only around the tap, so later posts do not reach it.
        EventBus.getDefault().register(events);
        tapMenu(0, "福利中心");
        EventBus.getDefault().unregister(events);
        assertEquals("福利", events.tabs.get(0));
        // Besides posting the event, the tap shows the welfare list.
        assertTrue(activity.findViewById(R.id.fuli_list).isShown());
        // Goes back to the home tab so the menu can be tapped again.
        TestSupport.openTab(activity, "首页");
        tapMenu(0, "加油省钱");
        assertStarted(ChezhubangShouyeActivity.class);
        tapMenu(0, "好医生在线");
        Intent doctor = next();
        assertEquals("好医生在线", doctor.getStringExtra("webtitle"));
        assertTrue(doctor.getStringExtra("weburl").startsWith("https://m.haodf.com/"));
        tapMenu(0, "心理咨询");
        assertStarted(PsychologicalActivity.class);
        tapMenu(0, "超值大额券");
        // Page 0's entries pass layout type 0 and page 1's pass 1, each under its own extra key.
        assertEquals(0, next().getIntExtra("daequanlayouttype", -1));
        pager().setCurrentItem(1);
        TestSupport.waitFor(() -> menu(1).getAdapter().getItemCount() == 8);
        tapMenu(1, "9.9包邮");
        Intent baoyou = next();
        assertEquals(BaoyouActivity.class.getName(), baoyou.getComponent().getClassName());
        assertEquals(1, baoyou.getIntExtra("baoyoulayouttype", -1));
        tapMenu(1, "今日爆品");
        Intent baopin = next();
        assertEquals(BaopinActivity.class.getName(), baopin.getComponent().getClassName());
        assertEquals(1, baopin.getIntExtra("baopinlayouttype", -1));
        // The tips button on page 1 also passes its page as layout type 1.
        page(1).findViewById(R.id.newshouye_vp_tips_button).performClick();
        assertEquals(1, next().getIntExtra("shenqianlayoutType", -1));
    }

    @Test
    public void bannerTapsOpenGasStationsOrBuyCardAndTheSecondBannerItsPage() {
        open();
        layout(2400);
        ViewPager banner = (ViewPager) ((ViewGroup) page(0).findViewById(R.id.newshouye_vp_banner)).getChildAt(0);
        // Banner child 0 opens the gas stations and child 1 the card purchase.
        banner.getChildAt(0).performClick();
        assertStarted(ChezhubangShouyeActivity.class);
        banner.getChildAt(1).performClick();
        assertStarted(BuyCardActivity.class);
        ((ViewGroup) ((ViewGroup) page(0).findViewById(R.id.newshouye_banner2)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("C享网+好大夫义诊", next().getStringExtra("webtitle"));
    }

    @Test
    public void goodsRowOpensTheProductPage() {
        open();
        layout(2400);
        // Child 1 is tapped, not child 0.
        goods(0).getChildAt(1).performClick();
        Intent taobao = next();
        assertEquals(ActivatedWebActivity.class.getName(), taobao.getComponent().getClassName());
        // The product's URL extra is a query string starting with &; page 0 goods use parameter
        // and types 4, page 1 goods use 2.
        assertEquals("&itemId=601001&parameter=4&types=4&coupon_remain_count=3200&coupon_total_count=10000"
                + "&coupon_start_time=2024-01-01&coupon_end_time=2030-12-31&coupon_discount=5", taobao.getStringExtra("weburl"));
        assertEquals(ApiServer.BASE + "goods/page?itemId=601001&coupon=1", taobao.getStringExtra("taobaopath"));
        assertEquals("商品详情", taobao.getStringExtra("webtitle"));
        pager().setCurrentItem(1);
        TestSupport.waitFor(() -> goods(1).getAdapter().getItemCount() == 5);
        layout(2400);
        goods(1).getChildAt(1).performClick();
        assertEquals("&skuId=100012&parameter=2&types=2", next().getStringExtra("weburl"));
    }

    @Test
    public void searchBoxOpensTheSearchForTheCurrentPlatform() {
        open();
        pager().setCurrentItem(1);
        activity.findViewById(R.id.newshouye_top_input).performClick();
        // The search platform is stored before the search screen starts, chosen by the current
        // page.
        assertEquals("JD", SpUtil.getStr("searchway"));
        Intent intent = next();
        assertEquals(HistroyActivity.class.getName(), intent.getComponent().getClassName());
        HistroyActivity search = Robolectric.buildActivity(HistroyActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.mainsearch_input)).setText("手机");
        search.findViewById(R.id.mainsearch_search_btn).performClick();
        ViewPager tabs = search.findViewById(R.id.mainsearch_viewpager);
        SimpleSearchFragment first = (SimpleSearchFragment) ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(0);
        // Results load asynchronously; the first tab expects four rows.
        TestSupport.waitFor(() -> first.getSearchAdapter() != null && first.getSearchAdapter().getItemCount() == 4);
        RecyclerView rows = first.getView().findViewById(R.id.search_rv);
        // The result list is laid out on its own, since it belongs to another activity's fragment.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 3000);
        TextView name = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        // The name begins with a platform label and a space before the product title.
        assertEquals(" 京东  京造 手机壳 磨砂质感", name.getText().toString());
    }

    @Test
    public void updateDialogListsTheChangesAndStartsTheDownload() {
        open();
        // The server offers an update on start, so one update dialog shows after open().
        TestSupport.waitFor(() -> dialogsWith(R.id.updata_upcontent).size() == 1);
        Dialog update = dialogsWith(R.id.updata_upcontent).get(0);
        assertEquals(4, ((RecyclerView) update.findViewById(R.id.updata_upcontent)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, update.findViewById(R.id.updata_canelbtn).getVisibility());
        // The change list must take more than four times the cancel button's width.
        assertTrue(update.findViewById(R.id.updata_upcontent).getWidth() > 4 * update.findViewById(R.id.updata_canelbtn).getWidth());
        // Confirming closes the dialog and queues exactly one download of the apk.
        update.findViewById(R.id.updata_caonfinbtn).performClick();
        assertFalse(update.isShowing());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor download = downloads.query(new DownloadManager.Query());
        assertEquals(1, download.getCount());
        download.moveToFirst();
        assertEquals(ApiServer.BASE + "download/ixvatia-1.2.apk", download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    /** Type 2 asks nothing, type 3 once a day, type 1 every time with no way to cancel. */
    @Test
    public void updateTypesDecideWhetherAndHowTheDialogShows() {
        open();
        TestSupport.waitFor(() -> dialogsWith(R.id.updata_upcontent).size() == 1);
        // The start-up dialog is closed first, so the checks below only see dialogs raised by
        // showAppUpData.
        dialogsWith(R.id.updata_upcontent).get(0).dismiss();
        // The same platform argument with three app versions gives the three update types: 1.2
        // gives 2, 1.0 gives 3 and 0.8 gives 1.
        AppVersionUpDataBean current = ReaderRepository.getInstance().getAppVersion("2", "1.2").blockingFirst();
        AppVersionUpDataBean later = ReaderRepository.getInstance().getAppVersion("2", "1.0").blockingFirst();
        AppVersionUpDataBean forced = ReaderRepository.getInstance().getAppVersion("2", "0.8").blockingFirst();
        assertEquals(2, current.getData().getType());
        assertEquals(3, later.getData().getType());
        assertEquals(1, forced.getData().getType());
        home().showAppUpData(current);
        home().showAppUpData(later);
        // Neither type 2 nor type 3 adds a dialog at this point.
        assertTrue(dialogsWith(R.id.updata_upcontent).isEmpty());
        home().showAppUpData(forced);
        Dialog update = dialogsWith(R.id.updata_upcontent).get(0);
        assertEquals(View.GONE, update.findViewById(R.id.updata_canelbtn).getVisibility());
        // The forced update lists five changes and hides its cancel button.
        assertEquals(5, ((RecyclerView) update.findViewById(R.id.updata_upcontent)).getAdapter().getItemCount());
        update.findViewById(R.id.updata_caonfinbtn).performClick();
        // Confirming a forced update leaves its dialog open.
        assertTrue(update.isShowing());
    }

    @Test
    public void maintenanceNoticeShowsInsideTheMaintenanceWindow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The maintenance window runs from one hour before now to one hour after (3600_000 ms), so
        // the app starts inside it.
        HomeApi.SETTINGS.maintenanceFrom = format.format(new Date(System.currentTimeMillis() - 3600_000));
        HomeApi.SETTINGS.maintenanceTo = format.format(new Date(System.currentTimeMillis() + 3600_000));
        open();
        TestSupport.waitFor(() -> dialogsWith(R.id.systemfix_tip1).size() == 1);
        Dialog fix = dialogsWith(R.id.systemfix_tip1).get(0);
        assertEquals("系统升级维护中，暂停服务，给您带来不便敬请谅解。", text(fix, R.id.systemfix_tip1));
        // The notice's time line starts with the start of the window as the server sends it.
        assertTrue(text(fix, R.id.systemfix_tip2).startsWith("维护时间：" + HomeApi.SETTINGS.maintenanceFrom));
    }

    @Test
    public void firstLoginNoticeThenTheAdOpeningItsPage() {
        TestSupport.login("13800001102");
        open();
        TestSupport.waitFor(() -> dialogsWith(R.id.fd_text).size() == 1);
        Dialog first = dialogsWith(R.id.fd_text).get(0);
        assertTrue(text(first, R.id.fd_text).startsWith("欢迎加入C享"));
        first.findViewById(R.id.fd_closebtn).performClick();
        // The ad dialog comes after a pause and resume, once the first-login notice has closed.
        controller.pause().resume();
        TestSupport.waitFor(() -> dialogsWith(R.id.ad_enter).size() == 1);
        Dialog ad = dialogsWith(R.id.ad_enter).get(0);
        assertEquals("限时大额券，手慢无", text(ad, R.id.ad_text));
        ad.findViewById(R.id.ad_enter).performClick();
        Intent page = next();
        // The ad's button opens the goods page it names, under its own title.
        assertEquals(ApiServer.BASE + "goods/page?itemId=601004&coupon=1", page.getStringExtra("weburl"));
        assertEquals("限时领券", page.getStringExtra("webtitle"));
        // the notice is once per user, the ad once a day
        assertEquals(0, ReaderRepository.getInstance().isFrist().blockingFirst().getData().getToast());
        assertEquals(0, ReaderRepository.getInstance().getAD().blockingFirst().getData().getIs_show());
    }

    @Test
    public void scanAsksForPermissionsThenOpensTheScanner() {
        open();
        String[] needed = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.findViewById(R.id.newshouye_top_scan).performClick();
        // Answers the request the tap actually made, with its own code and permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("未授权权限，功能不能使用", ShadowToast.getTextOfLatestToast());
        // The tap after denial sends a permission request, read back as a started intent with this
        // action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());

        // With all three permissions granted, the tap opens the scanner at once, with its config
        // attached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(needed);
        activity.findViewById(R.id.newshouye_top_scan).performClick();
        Intent scan = next();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertNotNull(scan.getSerializableExtra("zxingConfig"));
    }

    @Test
    public void gameHallAsksOnceThenSyncsTheAccountAndOpensTheGameCentre() {
        TestSupport.login("13800000005");
        open();
        tapMenu(0, "游戏大厅");
        // The first entry asks for confirmation before the account is synced and the game centre
        // opens.
        TestSupport.waitFor(() -> confirmDialog("确认支付") != null);
        confirmDialog("确认支付").findViewById(R.id.confin).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertStarted(GameCenterActivity.class);
        tapMenu(0, "游戏大厅");
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertStarted(GameCenterActivity.class);
        // The second entry opens the game centre without asking again.
        assertNull(confirmDialog("确认支付"));
    }

    @Test
    public void gameHallOffersTheCardToAUserWithoutC() {
        TestSupport.login("13800001103");
        open();
        tapMenu(0, "游戏大厅");
        TestSupport.waitFor(() -> confirmDialog("确认支付") != null);
        confirmDialog("确认支付").findViewById(R.id.confin).performClick();
        // A user without the card gets a second dialog offering it, which leads to the card
        // purchase.
        TestSupport.waitFor(() -> confirmDialog("免费领C享") != null);
        confirmDialog("免费领C享").findViewById(R.id.confin).performClick();
        assertStarted(BuyCardActivity.class);
    }

    @Test
    public void backToTopScrollsThePageUp() {
        open();
        ((SmartRefreshLayout) page(0).findViewById(R.id.newshouye_vp_refresh)).autoLoadMore();
        TestSupport.waitFor(() -> goods(0).getAdapter().getItemCount() == 9);
        layout(1200);
        // Scrolling 3000 pixels in a 1200-high window shows the back-to-top button and moves the
        // indicator up.
        goods(0).scrollBy(0, 3000);
        View backTop = activity.findViewById(R.id.newshouye_backtop);
        assertEquals(View.VISIBLE, backTop.getVisibility());
        assertTrue(activity.findViewById(R.id.newshouye_indicator).getTranslationY() < 0);
        backTop.performClick();
        // Lays out again so the scroll back to the top has taken effect before the first position
        // is read.
        layout(1200);
        assertEquals(0, goods(0).getFirstVisiblePosition());
        assertEquals(0f, activity.findViewById(R.id.newshouye_indicator).getTranslationY(), 0f);
    }

    @Test
    public void reviewSwitchAnswersZeroOnlyForTheVersionUnderReviewOnAndroid() {
        // Only the version under review on android answers 0; another platform or another version
        // answers 1.
        assertEquals(0, ReaderRepository.getInstance().getSH(HomeApi.SETTINGS.reviewVersion, "android").blockingFirst().getData().getStatus());
        assertEquals(1, ReaderRepository.getInstance().getSH(HomeApi.SETTINGS.reviewVersion, "ios").blockingFirst().getData().getStatus());
        assertEquals(1, ReaderRepository.getInstance().getSH("1.0", "android").blockingFirst().getData().getStatus());
    }
}
