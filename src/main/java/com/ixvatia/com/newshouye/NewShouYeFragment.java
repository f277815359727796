/*
 * Home screen that hosts three product-list pages in a ViewPager, switched by three top tabs, with
 * a search entry, a scan button and a set of server-driven dialogs. The three
 * SimpleNewShouyeFragment children all report their scroll through callbacks that update one
 * shared scrollDistance, which slides the tab indicator and its background up by at most 150
 * pixels and decides whether the back-to-top icon shows. processLogic wires everything once:
 * dialogs first, then the pager, then the network-dependent presenter calls whose answers come
 * back through the NewShouyeContract.View methods. onResume adds a first-login check whose answer
 * leads either to the first-login dialog or to an advert request, and the scan path goes through a
 * permission request before opening the QR scanner. A few static and private helpers at the end
 * resolve a Uri to a file path and create an image directory on external storage.
 */
package com.ixvatia.com.newshouye;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.azhon.appupdate.manager.DownloadManager;
import com.ixvatia.com.R;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.activity.HistroyActivity;
import com.ixvatia.com.adapter.UpDataMsgAdapter;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.ADBean;
import com.ixvatia.com.bean.AppVersionUpDataBean;
import com.ixvatia.com.bean.GameMsgBean;
import com.ixvatia.com.bean.IsFristBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.JugdeStatusBean;
import com.ixvatia.com.bean.MessageBean;
import com.ixvatia.com.bean.NavBean;
import com.ixvatia.com.bean.NewShouyeBannerBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.SystemFixBean;
import com.ixvatia.com.bean.TaoBaoBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.bean.UserCenterBean;
import com.ixvatia.com.contact.NewShouyeContract;
import com.ixvatia.com.fragment.SimpleNewShouyeFragment;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.NewShouyePresenter;
import com.ixvatia.com.util.DeviceUtil;
import com.ixvatia.com.util.GlideLoadEngine;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.ViewPagerTriangleIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Presenter-backed fragment; BaseMVPFragment supplies mPresenter from bindPresenter and calls
 * initWidget, initClick and processLogic, and the view methods below receive the presenter's
 * results.
 */
public class NewShouYeFragment extends BaseMVPFragment<NewShouyePresenter> implements NewShouyeContract.View {

    private LinearLayout mTopTab1;
    private LinearLayout mTopTab2;
    private LinearLayout mTopTab3;
    private ConstraintLayout mTopbg;
    private ImageView mTBIcon;
    private ImageView mPddIcon;
    private ImageView mJDIcon;
    private TextView mTBTitle;
    private TextView mPddTitle;
    private TextView mJDTitle;
    private EditText mInput;
    private Button mSearchBtn;
    private ViewPager mVp;
    private ViewPagerTriangleIndicator viewPagerTriangleIndicator;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Pager pages in adapter order: index 0 is the TaoBao fragment, 1 the JD fragment, 2 the PDD
     * fragment; every index used by the tabs, the search input and the back icon depends on this
     * order.
     */
    private List<Fragment> list = new ArrayList();
    //顶部导航滑动的距离
    private int scrollDistance;
    //顶部随列表滑动一起移动的背景View
    private View mTopView;
    /**
     * Back-to-top icon, shown only while the current page's list reports isPostion5(), and hidden
     * again on any tab click or page change.
     */
    private ImageView mBackIcon;
    //Dialog相关
    private Dialog noNetWorkDialog;
    /**
     * Each of these dialogs is rebuilt by its init method every time it is about to be shown, so
     * the field always holds the most recently built instance.
     */
    private Dialog mUpDataDialog;
    private Dialog mSystemFixDialog;
    private Dialog mFristLoginDialog;
    private Dialog mADDialog;
    private UpDataMsgAdapter upDataMsgAdapter;
    private NewShouYePageAdapter newShouYePageAdapter;
    /**
     * Read only in processLogic to fill day; it uses the GMT+8 zone, not the device zone.
     */
    private Calendar calendar;
    /**
     * The three children are created with the fragment and configured in initVp; their type values
     * (0, 1, 2) match their pager index.
     */
    private SimpleNewShouyeFragment simpleNewShouyeTaoBaoFragment = new SimpleNewShouyeFragment();
    private SimpleNewShouyeFragment simpleNewShouyeJDFragment = new SimpleNewShouyeFragment();
    private SimpleNewShouyeFragment simpleNewShouyePDDFragment = new SimpleNewShouyeFragment();
    private ImageView mScanImg;
    /**
     * Day of month (1 to 31) taken once in processLogic; showAppUpData compares it with the stored
     * "day" value to show the optional update dialog at most once per day.
     */
    private int day = 0;


    /**
     * Applies the ImmersionBar status-bar setup only on API 21 and above: dark status-bar icons,
     * keyboard-aware layout, and content not inset for the system windows, so the layout draws
     * under the status bar.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true).fitsSystemWindows(false)
                    .init();
        }

    }

    @Override
    protected NewShouyePresenter bindPresenter() {
        return new NewShouyePresenter();
    }


    /**
     * Runs on every resume, so the first-login check is repeated each time the screen returns; it
     * is skipped while no USER_TOKEN is stored, and showIsFrist handles the answer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!SpUtil.getStr("USER_TOKEN").equals("")) {
            //判断是否是首次登录
            mPresenter.isFrist();
        }

    }

    /**
     * Only looks up views; listeners are attached in initClick and data setup waits for
     * processLogic.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mVp = getViewById(R.id.newshouye_vp);
        mTopTab1 = getViewById(R.id.newshouye_top_tab1);
        mTopTab2 = getViewById(R.id.newshouye_top_tab2);
        mTopTab3 = getViewById(R.id.newshouye_top_tab3);
        mTBIcon = getViewById(R.id.newshouye_top_tab1_icon);
        mPddIcon = getViewById(R.id.newshouye_top_tab2_icon);
        mJDIcon = getViewById(R.id.newshouye_top_tab3_icon);
        mTBTitle = getViewById(R.id.newshouye_top_tab1_txt);
        mPddTitle = getViewById(R.id.newshouye_top_tab2_txt);
        mJDTitle = getViewById(R.id.newshouye_top_tab3_txt);
        mInput = getViewById(R.id.newshouye_top_input);
        mSearchBtn = getViewById(R.id.newshouye_top_searchbtn);
        viewPagerTriangleIndicator = getViewById(R.id.newshouye_indicator);
        smartRefreshLayout = getViewById(R.id.newshouye_top_refresh);
        mTopbg = getViewById(R.id.newshouye_top_layout);
        mTopView = getViewById(R.id.newshouye_indicator_bg);
        mBackIcon = getViewById(R.id.newshouye_backtop);
        mScanImg = getViewById(R.id.newshouye_top_scan);

    }


    /**
     * Tab clicks restyle all three icons and titles directly and move the pager; tab 2 goes to
     * page 2 and tab 3 to page 1 because the list order is TaoBao, JD, PDD.
     */
    @Override
    protected void initClick() {
        super.initClick();
        mTopTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTBIcon.setBackgroundResource(R.drawable.icon_taobao_selected);
                mTBTitle.setTextColor(getResources().getColor(R.color.white));
                mPddIcon.setBackgroundResource(R.drawable.icon_pingduoduo_unselect);
                mPddTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mJDIcon.setBackgroundResource(R.drawable.icon_jingdong_unselect);
                mJDTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mVp.setCurrentItem(0);
                mBackIcon.setVisibility(View.GONE);

            }
        });
        mTopTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTBIcon.setBackgroundResource(R.drawable.icon_taobao_unselect);
                mTBTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mPddIcon.setBackgroundResource(R.drawable.icon_pingduoduo_selected);
                mPddTitle.setTextColor(getResources().getColor(R.color.white));
                mJDIcon.setBackgroundResource(R.drawable.icon_jingdong_unselect);
                mJDTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mVp.setCurrentItem(2);
                mBackIcon.setVisibility(View.GONE);

            }
        });
        mTopTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTBIcon.setBackgroundResource(R.drawable.icon_taobao_unselect);
                mTBTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mPddIcon.setBackgroundResource(R.drawable.icon_pingduoduo_unselect);
                mPddTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mJDIcon.setBackgroundResource(R.drawable.icon_jingdong_selected);
                mJDTitle.setTextColor(getResources().getColor(R.color.white));
                mVp.setCurrentItem(1);
                mBackIcon.setVisibility(View.GONE);

            }
        });
        // Stores which page is current as "searchway" ("TB", "JD" or "PDD") before opening
        // HistroyActivity, so that screen can tell where the search came from; any other index
        // leaves the stored value unchanged.
        mInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dadasdsa", mVp.getCurrentItem() + "");
                switch (mVp.getCurrentItem()) {
                    case 0:
                        SpUtil.putStr("searchway", "TB");
                        break;
                    case 1:
                        SpUtil.putStr("searchway", "JD");
                        break;
                    case 2:
                        SpUtil.putStr("searchway", "PDD");
                        break;
                }
                Intent intent = new Intent(getActivity(), HistroyActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // The search button opens the same screen without writing "searchway", so HistroyActivity
        // sees whatever value the input last stored.
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), HistroyActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
        });

        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the current page's list is scrolled to the top; the indicator, background
                // view and shared scrollDistance are then reset to 0 so the next scroll starts
                // from the unshifted header.
                switch (mVp.getCurrentItem()) {
                    case 0:
                        simpleNewShouyeTaoBaoFragment.scrolltoTop();
                        break;
                    case 1:
                        simpleNewShouyeJDFragment.scrolltoTop();
                        break;
                    case 2:
                        simpleNewShouyePDDFragment.scrolltoTop();
                        break;
                }

                viewPagerTriangleIndicator.setTranslationY(0);
                mTopView.setTranslationY(0);
                scrollDistance = 0;
            }
        });

        mScanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 selects the QR-scan branch of initPermission.
                initPermission(0);
            }
        });
    }

    /**
     * Order matters: initDialog must run first because the no-network branch shows
     * noNetWorkDialog, initVp must set the adapter before initPage selects page 0, and day is
     * filled before the update check so showAppUpData has a value to compare against.
     */
    @Override
    protected void processLogic() {
        super.processLogic();

        initDialog();
        initVp();
        //获取现在的时间对象，时区为GMT+8
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        //获取天
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // With a network, the app version and maintenance state are requested; without one, only
        // the no-network dialog shows, and its refresh button later triggers this refresh
        // listener.
        if (NetworkUtils.isNetWorkAvailable(getActivity())) {
            String versionName = DeviceUtil.getVersionName(getActivity());
            //获取APP版本
            mPresenter.getAppUpData("2", versionName);
            //获取系统维护
            mPresenter.getMaintenance();
        } else {
            noNetWorkDialog.show();
        }

        // Only pull-to-refresh is used; loading more belongs to the child lists.
        smartRefreshLayout.setEnableLoadMore(false);
        // A refresh repeats the version check (not the maintenance check) and asks each child to
        // reload its own type, passing the shared refresh layout so the children can end the
        // refresh animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    noNetWorkDialog.show();
                } else {

                    String versionName = DeviceUtil.getVersionName(getActivity());
                    mPresenter.getAppUpData("2", versionName);
                    simpleNewShouyeTaoBaoFragment.refresh(0, smartRefreshLayout);
                    simpleNewShouyePDDFragment.refresh(2, smartRefreshLayout);
                    simpleNewShouyeJDFragment.refresh(1, smartRefreshLayout);

                }
            }
        });
        initPage();
        mPresenter.getPhone(SpUtil.getStr("USER_TOKEN"));
    }

    /**
     * Puts the tabs in their first-page style and selects page 0; initVp must already have set the
     * adapter.
     */
    private void initPage() {
        mTBIcon.setBackgroundResource(R.drawable.icon_taobao_selected);
        mTBTitle.setTextColor(getResources().getColor(R.color.white));
        mPddIcon.setBackgroundResource(R.drawable.icon_pingduoduo_unselect);
        mPddTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
        mJDIcon.setBackgroundResource(R.drawable.icon_jingdong_unselect);
        mJDTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
        mVp.setCurrentItem(0);
    }

    /**
     * Gives each child its type, attaches a scroll callback to each, builds the pager and keeps
     * the tab styling in sync with swipes.
     */
    private void initVp() {
        simpleNewShouyeTaoBaoFragment.setType(0);
        simpleNewShouyeTaoBaoFragment.setContentScrollCallback(new SimpleNewShouyeFragment.ContentScrollCallback() {
            @Override
            public void onScrolled(int dy) {

                // dy is the list's vertical scroll delta; the sum is clamped to 0..150. Example:
                // at 140, dy 30 gives 170, clamped to 150, so the header moves up 150; dy of -200
                // gives a negative sum, clamped to 0.
                scrollDistance += dy;


                if (scrollDistance < 0) {
                    scrollDistance = 0;
                } else if (scrollDistance > 150) {
                    scrollDistance = 150;
                }
                //导航栏随着Recyclerview滑动进行移动
                viewPagerTriangleIndicator.setTranslationY(-scrollDistance);
                //View移动，动态的
                mTopView.setTranslationY(-scrollDistance);
                //如果Recyclerview滑动到第五项，就可以显示BackIcon
                if (simpleNewShouyeTaoBaoFragment.isPostion5()) {
                    mBackIcon.setVisibility(View.VISIBLE);
                } else {
                    mBackIcon.setVisibility(View.GONE);
                }
            }
        });
        simpleNewShouyePDDFragment.setType(2);
        simpleNewShouyePDDFragment.setContentScrollCallback(new SimpleNewShouyeFragment.ContentScrollCallback() {
            @Override
            public void onScrolled(int dy) {

                // Same rule as the first callback, sharing the one scrollDistance, so the header
                // offset carries over whichever page scrolled.
                scrollDistance += dy;


                if (scrollDistance < 0) {
                    scrollDistance = 0;
                } else if (scrollDistance > 150) {
                    scrollDistance = 150;
                }
                //导航栏随着Recyclerview滑动进行移动
                viewPagerTriangleIndicator.setTranslationY(-scrollDistance);
                //View移动，动态的
                mTopView.setTranslationY(-scrollDistance);
                //如果Recyclerview滑动到第五项，就可以显示BackIcon
                if (simpleNewShouyePDDFragment.isPostion5()) {
                    mBackIcon.setVisibility(View.VISIBLE);
                } else {
                    mBackIcon.setVisibility(View.GONE);
                }
            }
        });

        simpleNewShouyeJDFragment.setType(1);
        simpleNewShouyeJDFragment.setContentScrollCallback(new SimpleNewShouyeFragment.ContentScrollCallback() {
            @Override
            public void onScrolled(int dy) {

                // Same clamp as above; only the fragment asked about isPostion5 differs.
                scrollDistance += dy;


                if (scrollDistance < 0) {
                    scrollDistance = 0;
                } else if (scrollDistance > 150) {
                    scrollDistance = 150;
                }
                //导航栏随着Recyclerview滑动进行移动
                viewPagerTriangleIndicator.setTranslationY(-scrollDistance);
                //View移动，动态的
                mTopView.setTranslationY(-scrollDistance);
                //如果Recyclerview滑动到第五项，就可以显示BackIcon
                if (simpleNewShouyeJDFragment.isPostion5()) {
                    mBackIcon.setVisibility(View.VISIBLE);
                } else {
                    mBackIcon.setVisibility(View.GONE);
                }
            }
        });

        // Insertion order fixes the pager indices 0, 1, 2 relied on elsewhere.
        list.add(simpleNewShouyeTaoBaoFragment);
        list.add(simpleNewShouyeJDFragment);
        list.add(simpleNewShouyePDDFragment);
        FragmentManager supporFragmentManager = getChildFragmentManager();
        newShouYePageAdapter = new NewShouYePageAdapter(supporFragmentManager);
        mVp.setAdapter(newShouYePageAdapter);
        // A limit of 2 with three pages keeps every page alive from any position, so refresh and
        // the scroll callbacks always reach all three children.
        mVp.setOffscreenPageLimit(2);
        viewPagerTriangleIndicator.setViewPagerWithIndicator(mVp);
        // Swipes restyle the tabs the same way clicks do, put the indicator and background back at
        // offset 0 and hide the back icon.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mTBIcon.setBackgroundResource(R.drawable.icon_taobao_selected);
                        mTBTitle.setTextColor(getResources().getColor(R.color.white));
                        mPddIcon.setBackgroundResource(R.drawable.icon_pingduoduo_unselect);
                        mPddTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                        mJDIcon.setBackgroundResource(R.drawable.icon_jingdong_unselect);
                        mJDTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                        viewPagerTriangleIndicator.setTranslationY(0);
                        mTopView.setTranslationY(0);
                        mBackIcon.setVisibility(View.GONE);
                        break;
                    case 1:
                        mTBIcon.setBackgroundResource(R.drawable.icon_taobao_unselect);
                        mTBTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                        mPddIcon.setBackgroundResource(R.drawable.icon_pingduoduo_unselect);
                        mPddTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                        mJDIcon.setBackgroundResource(R.drawable.icon_jingdong_selected);
                        mJDTitle.setTextColor(getResources().getColor(R.color.white));
                        viewPagerTriangleIndicator.setTranslationY(0);
                        mTopView.setTranslationY(0);
                        mBackIcon.setVisibility(View.GONE);
                        break;
                    case 2:
                        mTBIcon.setBackgroundResource(R.drawable.icon_taobao_unselect);
                        mTBTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                        mPddIcon.setBackgroundResource(R.drawable.icon_pingduoduo_selected);
                        mPddTitle.setTextColor(getResources().getColor(R.color.white));
                        mJDIcon.setBackgroundResource(R.drawable.icon_jingdong_unselect);
                        mJDTitle.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                        viewPagerTriangleIndicator.setTranslationY(0);
                        mTopView.setTranslationY(0);
                        mBackIcon.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * FragmentPagerAdapter over the shared list: getItem returns the prebuilt child at that index,
     * and the count is the list size, three here.
     */
    private class NewShouYePageAdapter extends FragmentPagerAdapter {

        public NewShouYePageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_newshouye;
    }

    /**
     * This view does nothing with the presenter callbacks from here to showGameMsg; their results
     * are ignored on this screen.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showNav(NavBean navBean) {

    }

    @Override
    public void showBanner(NewShouyeBannerBean bannerBean) {

    }

    @Override
    public void showGoodslist(PddBean goodsBean, boolean isFresh, int page) {

    }

    @Override
    public void showJdgoodslist(JDBean bean, boolean isFresh, int page) {

    }

    @Override
    public void showTaoBaoGoodslist(TaoBaoBean goodsBean, boolean isFresh, int page) {

    }

    @Override
    public void showUserMsg(UserCenterBean userCenterBean) {

    }

    @Override
    public void showSH(JugdeStatusBean bean) {

    }

    @Override
    public void showGame(MessageBean bean, String no) {

    }

    @Override
    public void showGameMsg(GameMsgBean bean) {

    }

    /**
     * A null bean, null data or type 2 leads to no dialog. Otherwise the dialog is built and, for
     * type 3, shown only when the stored "day" differs from today's day. Example: stored 14, today
     * 15, so it shows and stores 15; a second call the same day finds 15 and stays silent. Only
     * the day of month is compared.
     */
    @Override
    public void showAppUpData(AppVersionUpDataBean appVersionUpDataBean) {
        //获取是否需要更新
        if (appVersionUpDataBean==null||appVersionUpDataBean.getData()==null||appVersionUpDataBean.getData().getType() == 2) {

        } else {
            // Built before the type test so both branches have a dialog to show.
            initUpDataDialog(appVersionUpDataBean);
            //判断是否是可以忽略的,每天提示一次
            if (appVersionUpDataBean.getData().getType() == 3) {
                //没有提示过或者今天和保存的值不是同一天
                if (SpUtil.getInt("day") == 0 || SpUtil.getInt("day") != day) {
                    // Saving before showing means later calls on the same day are suppressed even
                    // if the dialog is never acted upon.
                    SpUtil.putInt("day", day);
                    mUpDataDialog.show();
                }
            } else {
                // Any type other than 2 and 3 shows on every check.
                mUpDataDialog.show();
            }
        }
    }

    @Override
    public void noC(String errorMsg) {

    }

    @Override
    public void showPhone(TelNumberBean bean) {

    }

    /**
     * toast 1 shows the first-login text in a dialog; any other value asks the presenter for the
     * advert instead, so the two dialogs are not both requested by one check.
     */
    @Override
    public void showIsFrist(IsFristBean bean) {
        if (bean.getData().getToast() == 1) {
            initFristLoginDialog(bean.getData().getText());
            mFristLoginDialog.show();
        } else {
            mPresenter.getAD();
        }
    }

    /**
     * With no stored token the user is sent to LoginActivity instead; otherwise the advert dialog
     * appears only when is_show is 1.
     */
    @Override
    public void showAD(final ADBean bean) {

        if (SpUtil.getStr("USER_TOKEN").equals("")) {
            ToastUtil.showShortToast("请先登陆");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (bean.getData().getIs_show() == 1) {
            initADDialog(bean);
            mADDialog.show();
        }
    }

    /**
     * Only is_mro 1 shows the maintenance dialog; it is built non-cancelable and has no close
     * handler here.
     */
    @Override
    public void showMaintenance(SystemFixBean bean) {
        if (bean.getData().getIs_mro() == 1) {
            initSystemFixDialog(bean.getData().getText());
            mSystemFixDialog.show();
        }
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Clears the stored token before opening login, so onResume skips the first-login check until
     * a new token is stored.
     */
    @Override
    public void reLogin(String msg) {
        SpUtil.putStr("USER_TOKEN", "");
        ToastUtil.showShortToast(msg);
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Builds a centered, wrap-content, non-cancelable update dialog listing the server's change
     * items through UpDataMsgAdapter.
     */
    private void initUpDataDialog(final AppVersionUpDataBean appVersionUpDataBean) {
        mUpDataDialog = new Dialog(getActivity(), R.style.UpDataStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_updata, null);
        final ImageView cancelBtn = view.findViewById(R.id.updata_canelbtn);
        final Button confinbtn = view.findViewById(R.id.updata_caonfinbtn);
        final HeaderFooterRecyclerView picRecy = view
                .findViewById(R.id.updata_upcontent);
        picRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        upDataMsgAdapter = new UpDataMsgAdapter(appVersionUpDataBean.getData().getList());
        picRecy.setAdapter(upDataMsgAdapter);
        mUpDataDialog.setContentView(view);
        //获得dialog的window窗口
        Window window = mUpDataDialog.getWindow();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog的宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // With cancel disabled, back and outside touches are ignored, so the cancel icon is the
        // only way out, and type 1 hides it.
        mUpDataDialog.setCancelable(false);

        if (appVersionUpDataBean.getData().getType() == 1) {//强制性升级
            cancelBtn.setVisibility(View.GONE);
        } else {//普通升级
            cancelBtn.setVisibility(View.VISIBLE);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mUpDataDialog.dismiss();
            }
        });
        // Both branches start the same APK download through DownloadManager; only type 3 closes
        // the dialog afterwards, so other types keep it open during the download.
        confinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //可忽略升级，开始下载后关闭弹窗
                if (appVersionUpDataBean.getData().getType() == 3) {
                    DownloadManager.getInstance(getActivity()).setApkName("ixvatia.apk")
                            .setApkUrl(appVersionUpDataBean.getData().getUrl())
                            .setSmallIcon(R.mipmap.c_logo)
                            .download();
                    mUpDataDialog.dismiss();
                } else {
                    DownloadManager.getInstance(getActivity()).setApkName("ixvatia.apk")
                            .setApkUrl(appVersionUpDataBean.getData().getUrl())
                            .setSmallIcon(R.mipmap.c_logo)
                            .download();
                }

            }
        });
    }

    /**
     * Builds the full-screen no-network dialog once; its back icon is hidden, so the refresh
     * button and cancelling are the two ways out.
     */
    private void initDialog() {

        noNetWorkDialog = new Dialog(getActivity(), R.style.NoNetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.refreshlayout, null);
        final Button refreshBtn = view.findViewById(R.id.network_refreshbtn);
        ImageView backBtn = view.findViewById(R.id.network_back);
        backBtn.setVisibility(View.GONE);
        noNetWorkDialog.setContentView(view);
        //获得dialog的window窗口
        Window window = noNetWorkDialog.getWindow();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog的宽高为屏幕的宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        //设置显示位置
        window.setGravity(Gravity.TOP);
        //设置动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While still offline the dialog stays and a toast is shown; once online,
                // autoRefresh runs the pull-to-refresh listener set up in processLogic and the
                // dialog closes.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    ToastUtil.showShortToast("无网络，请检查网络后再尝试");
                } else {
                    smartRefreshLayout.autoRefresh();
                    noNetWorkDialog.dismiss();
                }
            }
        });
        // Cancelling (the dialog stays cancelable by default) finishes the host activity instead
        // of showing the screen without data.
        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
    }

    /**
     * Builds the full-screen, non-cancelable maintenance dialog, splitting the server text into
     * two lines at "维护时间".
     */
    private void initSystemFixDialog(final String content) {
        mSystemFixDialog = new Dialog(getActivity(), R.style.NoNetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_systemfix, null);
        TextView tip1 = view.findViewById(R.id.systemfix_tip1);
        TextView tip2 = view.findViewById(R.id.systemfix_tip2);
        // Without "维护时间" the whole text goes in the first line.
        int fixTime = content.indexOf("维护时间");
        // The first line stops one character before the marker. Example: "ABC 维护时间 10点" has the
        // marker at 4, so tip1 is "ABC" and tip2 is "维护时间 10点"; a marker at 0 or 1 leaves tip1
        // empty.
        tip1.setText(fixTime < 0 ? content : content.substring(0, Math.max(fixTime - 1, 0)));
        tip2.setText(fixTime < 0 ? "" : content.substring(fixTime));
        mSystemFixDialog.setContentView(view);
        //获得dialog的window窗口
        Window window = mSystemFixDialog.getWindow();

        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog的宽高为屏幕的宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        mSystemFixDialog.setCancelable(false);

    }

    /**
     * Full-width, wrap-height dialog with the server text; the close area is the only listener
     * added.
     */
    private void initFristLoginDialog(String msg) {
        mFristLoginDialog = new Dialog(getActivity(), R.style.UpDataStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_fristlogin, null);
        ConstraintLayout closebtn = view.findViewById(R.id.fd_closebtn);
        TextView txt = view.findViewById(R.id.fd_text);
        txt.setText(msg);

        mFristLoginDialog.setContentView(view);
        //获得dialog的window窗口
        Window window = mFristLoginDialog.getWindow();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog的宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFristLoginDialog.dismiss();
            }
        });
    }

    /**
     * Builds the advert dialog: text, button image and picture come from the bean and load through
     * GlideUtils.
     */
    private void initADDialog(final ADBean bean) {
        mADDialog = new Dialog(getActivity(), R.style.UpDataStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_ad, null);
        ConstraintLayout bgLayout = view.findViewById(R.id.ad_bg);
        ImageView adImg = view.findViewById(R.id.ad_img);
        ConstraintLayout closeLayout = view.findViewById(R.id.ad_canellayout);
        ImageView enterbtn = view.findViewById(R.id.ad_enter);
        TextView txt = view.findViewById(R.id.ad_text);
        txt.setText(bean.getData().getText());
        GlideUtils.loadImage(getActivity(), bean.getData().getButton(), enterbtn);
        GlideUtils.loadImage(getActivity(), bean.getData().getPic(), adImg);
        mADDialog.setContentView(view);
        //获得dialog的window窗口
        Window window = mADDialog.getWindow();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog的宽高
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mADDialog.dismiss();
            }
        });
        // The enter image dismisses the dialog and opens the advert's url and title in
        // ActivatedWebActivity under the "weburl" and "webtitle" extras.
        enterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mADDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivatedWebActivity.class);
                intent.putExtra("weburl", bean.getData().getUrl());
                intent.putExtra("webtitle", bean.getData().getTitle());
                startActivity(intent);
            }
        });

    }

    /**
     * type  0是扫码，其他是选择图片
     */
    @SuppressLint("CheckResult")
    private void initPermission(final int type) {
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted, so a single denial takes the toast branch.
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (type == 0) {
                                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                ZxingConfig config = new ZxingConfig();
                                config.setPlayBeep(false);//是否播放扫描声音
                                config.setShake(false);//是否震动
                                config.setDecodeBarCode(false);//是否扫描条形码
                                config.setReactColor(R.color.color_FFAB3A);//设置扫描框四个角的颜色
                                config.setScanLineColor(R.color.color_FFAB3A);//设置扫描线的颜色
                                config.setFullScreenScan(false);//是否全屏扫描
                                intent.putExtra("zxingConfig", config);
                                // REQUEST_CODE_SCAN routes the scanner's result to
                                // onActivityResult; the config turns off beep, vibration and
                                // barcode decoding and colours the frame and scan line.
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            } else {
                                // Any non-zero type opens the image picker instead.
                                selectPic();
                            }

                        } else {
                            Toast.makeText(getActivity(), "未授权权限，功能不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * Request codes that keep the picker result (1) apart from the scanner result (2) in
     * onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 0x01;
    private final int REQUEST_CODE_SCAN = 0x02;


    /**
     * Opens the Matisse picker for a single image, with camera capture, portrait lock and Glide
     * thumbnails; the result returns under REQUEST_CODE_CHOOSE_PHOTO_ALBUM, which onActivityResult
     * does not act on.
     */
    private void selectPic() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)//使用拍照功能
                .captureStrategy(new CaptureStrategy(true, "com.zzkj.zhongzhanenergy"))//传入authority
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        // Limits this filter to PNG items.
                        return new HashSet<MimeType>() {{
                            add(MimeType.PNG);
                        }};
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        //读取照片尺寸，不做过滤
                        InputStream inputStream;
                        try {
                            inputStream = getActivity().getContentResolver().openInputStream(item.getContentUri());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds makes BitmapFactory read only the header into
                            // outWidth and outHeight without allocating pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(inputStream, null, options);
                            int width = options.outWidth;
                            int height = options.outHeight;

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // A null cause accepts the item, so the filter never rejects a picture.
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                .thumbnailScale(0.87f)//缩略图清晰度
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful scan is handled: the decoded text arrives in the "codedContent" extra
        // and is logged; other codes fall straight through to super.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCAN) {
            String result = data.getStringExtra("codedContent");
            Log.d("扫描结果为：", result);

        }
        super.onActivityResult(requestCode, resultCode, data);

    }



    /**
     * 通过 uri 获取文件路径
     *
     * @param context 上下文
     * @param uri     Uri
     * @return 文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // Resolves a Uri to a path in three steps: no scheme or file scheme uses the Uri path,
        // content scheme queries the media DATA column, and an empty result falls back to a guess
        // from the last path segment.
        String data = null;
        if (uri == null) {
            return data;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the first row is read, and the cursor is closed whether or not a row was found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Fallback: the last segment keeps its leading slash, e.g. ".../media/42" gives "/42",
        // which File joins under the parent directory.
        if (TextUtils.isEmpty(data) && uri != null) {
            String uriStr = uri.toString();
            String path = uriStr.substring(uriStr.lastIndexOf("/"));
            // The public Pictures directory is tried first; if that file is missing, the app's own
            // Pictures directory is returned without checking that the file exists there.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path);
            if (file.exists()) {
                data = file.getAbsolutePath();
            } else {
                file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), path);
                data = file.getAbsolutePath();
            }
        }
        return data;
    }

    /**
     * SD卡APP私有目录
     */
    public static final String SD_APP_DIR_NAME = "com.ixvatia.com";
    /**
     * SD卡APP私有目录,照片子目录
     */
    public static final String PHOTO_DIR_NAME = "photo";

    /**
     * 创建图片目录
     *
     * @return path 目录路径
     */
    private String getImagesPath() {
        // Gives "/com.ixvatia.com/photo", appended to the external storage root by
        // createPathIfNotExist.
        String subDirectory = "/" + SD_APP_DIR_NAME + "/" + PHOTO_DIR_NAME;

        return createPathIfNotExist(subDirectory);
    }

    /**
     * 如果目录不存在，则新创建一个文件夹
     *
     * @param subDirectory 子目录
     * @return path 目录路径
     */
    private String createPathIfNotExist(String subDirectory) {
        // Returns null when external storage is not mounted, so callers must handle a null path.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.e("path", "SD卡不存在");
            return null;
        }

        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + subDirectory;

        System.out.println("dbDir->" + path);
        File destDir = new File(path);
        // An existing directory is returned as-is; otherwise mkdirs creates all missing parents,
        // and a failure returns null.
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                Log.e("path", "文件夹创建失败");
                return null;
            }
        }

        return path;
    }


}
