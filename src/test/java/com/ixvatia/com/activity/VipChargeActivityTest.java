/*
 * Robolectric checks of the video membership charge screen. cards() lays out the card list so its
 * rows exist, cardText reads a card's label, and openLoaded waits for the first category's three
 * cards. The tests order an iQIYI card paid unpaid by Alipay, a Tencent super VIP for a QQ number
 * cancelled in WeChat, the logged-out redirect and the account checks of each category.
 */
package com.ixvatia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.util.SpUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipChargeActivityTest {

    private static String text(VipChargeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView cards(VipChargeActivity a) {
        return PayTestSupport.laidOut(a.findViewById(R.id.vipcharge_chargenumber_layput));
    }

    private static String cardText(VipChargeActivity a, int position) {
        return ((TextView) cards(a).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.vipchargenumber_itemview_number)).getText().toString();
    }

    /** Opens the screen and waits for the first category's (iQIYI gold) cards. */
    private static VipChargeActivity openLoaded() {
        VipChargeActivity a = Robolectric.buildActivity(VipChargeActivity.class).setup().get();
        // The count check waits out the cards' load, so later reads find bound rows.
        TestSupport.waitFor(() -> cards(a).getAdapter().getItemCount() == 3);
        return a;
    }

    private static void enter(VipChargeActivity a, String account) {
        ((EditText) a.findViewById(R.id.vipcharge_chargeaccount_input)).setText(account);
    }

    @Test
    public void aMembershipIsVerifiedOrderedAndAlipayAnswersUnpaid() {
        TestSupport.login("13800000001");
        VipChargeActivity a = openLoaded();
        assertEquals("视频会员充值卡", text(a, R.id.title_text));
        assertEquals("月卡19.8元", cardText(a, 0));
        enter(a, "13800000001");
        PayTestSupport.tapRow(cards(a), 0);
        TestSupport.waitFor(() -> text(a, R.id.vipcharge_csharge_btn).equals("立即充值：18.80元"));
        // The 19.8 card has 1.00 off, so the button asks 19.80 − 1.00 = 18.80.
        assertEquals("-1.00", text(a, R.id.vipcharge_csharge_cutdownnumber));
        assertEquals(View.VISIBLE, a.findViewById(R.id.vipcharge_csharge_layout).getVisibility());
        a.findViewById(R.id.vipcharge_csharge_btn).performClick();
        PayTestSupport.payWith(false);
        PayTestSupport.assertUnpaid(a);
    }

    @Test
    public void aTencentSuperVipTakesAQQNumberAndWeChatAnswersUnpaid() {
        TestSupport.login("13800000001");
        VipChargeActivity a = openLoaded();
        // The vipcharge_youku button switches to the Tencent super VIP cards, as the title assert
        // shows.
        a.findViewById(R.id.vipcharge_youku).performClick();
        assertEquals("腾讯超级VIP", text(a, R.id.vipcharge_chargeviptype_typenormal));
        TestSupport.waitFor(() -> cardText(a, 0).equals("月卡20.0元"));
        a.findViewById(R.id.vipcharge_chargeviptype_typenormal).performClick();
        // Tapping the type row loads this type's two cards, the second a yearly card at 328.0.
        TestSupport.waitFor(() -> cards(a).getAdapter().getItemCount() == 2 && cardText(a, 1).equals("年卡328.0元"));
        enter(a, "12345");
        PayTestSupport.tapRow(cards(a), 1);
        // The 328.0 card is charged 320.00.
        TestSupport.waitFor(() -> text(a, R.id.vipcharge_csharge_btn).equals("立即充值：320.00元"));
        a.findViewById(R.id.vipcharge_csharge_btn).performClick();
        PayTestSupport.payWith(true);
        PayTestSupport.waitForWeChatRequest();
        // The SDK had no WeChat app to send to, so the cancel answer is fed to WXPayEntryActivity
        // by hand.
        PayTestSupport.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        PayTestSupport.assertUnpaid(a);
    }

    @Test
    public void loggedOutOpensLogin() {
        SpUtil.putStr("USER_TOKEN", "");
        // Clearing only the token is enough for this screen to count as logged out.
        VipChargeActivity a = Robolectric.buildActivity(VipChargeActivity.class).setup().get();
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theAccountIsCheckedPerCategoryAndAnAmountIsNeeded() {
        TestSupport.login("13800000001");
        VipChargeActivity a = openLoaded();
        String[][] cases = {
                // account, toast (a phone number for iQIYI)
                {"", "请先输入手机号"},
                {"1380000000", "请输入正确的手机号"},
                {"13800000001", "请选择要充值的金额"},
        };
        for (String[] c : cases) {
            enter(a, c[0]);
            a.findViewById(R.id.vipcharge_csharge_btn).performClick();
            // The account doubles as the assert message, so a failure names its case.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // A card picked for a right account loses its price once the account is no longer right.
        PayTestSupport.tapRow(cards(a), 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.vipcharge_csharge_layout).getVisibility());
        enter(a, "1380000000");
        // Shortening the account to 10 digits hides the price bar of the picked card.
        assertEquals(View.GONE, a.findViewById(R.id.vipcharge_csharge_layout).getVisibility());

        // Tencent takes a QQ number, of at least 5 digits; the account field is emptied.
        a.findViewById(R.id.vipcharge_youku).performClick();
        assertEquals("", text(a, R.id.vipcharge_chargeaccount_input));
        String[][] qq = {
                {"", "请先输入QQ号"},
                {"1234", "请输入正确的QQ号"},
        };
        for (String[] c : qq) {
            enter(a, c[0]);
            a.findViewById(R.id.vipcharge_csharge_btn).performClick();
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // The Tencent cards must be loaded before one can be tapped.
        TestSupport.waitFor(() -> cardText(a, 0).equals("月卡20.0元"));
        PayTestSupport.tapRow(cards(a), 0);
        // Tapping a card with a four-digit QQ number toasts the QQ error instead of pricing it.
        assertEquals("请输入正确的QQ号", ShadowToast.getTextOfLatestToast());
    }
}
