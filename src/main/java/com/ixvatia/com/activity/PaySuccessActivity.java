package com.ixvatia.com.activity;

import com.ixvatia.com.base.BaseTitleActivity;

/**
 * Opened by the charge screens once a payment answers paid.
 */
public class PaySuccessActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "支付成功";
    }
}
