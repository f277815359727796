/*
 * A title-only screen with the balance heading and back.
 */
package com.ixvatia.com.activity;

import com.ixvatia.com.base.BaseTitleActivity;

public class YuEActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "C享余额";
    }
}
