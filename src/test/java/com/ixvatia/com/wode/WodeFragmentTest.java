package com.ixvatia.com.wode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.MainActivity;
import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.activity.ShareActivity;
import com.ixvatia.com.activity.YuEActivity;
import com.ixvatia.com.buycard.BuyCardActivity;
import com.ixvatia.com.order.OrderEntranceActivity;
import com.ixvatia.com.setting.SettingActivity;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WodeFragmentTest {

    private MainActivity openMe() {
        return TestSupport.openTab("我的");
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLoggedInUserFromTheServer() {
        TestSupport.login("13800000001");
        MainActivity activity = openMe();
        TestSupport.waitFor(() -> text(activity, R.id.tv_name).equals("小C"));
        assertEquals("C享ID:10001", text(activity, R.id.tv_user_identity));
        assertEquals("12.50", text(activity, R.id.rc_topcard1_text));
        assertEquals("256.00", text(activity, R.id.rc_topcard3_number));
    }

    @Test
    public void claimMovesTheRebateToTheBalanceOnce() {
        TestSupport.login("13800000005");
        MainActivity activity = openMe();
        TestSupport.waitFor(() -> text(activity, R.id.rc_topcard1_text).equals("3.00"));
        activity.findViewById(R.id.rc_topcard1_btn).performClick();
        MainActivity again = openMe();
        // the layout shows "0.00" before the answer: wait for the balance line the answer sets
        TestSupport.waitFor(() -> !text(again, R.id.rc_topcard1_tips2).isEmpty());
        assertEquals("0.00", text(again, R.id.rc_topcard1_text));
        assertEquals("余额 11.00 元", text(again, R.id.rc_topcard1_tips2));
        again.findViewById(R.id.rc_topcard1_btn).performClick();
        TestSupport.waitFor(() -> "暂无可领取的佣金".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() {
        TestSupport.login("13800000003");
        MainActivity activity = openMe();
        activity.findViewById(R.id.rc_logout).performClick();
        assertEquals("", SpUtil.getStr("USER_TOKEN"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badTokenGivesRelogin() {
        TestSupport.startServer();
        SpUtil.putStr("USER_TOKEN", "no-such-token");
        MainActivity activity = openMe();
        TestSupport.waitFor(() -> "".equals(SpUtil.getStr("USER_TOKEN")));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsAndImagesOpenTheirScreens() {
        MainActivity activity = openMe();
        RecyclerView rows = activity.findViewById(R.id.rc_wode);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        Class<?>[] targets = {YuEActivity.class, OrderEntranceActivity.class, ShareActivity.class};
        for (int i = 0; i < targets.length; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.rc_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rc_buycard_way1).performClick();
        assertEquals(BuyCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
