package com.ixvatia.com.psychological;

import com.ixvatia.com.base.BaseTitleActivity;

/**
 * Online psychological counselling, from the home page's menu.
 */
public class PsychologicalActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return "在线心理咨询";
    }
}
