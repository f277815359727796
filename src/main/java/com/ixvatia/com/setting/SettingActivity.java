/*
 * A settings screen that only supplies its title text to BaseTitleActivity.
 */
package com.ixvatia.com.setting;

import com.ixvatia.com.base.BaseTitleActivity;

public class SettingActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "设置";
    }
}
