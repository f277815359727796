/*
 * Shows a recommendation screen made of a horizontal tab strip above a pager that has one page per
 * tab. processLogic wires both adapters and then starts a pull-to-refresh, whose listener asks the
 * presenter for the tab list. The result comes back in showTuijianTitleList, which fills the tab
 * strip and the pager together from mTitleList. Tab taps, page swipes and TuijianEvent posts all
 * move the same selection: the highlighted index in RctabAdapter and the pager's current item. A
 * full-screen dialog covers the screen while the network is unavailable and can retry the refresh.
 */
package com.ixvatia.com.tuijian;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.TuiJianGoodsListBean;
import com.ixvatia.com.bean.TuijianTopListBean;
import com.ixvatia.com.contact.TuijianContract;
import com.ixvatia.com.event.TuijianEvent;
import com.ixvatia.com.presenter.TuijianPresenter;
import com.ixvatia.com.tuijian.adapter.RctabAdapter;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.ViewFindUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuijianFragment extends BaseMVPFragment<TuijianPresenter> implements TuijianContract.View {

    private ViewPager vp;
    private RecyclerView rc_tab;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private RctabAdapter rctabAdapter;

    private List<TuijianTopListBean.DataBean.ToplistBean> mTitleList = new ArrayList<>();
    private List<TuijianTopListBean.DataBean.GoodslistBean> mGoodsList = new ArrayList<>();

    private boolean isVisibleToUser = false;
    private int pos = 0;
    /**
     * Tab string from a TuijianEvent that arrived before any tabs were loaded; null when nothing
     * is waiting to be applied.
     */
    private String tabid;
    private SmartRefreshLayout smartRefreshLayout;
    private Dialog noNetWorkDialog;
    /**
     * User id sent with the title request; it starts at 0 and keeps its last value whenever the
     * stored string is empty.
     */
    private int USER_ID;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initWidget, so events stop reaching this fragment once
        // the views its handler touches are gone.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread for each posted TuijianEvent and selects the tab it names, in both
     * the strip and the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(TuijianEvent mEvent) {
        Log.d("postion:", mEvent.getTab());
        // A jump that opens this screen comes before its tabs: kept for showTuijianTitleList.
        if (mTitleList.isEmpty()) {
            tabid = mEvent.getTab();
        }
        // Each tab whose id occurs inside the event's tab string is selected in turn, so when
        // several tabs match, the last one stays selected.
        for (int i = 0; i < mTitleList.size(); i++) {
            if (mEvent.getTab().contains(mTitleList.get(i).getId())) {
                rctabAdapter.setmPosition(i);
                rctabAdapter.notifyDataSetChanged();
                rc_tab.smoothScrollToPosition(i);
                vp.setCurrentItem(i);
            }
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        // The pager is looked up in the whole activity window rather than only in this fragment's
        // layout.
        vp = ViewFindUtils.find(getActivity().getWindow().getDecorView(), R.id.view_pager);
        rc_tab = getViewById(R.id.rc_tab);

        smartRefreshLayout = getViewById(R.id.rc_refresh);

    }

    @Override
    protected TuijianPresenter bindPresenter() {
        return new TuijianPresenter();
    }

    @SuppressLint("MissingPermission")

    @Override
    protected void processLogic() {
        super.processLogic();
        // The dialog is built first because the tab-click and refresh listeners set up below show
        // it.
        initDialog();


        //关闭上啦加载
        smartRefreshLayout.setEnableLoadMore(false);

        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_tab.setLayoutManager(linearLayoutManager);
        rctabAdapter = new RctabAdapter(getActivity());

        rc_tab.setAdapter(rctabAdapter);
        // Without network the selection stays unchanged and only the dialog appears; otherwise the
        // strip highlight, its scroll position and the pager page all move to the tapped index.
        rctabAdapter.setGetListener((v, pos) -> {

            if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                smartRefreshLayout.finishRefresh();
                noNetWorkDialog.show();
            } else {
                rctabAdapter.setmPosition(pos);
                rctabAdapter.notifyDataSetChanged();
                moveToMiddle(v, pos);
                vp.setCurrentItem(pos);
            }

        });
        //刷新
        smartRefreshLayout.setOnRefreshListener(  new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The stored id is parsed only when it is non-empty; parseInt throws if the stored
                // text is not a number.
                if (!"".equals(SpUtil.getStr("USER_ID"))) {
                    USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));

                }
                // The pager returns to page 0 while the new tabs load, and the tab list is rebuilt
                // in showTuijianTitleList.
                mPresenter.getTuiJianTitleData(USER_ID + "", "0", "0");
                vp.setCurrentItem(0);
                rctabAdapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();


                // With no network the spinner is stopped here and the dialog is shown.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    noNetWorkDialog.show();
                    smartRefreshLayout.finishRefresh();

                }
            }
        });
        // Runs onRefresh once at start, so the first tab list loads through the same path as a
        // pull-down.
        smartRefreshLayout.autoRefresh();



    }

    @Override
    protected void initClick() {
        super.initClick();

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Keeps the tab strip in step when the user swipes between pages instead of tapping
            // tabs.
            @Override
            public void onPageSelected(int i) {
                isVisibleToUser = true;
                rctabAdapter.setmPosition(i);
                rctabAdapter.notifyDataSetChanged();
                rc_tab.smoothScrollToPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {
        dismissLoading();
    }

    /**
     * Scrolls the strip by the item's left edge minus the spot where that edge would sit if the
     * item were centred. With a 1080-pixel screen and a 200-pixel item at left 700, the offset is
     * 700 - (540 - 100) = 260, so the item ends up spanning 440 to 640.
     */
    public void moveToMiddle(View view, int position) {
        int itemWidth = view.getWidth();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int left = view.getLeft();
        int target = left - (screenWidth / 2 - itemWidth / 2);
        rc_tab.scrollBy(target, 0);
    }


    /**
     * Rebuilds the tabs and pages from a title response, and always ends the refresh spinner.
     */
    @Override
    public void showTuijianTitleList(TuijianTopListBean tuijianTopListBean) {
        // A response without data keeps the current tabs and pages.
        if (tuijianTopListBean.getData() == null) {
            smartRefreshLayout.finishRefresh();
            return;
        }
        // The bean's lists are used as they are; mTitleList is also handed to the tab adapter, so
        // both read the same list.
        mTitleList = tuijianTopListBean.getData().getToplist();
        mGoodsList = tuijianTopListBean.getData().getGoodslist();
        rctabAdapter.setTitles(mTitleList);
        // One page per tab: a refresh replaces the pages, so the pager keeps the tab count.
        mFragments.clear();
        for (int i = 0; i < mTitleList.size(); i++) {
            Log.d("postion:", i + "   id:" + mTitleList.get(i).getId() + "    title" + mTitleList.get(i).getTitle2());
            mFragments.add(SimpleCardFragment.getInstance(i, 1));
        }
        // The pager adapter receives the same list object as mFragments, so its getItem and
        // getCount read the same entries.
        mAdapter.setFragments(mFragments);
        // A jump that arrived before the tabs is replayed now. tabid is cleared first so that, if
        // the new list is still empty, onMainEvent stores it again for the next load.
        if (tabid != null) {
            String tab = tabid;
            tabid = null;
            onMainEvent(new TuijianEvent(tab));
        }


        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showTuijianGoodsList(TuiJianGoodsListBean tuiJianGoodsListBean) {

    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }


    /**
     * Page count comes from mFragments and pages come from the adapter's own fragments list; the
     * two agree because setFragments is only given mFragments here. Titles use getTitle of the tab
     * at the same index, so the title list must be at least as long as the page list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<Fragment>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);

        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }


    /**
     * Builds a full-screen dialog anchored at the top with its back icon hidden. Cancelling it,
     * for example with the back key, finishes the whole activity.
     */
    private void initDialog() {
        noNetWorkDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View dlview = View.inflate(getActivity(), R.layout.refreshlayout, null);
        Button network_refresh = dlview.findViewById(R.id.network_refreshbtn);
        ImageView network_back = dlview.findViewById(R.id.network_back);
        network_back.setVisibility(View.GONE);
        noNetWorkDialog.setContentView(dlview);
        Window dialogWindow = noNetWorkDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        network_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the refresh and closes the dialog only when the network is back;
                // otherwise a short toast appears and the dialog stays open.
                if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.autoRefresh();
                    noNetWorkDialog.dismiss();

                } else {
                    ToastUtil.showShortToast("无网络，请检查网络后再尝试");
                }
            }
        });

    }



}
