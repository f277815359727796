package com.ixvatia.com.wxapi;

/**
 * A charge screen's ear for WeChat's pay answer, registered with WXPayEntryActivity.setiWeChatPay.
 */
public interface IWeChatPay {
    void onSuccess(String orderId);

    void onFail(String code);
}
