/*
 * Shows a plain titled screen that supplies only its title text to the base title activity.
 */
package com.ixvatia.com.buycard;

import com.ixvatia.com.base.BaseTitleActivity;

public class BuyCardActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "购买C享卡";
    }
}
