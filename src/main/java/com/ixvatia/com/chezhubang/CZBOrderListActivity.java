package com.ixvatia.com.chezhubang;

import com.ixvatia.com.base.BaseTitleActivity;

/**
 * The gas orders, opened from the station list's "我的订单".
 */
public class CZBOrderListActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "我的订单";
    }
}
