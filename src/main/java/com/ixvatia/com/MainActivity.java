/*
 * Builds a bottom bar of six text tabs, each paired with a fragment, and switches between them by
 * hiding the shown fragment and showing or adding the chosen one. Titles, fragments and tab views
 * sit in three parallel lists that share one index, and mCurrent holds the shown index. While it
 * lives, it listens on the EventBus for MainEvent.
 */
package com.ixvatia.com;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvatia.com.event.MainEvent;
import com.ixvatia.com.event.TuijianEvent;
import com.ixvatia.com.fulli.FuliFragment;
import com.ixvatia.com.newshouye.NewShouYeFragment;
import com.ixvatia.com.shouye.ShouyeFragment;
import com.ixvatia.com.tuijian.TuijianFragment;
import com.ixvatia.com.supersearch.SuperSearchFragment;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.wode.WodeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: one bottom tab per top-level fragment. A MainEvent "福利" selects the welfare tab;
 * any other value selects the recommendation tab and hands the value on as a TuijianEvent.
 */
public class MainActivity extends AppCompatActivity {

    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<TextView> mTabs = new ArrayList<>();
    private LinearLayout mTabBar;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabBar = findViewById(R.id.main_tabbar);
        addTab("首页", new NewShouYeFragment());
        addTab("经典", new ShouyeFragment());
        addTab("推荐", new TuijianFragment());
        addTab("超级搜索", new SuperSearchFragment());
        addTab("福利", new FuliFragment());
        addTab("我的", new WodeFragment());
        if (!mTitles.isEmpty()) {
            selectTab(0);
        }
        EventBus.getDefault().register(this);
    }

    private void addTab(String title, Fragment fragment) {
        // Taken before the adds, so it equals this tab's position in all three lists and the click
        // lambda keeps that index.
        final int index = mTitles.size();
        mTitles.add(title);
        mFragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> selectTab(index));
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        mTabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
    }

    private void selectTab(int index) {
        // indexOf yields -1 for an absent title, and that lands here; reselecting the shown tab
        // also does nothing.
        if (index < 0 || index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments.get(mCurrent));
        }
        Fragment fragment = mFragments.get(index);
        // A fragment is added only on its first selection and is afterwards just hidden and shown,
        // so its view and state are kept.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // commitNow applies the change before returning, so mCurrent and the tab colours match
        // what is on screen.
        transaction.commitNow();
        mCurrent = index;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(UIUtils.getColor(i == index ? R.color.color_FC8B00 : R.color.color_333333));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        if ("福利".equals(event.getTab())) {
            selectTab(mTitles.indexOf("福利"));
        } else {
            // The switch is committed synchronously before the post, so the recommendation
            // fragment is already added when the TuijianEvent goes out.
            selectTab(mTitles.indexOf("推荐"));
            EventBus.getDefault().post(new TuijianEvent(event.getTab()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register at the end of onCreate, which comes after the tabs exist because an
        // event calls selectTab.
        EventBus.getDefault().unregister(this);
    }
}
