/*
 * Robolectric checks of the landline charge screen. open() keeps tapping the area button until the
 * wheel dialog shows, then dismisses it. fillPageOne picks carrier row 0, drags the wheel to its
 * second city, confirms it and types the number, so it must run before "next". The tests walk a
 * charge through to an unpaid Alipay answer, the logged-out redirect, page-one checks and the
 * amount check with back navigation on page two.
 */
package com.ixvatia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class TelChargeActiviyTest {

    private static String text(TelChargeActiviy a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Opens the screen (started directly) and waits for the area wheel to be ready. */
    private static TelChargeActiviy open() {
        TelChargeActiviy a = Robolectric.buildActivity(TelChargeActiviy.class).setup().get();
        // The tap sits inside the condition so it is repeated on every poll until the area data
        // has arrived and the dialog holds the wheel.
        TestSupport.waitFor(() -> {
            a.findViewById(R.id.telcharge_areachoose_waytocharge).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.wheelview) != null;
        });
        // Dismissing leaves no dialog up, so the later showing() calls find the ones each step
        // opens.
        ShadowDialog.getLatestDialog().dismiss();
        return a;
    }

    /** Drags the wheel slowly by dy pixels (no fling) and lets it settle. */
    private static void drag(WheelView wheel, int dy) {
        long t = SystemClock.uptimeMillis();
        // Each row is action, milliseconds after down and y offset; for dy = -50 the finger moves
        // to y 175 then 150 over a second and lifts at 150 two seconds later.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 500, dy / 2},
                {MotionEvent.ACTION_MOVE, 1000, dy}, {MotionEvent.ACTION_UP, 3000, dy}};
        for (int[] s : steps) {
            MotionEvent e = MotionEvent.obtain(t, t + s[1], s[0], 100, 200 + s[2], 0);
            wheel.dispatchTouchEvent(e);
            e.recycle();
        }
        TestSupport.waitFor(() -> true);
    }

    /** Page 1: the carrier, the area (the wheel turned down to its second city) and the number. */
    private static void fillPageOne(TelChargeActiviy a, String number) {
        a.findViewById(R.id.telcharge_waytocharge).performClick();
        RecyclerView carriers = showing().findViewById(R.id.inschoosedialog_listview);
        // Row 0 is the landline telecom carrier, as the assert after it confirms.
        PayTestSupport.tapRow(carriers, 0);
        assertEquals("（固话）中国电信集团", text(a, R.id.telcharge_waytocharge));

        a.findViewById(R.id.telcharge_areachoose_waytocharge).performClick();
        Dialog wheelDialog = showing();
        WheelView wheel = wheelDialog.findViewById(R.id.wheelview);
        // A 50 px upward drag turns the wheel by one item, to index 1.
        drag(wheel, -50);
        assertEquals(1, wheel.getCurrentItem());
        wheelDialog.findViewById(R.id.wheelview_confin).performClick();
        assertEquals("厦门", text(a, R.id.telcharge_areachoose_waytocharge));

        ((EditText) a.findViewById(R.id.telcharge_telnumber_input)).setText(number);
    }

    /** The pop-up amount grid under the amount button, once it shows. */
    private static RecyclerView amountGrid(TelChargeActiviy a) {
        a.findViewById(R.id.telcharge_chargenumberinp_numbechoose).performClick();
        TestSupport.waitFor(() -> true);
        // The amount grid sits in its own pop-up window outside the activity's view tree, so every
        // root view the window manager holds is searched.
        ShadowWindowManagerImpl windows = Shadow.extract(a.getWindowManager());
        for (View root : windows.getViews()) {
            RecyclerView grid = root.findViewById(R.id.cardview_list);
            // Only an attached grid counts, so a detached one from an earlier pop-up is skipped.
            if (grid != null && grid.isAttachedToWindow()) {
                return PayTestSupport.laidOut(grid);
            }
        }
        throw new AssertionError("no amount grid");
    }

    @Test
    public void aLandlineIsChargedOnPageTwoAndAlipayAnswersUnpaid() {
        TestSupport.login("13800000001");
        TelChargeActiviy a = open();
        assertEquals("固话充值", text(a, R.id.title_text));
        fillPageOne(a, "0592-5551234");
        a.findViewById(R.id.telcharge_nextbtn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.telcharge_telinput_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.telcharge_chargenumberinp_layout).getVisibility());
        // Page two hides page one and shows the number typed there.
        assertEquals("0592-5551234", text(a, R.id.telcharge_chargenumberinp_ixvatia_number));

        RecyclerView grid = amountGrid(a);
        assertEquals(4, grid.getAdapter().getItemCount());
        PayTestSupport.tapRow(grid, 1);
        // Row 1 of the four amounts is 100元, which is charged as 96.00.
        assertEquals("100元", text(a, R.id.telcharge_chargenumberinp_chargenumber));
        TestSupport.waitFor(() -> text(a, R.id.telcharge_chargenumberinp_way_number).equals("96.00"));
        a.findViewById(R.id.telcharge_chargenumberinp_csharebtn).performClick();
        // Alipay is kept; assertUnpaid then expects the payment-failed toast, no started activity
        // and an open screen.
        PayTestSupport.payWith(false);
        PayTestSupport.assertUnpaid(a);
    }

    @Test
    public void loggedOutOpensLogin() {
        // Clearing the token, user id and phone leaves the app logged out.
        SpUtil.putStr("USER_TOKEN", "");
        SpUtil.putStr("USER_ID", "");
        SpUtil.putStr("USER_PHONE_NUMBER", "");
        TelChargeActiviy a = Robolectric.buildActivity(TelChargeActiviy.class).setup().get();
        assertTrue(ShadowToast.showedToast("请先登陆"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void nextNeedsAnAreaAndANumber() {
        TestSupport.login("13800000001");
        TelChargeActiviy a = open();
        ((EditText) a.findViewById(R.id.telcharge_telnumber_input)).setText("059255512");
        a.findViewById(R.id.telcharge_nextbtn).performClick();
        // The area is checked before the number, so a number alone still asks for an area.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        fillPageOne(a, " 0592 ");
        a.findViewById(R.id.telcharge_nextbtn).performClick();
        // With an area chosen, " 0592 " is rejected as a number and page one stays.
        assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.telcharge_telinput_layout).getVisibility());
    }

    @Test
    public void pageTwoNeedsAnAmountAndBackReturnsToPageOne() {
        TestSupport.login("13800000001");
        TelChargeActiviy a = open();
        fillPageOne(a, "05925551234");
        a.findViewById(R.id.telcharge_nextbtn).performClick();
        a.findViewById(R.id.telcharge_chargenumberinp_csharebtn).performClick();
        // Pressing charge on page two with no amount picked only toasts.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        // The title's back button on page two returns to page one without finishing; a second
        // press on page one finishes.
        a.findViewById(R.id.title_left).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.telcharge_telinput_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.telcharge_chargenumberinp_layout).getVisibility());
        assertTrue(!a.isFinishing());
        a.findViewById(R.id.title_left).performClick();
        assertTrue(a.isFinishing());
    }
}
