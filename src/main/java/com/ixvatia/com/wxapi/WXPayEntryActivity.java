/*
 * Receives WeChat SDK results: onCreate and onNewIntent give the intent to IWXAPI.handleIntent
 * with this activity as handler and close the screen when it is not handled. onResp passes pay
 * results to the static IWeChatPay set through setiWeChatPay, the prepayId on errCode 0 and the
 * errCode as text after a toast otherwise, and finishes after any response.
 */
package com.ixvatia.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvatia.com.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with its answer to a payment. The answer goes to the IWeChatPay the
 * charge screen registered: errCode 0 is paid, anything else failed ("支付失败").
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so one listener serves every instance and a later setiWeChatPay replaces it; when
     * null, results are only toasted or dropped.
     */
    private static IWeChatPay iWeChatPay;
    private IWXAPI api;

    public static void setiWeChatPay(IWeChatPay weChatPay) {
        iWeChatPay = weChatPay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (iWeChatPay != null) {
                    iWeChatPay.onSuccess(((PayResp) resp).prepayId);
                }
            } else {
                ToastUtil.showShortToast("支付失败");
                if (iWeChatPay != null) {
                    iWeChatPay.onFail(String.valueOf(resp.errCode));
                }
            }
        }
        finish();
    }
}
