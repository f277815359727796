/*
 * Runs the product search screen, where the user types a query, picks one of three sources ("TB",
 * "PDD" or "JD") and views results in a four-tab pager of SimpleSearchFragment pages. The activity
 * does not load results itself. It writes the chosen source to SpUtil under "searchway" and the
 * trimmed query under "searchcontext", then calls refresh() on each fragment whose getLoad() is
 * true. The flag isfrist picks between two paths: the first search only swaps the history panel
 * for the tab strip and pager, and later searches refresh the fragments. Every search entry point
 * checks the network first and shows a full-screen dialog when offline. Queries are saved through
 * HistoryData and shown as tappable tags.
 */
package com.ixvatia.com.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.bean.HotSearchBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;
import com.ixvatia.com.contact.MainSearchContract;
import com.ixvatia.com.fragment.SimpleSearchFragment;
import com.ixvatia.com.presenter.MainSearchPresenter;
import com.ixvatia.com.util.HistoryData;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * @description 搜索页
 */
public class MainSearchActivity extends BaseMVPActivity<MainSearchPresenter> implements MainSearchContract.View {
    private TitleView mTitleTV;                     //标题
    private LinearLayout mPddLayout;                //拼多多布局
    private LinearLayout mJDLayout;                 //京东布局
    private TextView mPddTitleTV;                   //拼多多标题
    private TextView mJDTitleTV;                    //京东标题
    private TextView mPddTipsTV;                    //拼多多提示文本
    private TextView mJDTipsTV;                     //京东提示文本
    private TextView mTBTitleTV;                    //淘宝标题
    private LinearLayout mTBLayout;                 //淘宝布局
    private TextView mTBTipsTV;                     //淘宝提示文本
    private TextView mTurnResultBtn;                //跳转到搜索结果按钮
    private TextView mSearchHistroyNull;            //搜索历史为空
    private TagFlowLayout mSeachHistoryLayout;      //搜索历史标签
    private ConstraintLayout mSearchHistoryCL;      //搜索历史布局
    private EditText mInput;                        //搜索框
    private ImageView mInputClearBtn;               //清除输入内容icon
    private ImageView mHistoryDeleteBtn;            //清除搜索历史icon

    private SlidingTabLayout slidingTabLayout;      //tabLayout控件
    private ViewPager mGoodsListVP;                 //展示搜索结果的viewpager
    private View cuttline;                          //分割线

    private ConstraintLayout mSearchResultCL;       //搜索结果
    /**
     * Filled once by initVP with the four fragments in tab order, and the pager adapter reads this
     * list live, so its page count is this list's size.
     */
    private List<Fragment> mFragments = new ArrayList<>();      //搜索结果容器
    /**
     * Paired by index with mFragments: getPageTitle(i) reads mTitles[i], so both must keep the
     * same length, currently four.
     */
    private final String[] mTitles = {"综合", "佣金比例", "销量", "价格"};   //搜索结果分类标题
    private List<String> mSearchHistoryList = new ArrayList<>();    //搜索历史内容

    /**
     * Built in initNoNetWorkDialog before anything else in processLogic. Every click handler calls
     * show() on it, so it must exist before any view can be tapped.
     */
    private Dialog noNetWorkDialog;                     //无网络时显示弹窗
    private SwipeBackLayout mSwipeBackLayout;           //滑动返回控件


    /**
     * Starts as "TB" and only the three source layouts change it. It is written to SpUtil
     * "searchway" on most search paths, but not when the button starts the first search.
     */
    private String SEARCH_TYPE = "TB";              //存储用户选择的搜索方式 TB淘宝、PDD拼多多、JD京东

    /**
     * Created while the activity object is constructed. Pages are not materialised until initVP
     * assigns this adapter to the ViewPager.
     */
    private searchPagerAdapter mAdapter = new searchPagerAdapter(getSupportFragmentManager());                  //viewpager的适配器

    /**
     * Four fixed fragment instances kept as fields so the click handlers can reach them directly;
     * fragment N sits at index N-1 of mFragments and is always given setPos(N-1).
     */
    private SimpleSearchFragment simpleSearchFragment1 = new SimpleSearchFragment();
    private SimpleSearchFragment simpleSearchFragment2 = new SimpleSearchFragment();
    private SimpleSearchFragment simpleSearchFragment3 = new SimpleSearchFragment();
    private SimpleSearchFragment simpleSearchFragment4 = new SimpleSearchFragment();

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime;

    /**
     * True until a search from the button, a history tag or the keyboard succeeds with non-empty
     * text. While true, a search reveals the result area instead of refreshing fragments. The
     * source layouts never read or change it.
     */
    private Boolean isfrist = true;                             //判断是不是第一次搜索
    private boolean isfristEnter = true;

    /**
     * Turns off the swipe-to-go-back gesture that the base activity's SwipeBackLayout provides, so
     * horizontal swipes on this screen do not close it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mainsearch;
    }

    /**
     * Binds every view field; processLogic and initClick dereference these fields, so this must
     * run before either of them.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleTV = findViewById(R.id.mainsearch_titleview);
        mPddLayout = findViewById(R.id.mainsearch_pdd_layout);
        mJDLayout = findViewById(R.id.mainsearch_jd_layout);
        mPddTitleTV = findViewById(R.id.mainsearch_pdd_title);
        mJDTitleTV = findViewById(R.id.mainsearch_jd_title);
        mPddTipsTV = findViewById(R.id.mainsearch_pdd_tips);
        mJDTipsTV = findViewById(R.id.mainsearch_jd_tips);
        mTBTitleTV = findViewById(R.id.mainsearch_taobao_title);
        mTBLayout = findViewById(R.id.mainsearch_taobao_layout);
        mTBTipsTV = findViewById(R.id.mainsearch_taobao_tips);
        mTurnResultBtn = findViewById(R.id.mainsearch_search_btn);
        mSearchHistroyNull = findViewById(R.id.mainsearch_history_nullstate);
        mSeachHistoryLayout = findViewById(R.id.mainsearch_history_layout);
        mSearchHistoryCL = findViewById(R.id.mainsearch_searchhistory);
        mInput = findViewById(R.id.mainsearch_input);
        mInputClearBtn = findViewById(R.id.mainsearch_input_canelicon);
        mHistoryDeleteBtn = findViewById(R.id.mainsearch_history_deleteicon);
        slidingTabLayout = findViewById(R.id.mainsearch_slidingTabLayout);
        mGoodsListVP = findViewById(R.id.mainsearch_viewpager);
        cuttline = findViewById(R.id.mainsearch_cutline2);
    }

    /**
     * Sets up the first state of the screen: it builds the offline dialog, shows it at once if
     * there is no network, writes the default source, fills the query from the intent and builds
     * the history tags and pager.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        initNoNetWorkDialog();
        if (!NetworkUtils.isNetWorkAvailable(this)) {                   //判断是否有网络
            noNetWorkDialog.show();
        }
        // Writes "TB" as the stored source at startup so a value exists under "searchway" before
        // the user taps any source layout.
        SpUtil.putStr("searchway", SEARCH_TYPE);
        Intent intent = getIntent();

        mTitleTV.setTitle("搜索");
        mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleTV.setTextStyleBold(true);
        mTitleTV.setTextSize(15);

        // The watcher is attached before setText so that a query passed in the intent also makes
        // the clear icon visible; reversing these two lines would leave the icon hidden for
        // prefilled text.
        mInput.addTextChangedListener(searchListener);
        mInput.setText(intent.getStringExtra("searchcontext"));

        //加载搜索历史的内容
        mSearchHistoryList = HistoryData.getSearchHistory(this);
        // Exactly one of the empty-state label and the tag layout is visible: an empty list shows
        // the label, any entry shows the tags.
        if (mSearchHistoryList.size() != 0) {
            mSearchHistroyNull.setVisibility(View.GONE);
            mSeachHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchHistroyNull.setVisibility(View.VISIBLE);
            mSeachHistoryLayout.setVisibility(View.GONE);
        }
        // Tags are bound even when the list is empty, so the layout has an adapter for the
        // history-delete handler to replace later.
        onBindTagsView(mSeachHistoryLayout, mSearchHistoryList);

        // Called once here; calling initVP again would append four more fragments to mFragments
        // while mTitles still has four entries.
        initVP();
    }

    /**
     * State-keeping pager adapter that serves pages straight from mFragments and titles from
     * mTitles by position.
     */
    private class searchPagerAdapter extends FragmentStatePagerAdapter {

        public searchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Position comes from the pager and lies in 0..getCount()-1, so it stays inside mTitles as
         * long as mFragments holds no more than four entries.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * Returns the existing field instance rather than a new fragment, so the click handlers'
         * references and the displayed pages are the same objects.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires all user input. Each search trigger repeats the same sequence: check network, check
     * for non-empty trimmed text, store source and query in SpUtil, refresh loaded fragments, then
     * save history.
     */
    @Override
    protected void initClick() {
        super.initClick();

        //左上角返回键
        mTitleTV.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                // finish() runs before the transition override so the fade animations apply to
                // this activity's exit.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                //关闭键盘
                View view = getWindow().getDecorView();
                // The keyboard is hidden using the decor view's window token, which works
                // whichever view currently has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        //点击淘宝布局
        mTBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the TB row: its title turns FC8B00 and its tip gets the FC8B00
                // background with white text, while PDD and JD are reset to the neutral colours,
                // so only one source looks selected.
                mTBTitleTV.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                mTBTipsTV.setBackgroundResource(R.drawable.bg_fc8b00);
                mTBTipsTV.setTextColor(UIUtils.getColor(R.color.white));

                mPddTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mPddTipsTV.setBackgroundResource(R.drawable.bg_white);
                mPddTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                mJDTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mJDTipsTV.setBackgroundResource(R.drawable.bg_white);
                mJDTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                // The selection is kept in memory even when offline; it is written to SpUtil only
                // in the online branch below.
                SEARCH_TYPE = "TB";

                // Offline: the dialog is shown and no fragment is touched, but the history save at
                // the end of this handler still runs.
                if (!NetworkUtils.isNetWorkAvailable(MainSearchActivity.this)) {                   //判断是否有网络
                    noNetWorkDialog.show();
                } else {
                    SpUtil.putStr("searchway", SEARCH_TYPE);
                    SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                    // With empty text only the source and empty query are stored; no fragment
                    // refresh happens.
                    if (!mInput.getText().toString().trim().equals("")) {
                        // Only fragments whose getLoad() is true are refreshed. Each gets its tab
                        // index again (0 to 3) and type 1 before refresh(), in the same order as
                        // mFragments.
                        if (simpleSearchFragment1.getLoad()) {
                            simpleSearchFragment1.setPos(0);
                            simpleSearchFragment1.setType(1);
                            simpleSearchFragment1.refresh();
                        }
                        if (simpleSearchFragment2.getLoad()) {
                            simpleSearchFragment2.setPos(1);
                            simpleSearchFragment2.setType(1);
                            simpleSearchFragment2.refresh();
                        }
                        if (simpleSearchFragment3.getLoad()) {
                            simpleSearchFragment3.setPos(2);
                            simpleSearchFragment3.setType(1);
                            simpleSearchFragment3.refresh();
                        }
                        if (simpleSearchFragment4.getLoad()) {
                            simpleSearchFragment4.setPos(3);
                            simpleSearchFragment4.setType(1);
                            simpleSearchFragment4.refresh();
                        }
                    }
                }
                // Runs whatever the network state and even for an empty query; any filtering of
                // blank or repeated entries is left to HistoryData. The tag view is not rebound
                // here.
                HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
            }
        });

        //点击拼多多布局
        mPddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the TB handler, but PDD is highlighted and TB and JD are reset.
                mTBTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mTBTipsTV.setBackgroundResource(R.drawable.bg_white);
                mTBTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                mPddTitleTV.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                mPddTipsTV.setBackgroundResource(R.drawable.bg_fc8b00);
                mPddTipsTV.setTextColor(UIUtils.getColor(R.color.white));

                mJDTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mJDTipsTV.setBackgroundResource(R.drawable.bg_white);
                mJDTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                // Later network checks, SpUtil writes and fragment refreshes now use "PDD".
                SEARCH_TYPE = "PDD";

                if (!NetworkUtils.isNetWorkAvailable(MainSearchActivity.this)) {                   //判断是否有网络
                    noNetWorkDialog.show();
                } else {
                    SpUtil.putStr("searchway", SEARCH_TYPE);
                    SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                    if (!mInput.getText().toString().trim().equals("")) {
                        if (simpleSearchFragment1.getLoad()) {
                            simpleSearchFragment1.setPos(0);
                            simpleSearchFragment1.setType(1);
                            simpleSearchFragment1.refresh();
                        }
                        if (simpleSearchFragment2.getLoad()) {
                            simpleSearchFragment2.setPos(1);
                            simpleSearchFragment2.setType(1);
                            simpleSearchFragment2.refresh();
                        }
                        if (simpleSearchFragment3.getLoad()) {
                            simpleSearchFragment3.setPos(2);
                            simpleSearchFragment3.setType(1);
                            simpleSearchFragment3.refresh();
                        }
                        if (simpleSearchFragment4.getLoad()) {
                            simpleSearchFragment4.setPos(3);
                            simpleSearchFragment4.setType(1);
                            simpleSearchFragment4.refresh();
                        }
                    }
                }
                // Saved after the network check in every case, as in the TB handler.
                HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
            }
        });

        //点击京东布局
        mJDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again with JD highlighted; the colour resets cover TB and PDD so the
                // three rows stay mutually exclusive.
                mTBTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mTBTipsTV.setBackgroundResource(R.drawable.bg_white);
                mTBTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                mJDTitleTV.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                mJDTipsTV.setBackgroundResource(R.drawable.bg_fc8b00);
                mJDTipsTV.setTextColor(UIUtils.getColor(R.color.white));

                mPddTitleTV.setTextColor(UIUtils.getColor(R.color.color_333333));
                mPddTipsTV.setBackgroundResource(R.drawable.bg_white);
                mPddTipsTV.setTextColor(UIUtils.getColor(R.color.color_999999));

                // Selects "JD" for the SpUtil write and refreshes below.
                SEARCH_TYPE = "JD";
                if (!NetworkUtils.isNetWorkAvailable(MainSearchActivity.this)) {                   //判断是否有网络
                    noNetWorkDialog.show();
                } else {
                    SpUtil.putStr("searchway", SEARCH_TYPE);
                    SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                    if (!mInput.getText().toString().trim().equals("")) {
                        if (simpleSearchFragment1.getLoad()) {
                            simpleSearchFragment1.setPos(0);
                            simpleSearchFragment1.setType(1);
                            simpleSearchFragment1.refresh();
                        }
                        if (simpleSearchFragment2.getLoad()) {
                            simpleSearchFragment2.setPos(1);
                            simpleSearchFragment2.setType(1);
                            simpleSearchFragment2.refresh();
                        }
                        if (simpleSearchFragment3.getLoad()) {
                            simpleSearchFragment3.setPos(2);
                            simpleSearchFragment3.setType(1);
                            simpleSearchFragment3.refresh();
                        }
                        if (simpleSearchFragment4.getLoad()) {
                            simpleSearchFragment4.setPos(3);
                            simpleSearchFragment4.setType(1);
                            simpleSearchFragment4.refresh();
                        }
                    }
                }
                // As in the other source handlers, history is saved even when offline.
                HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
            }
        });

        //点击搜索
        mTurnResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search button: offline shows the dialog, an empty query shows a toast, otherwise
                // the first or later search path runs.
                if (!NetworkUtils.isNetWorkAvailable(MainSearchActivity.this)) {                   //判断是否有网络
                    noNetWorkDialog.show();
                } else {
                    if (!mInput.getText().toString().trim().equals("")) {
                        // First search: hides the history panel and shows the tab strip, pager and
                        // divider. It stores the query and history but calls no refresh(), so the
                        // pages start from whatever they read when created.
                        if (isfrist) {
                            mSearchHistoryCL.setVisibility(View.GONE);
                            slidingTabLayout.setVisibility(View.VISIBLE);
                            mGoodsListVP.setVisibility(View.VISIBLE);
                            cuttline.setVisibility(View.VISIBLE);

                            // "searchway" is not written on this path; the stored source is the
                            // one last written, either "TB" from processLogic or the last source
                            // tapped while online.
                            SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                            HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
                            isfrist = false;
                        } else {
                            // Later searches: both keys are updated before the refreshes so the
                            // fragments see the current source and query.
                            SpUtil.putStr("searchway", SEARCH_TYPE);
                            SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                            if (!mInput.getText().toString().trim().equals("")) {
                                if (simpleSearchFragment1.getLoad()) {
                                    simpleSearchFragment1.setPos(0);
                                    simpleSearchFragment1.setType(1);
                                    simpleSearchFragment1.refresh();
                                }
                                if (simpleSearchFragment2.getLoad()) {
                                    simpleSearchFragment2.setPos(1);
                                    simpleSearchFragment2.setType(1);
                                    simpleSearchFragment2.refresh();
                                }
                                if (simpleSearchFragment3.getLoad()) {
                                    simpleSearchFragment3.setPos(2);
                                    simpleSearchFragment3.setType(1);
                                    simpleSearchFragment3.refresh();
                                }
                                if (simpleSearchFragment4.getLoad()) {
                                    simpleSearchFragment4.setPos(3);
                                    simpleSearchFragment4.setType(1);
                                    simpleSearchFragment4.refresh();
                                }
                            }
                            // History is saved only on the online, non-empty path here, unlike the
                            // source handlers.
                            HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
                        }
                    } else {
                        // Reached only when online with blank or whitespace-only input; "   "
                        // trims to "" and lands here.
                        ToastUtil.showShortToast("请输入要搜索的内容");
                    }
                }

            }
        });

        // Clear icon: empties the box and hides itself; the watcher would also hide it because the
        // length drops to 0.
        mInputClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInput.setText("");
                mInputClearBtn.setVisibility(View.GONE);
            }
        });

        //清空搜索历史
        mHistoryDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After deleting, the list is reloaded from HistoryData and rebound so the tag
                // layout and mSearchHistoryList match storage.
                HistoryData.deleteSearchHistory(MainSearchActivity.this);
                mSearchHistoryList = HistoryData.getSearchHistory(MainSearchActivity.this);
                onBindTagsView(mSeachHistoryLayout, mSearchHistoryList);
                // The empty state is forced regardless of what the reload returned.
                mSearchHistroyNull.setVisibility(View.VISIBLE);
                mSeachHistoryLayout.setVisibility(View.GONE);
            }
        });

        // Tapping a tag puts that history entry into the search box and runs the same
        // first-or-later search logic as the button.
        mSeachHistoryLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The list is reloaded from HistoryData before indexing, and position comes from
                // the tags bound in onBindTagsView; an index out of range for the reloaded list
                // throws.
                mSearchHistoryList = HistoryData.getSearchHistory(MainSearchActivity.this);
                // Putting the text into the box also fires the watcher, so the clear icon shows
                // for a non-empty tag.
                mInput.setText(mSearchHistoryList.get(position));
                if (!NetworkUtils.isNetWorkAvailable(MainSearchActivity.this)) {                   //判断是否有网络
                    noNetWorkDialog.show();
                } else {
                    if (!mInput.getText().toString().trim().equals("")) {
                        // Unlike the button's first-search path, this path also writes "searchway"
                        // before the result area appears.
                        if (isfrist) {
                            mSearchHistoryCL.setVisibility(View.GONE);
                            slidingTabLayout.setVisibility(View.VISIBLE);
                            mGoodsListVP.setVisibility(View.VISIBLE);
                            cuttline.setVisibility(View.VISIBLE);
                            SpUtil.putStr("searchway", SEARCH_TYPE);
                            SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                            HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
                            isfrist = false;
                        } else {
                            SpUtil.putStr("searchway", SEARCH_TYPE);
                            SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                            if (!mInput.getText().toString().trim().equals("")) {
                                if (simpleSearchFragment1.getLoad()) {
                                    simpleSearchFragment1.setPos(0);
                                    simpleSearchFragment1.setType(1);
                                    simpleSearchFragment1.refresh();
                                }
                                if (simpleSearchFragment2.getLoad()) {
                                    simpleSearchFragment2.setPos(1);
                                    simpleSearchFragment2.setType(1);
                                    simpleSearchFragment2.refresh();
                                }
                                if (simpleSearchFragment3.getLoad()) {
                                    simpleSearchFragment3.setPos(2);
                                    simpleSearchFragment3.setType(1);
                                    simpleSearchFragment3.refresh();
                                }
                                if (simpleSearchFragment4.getLoad()) {
                                    simpleSearchFragment4.setPos(3);
                                    simpleSearchFragment4.setType(1);
                                    simpleSearchFragment4.refresh();
                                }
                            }
                            HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
                        }
                    } else {
                        ToastUtil.showShortToast("请输入要搜索的内容");
                    }
                }
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
        /**
         * 键盘搜索
         */
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only IME_ACTION_DONE starts a search; the body mirrors the tag-click flow.
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                if (!NetworkUtils.isNetWorkAvailable(MainSearchActivity.this)) {                   //判断是否有网络
                    noNetWorkDialog.show();
                } else {
                    if (!mInput.getText().toString().trim().equals("")) {
                        if (isfrist) {
                            mSearchHistoryCL.setVisibility(View.GONE);
                            slidingTabLayout.setVisibility(View.VISIBLE);
                            mGoodsListVP.setVisibility(View.VISIBLE);
                            cuttline.setVisibility(View.VISIBLE);
                            SpUtil.putStr("searchway", SEARCH_TYPE);
                            SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                            HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
                            isfrist = false;
                        } else {
                            SpUtil.putStr("searchway", SEARCH_TYPE);
                            SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                            if (!mInput.getText().toString().trim().equals("")) {
                                if (simpleSearchFragment1.getLoad()) {
                                    simpleSearchFragment1.setPos(0);
                                    simpleSearchFragment1.setType(1);
                                    simpleSearchFragment1.refresh();
                                }
                                if (simpleSearchFragment2.getLoad()) {
                                    simpleSearchFragment2.setPos(1);
                                    simpleSearchFragment2.setType(1);
                                    simpleSearchFragment2.refresh();
                                }
                                if (simpleSearchFragment3.getLoad()) {
                                    simpleSearchFragment3.setPos(2);
                                    simpleSearchFragment3.setType(1);
                                    simpleSearchFragment3.refresh();
                                }
                                if (simpleSearchFragment4.getLoad()) {
                                    simpleSearchFragment4.setPos(3);
                                    simpleSearchFragment4.setType(1);
                                    simpleSearchFragment4.refresh();
                                }
                            }
                            HistoryData.saveSearchHistory(MainSearchActivity.this, mInput.getText().toString().trim());
                        }
                    } else {
                        ToastUtil.showShortToast("请输入要搜索的内容");
                    }
                    // Returned for DONE when online, so the default DONE handling of the text view
                    // still runs after the search.
                    return false;
                }
            }
            // Reached for other actions and for DONE when offline; true marks the action as
            // handled.
            return true;
        });
    }

    /**
     * 监听搜索框是否有内容显示清除icon
     */
    private TextWatcher searchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Length is checked before any trimming, so a single space ("length 1") still shows
            // the clear icon.
            if (s.length() > 0) {
                mInputClearBtn.setVisibility(View.VISIBLE);
            } else {
                mInputClearBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The base activity gets its presenter from this factory; nothing in this class calls the
     * presenter directly.
     */
    @Override
    protected MainSearchPresenter bindPresenter() {
        return new MainSearchPresenter();
    }

    /**
     * View-contract callbacks with empty bodies; results reach the user through the fragments
     * instead.
     */
    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void complete() {
    }

    /**
     * tab加载
     */
    private void initVP() {


        // Each fragment gets its tab index before being added, matching its slot in mFragments and
        // the pos used by later refreshes.
        simpleSearchFragment1.setPos(0);
        simpleSearchFragment2.setPos(1);
        simpleSearchFragment3.setPos(2);
        simpleSearchFragment4.setPos(3);

        // Add order sets tab order: index 0 to 3 pairs with "综合", "佣金比例", "销量" and "价格" in
        // mTitles.
        mFragments.add(simpleSearchFragment1);
        mFragments.add(simpleSearchFragment2);
        mFragments.add(simpleSearchFragment3);
        mFragments.add(simpleSearchFragment4);

        // With four pages the farthest page is three away from any current one, so a limit of 4
        // keeps all four fragments alive while swiping.
        mGoodsListVP.setOffscreenPageLimit(4);
        // The adapter is set after mFragments is filled so getCount() already returns 4 when the
        // pager first asks.
        mGoodsListVP.setAdapter(mAdapter);

        // The tab strip reads its tabs from the pager's adapter, so this must follow setAdapter.
        slidingTabLayout.setViewPager(mGoodsListVP);
    }

    /**
     * 热门搜索回调
     *
     * @param hotSearchBean
     */
    @Override
    public void showHot(HotSearchBean hotSearchBean) {
    }

    /**
     * 拼多多搜索结果显示
     *
     * @param pddBean
     */
    @Override
    public void showGoodslist(PddBean pddBean) {
    }

    @Override
    public void error(String errorMsg) {
    }

    @Override
    public void showTaobaoGoodsList(TaoBaoSearchBean taoBaoSearchBean) {
    }

    @Override
    public void showJdgoodslist(JDBean jdBean) {
    }


    /**
     * 适配历史生成标签
     *
     * @param tagFlowLayout
     * @param histotyLabel
     */
    private void onBindTagsView(TagFlowLayout tagFlowLayout, List<String> histotyLabel) {
        // A null layout is ignored; a null list is replaced by an empty one so the adapter always
        // has a list.
        if (tagFlowLayout != null) {
            if (histotyLabel == null) {
                histotyLabel = new ArrayList<>();
            }
            // A new adapter is built on every call, so rebinding with a reloaded list replaces the
            // shown tags completely.
            TagAdapter<String> adapter = new TagAdapter<String>(histotyLabel) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated from item_searchhistory with the flow layout as parent
                    // but not attached, so its layout params are set up while the flow layout adds
                    // it itself.
                    TextView tv = (TextView) LayoutInflater.from(MainSearchActivity.this).inflate(R.layout.item_searchhistory, tagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(adapter);
            // Asks the flow layout to redraw from the adapter's current list.
            adapter.notifyDataChanged();
        }
    }

    /**
     * 初始化网络无网络时dialog
     */
    private void initNoNetWorkDialog() {
        // Builds a full-screen dialog from the refreshlayout view; it offers a refresh button and
        // a back icon.
        noNetWorkDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.refreshlayout, null);
        Button mRefreshBtn = view.findViewById(R.id.network_refreshbtn);
        ImageView mBack = view.findViewById(R.id.network_back);
        //填充对话框的布局
        noNetWorkDialog.setContentView(view);
        //获取dialog的window对象设置大小和位置
        Window dialogWindow = noNetWorkDialog.getWindow();
        // Clears the window's default padding so the MATCH_PARENT size below fills the whole
        // screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Anchored to the top, with the dialogWindowAnim animation style for showing and hiding.
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        // Back icon dismisses the dialog and closes the whole search screen.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noNetWorkDialog.dismiss();
                finish();
            }
        });

        // Cancelling the dialog, for example with the system back key, also finishes the activity,
        // so the user cannot stay on this screen behind the offline view that way.
        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        // Retry: while still offline only a toast appears and the dialog stays; once online the
        // stored source and query are written and loaded fragments are refreshed.
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetWorkAvailable(MainSearchActivity.this)) {                   //判断是否有网络
                    ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                } else {
                    SpUtil.putStr("searchway", SEARCH_TYPE);
                    SpUtil.putStr("searchcontext", mInput.getText().toString().trim());
                    // Blank input skips the refresh and the dismiss, so the dialog stays visible
                    // even when the network is back.
                    if (!mInput.getText().toString().trim().equals("")) {
                        if (simpleSearchFragment1.getLoad()) {
                            simpleSearchFragment1.setPos(0);
                            simpleSearchFragment1.setType(1);
                            simpleSearchFragment1.refresh();
                        }
                        if (simpleSearchFragment2.getLoad()) {
                            simpleSearchFragment2.setPos(1);
                            simpleSearchFragment2.setType(1);
                            simpleSearchFragment2.refresh();
                        }
                        if (simpleSearchFragment3.getLoad()) {
                            simpleSearchFragment3.setPos(2);
                            simpleSearchFragment3.setType(1);
                            simpleSearchFragment3.refresh();
                        }
                        if (simpleSearchFragment4.getLoad()) {
                            simpleSearchFragment4.setPos(3);
                            simpleSearchFragment4.setType(1);
                            simpleSearchFragment4.refresh();
                        }
                        // Dismissed only after the four refresh checks, inside the non-empty
                        // branch.
                        noNetWorkDialog.dismiss();
                    }
                }
            }
        });
    }

}
