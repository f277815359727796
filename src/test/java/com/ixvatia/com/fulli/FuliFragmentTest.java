/*
 * Checks the welfare screens: the welfare tab inside the main activity and the standalone recharge
 * centre list the same rows, and each tap is matched to the screen it starts. assertRoutes is
 * shared by both, so the first three rows must keep the same titles, order and targets in both
 * places. A posted MainEvent is also shown to switch the main screen to the welfare tab.
 */
package com.ixvatia.com.fulli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.MainActivity;
import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.activity.ChooseToChargeActivity;
import com.ixvatia.com.activity.FuliActivty;
import com.ixvatia.com.activity.VipChargeActivity;
import com.ixvatia.com.chezhubang.ChezhubangShouyeActivity;
import com.ixvatia.com.event.MainEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuliFragmentTest {

    /**
     * The decor view is measured and laid out at 1080 by 1920 so the list creates view holders for
     * its rows.
     */
    private static RecyclerView rows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.fuli_list);
    }

    /** Taps each row and checks the screen it opens, with the phone top-up's layouttype 0. */
    private static void assertRoutes(Activity activity, int rowCount) {
        RecyclerView rows = rows(activity);
        assertEquals(rowCount, rows.getAdapter().getItemCount());
        Class<?>[] targets = {ChezhubangShouyeActivity.class, ChooseToChargeActivity.class, VipChargeActivity.class};
        String[] titles = {"加油省钱", "话费充值", "视频卡充值"};
        for (int i = 0; i < targets.length; i++) {
            // findViewHolderForAdapterPosition gives null for a row that has not been laid out,
            // which is why rows() runs first.
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.fuli_item_title)).getText().toString());
            row.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            if (i == 1) {
                // The -1 default tells a missing extra apart from the expected 0.
                assertEquals(0, started.getIntExtra("layouttype", -1));
            }
        }
    }

    @Test
    public void welfareTabRoutesItsThreeRowsAndTheBanner() {
        MainActivity activity = TestSupport.openTab("福利");
        // Drains every intent the home started on its own before the welfare rows are tapped.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the home opened on start are not this test's
        }
        assertRoutes(activity, 3);
        activity.findViewById(R.id.fuli_banner).performClick();
        assertEquals(ChezhubangShouyeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeCentreShowsFourRowsRoutedLikeTheTab() {
        FuliActivty activity = Robolectric.buildActivity(FuliActivty.class).setup().get();
        // The recharge centre has four rows; the first three route as on the tab.
        assertRoutes(activity, 4);
        rows(activity).findViewHolderForAdapterPosition(3).itemView.performClick();
        // The fourth row starts no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mainEventFuliSelectsTheWelfareTab() {
        MainActivity activity = TestSupport.openTab("首页");
        // The tab switch may land after the post returns, so the test waits for the welfare list
        // to be shown.
        EventBus.getDefault().post(new MainEvent("福利"));
        TestSupport.waitFor(() -> activity.findViewById(R.id.fuli_list) != null
                && activity.findViewById(R.id.fuli_list).isShown());
    }
}
