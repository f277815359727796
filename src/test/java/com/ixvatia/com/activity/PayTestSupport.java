package com.ixvatia.com.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What the charge screens' tests share: their amount grids, the pay-way dialog and the answers of the payment SDKs. */
class PayTestSupport {

    /** The list laid out on a phone-sized area, so its rows exist. */
    static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1200);
        return rows;
    }

    static void tapRow(RecyclerView rows, int position) {
        laidOut(rows).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** In the pay-way dialog (once it shows) choose WeChat (or keep Alipay) and go on. */
    static void payWith(boolean weChat) {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.paydialog_nextbtn) != null);
        Dialog payWay = ShadowDialog.getLatestDialog();
        if (weChat) {
            payWay.findViewById(R.id.paydialog_wechat_layout).performClick();
        }
        payWay.findViewById(R.id.paydialog_nextbtn).performClick();
        assertFalse(payWay.isShowing());
    }

    static void assertUnpaid(Activity a) {
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    /** The order's pay request reaches the WeChat SDK, which (no WeChat app here) sends it nowhere. */
    static void waitForWeChatRequest() {
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
    }

    /** WeChat's answer to the pay request, as WXPayEntryActivity receives it. */
    static void weChatAnswers(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-test";
        entry.onResp(resp);
    }
}
