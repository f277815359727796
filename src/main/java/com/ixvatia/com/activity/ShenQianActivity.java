package com.ixvatia.com.activity;

import com.ixvatia.com.base.BaseTitleActivity;

/**
 * The money-saving guide of the home page's current goods source
 * ("shenqianlayoutType": 0 Taobao, 1 JD, 2 PDD).
 */
public class ShenQianActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "省钱攻略·" + new String[]{"淘宝", "京东", "拼多多"}[getIntent().getIntExtra("shenqianlayoutType", 0)];
    }
}
