/*
 * Runs the home feed screen: a pull-to-refresh list whose RcTabAdapter shows header sections, a
 * recommended list and one goods list chosen by the adapter's list type (0, 1 or 2). processLogic
 * builds the dialogs, asks the presenter for app update info, attaches the adapter and starts an
 * automatic refresh. A refresh sends three presenter requests, and a load-more asks for the next
 * page of the current goods list. The presenter answers through the show* callbacks, which turn
 * each source's items into the shared PddBean list item type before handing the list to the
 * adapter. complete() counts finished requests so the refresh animation stops only once all three
 * have returned.
 */
package com.ixvatia.com.shouye;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azhon.appupdate.manager.DownloadManager;
import com.ixvatia.com.R;
import com.ixvatia.com.adapter.UpDataMsgAdapter;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.AppVersionUpDataBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.ShouyeBannerBean;
import com.ixvatia.com.bean.ShouyetuijianBean;
import com.ixvatia.com.bean.TaoBaoBean;
import com.ixvatia.com.bean.TaoBaoSendBean;
import com.ixvatia.com.bean.VersonUpDataBean;
import com.ixvatia.com.contact.ShouyeContract;
import com.ixvatia.com.presenter.ShouyePresenter;
import com.ixvatia.com.shouye.adapter.RcTabAdapter;
import com.ixvatia.com.util.DeviceUtil;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.CatchLinerLayoutManager;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class ShouyeFragment extends BaseMVPFragment<ShouyePresenter> implements ShouyeContract.View{
    private RecyclerView recyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Matches the three requests a refresh sends (header data, recommended list, one goods list);
     * complete() ends the refresh when its counter reaches this number.
     */
    private static final int MAX_REFRESH_REQUEST = 3;
    /**
     * Counts complete() calls since the last refresh started; reset to 0 in onRefresh so each
     * refresh counts its own three replies.
     */
    private AtomicInteger mRefreshAtomicInteger = new AtomicInteger(0);
    /**
     * Page of the current goods list; set to 1 on refresh, raised before each load-more request,
     * then overwritten by the page number the presenter passes back to a show* callback.
     */
    private int mPageNum = 1;
    //头部
    private RcTabAdapter rcTabAdapter;
    //拼多多列表数据
    private List<PddBean.DataBean.ListBean> mPddDataList = new ArrayList<>();
    //京东列表数据
    private List<PddBean.DataBean.ListBean> mJdDataList = new ArrayList<>();
    //淘宝列表数据
    private List<PddBean.DataBean.ListBean> mTaoBaoDataList = new ArrayList<>();
    /**
     * Stays 0 until a stored non-empty "USER_ID" is parsed in onRefresh; it is sent to the
     * presenter as a string.
     */
    private int USER_ID;
    private  Calendar calendar; //通过Calendar获取系统时间
    /**
     * Day of the month in UTC+8, set in processLogic and compared in showAppUpData so the update
     * dialog is shown at most once per day.
     */
    private  int day;
    private LoadingDialog loadingDialog;
    private long exitTime = 0;
    private Dialog noNetWorkDialog;

    //更新数据
    private Dialog mUpDataDialog;
    private boolean isfristclick = true;
    private UpDataMsgAdapter upDataMsgAdapter;
    private  List<String> upDataMsg = new ArrayList<>();
    private String VersionCode;

    //淘宝优惠券
    private List<TaoBaoSendBean> sendData = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_shouye;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        recyclerView = getViewById(R.id.RecyclerView);
        mSmartRefreshLayout = getViewById(R.id.main_refresh_root);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // A refresh restarts paging and the completion count, then reloads header data, the
        // recommended list and page 1 of whichever goods list the adapter is showing.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNum = 1;
                mRefreshAtomicInteger.set(0);
                if (!"".equals(SpUtil.getStr("USER_ID"))) {
                    USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
                }
                // Without a network the refresh animation is stopped right away and the
                // full-screen retry dialog appears; no request is sent, so complete() is never
                // called for this refresh.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    mSmartRefreshLayout.finishRefresh();
                    noNetWorkDialog.show();
                }else {
                    mPresenter.getHeadcolor(String.valueOf(USER_ID));
                    mPresenter.getBaokuanlist(String.valueOf(USER_ID));
                    // 0, 1 and 2 select the three goods sources; any other value sends only the
                    // two header requests, so the counter would stop at 2 and this refresh would
                    // not be finished by complete(). The final true marks a refresh, so the
                    // matching show* callback clears its list first.
                    switch (rcTabAdapter.getListType()) {
                        case 0:
                            mPresenter.getTaobaoGoodslist(String.valueOf(USER_ID), mPageNum, "", "", "", true);
                            break;
                        case 1:
                            mPresenter.getGoodslist(String.valueOf(USER_ID), mPageNum, "", "", "", true);
                            break;
                        case 2:
                            mPresenter.getJdgoodslist(String.valueOf(USER_ID), mPageNum, "", "", "", true);
                            break;
                    }
                }
            }
        });
        // Load-more does not reset the completion counter and passes false, so the show* callback
        // appends to the existing list instead of clearing it.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetWorkAvailable(getActivity())){
                    noNetWorkDialog.show();
                }else {
                    // The page is increased before the request; if the callback later gets no data
                    // it does not set mPageNum back.
                    mPageNum++;
                    switch (rcTabAdapter.getListType()) {
                        case 0:
                            mPresenter.getTaobaoGoodslist(String.valueOf(USER_ID), mPageNum, "", "", "", false);
                            break;
                        case 1:
                            mPresenter.getGoodslist(String.valueOf(USER_ID), mPageNum, "", "", "", false);
                            break;
                        case 2:
                            mPresenter.getJdgoodslist(String.valueOf(USER_ID), mPageNum, "", "", "", false);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    protected ShouyePresenter bindPresenter() {
        return new ShouyePresenter();
    }

    /**
     * Needs recyclerView and mSmartRefreshLayout, which initView sets. The no-network dialog and
     * rcTabAdapter must exist before autoRefresh, because onRefresh may show that dialog and reads
     * rcTabAdapter.getListType().
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void processLogic() {
        super.processLogic();
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(false);
        //无网络提示弹框
        initDialog();
        // The calendar is fixed to UTC+8, so "today" for the update dialog follows that zone and
        // not the device's own zone.
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        day=calendar.get(Calendar.DAY_OF_MONTH);
        String version = DeviceUtil.getVersionName(getActivity());
        //版本更新
        mPresenter.getAppUpData("2",version);
        Log.d("versoncode",version+"   "+day);
        // The adapter gets the presenter and the shared loading dialog, so it can send its own
        // requests and show progress.
        rcTabAdapter = new RcTabAdapter(getActivity(),mPresenter,loadingDialog);
        recyclerView.setLayoutManager(new CatchLinerLayoutManager(getActivity()));
        recyclerView.setAdapter(rcTabAdapter);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Called once per finished request. The refresh ends on the third call: after header data, the
     * recommended list and the goods list have all returned, the list jumps back to the top.
     */
    @Override
    public void complete() {
        dismissLoading();
        mRefreshAtomicInteger.incrementAndGet();
        // The test uses == and not >=, so calls after the third do nothing more until onRefresh
        // resets the counter.
        if (mRefreshAtomicInteger.get() == MAX_REFRESH_REQUEST) {
            mSmartRefreshLayout.finishRefresh();
            recyclerView.scrollToPosition(0);
        }
    }


    @Override
    public void showHeadcolor(ShouyeBannerBean shouyeBannerBean) {
        rcTabAdapter.setshow(shouyeBannerBean.getData().getShow());
        rcTabAdapter.setclassification(shouyeBannerBean.getData().getNav());
        rcTabAdapter.setBanner(shouyeBannerBean.getData().getBanner());
    }

    @Override
    public void showBaokuanlist(ShouyetuijianBean shouyetuijianBean) {
        rcTabAdapter.setBaokuanlist(shouyetuijianBean.getData().getGoodslist());
    }

    /**
     * With a null body, data or list, only the load-more animation and loading dialog are closed.
     * mPageNum and the shown list stay unchanged.
     */
    @Override
    public void showGoodslist(PddBean bean, boolean isRefresh, int mPageNum) {
        if (bean == null||bean.getData() == null||bean.getData().getList() == null) {
            mSmartRefreshLayout.finishLoadMore();
            loadingDialog.dismiss();
        } else {
            // The page reported by the presenter replaces the local counter, keeping later
            // load-more requests in step with what was actually loaded.
            this.mPageNum = mPageNum;
            if (isRefresh) {
                mPddDataList.clear();
            }else {
                mSmartRefreshLayout.finishLoadMore();
            }
            if (bean != null&&bean.getData() != null&&bean.getData().getList() != null){
                mPddDataList.addAll(bean.getData().getList());
            }
            // The same list object is handed over each time, so the adapter always gets every page
            // loaded since the last refresh.
            rcTabAdapter.setGoodslist(mPddDataList);
        }
    }

    @Override
    public void showJdgoodslist(JDBean bean, boolean isRefresh, int mPageNum) {
        // Same null handling as showGoodslist.
        if (bean == null||bean.getData() == null||bean.getData().getList() == null){
            mSmartRefreshLayout.finishLoadMore();
            loadingDialog.dismiss();
        }else {
            this.mPageNum = mPageNum;
            if (isRefresh) {
                mJdDataList.clear();
            }else {
                mSmartRefreshLayout.finishLoadMore();
            }
            // Each item is copied into the shared list item type: its thumbnail becomes the image
            // URL and its skuId becomes goods_id, so the adapter can draw all three sources the
            // same way.
            for (int i = 0;i<bean.getData().getList().size();i++){
                PddBean.DataBean.ListBean listBean = new PddBean.DataBean.ListBean();
                listBean.setCoupon_discount(bean.getData().getList().get(i).getCoupon_discount());
                listBean.setGoods_image_url(bean.getData().getList().get(i).getGoods_thumbnail_url());
                listBean.setGoods_name(bean.getData().getList().get(i).getGoods_name());
                listBean.setMin_group_price(bean.getData().getList().get(i).getMin_group_price());
                listBean.setNow_price(bean.getData().getList().get(i).getNow_price());
                listBean.setGoods_id(bean.getData().getList().get(i).getSkuId());
                mJdDataList.add(listBean);
            }
            rcTabAdapter.setGoodslist(mJdDataList);
        }
    }

    /**
     * Builds two lists that grow in step: mTaoBaoDataList holds the display items and sendData
     * holds each item's coupon details at the same index. Both are cleared together on refresh to
     * keep them aligned.
     */
    @Override
    public void showTaoBaoGoodslist(TaoBaoBean taoBaoBean,boolean isRefresh,int mPageNum) {
        if (taoBaoBean == null||taoBaoBean.getData() == null||taoBaoBean.getData().getResult_list() == null){
            mSmartRefreshLayout.finishLoadMore();
            loadingDialog.dismiss();
        }else {
            this.mPageNum = mPageNum;
            if (isRefresh) {
                mTaoBaoDataList.clear();
                sendData.clear();
            }else {
                mSmartRefreshLayout.finishLoadMore();
            }
            for (int i = 0;i<taoBaoBean.getData().getResult_list().getMap_data().size();i++){
                PddBean.DataBean.ListBean listBean = new PddBean.DataBean.ListBean();
                TaoBaoSendBean sendBean = new TaoBaoSendBean();
                listBean.setGoods_id(taoBaoBean.getData().getResult_list().getMap_data().get(i).getItem_id());
                listBean.setGoods_name(taoBaoBean.getData().getResult_list().getMap_data().get(i).getTitle());
                // The same picture URL fills both the thumbnail and the image field.
                listBean.setGoods_thumbnail_url(taoBaoBean.getData().getResult_list().getMap_data().get(i).getPict_url());
                listBean.setGoods_image_url(taoBaoBean.getData().getResult_list().getMap_data().get(i).getPict_url());
                listBean.setMin_group_price(taoBaoBean.getData().getResult_list().getMap_data().get(i).getZk_final_price());
                listBean.setCoupon_discount(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_amount());
                listBean.setNow_price(taoBaoBean.getData().getResult_list().getMap_data().get(i).getNow_price());

                // The coupon's remaining count goes into both number and coupon_remain_count.
                sendBean.setNumber(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_remain_count());
                sendBean.setUrl(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_share_url());
                sendBean.setCoupon_end_time(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_end_time());
                sendBean.setCoupon_start_time(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_start_time());
                sendBean.setCoupon_remain_count(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_remain_count());
                sendBean.setCoupon_total_count(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_total_count());
                mTaoBaoDataList.add(listBean);
                sendData.add(sendBean);
            }
            // The coupon list is passed before the goods list, so the coupon entries for those
            // positions are already set when the goods list is set.
            rcTabAdapter.setTaoBaoData(sendData);
            rcTabAdapter.setGoodslist(mTaoBaoDataList);
        }
    }

    @Override
    public void showVersionData(VersonUpDataBean bean) {
        if (bean == null||bean.getData() == null){

        }else {

        }
    }

    /**
     * Reply to getAppUpData. Type 2 builds the dialog but never shows it. Any other type shows it
     * only when the stored day is 0 or differs from today. For example, stored 5 and today 6: the
     * dialog shows and 6 is stored, so a second reply on day 6 is ignored.
     */
    @Override
    public void showAppUpData(AppVersionUpDataBean bean) {
        if (bean == null||bean.getData() == null){

        }else {
            initUpDataDialog(bean);
            if (bean.getData().getType() != 2){
                if (SpUtil.getInt("day") == 0 ||SpUtil.getInt("day") != day){
                    SpUtil.putInt("day", day);
                    mUpDataDialog.show();
                }
            }
        }
    }

    /**
     * Stops only the load-more animation; a running refresh still depends on complete() to finish.
     */
    @Override
    public void error(String  msg) {
        mSmartRefreshLayout.finishLoadMore();
        ToastUtil.showShortToast(msg);
    }


    /**
     * Builds a new dialog on each call, replacing mUpDataDialog. The dialog ignores Back, and type
     * 1 hides the close icon, so the user cannot close it that way. The confirm button starts the
     * APK download; the dialog closes only for type 3 and stays open for every other type.
     */
    private void initUpDataDialog(AppVersionUpDataBean appVersionUpDataBean){
        mUpDataDialog = new Dialog(getActivity(),R.style.UpDataStyle);
        View view = View.inflate(getActivity(),R.layout.dialog_updata,null);
        ImageView canelbtn = view.findViewById(R.id.updata_canelbtn);
        Button caonfinbtn = view.findViewById(R.id.updata_caonfinbtn);
        HeaderFooterRecyclerView updata_upcontent = view.findViewById(R.id.updata_upcontent);
        updata_upcontent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter lists the update notes taken straight from the reply's list.
        upDataMsgAdapter = new UpDataMsgAdapter(appVersionUpDataBean.getData().getList());
        updata_upcontent.setAdapter(upDataMsgAdapter);

        mUpDataDialog.setContentView(view);
        Window dialogWindow = mUpDataDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both sizes wrap the content, so the layout decides the dialog's size and the window only
        // centres it.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER); // 此处可设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        mUpDataDialog.setCancelable(false); // 设置是否可以通过点击Back键取消
        if (appVersionUpDataBean.getData().getType() == 1){
            canelbtn.setVisibility(View.GONE);
        }else {
            canelbtn.setVisibility(View.VISIBLE);
        }
        canelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpDataDialog.dismiss();
            }
        });
        caonfinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appVersionUpDataBean.getData().getType() == 3){
                    DownloadManager.getInstance(getActivity())
                            .setApkName("ixvatia.apk")
                            .setApkUrl(appVersionUpDataBean.getData().getUrl())
                            .setSmallIcon(R.mipmap.c_logo)
                            .download();
                    mUpDataDialog.dismiss();
                }else {
                    DownloadManager.getInstance(getActivity())
                            .setApkName("ixvatia.apk")
                            .setApkUrl(appVersionUpDataBean.getData().getUrl())
                            .setSmallIcon(R.mipmap.c_logo)
                            .download();
                }
            }
        });
    }

    /**
     * Builds the full-screen retry dialog used when a refresh or load-more finds no network. Its
     * back icon is hidden.
     */
    private void initDialog(){
        noNetWorkDialog = new Dialog(getActivity(), R.style.NoNetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.refreshlayout, null);
        Button button = view.findViewById(R.id.network_refreshbtn );
        ImageView refreshlayout_back = view.findViewById(R.id.network_back);
        refreshlayout_back.setVisibility(View.GONE);
        noNetWorkDialog.setContentView(view);
        Window dialogWindow = noNetWorkDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP); // 此处可设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only goes ahead once the network is back: any unfinished load-more
                // animation is closed, a fresh refresh starts through onRefresh, and the dialog is
                // dismissed.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    ToastUtil.showShortToast("无网络，请检查网络后再尝试");
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                    mSmartRefreshLayout.autoRefresh();
                    noNetWorkDialog.dismiss();
                }
            }
        });
        // The dialog stays cancelable, so pressing Back on it cancels it and this listener
        // finishes the host activity instead of leaving the screen without data.
        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
    }

}
