package com.ixvatia.com.activity;

import com.ixvatia.com.R;
import com.ixvatia.com.util.SpUtil;

/**
 * The home's search: the search screen, opened on the platform that the home stored under
 * "searchway", chosen as a tap on it would.
 */
public class HistroyActivity extends MainSearchActivity {

    @Override
    protected void processLogic() {
        String way = SpUtil.getStr("searchway");
        super.processLogic();
        findViewById("JD".equals(way) ? R.id.mainsearch_jd_layout
                : "PDD".equals(way) ? R.id.mainsearch_pdd_layout : R.id.mainsearch_taobao_layout).performClick();
    }
}
