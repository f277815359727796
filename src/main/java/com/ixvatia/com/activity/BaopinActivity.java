package com.ixvatia.com.activity;

import com.ixvatia.com.base.BaseTitleActivity;

/**
 * Today's hot goods of the home page's current goods source
 * ("baopinlayouttype": 0 Taobao, 1 JD, 2 PDD).
 */
public class BaopinActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "今日爆品·" + new String[]{"淘宝", "京东", "拼多多"}[getIntent().getIntExtra("baopinlayouttype", 0)];
    }
}
