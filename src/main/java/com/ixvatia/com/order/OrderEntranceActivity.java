/*
 * Only supplies the title 我的订单; everything else comes from BaseTitleActivity.
 */
package com.ixvatia.com.order;

import com.ixvatia.com.base.BaseTitleActivity;

public class OrderEntranceActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "我的订单";
    }
}
