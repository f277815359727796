/*
 * Checks the order screen in two ways: a full path from list to detail to gun to order, paying 100
 * and then reading the saved order back from the order list, and the refusal of an empty or zero
 * amount. Under test the payment fails, so the order is stored as unpaid, nothing new is started
 * and the order screen stays open.
 */
package com.ixvatia.com.chezhubang;

import static com.ixvatia.com.chezhubang.Stations.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CZBOrderActivityTest {

    @Test
    public void anOrderAtAGunIsListedUnpaid() {
        CZBDetailActivity detail = Stations.openDetail(0);
        detail.findViewById(R.id.chezhubang_detail_bottomtab2).performClick();
        item(ShadowDialog.getLatestDialog().findViewById(R.id.czb_gundialog_list1), 1).performClick();
        detail.findViewById(R.id.chezhubang_detail_button).performClick();
        // The order screen is built from the intent the detail started, so it carries the station
        // and gun 2 chosen just before.
        CZBOrderActivity order = Robolectric.buildActivity(CZBOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) order.findViewById(R.id.czb_order_amount)).setText("100");
        order.findViewById(R.id.czb_order_paybtn).performClick();
        // The payment result arrives asynchronously; its toast is the signal that the order has
        // been sent.
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());
        ListView list = Robolectric.buildActivity(CZBOrderListActivity.class).setup().get().findViewById(R.id.czb_orderlist_list);
        // The adapter is only set once the order list has loaded. Continuing the existing figure:
        // 13.25 L times 0.30 is about 3.97 off, and 100.00 less 3.97 leaves the 96.03 paid.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // 100 yuan at 7.55 is 13.25 L; less 0.30 a litre
        assertEquals("中国石化五一中路加油站\n92# 2号枪 加油100.00元 实付96.03元 未支付", list.getAdapter().getItem(0));
    }

    @Test
    public void noAmountIsNoOrder() {
        // Built with no intent at all, so the amount check is shown to run before anything about a
        // station is needed.
        CZBOrderActivity order = Robolectric.buildActivity(CZBOrderActivity.class).setup().get();
        order.findViewById(R.id.czb_order_paybtn).performClick();
        assertEquals("请输入加油金额", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.czb_order_amount)).setText("0");
        // Clears the first toast so the second assertion cannot pass on the leftover message from
        // the empty amount.
        ShadowToast.reset();
        order.findViewById(R.id.czb_order_paybtn).performClick();
        assertEquals("请输入加油金额", ShadowToast.getTextOfLatestToast());
    }
}
