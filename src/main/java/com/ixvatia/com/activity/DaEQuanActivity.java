package com.ixvatia.com.activity;

import com.ixvatia.com.base.BaseTitleActivity;

/**
 * The big coupons of the home page's current goods source
 * ("daequanlayouttype": 0 Taobao, 1 JD, 2 PDD).
 */
public class DaEQuanActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "超值大额券·" + new String[]{"淘宝", "京东", "拼多多"}[getIntent().getIntExtra("daequanlayouttype", 0)];
    }
}
