/*
 * Covers the station list screen: what a row shows, the oil, brand and sort filters that reload
 * the first page, paging, the null state and failed location fixes, login checks, and the server's
 * own distance and oil filtering. Most tests start from Stations.openList, which logs in, puts the
 * device at the seed's centre and waits for five rows and a stored station token. Filters change
 * the list asynchronously, so each test waits on the row count or row order it expects before
 * asserting. Intents started by a row or button are read back from the activity's shadow.
 */
package com.ixvatia.com.chezhubang;

import static com.ixvatia.com.chezhubang.Stations.item;
import static com.ixvatia.com.chezhubang.Stations.names;
import static com.ixvatia.com.chezhubang.Stations.rows;
import static com.ixvatia.com.chezhubang.Stations.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.bean.ChezhubangShouyeBean;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.remote.ReaderRepository;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.widget.LoadingDialog;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChezhubangShouyeActivityTest {

    @Test
    public void showsTheNearestStationsWithTheirPrices() {
        ChezhubangShouyeActivity activity = Stations.openList();
        View first = rows(activity).get(0);
        assertEquals("中国石化五一中路加油站", text(first, R.id.chezhubang_item_name));
        assertEquals("福州市鼓楼区五一中路88号", text(first, R.id.chezhubang_item_postionadress));
        // The distance row and the detail screen share the 0.10KM figure; the list adds the 距离
        // prefix.
        assertEquals("距离0.10KM", text(first, R.id.chezhubang_item_distance));
        assertEquals("￥7.25/L", text(first, R.id.chezhubang_item_monkey));
        // The 0.30 drop is the same per-litre discount the order test subtracts from the amount.
        assertEquals("直降0.30元", text(first, R.id.chezhubang_item_count));
        assertEquals("92#", text(activity.getWindow().getDecorView(), R.id.chezhubang_tab1));
    }

    @Test
    public void choosingAnOilReloadsTheFirstPage() {
        ChezhubangShouyeActivity activity = Stations.openList();
        activity.findViewById(R.id.chezhubang_tab1).performClick();
        // Position 0 of the oil list is diesel; fewer stations sell it, so the first page drops to
        // four rows.
        item(activity.findViewById(R.id.chezhubang_card1_list2), 0).performClick(); // diesel 0#
        TestSupport.waitFor(() -> rows(activity).size() == 4);
        assertEquals("￥6.95/L", text(rows(activity).get(0), R.id.chezhubang_item_monkey));
        assertEquals("0#", text(activity.getWindow().getDecorView(), R.id.chezhubang_tab1));
        rows(activity).get(0).performClick();
        // After the switch a row passes gas type "2", where the default 92# passes "1"; the extra
        // key is read as spelled.
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("gasTyoe"));
    }

    @Test
    public void brandsNeedOneTickAndFilterTheList() {
        ChezhubangShouyeActivity activity = Stations.openList();
        activity.findViewById(R.id.chezhubang_tab2).performClick();
        RecyclerView brands = activity.findViewById(R.id.chezhubang_card2_list);
        // Taps all four brand rows; confirming with the selection this leaves is refused with a
        // toast.
        for (int i = 0; i < 4; i++) {
            item(brands, i).performClick();
        }
        activity.findViewById(R.id.chezhubang_card2_confinbtn).performClick();
        assertEquals("请至少选择一种品牌", ShadowToast.getTextOfLatestToast());
        // Tapping rows 0 and 2 again leaves the other two brands, which the reload shows as three
        // rows.
        item(brands, 0).performClick(); // 中国石化 off
        item(brands, 2).performClick(); // 中国海油 off
        activity.findViewById(R.id.chezhubang_card2_confinbtn).performClick();
        TestSupport.waitFor(() -> rows(activity).size() == 3);
        assertEquals(Arrays.asList("中国石油东街加油站", "中国石油福马路加油站", "闽运工业路加油站"), names(activity));
    }

    @Test
    public void sortingByPriceReloadsTheFirstPage() {
        ChezhubangShouyeActivity activity = Stations.openList();
        activity.findViewById(R.id.chezhubang_tab3).performClick();
        // Position 1 of the sort list is the lowest-price order, as the tab label then shows.
        item(activity.findViewById(R.id.chezhubang_card3_list), 1).performClick();
        TestSupport.waitFor(() -> names(activity).get(0).equals("中国石油福马路加油站"));
        assertEquals("价格最低", text(activity.getWindow().getDecorView(), R.id.chezhubang_tab3));
        // All five seeded near stations are still listed; only their order changes.
        assertEquals(Arrays.asList("中国石油福马路加油站", "中国石油东街加油站", "闽运工业路加油站",
                "中国石化六一路加油站", "中国石化五一中路加油站"), names(activity));
    }

    @Test
    public void loadMoreAppendsUntilAnEmptyPage() {
        ChezhubangShouyeActivity activity = Stations.openList();
        SmartRefreshLayout refresh = activity.findViewById(R.id.chezhubang_refresh);
        pullUp(refresh);
        // The second page adds one station, bringing the list to six rows.
        TestSupport.waitFor(() -> rows(activity).size() == 6);
        assertEquals("闽运工业路加油站", names(activity).get(5));
        pullUp(refresh);
        // A further page comes back empty: a toast says so and the row count stays at six.
        TestSupport.waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, rows(activity).size());
    }

    /** As a pull-up at the end of the list, once the last one has settled. */
    private static void pullUp(SmartRefreshLayout refresh) {
        // autoLoadMore reports whether it began a load; waiting for the None state first lets the
        // previous load finish, and the assertion fails the test if no load starts.
        TestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void withoutPermissionTheNullStateLeadsToTheSettings() {
        TestSupport.login("13800000009");
        ChezhubangShouyeActivity activity = Robolectric.buildActivity(ChezhubangShouyeActivity.class).setup().get();
        // The three results are all denied, which puts the list into its null state.
        activity.onRequestPermissionsResult(100, new String[]{"c", "f", "p"}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The null-state button lives in a row of the list, so the list must be laid out before
        // findViewById can reach it.
        Stations.layout(activity.findViewById(R.id.chezhubang_list));
        View button = activity.findViewById(R.id.chezhubang_nullstate_button);
        assertNotNull(button);
        // Permission and a position are granted only after the denial, and location is then
        // switched off, so the button's tap leads to the location settings.
        Stations.deviceAt(Stations.LAT, Stations.LNG);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        button.performClick();
        // The settings screen is started for a result, so it is read from the for-result queue.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals("请打开定位权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFixClosesTheLoadingDialog() {
        TestSupport.login("13800000009");
        Stations.deviceAt(Stations.LAT, Stations.LNG);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With the network provider off, getting a fix fails and the screen shows the
        // missing-location toast.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Robolectric.buildActivity(ChezhubangShouyeActivity.class).setup();
        TestSupport.waitFor(() -> "缺少定位权限，请手动打开位置信息".equals(ShadowToast.getTextOfLatestToast()));
        // The screen asks for the filters twice at the start: let the second answer land too.
        long settled = System.currentTimeMillis() + 300;
        TestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also holds dialogs that have since closed, so only a LoadingDialog
            // still showing fails the test.
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
    }

    @Test
    public void aRowOpensItsStationAndTheTitleTheOrders() {
        ChezhubangShouyeActivity activity = Stations.openList();
        rows(activity).get(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CZBDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 hands over its station id under the key gasIds, while the detail later passes
        // gasId to the order screen.
        assertEquals("czb1002", detail.getStringExtra("gasIds"));
        assertEquals("92#", detail.getStringExtra("oilName"));
        assertEquals("1", detail.getStringExtra("gasTyoe"));
        activity.findViewById(R.id.title_right).performClick();
        assertEquals(CZBOrderListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutGoesToLogin() {
        // An empty stored user token counts as logged out.
        SpUtil.putStr("USER_TOKEN", "");
        Class<?>[] screens = {ChezhubangShouyeActivity.class, CZBDetailActivity.class};
        for (Class<?> screen : screens) {
            android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class),
                    new Intent().putExtra("gasIds", "czb1001")).setup().get();
            assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void badUserTokenGivesRelogin() {
        TestSupport.startServer();
        // A token the server does not know makes the screen clear the stored token and send the
        // user to login.
        SpUtil.putStr("USER_TOKEN", "no-such-token");
        ChezhubangShouyeActivity activity = Robolectric.buildActivity(ChezhubangShouyeActivity.class).setup().get();
        // The clearing happens after a server round trip, so the test waits until the stored token
        // is empty.
        TestSupport.waitFor(() -> "".equals(SpUtil.getStr("USER_TOKEN")));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyNearStationsSellingTheOilAreListed() {
        TestSupport.startServer();
        // These calls go straight to the repository against the started server, without any
        // screen.
        ReaderRepository server = ReaderRepository.getInstance();
        // from the centre, the Xiamen station (about 200 km) is not near; from Xiamen it is the only one
        List<ChezhubangShouyeBean.DataBean.ListBean> list = server.getChezhubangShouye("24.48", "118.09", "92#", "1,2,3,4", "1", "0")
                .blockingFirst().getData().getList();
        // From that far point only the station near it comes back.
        assertEquals(1, list.size());
        assertEquals("czb2001", list.get(0).getGasId());
        // An empty brand string still returns stations: those near the centre that sell 98#.
        list = server.getChezhubangShouye(String.valueOf(Stations.LAT), String.valueOf(Stations.LNG), "98#", "", "1", "1")
                .blockingFirst().getData().getList();
        assertEquals(Arrays.asList("czb1005", "czb1001", "czb1003"), Arrays.asList(list.get(0).getGasId(),
                list.get(1).getGasId(), list.get(2).getGasId()));
        // Exactly three, so no other near station sells 98#.
        assertEquals(3, list.size());
    }
}
