/*
 * Shows one recommendation tab: a header image and a paged goods list in a RecyclerView, with
 * load-more paging and a no-network dialog. processLogic resets paging and asks TuijianPresenter
 * for the first batch with page 0, then wires load-more to ask for page 2, 3 and so on. Each
 * answer comes back through showTuijianTitleList, which replaces or appends adapter data according
 * to type. The fields type and page are shared by the load-more listener, the dialog's retry
 * button and the result callback, so a retry after an offline load-more repeats the page that was
 * skipped. Cancelling the dialog finishes the host activity.
 */
package com.ixvatia.com.tuijian;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.TuiJianGoodsListBean;
import com.ixvatia.com.bean.TuijianTopListBean;
import com.ixvatia.com.contact.TuijianContract;
import com.ixvatia.com.presenter.TuijianPresenter;
import com.ixvatia.com.tuijian.adapter.TuiJianRcitemAdapter;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleCardFragment extends BaseMVPFragment<TuijianPresenter> implements TuijianContract.View {
    /**
     * Index of this tab, sent to the presenter as the position and also used to pick this tab's
     * entry out of the returned toplist, so it must be a valid index there.
     */
    private int mPagePostion;
    private String mTitle;
    private HeaderFooterRecyclerView rc_tuijian;
    private SmartRefreshLayout smartRefreshLayout;
    private TuiJianRcitemAdapter tuiJianRcitemAdapter;
    /**
     * Replaced by each response's goods list, so it holds just the latest batch.
     */
    private List<TuijianTopListBean.DataBean.GoodslistBean> list = new ArrayList<>();
    private List<TuijianTopListBean.DataBean.ToplistBean> mPiclist = new ArrayList<>();
    private ImageView mTopPic; //头部图片
    /**
     * Stays 0 when the stored USER_ID is empty, and 0 is then sent as the user id.
     */
    private int USER_ID; //用户ID
    private Dialog noNetWorkDialog;
    /**
     * type 1 replaces the adapter data and type 2 appends to it. getInstance sets the starting
     * value (kept in mStartType for a page built again), and load-more switches it to 2.
     */
    private int type = 1;
    private int mStartType = 1;
    private int page = 1;

    /**
     * Sets position and starting type directly on the new instance; with postype 2, even the first
     * response is appended instead of replacing the data.
     */
    public static SimpleCardFragment getInstance(int pagePostion, int postype) {
        SimpleCardFragment f = new SimpleCardFragment();
        f.mPagePostion = pagePostion;
        f.type = postype;
        f.mStartType = postype;
        return f;
    }

    @Override
    protected int getContentId() {
        return R.layout.simplefragment;
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void complete() {

    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        initView();
    }

    private void initView() {
        rc_tuijian = getViewById(R.id.rc_tuijian);
        smartRefreshLayout = getViewById(R.id.tuijian_page_refresh);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The id is parsed only when the stored string is non-empty, and a non-numeric value would
        // throw NumberFormatException here.
        if (!"".equals(SpUtil.getStr("USER_ID"))) {
            USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
        }
        initDialog();
        // A page whose view is built again starts over from its first page.
        type = mStartType;
        page = 1;
        // The first request sends page 0, while the load-more counter starts at 1, so its first
        // request is page 2.
        mPresenter.getTuiJianTitleData(String.valueOf(USER_ID), String.valueOf(mPagePostion), "0");
        rc_tuijian.setLayoutManager(new LinearLayoutManager(getActivity()));
        tuiJianRcitemAdapter = new TuiJianRcitemAdapter(getActivity());
        rc_tuijian.setAdapter(tuiJianRcitemAdapter);
        //头部图片
        View tuijian_headview = LayoutInflater.from(getActivity()).inflate(R.layout.item_tuijian_headview, rc_tuijian, false);
        mTopPic = tuijian_headview.findViewById(R.id.tuijian_pic);
        // mTopPic is filled later by showTuijianTitleList, from the toplist entry for this
        // position.
        rc_tuijian.addHeaderView(tuijian_headview);
        // Pull-to-refresh is off, so after the first load only load-more and the dialog's retry
        // request more data.
        smartRefreshLayout.setEnableRefresh(false);
        //加载   加载是第二页  所以页面初始值为1
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is counted first, so when offline the dialog's retry asks for
                // the page that failed. The load-more spinner is stopped so it does not keep
                // spinning behind the dialog.
                type = 2;
                page = page + 1;
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    smartRefreshLayout.finishLoadMore();
                    noNetWorkDialog.show();
                } else {
                    mPresenter.getTuiJianTitleData(String.valueOf(USER_ID), String.valueOf(mPagePostion), String.valueOf(page));
                    tuiJianRcitemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected TuijianPresenter bindPresenter() {
        return new TuijianPresenter();
    }

    @Override
    public void showTuijianTitleList(TuijianTopListBean tuijianTopListBean) {
        // The null checks cover the response, its data and the toplist but not the goods list, and
        // get(mPagePostion) assumes the toplist has an entry at this tab's index; for example, tab
        // 2 needs at least three toplist entries.
        if (tuijianTopListBean != null && tuijianTopListBean.getData() != null && tuijianTopListBean.getData().getToplist() != null) {
            list = tuijianTopListBean.getData().getGoodslist();
            GlideUtils.loadImage(getActivity(), tuijianTopListBean.getData().getToplist().get(mPagePostion).getToppic(), mTopPic);
            // Type 1 replaces the data and also passes the chosen toplist entry's id and type to
            // the adapter, while type 2 only appends; any other type changes no rows, though the
            // header image still loads.
            if (type == 1) {
                tuiJianRcitemAdapter.setGoodsData(list,tuijianTopListBean.getData().getToplist().get(mPagePostion).getId(),
                        tuijianTopListBean.getData().getToplist().get(mPagePostion).getType());
            } else if (type == 2) {
                tuiJianRcitemAdapter.addGoodsData(list);
            }
        }
        // Called on every response, including a null one, so the load-more spinner always stops.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void showTuijianGoodsList(TuiJianGoodsListBean tuiJianGoodsListBean) {

    }

    @Override
    public void error(String s) {
        // Errors only show the message as a toast and stop the load-more spinner.
        ToastUtil.showShortToast(s);
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Builds the full-screen no-network dialog with its back icon hidden, decor padding cleared
     * and MATCH_PARENT on both axes, so it covers the screen from the top.
     */
    private void initDialog() {
        noNetWorkDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.refreshlayout, null);
        Button refresh_btn = view.findViewById(R.id.network_refreshbtn);
        ImageView network_back=view.findViewById(R.id.network_back);
        network_back.setVisibility(View.GONE);
        noNetWorkDialog.setContentView(view);// 将自定义的布局文件设置给dialog
        Window dialogWindow = noNetWorkDialog.getWindow();
        //设置dialog沉浸，显示全屏
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);// 添加动画

        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again on each tap; while still offline only a toast
                // appears and the dialog stays open.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    ToastUtil.showShortToast("无网络，请检查网络后再尝试");
                } else {
                    // The retry asks for the current page, the page whose load-more failed, and
                    // type 2 appends it.
                    mPresenter.getTuiJianTitleData(String.valueOf(USER_ID), String.valueOf(mPagePostion), String.valueOf(page));
                    tuiJianRcitemAdapter.notifyDataSetChanged();
                    // Dismissed right after the request is sent, before any response arrives.
                    noNetWorkDialog.dismiss();
                }
            }
        });
    }

}
