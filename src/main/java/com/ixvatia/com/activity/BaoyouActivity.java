package com.ixvatia.com.activity;

import com.ixvatia.com.base.BaseTitleActivity;

/**
 * The 9.9 free-shipping goods of the home page's current goods source
 * ("baoyoulayouttype": 0 Taobao, 1 JD, 2 PDD).
 */
public class BaoyouActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "9.9包邮·" + new String[]{"淘宝", "京东", "拼多多"}[getIntent().getIntExtra("baoyoulayouttype", 0)];
    }
}
