/*
 * Shows one category's goods in four sort tabs (综合, 佣金比例, 销量, 价格), each a SimplesortFragment in a
 * ViewPager, under a header row of three platform choices. Picking a platform or pulling to
 * refresh sets SEARCH_TYPE, stores it in SpUtil under "sortdataname", re-requests data in every
 * fragment whose getLoad() is true, and moves back to the first tab. Tab taps from
 * CategoryIndicatorDelegate and page changes from the ViewPager share clicepos to choose between
 * refresh() and downRefresh() on the selected fragment. Every action checks the network first and
 * shows the no-network dialog instead when offline. processLogic depends on the views found in
 * initWidget and builds the dialog, tab titles and pager in that order.
 */
package com.ixvatia.com.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;
import com.ixvatia.com.contact.SortContract;
import com.ixvatia.com.fragment.SimplesortFragment;
import com.ixvatia.com.presenter.SortPresenter;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.util.ViewFindUtils;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;
import com.ixvatia.com.widget.dialog.CommonAlertDialog;
import com.ixvatia.com.widget.indicator.CategoryIndicatorDelegate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The SortContract.View callbacks at the end have empty bodies, so results delivered to them
 * change nothing in this activity.
 */
public class SortActivity extends BaseMVPActivity<SortPresenter> implements SortContract.View {

    private TitleView mTitleTV;

    private LinearLayout mPddLayout;
    private LinearLayout mTBLayout;
    private LinearLayout mJDLayout;


    private ViewPager vp;

    private MagicIndicator mMagicIndicator;

    /**
     * Serves the four pre-built fragments held in mFragments; it is assigned in initVP.
     */
    private sortPagerAdapter mAdapter;

    private TextView mPddTitleTV;
    private TextView mJDTitleTV;
    private TextView mTBTitleTV;
    private TextView mPddTipsTV;
    private TextView mJDTipsTV;
    private TextView mTBTipsTV;

    /**
     * Draws the tab strip in mMagicIndicator and reports tab taps; created in initVP, so the click
     * handlers must not run before processLogic.
     */
    private CategoryIndicatorDelegate categoryIndicatorDelegate;

    private SwipeBackLayout mSwipeBackLayout;

    /**
     * Assigned twice in processLogic: first a plain instance, then the built dialog from
     * showNoNetDialog, which every offline branch shows.
     */
    private CommonAlertDialog mDialog;//无网状态提示框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关闭滑动返回
        mSwipeBackLayout = getSwipeBackLayout();
        // With the gesture off, a horizontal drag cannot close this screen and is left to the
        // ViewPager.
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mTitleTV = findViewById(R.id.sort_titleview);
        mPddLayout = findViewById(R.id.sort_pdd_layout);
        mJDLayout = findViewById(R.id.sort_jd_layout);
        mTBLayout = findViewById(R.id.sort_taobao_layout);
        mPddTitleTV = findViewById(R.id.sort_pdd_title);
        mJDTitleTV = findViewById(R.id.sort_jd_title);
        mTBTitleTV = findViewById(R.id.sort_taobao_title);
        mPddTipsTV = findViewById(R.id.sort_pdd_tips);
        mJDTipsTV = findViewById(R.id.sort_jd_tips);
        mTBTipsTV = findViewById(R.id.sort_taobao_tips);
        mMagicIndicator = findViewById(R.id.sort_indicator);
        smartRefreshLayout = findViewById(R.id.sort_refresh);
        // Runs while SEARCH_TYPE still holds its field default "TB", so the stored value starts as
        // TB before any platform tap or refresh changes it.
        SpUtil.putStr("sortdataname", SEARCH_TYPE);   //将判断接口类型的字段存入SP保存起来
    }

    @Override
    protected void initClick() {
        super.initClick();

        mTitleTV.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                // The title's left image closes the screen; no result is returned to the caller.
                finish();
            }
        });


        // Taobao choice: highlight this entry, clear the other two, switch SEARCH_TYPE to "TB" and
        // reload, then return to the first tab.
        mTBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colours change before the network check, so when offline the highlight moves
                // while SEARCH_TYPE and the stored value keep the previous platform.
                mTBTitleTV.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                mTBTipsTV.setBackgroundResource(R.drawable.bg_fc8b00);
                mTBTipsTV.setTextColor(UIUtils.getColor(R.color.white));
                mPddTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mPddTipsTV.setBackgroundResource(R.drawable.bg_white);
                mPddTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));
                mJDTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mJDTipsTV.setBackgroundResource(R.drawable.bg_white);
                mJDTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                    mDialog.show();
                    return;
                }else {
                    SEARCH_TYPE = "TB";
                    SpUtil.putStr("sortdataname", SEARCH_TYPE);

                    if (simplesortFragment1.getLoad()){    //判断页面是否已经加载过了，如果有加载，则重新请求数据
                        // setPos is reapplied with the fragment's own tab index (0 to 3) before
                        // refresh; fragments whose getLoad() is false are skipped and get no
                        // request here.
                        simplesortFragment1.setPos(0);
                        simplesortFragment1.refresh();
                    }
                    if (simplesortFragment2.getLoad()){
                        simplesortFragment2.setPos(1);
                        simplesortFragment2.refresh();
                    }
                    if (simplesortFragment3.getLoad()){
                        simplesortFragment3.setPos(2);
                        simplesortFragment3.refresh();
                    }
                    if (simplesortFragment4.getLoad()){
                        simplesortFragment4.setPos(3);
                        simplesortFragment4.refresh();
                    }
                }
                // These steps run in both branches, so even offline the indicator and pager jump
                // to tab 0. If the pager was on another tab, setCurrentItem(0) fires
                // onPageSelected(0), which refreshes simplesortFragment1 again and sets clicepos
                // to 0; if already on tab 0, no page event fires.
                categoryIndicatorDelegate.setIsSort(0);
                categoryIndicatorDelegate.updateSelected(-1);

                categoryIndicatorDelegate.smoothLocate(0);
                vp.setCurrentItem(0);
                mMagicIndicator.invalidate();
            }
        });


        // Same steps as the Taobao entry, with "PDD" as the type and the PDD entry highlighted.
        mPddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTBTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mTBTipsTV.setBackgroundResource(R.drawable.bg_white);
                mTBTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));
                mPddTitleTV.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                mPddTipsTV.setBackgroundResource(R.drawable.bg_fc8b00);
                mPddTipsTV.setTextColor(UIUtils.getColor(R.color.white));
                mJDTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mJDTipsTV.setBackgroundResource(R.drawable.bg_white);
                mJDTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                    mDialog.show();
                    return;
                }else {
                    SEARCH_TYPE = "PDD";
                    SpUtil.putStr("sortdataname", SEARCH_TYPE);
                    if (simplesortFragment1.getLoad()){
                        simplesortFragment1.setPos(0);
                        simplesortFragment1.refresh();
                    }
                    if (simplesortFragment2.getLoad()){
                        simplesortFragment2.setPos(1);
                        simplesortFragment2.refresh();
                    }
                    if (simplesortFragment3.getLoad()){
                        simplesortFragment3.setPos(2);
                        simplesortFragment3.refresh();
                    }
                    if (simplesortFragment4.getLoad()){
                        simplesortFragment4.setPos(3);
                        simplesortFragment4.refresh();
                    }
                }
                categoryIndicatorDelegate.setIsSort(0);
                categoryIndicatorDelegate.updateSelected(-1);
                categoryIndicatorDelegate.smoothLocate(0);
                vp.setCurrentItem(0);
                mMagicIndicator.invalidate();
            }
        });


        // Same steps as the Taobao entry, with "JD" as the type and the JD entry highlighted.
        mJDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTBTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mTBTipsTV.setBackgroundResource(R.drawable.bg_white);
                mTBTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));
                mJDTitleTV.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                mJDTipsTV.setBackgroundResource(R.drawable.bg_fc8b00);
                mJDTipsTV.setTextColor(UIUtils.getColor(R.color.white));
                mPddTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mPddTipsTV.setBackgroundResource(R.drawable.bg_white);
                mPddTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                    mDialog.show();
                    return;
                }else {
                    SEARCH_TYPE = "JD";
                    SpUtil.putStr("sortdataname", SEARCH_TYPE);
                    if (simplesortFragment1.getLoad()){
                        simplesortFragment1.setPos(0);
                        simplesortFragment1.refresh();
                    }
                    if (simplesortFragment2.getLoad()){
                        simplesortFragment2.setPos(1);
                        simplesortFragment2.refresh();
                    }
                    if (simplesortFragment3.getLoad()){
                        simplesortFragment3.setPos(2);
                        simplesortFragment3.refresh();
                    }
                    if (simplesortFragment4.getLoad()){
                        simplesortFragment4.setPos(3);
                        simplesortFragment4.refresh();
                    }
                }
                categoryIndicatorDelegate.setIsSort(0);
                categoryIndicatorDelegate.updateSelected(-1);
                categoryIndicatorDelegate.smoothLocate(0);
                vp.setCurrentItem(0);
                mMagicIndicator.invalidate();
            }
        });


    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // This instance only makes mDialog non-null so showNoNetDialog builds its dialog; that
        // call then replaces it.
        mDialog = new CommonAlertDialog(this, R.style.NoNetDialogStyle);
        showNoNetDialog();
        // The titles must be in mTitleList before initSortType, because initVP hands this list to
        // the indicator. The order must match the fragment positions 0 to 3.
        mTitleList.add("综合");
        mTitleList.add("佣金比例");
        mTitleList.add("销量");
        mTitleList.add("价格");
        // Used as the screen title; null if the caller did not put this extra.
        sortName = getIntent().getStringExtra("shouyesortname"); //获取首页传来的类型名称
        initSortType();
        smartRefreshLayout.setEnableLoadMore(false);    //禁止加载更多
        // Pull-to-refresh always resets the platform to Taobao, whatever entry was chosen, and
        // restyles the header to match.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mTBTitleTV.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                mTBTipsTV.setBackgroundResource(R.drawable.bg_fc8b00);
                mTBTipsTV.setTextColor(UIUtils.getColor(R.color.white));
                mPddTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mPddTipsTV.setBackgroundResource(R.drawable.bg_white);
                mPddTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));
                mJDTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mJDTipsTV.setBackgroundResource(R.drawable.bg_white);
                mJDTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                    mDialog.show();
                    // Ends the pull gesture when offline; the online branch does not call
                    // finishRefresh here.
                    smartRefreshLayout.finishRefresh();
                    return;
                } else {
                    SEARCH_TYPE = "TB";
                    SpUtil.putStr("sortdataname", SEARCH_TYPE);
                    if (simplesortFragment1.getLoad()) {
                        simplesortFragment1.setPos(0);
                        simplesortFragment1.refresh();
                        // Unlike the platform handlers, each loaded fragment's list adapter is
                        // also told its data changed, right after the refresh call.
                        simplesortFragment1.getSortAdapter().notifyDataSetChanged();
                    }
                    if (simplesortFragment2.getLoad()) {
                        simplesortFragment2.setPos(1);
                        simplesortFragment2.refresh();
                        simplesortFragment2.getSortAdapter().notifyDataSetChanged();
                    }
                    if (simplesortFragment3.getLoad()) {
                        simplesortFragment3.setPos(2);
                        simplesortFragment3.refresh();
                        simplesortFragment3.getSortAdapter().notifyDataSetChanged();
                    }
                    if (simplesortFragment4.getLoad()) {
                        simplesortFragment4.setPos(3);
                        simplesortFragment4.refresh();
                        simplesortFragment4.getSortAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
        // autoRefresh runs the listener above, so the first load uses type TB and only reaches
        // fragments that already report getLoad() as true.
        smartRefreshLayout.autoRefresh();    //进入后调用一下刷新方法
    }


    /**
     * Styles the title bar with the caller's name, then builds the pager and tabs. Called once
     * from processLogic; a second call would add the four fragments to mFragments again.
     */
    private void initSortType(){

        mTitleTV.setTitle(sortName);
        mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleTV.setTextStyleBold(true);
        mTitleTV.setTextSize(15);

        initVP();
    }



    /**
     * Created with the activity, before any lifecycle method, so the handlers in initClick can
     * reference them. Index in the pager equals the suffix minus one.
     */
    private SimplesortFragment simplesortFragment1 = new SimplesortFragment();
    private SimplesortFragment simplesortFragment2 = new SimplesortFragment();
    private SimplesortFragment simplesortFragment3 = new SimplesortFragment();
    private SimplesortFragment simplesortFragment4 = new SimplesortFragment();

    /**
     * Page list for sortPagerAdapter; filled once in initVP with the four fragments in tab order.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Titles returned by getPageTitle; indexed by pager position, so it must have at least as many
     * entries as mFragments.
     */
    private final String[] mTitles = {
            "综合", "佣金比例", "销量", "价格"
    };

    private SmartRefreshLayout smartRefreshLayout;


    /**
     * Gives each fragment its sort position, registers them in order, then wires the pager, the
     * indicator and the two listeners that share clicepos.
     */
    private void initVP(){

        simplesortFragment1.setPos(0);
        simplesortFragment2.setPos(1);
        simplesortFragment3.setPos(2);
        simplesortFragment4.setPos(3);

        mFragments.add(simplesortFragment1);
        mFragments.add(simplesortFragment2);
        mFragments.add(simplesortFragment3);
        mFragments.add(simplesortFragment4);

        // Looked up from the window's decor view, which holds the inflated layout.
        vp = ViewFindUtils.find(getWindow().getDecorView(),R.id.sort_viewpager);

        mAdapter = new sortPagerAdapter(getSupportFragmentManager());
        //预加载页面设置为四个
        vp.setOffscreenPageLimit(4);
        // With a limit of 4 and only four pages, every page stays next to the current one and none
        // is destroyed while swiping.
        vp.setAdapter(mAdapter);


        categoryIndicatorDelegate = new CategoryIndicatorDelegate(mMagicIndicator);
        categoryIndicatorDelegate.setData(mTitleList);  //动态设置标签
        categoryIndicatorDelegate.setOnItemClickListener(new CategoryIndicatorDelegate.OnItemClickListener() {   //标题点击事件
            @Override
            public void onItemClick(int index, @NonNull String title) {
                // When the page changes, this fires onPageSelected first, which updates clicepos
                // before the switch below reads it. From tab 0 (clicepos 0), tapping tab 1:
                // onPageSelected sees 0 ≠ 1, calls refresh and sets clicepos to 1; the switch then
                // sees 1 == 1, calls refresh again and sets clicepos to -1. Tapping tab 1 again
                // fires no page event: clicepos is -1, so downRefresh runs and clicepos becomes 1.
                vp.setCurrentItem(index);
                // Case 0 reloads simplesortFragment1 and sets clicepos to 0. Without a network,
                // the dialog is shown.
                switch (index) {
                    case 0:
                        if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                            mDialog.show();
                        } else {
                            simplesortFragment1.refresh();
                            clicepos = index;
                        }
                        break;
                    // Tabs 1 to 3 alternate on repeated taps of the same tab: a tap that matches
                    // clicepos calls refresh and clears it to -1, any other tap calls downRefresh
                    // and records the index.
                    case 1:
                        if (clicepos == index) {
                            if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                                mDialog.show();
                                break;
                            }
                            simplesortFragment2.refresh();
                            clicepos = -1;
                        } else {
                            if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                                mDialog.show();
                                break;
                            }
                            simplesortFragment2.downRefresh();
                            clicepos = index;
                        }
                        break;
                    case 2:
                        if (clicepos == index) {
                            if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                                mDialog.show();
                                break;
                            }
                            simplesortFragment3.refresh();
                            clicepos = -1;
                        } else {
                            if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                                mDialog.show();
                                break;
                            }
                            simplesortFragment3.downRefresh();
                            clicepos = index;
                        }
                        break;
                    case 3:
                        if (clicepos == index) {
                            if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                                mDialog.show();
                                break;
                            }
                            simplesortFragment4.refresh();
                            clicepos = -1;
                        } else {
                            if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                                mDialog.show();
                                break;
                            }
                            simplesortFragment4.downRefresh();
                            clicepos = index;
                        }
                        break;
                }
                // Logs clicepos after each tap so the alternation can be followed.
                Log.d("clicepos",""+clicepos);
            }
        });

        // Runs on swipes and on setCurrentItem calls that change the page, including those from
        // the tap handler and the platform handlers.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {       //对当前位置的判断

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Moves the indicator to follow a swipe, keeping the tab strip and the pager on
                // the same index.
                categoryIndicatorDelegate.smoothLocate(index);

                // As in the tap handler, with a network tab 0 refreshes simplesortFragment1 and
                // sets clicepos to 0.
                switch (index) {
                    case 0:
                        if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                            mDialog.show();
                        } else {
                            simplesortFragment1.refresh();
                            clicepos = index;
                        }
                        break;
                    // For tabs 1 to 3 the choice is the reverse of the tap handler: a match with
                    // clicepos calls downRefresh and clears it, otherwise refresh runs and the
                    // index is recorded. The network check comes before either branch, so offline
                    // clicepos is left untouched.
                    case 1:
                        if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                            mDialog.show();
                            break;
                        }
                        if (clicepos == index) {
                            simplesortFragment2.downRefresh();
                            clicepos = -1;
                        } else {
                            simplesortFragment2.refresh();
                            clicepos = index;
                        }
                        break;
                    case 2:
                        if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                            mDialog.show();
                            break;
                        }
                        if (clicepos == index) {
                            simplesortFragment3.downRefresh();
                            clicepos = -1;
                        } else {
                            simplesortFragment3.refresh();
                            clicepos = index;
                        }
                        break;
                    case 3:
                        if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                            mDialog.show();
                            break;
                        }
                        if (clicepos == index) {
                            simplesortFragment4.downRefresh();
                            clicepos = -1;
                        } else {
                            simplesortFragment4.refresh();
                            clicepos = index;
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * FragmentStatePagerAdapter over the fragments in mFragments; getItem returns those same
     * instances, not new ones.
     */
    private class sortPagerAdapter extends FragmentStatePagerAdapter {

        public sortPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four once initVP has run; the pager shows no pages before that.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads mTitles, not mTitleList; both list the same four titles in the same order.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    protected SortPresenter bindPresenter() {
        // Presenter for SortContract; its results arrive through the empty callbacks below.
        return new SortPresenter();
    }


    @Override
    public void showTaobaoGoodsList(TaoBaoSearchBean bean) {

    }

    @Override
    public void showGoodslist(PddBean bean) {

    }

    @Override
    public void showJdgoodslist(JDBean bean) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Builds the no-network dialog that replaces mDialog. It does nothing if mDialog is null, so
     * processLogic creates a placeholder first.
     */
    private void showNoNetDialog() {

        if (mDialog != null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);

            // The dialog cannot be closed by touching outside or by cancel, so the user must press
            // one of its two buttons.
            builder.setCancelableOnTouch(false);

            builder.setNegativeButton(""
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button leaves this screen.
                            finish();
                        }
                    }, false);
            builder.setPositiveButton(""
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button retries: if still offline only a toast is shown
                            // and the dialog stays open; otherwise a refresh starts and the dialog
                            // closes.
                            if (!NetworkUtils.isNetWorkAvailable(SortActivity.this)) {
                                ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                            } else {
                                // autoRefresh goes through the pull-to-refresh listener, so a
                                // retry also resets the platform to TB.
                                smartRefreshLayout.autoRefresh();
                                mDialog.dismiss();
                            }
                        }
                    }, false);
            builder.setCancelable(false);
            // From here on mDialog is the built dialog with the handlers above, and later offline
            // checks show this one.
            mDialog = builder.create();
        }
    }
    private String sortID;
    private String sortName;

    /**
     * Set to "TB", "PDD" or "JD" by the platform entries and back to "TB" by each pull-to-refresh;
     * every change is written to SpUtil under "sortdataname".
     */
    private String SEARCH_TYPE = "TB";      //查询类型，默认是淘宝
    private int refresh = 1;

    /**
     * Tab titles for the indicator, filled in processLogic before initVP reads them.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Last tab index recorded by the tap or page handlers, or -1 after a matching second action;
     * both handlers read and write it, so their calls interleave.
     */
    private int clicepos = -1;

    private long lastonclickTime = 0;
}
