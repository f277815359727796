/*
 * Drives ChooseToChargeActivity as a user would against ApiServer, through TestSupport and
 * PayTestSupport. Most tests log in with 13800000001 first, since the screen reads the stored
 * login and fills its number field with that number; they then open the screen with a "layouttype"
 * extra, wait on the main looper for the field and the amount rows, tap a row, check the charge
 * button's total and go through the pay-way dialog. Outcomes are read from toasts, dialogs,
 * finishing and the next started activity.
 */
package com.ixvatia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseToChargeActivityTest {

    private static ChooseToChargeActivity open(int layoutType) {
        // The tests use layout types 0, 1 and 4: 0 loads four amounts, 1 three data packs, and 4
        // has an empty number field whose amounts load only once a number is typed.
        Intent intent = new Intent().putExtra("layouttype", layoutType);
        return Robolectric.buildActivity(ChooseToChargeActivity.class, intent).setup().get();
    }

    private static String text(ChooseToChargeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView amounts(ChooseToChargeActivity a) {
        return PayTestSupport.laidOut(a.findViewById(R.id.choosetocharge_chargenumber_choose));
    }

    /** Waits for the stored phone to fill the field and the amounts to load. */
    private static ChooseToChargeActivity openLoaded(int layoutType, int rows) {
        ChooseToChargeActivity a = open(layoutType);
        // Both must hold: the field shows the number logged in with, and the list has its rows (4
        // for layout 0, 3 for layout 1).
        TestSupport.waitFor(() -> text(a, R.id.choosetocharge_chargeway_inp).equals("13800000001")
                && amounts(a).getAdapter().getItemCount() == rows);
        return a;
    }

    private static void tap(ChooseToChargeActivity a, int position) {
        PayTestSupport.tapRow(amounts(a), position);
    }

    private static String rowText(ChooseToChargeActivity a, int position, int id) {
        return ((TextView) amounts(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Charge, then in the pay-way dialog choose WeChat (or keep Alipay) and go on. */
    private static void chargeAndPay(ChooseToChargeActivity a, boolean weChat) {
        a.findViewById(R.id.choosetocharge_confinbtn).performClick();
        PayTestSupport.payWith(weChat);
    }

    @Test
    public void phoneCreditIsOrderedAndAlipayAnswersUnpaid() {
        TestSupport.login("13800000001");
        ChooseToChargeActivity a = openLoaded(0, 4);
        assertEquals("话费充值", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        // Row 2 is 100 and, with its 5.0 credit (see the discount test), the button shows 100 − 5
        // = 95.00.
        assertEquals("100元", rowText(a, 2, R.id.vipchargenumber_itemview_number));
        tap(a, 2);
        TestSupport.waitFor(() -> text(a, R.id.choosetocharge_confinbtn).equals("立即充值:95.00元"));
        chargeAndPay(a, false);
        PayTestSupport.assertUnpaid(a);
    }

    @Test
    public void dataPackIsVerifiedOrderedAndAnswersUnpaid() {
        TestSupport.login("13800000001");
        ChooseToChargeActivity a = openLoaded(1, 3);
        // This pack costs 30.0 and the button shows 28.50, 1.50 less.
        assertEquals("1G-30.0元", rowText(a, 0, R.id.vipchargenumber_itemview_number));
        tap(a, 0);
        TestSupport.waitFor(() -> text(a, R.id.choosetocharge_confinbtn).equals("立即充值:28.50元"));
        chargeAndPay(a, false);
        PayTestSupport.assertUnpaid(a);
    }

    @Test
    public void qqCoinsGoToWeChatWhichAnswersUnpaid() {
        TestSupport.login("13800000001");
        ChooseToChargeActivity a = open(4);
        // Layout 4 fetches no number, so there is nothing to wait on; the looper runs for one real
        // second so startup answers land before the empty field is checked.
        long answered = System.currentTimeMillis() + 1000; // the phone number is not asked for
        TestSupport.waitFor(() -> System.currentTimeMillis() > answered);
        EditText qq = a.findViewById(R.id.choosetocharge_chargeway_inp);
        assertEquals("", qq.getText().toString());
        qq.setText("12345");
        // A five-digit number is enough to load the three amounts.
        TestSupport.waitFor(() -> amounts(a).getAdapter().getItemCount() == 3);
        tap(a, 0);
        TestSupport.waitFor(() -> text(a, R.id.choosetocharge_confinbtn).equals("立即充值:9.50元"));
        chargeAndPay(a, true);
        PayTestSupport.waitForWeChatRequest();
        // Nothing has started after the WeChat request, so the outcome rests on WeChat's answer.
        assertNull(shadowOf(a).getNextStartedActivity());
        PayTestSupport.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        PayTestSupport.assertUnpaid(a);
    }

    @Test
    public void aPaidAnswerOpensThePaySuccessPage() {
        TestSupport.login("13800000001");
        ChooseToChargeActivity a = openLoaded(0, 4);
        tap(a, 0);
        TestSupport.waitFor(() -> text(a, R.id.choosetocharge_confinbtn).equals("立即充值:29.00元"));
        chargeAndPay(a, true);
        PayTestSupport.waitForWeChatRequest();
        PayTestSupport.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // A paid answer starts PaySuccessActivity and closes the charge screen.
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loggedOutOpensLogin() {
        // An empty token counts as logged out; the toast and the login screen are checked right
        // after opening, with no server started.
        SpUtil.putStr("USER_TOKEN", "");
        ChooseToChargeActivity a = open(0);
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNumberWithNoProductsShowsTheServersMessageAndCloses() {
        TestSupport.login("13800000001");
        ChooseToChargeActivity a = openLoaded(0, 4);
        ((EditText) a.findViewById(R.id.choosetocharge_chargeway_inp)).setText("10000000000");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该号码暂不支持充值", ((TextView) dialog.findViewById(R.id.confin_text)).getText().toString());
        dialog.findViewById(R.id.confin_single).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theChargeButtonChecksTheNumberAndTheChoice() {
        TestSupport.login("13800000001");
        // Each case opens a fresh screen; layout 4 uses open because openLoaded would wait for a
        // filled number it never gets, so its rows column is unused. "138" is too short for a
        // phone, and "1234" is rejected while "12345" passes and reaches the missing-choice toast.
        String[][] cases = {
                // layout type, rows, input, toast
                {"0", "4", "138", "请输入正确的手机号"},
                {"0", "4", "13800000001", "请选择要充值的金额"},
                {"1", "3", "13800000001", "请选择要充值的流量包"},
                {"4", "0", "1234", "请输入正确的QQ号"},
                {"4", "0", "12345", "请选择要充值的Q币数量"},
        };
        for (String[] c : cases) {
            ChooseToChargeActivity a = c[0].equals("4") ? open(4) : openLoaded(Integer.parseInt(c[0]), Integer.parseInt(c[1]));
            ((EditText) a.findViewById(R.id.choosetocharge_chargeway_inp)).setText(c[2]);
            a.findViewById(R.id.choosetocharge_confinbtn).performClick();
            // The input is the assertion message, naming the case that failed.
            assertEquals(c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theDiscountIsTheUsersCreditUpToTheProductsLimit() {
        TestSupport.login("13800000001");
        ChooseToChargeActivity a = openLoaded(0, 4);
        // The usable credit differs per product: row 2 allows 5.0, row 3 allows 8.0.
        assertEquals("可用C享:5.0", rowText(a, 2, R.id.vipchargenumber_itemview_csharenumber));
        assertEquals("可用C享:8.0", rowText(a, 3, R.id.vipchargenumber_itemview_csharenumber));
        tap(a, 2);
        // The discount shows as negative with two decimals; 100 − 5 = 95 and, for row 3, 192 + 8 =
        // 200.
        TestSupport.waitFor(() -> text(a, R.id.choosetocharge_csharecutdown_number).equals("-5.00"));
        assertEquals("立即充值:95.00元", text(a, R.id.choosetocharge_confinbtn));
        tap(a, 3);
        TestSupport.waitFor(() -> text(a, R.id.choosetocharge_csharecutdown_number).equals("-8.00"));
        assertEquals("立即充值:192.00元", text(a, R.id.choosetocharge_confinbtn));
    }

    @Test
    public void aBadTokenLogsInAgain() {
        TestSupport.startServer();
        SpUtil.putStr("USER_TOKEN", "no-such-token");
        ChooseToChargeActivity a = open(0);
        // The screen clears the rejected token to "", which shows the server's answer was handled
        // before the toast and the login start are checked.
        TestSupport.waitFor(() -> "".equals(SpUtil.getStr("USER_TOKEN")));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
