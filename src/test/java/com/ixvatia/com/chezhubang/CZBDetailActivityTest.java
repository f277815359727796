/*
 * Drives the station detail screen opened from a list row by Stations.openDetail, then checks the
 * station and its prices, the oil and gun pickers, the hand-off to the order screen and the
 * hand-off to a map. Row 0 of the seeded list is a near station and row 1 a far one, and that
 * distance decides whether the far-away dialog shows on open. Each tap is checked against the
 * dialog it raised, read back through ShadowDialog.getLatestDialog just after the click.
 */
package com.ixvatia.com.chezhubang;

import static com.ixvatia.com.chezhubang.Stations.item;
import static com.ixvatia.com.chezhubang.Stations.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CZBDetailActivityTest {

    /**
     * Searches the whole window's decor view, so ids inside the activity layout are found wherever
     * they sit; a missing id or a view that is not a TextView fails with an exception instead of
     * an assertion message.
     */
    private static String shown(CZBDetailActivity detail, int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheStationAndItsPricesWhenNear() {
        CZBDetailActivity detail = Stations.openDetail(0);
        assertEquals("中国石化五一中路加油站", shown(detail, R.id.chezhubang_detail_shopname));
        assertEquals("福州市鼓楼区五一中路88号", shown(detail, R.id.chezhubang_detail_adress));
        assertEquals("0.10KM", shown(detail, R.id.chezhubang_detail_distance));
        assertEquals("7.25", shown(detail, R.id.chezhubang_detail_number));
        assertEquals("7.62", shown(detail, R.id.chezhubang_detail_number2));
        assertEquals("7.55", shown(detail, R.id.chezhubang_detail_number3));
        assertEquals("92#", shown(detail, R.id.chezhubang_detail_choose1));
        // 0.10 km is within the 0.2 km the screen allows: no far dialog
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown (latest is null) or when the last one is closed; a
        // bare isShowing check would throw when nothing was shown.
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void choosingAnOilReloadsThePricesAndGuns() {
        CZBDetailActivity detail = Stations.openDetail(0);
        detail.findViewById(R.id.chezhubang_detail_bottomtab1).performClick();
        Dialog oils = ShadowDialog.getLatestDialog();
        item(oils.findViewById(R.id.czb_dialog_list1), 2).performClick(); // 98#
        // Prices come back asynchronously, so the test first waits for the first price to change;
        // the second price and the oil label are then checked without waiting because the same
        // answer sets them.
        TestSupport.waitFor(() -> shown(detail, R.id.chezhubang_detail_number).equals("8.78"));
        assertEquals("98#", shown(detail, R.id.chezhubang_detail_choose1));
        assertEquals("9.15", shown(detail, R.id.chezhubang_detail_number2));
        // Picking another oil drops the gun chosen before, so the gun label goes back to its
        // prompt.
        assertEquals("请选择枪号", shown(detail, R.id.chezhubang_detail_choose2));
        detail.findViewById(R.id.chezhubang_detail_bottomtab2).performClick();
        View gun = item(ShadowDialog.getLatestDialog().findViewById(R.id.czb_gundialog_list1), 0);
        // The gun list is rebuilt for the new oil, and its first entry is now gun 4.
        assertEquals("4号", ((TextView) gun).getText().toString());
    }

    @Test
    public void orderNeedsAGunThenOpensTheOrderScreen() {
        CZBDetailActivity detail = Stations.openDetail(0);
        // Ordering with no gun does not navigate: it shows a toast and opens the gun dialog in its
        // place.
        detail.findViewById(R.id.chezhubang_detail_button).performClick();
        assertEquals("请选择油枪号", ShadowToast.getTextOfLatestToast());
        Dialog guns = ShadowDialog.getLatestDialog();
        assertTrue(guns.isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Position 1 is gun 2; the detail label then shows it with the 枪 suffix that the order
        // screen repeats.
        item(guns.findViewById(R.id.czb_gundialog_list1), 1).performClick();
        assertEquals("2号枪", shown(detail, R.id.chezhubang_detail_choose2));
        detail.findViewById(R.id.chezhubang_detail_button).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        // The extra keys are read exactly as spelled here; the coordinates travel as doubles and
        // are compared to within 1e-9.
        assertEquals(CZBOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("czb1001", order.getStringExtra("gasId"));
        assertEquals(Stations.LAT, order.getDoubleExtra("mLatitude", 0), 1e-9);
        assertEquals(Stations.LNG, order.getDoubleExtra("mLongitude", 0), 1e-9);
        // Builds the order screen from the very intent the detail started, so the receiving side
        // of each extra is checked too.
        CZBOrderActivity screen = Robolectric.buildActivity(CZBOrderActivity.class, order).setup().get();
        assertEquals("中国石化五一中路加油站", text(screen.getWindow().getDecorView(), R.id.czb_order_name));
        assertEquals("福州市鼓楼区五一中路88号", text(screen.getWindow().getDecorView(), R.id.czb_order_address));
        assertEquals("2号枪", text(screen.getWindow().getDecorView(), R.id.czb_order_gun));
        // The order screen puts its own 距离 prefix in front of the same 0.10KM the detail shows.
        assertEquals("距离0.10KM", text(screen.getWindow().getDecorView(), R.id.czb_order_distance));
    }

    @Test
    public void aFarStationShowsTheFarDialog() {
        CZBDetailActivity detail = Stations.openDetail(1); // 0.80 km away
        Dialog far = ShadowDialog.getLatestDialog();
        assertTrue(far.isShowing());
        assertEquals("中国石油东街加油站", text(far.getWindow().getDecorView(), R.id.postion_dialog_name));
        // Cancelling the far dialog finishes the detail screen itself, not only the dialog.
        far.findViewById(R.id.postion_dialog_canelbtn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void navigationHandsTheStationPositionToAMap() {
        CZBDetailActivity detail = Stations.openDetail(0);
        detail.findViewById(R.id.chezhubang_detail_postion_btn).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.ditu_navi).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI uses the station's own coordinates, 26.080899,119.3, and not the device's
        // position in Stations.LAT and LNG, as both centre and query.
        assertEquals("geo:26.080899,119.3?q=26.080899,119.3", map.getDataString());
        // Starting the map also dismisses the navigation popup.
        assertFalse(popup.isShowing());
    }
}
