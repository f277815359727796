/*
 * Shows one tab of search results: it reads the query text and the source name from preferences
 * under "searchcontext" and "searchway", then asks the presenter for goods from whichever of PDD,
 * JD or TB the source names. The tab index set through setPos picks the last argument of every
 * request: "" for 0, "1" for 1, "5" for 2 and "3" for 3. Replies come back through showGoodslist,
 * showJdgoodslist and showTaobaoGoodsList, which turn every source into PddBean list items for one
 * shared MainSearchAdapter. The shared type field decides what a reply does: 1 replaces the list
 * and 2 appends to it. When the network is missing, a full-screen dialog offers a retry or closes
 * the activity.
 */
package com.ixvatia.com.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.MainSearchAdapter;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.HotSearchBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;
import com.ixvatia.com.bean.TaoBaoSendBean;
import com.ixvatia.com.contact.MainSearchContract;
import com.ixvatia.com.presenter.MainSearchPresenter;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleSearchFragment extends BaseMVPFragment<MainSearchPresenter> implements MainSearchContract.View {

    /**
     * Wraps the list and supplies load-more only, since processLogic turns pull-to-refresh off; it
     * is hidden whenever the empty-state text shows.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Empty-state text, shown in place of the refresh layout when a first page comes back empty or
     * error() runs.
     */
    private TextView mNullState;
    private HeaderFooterRecyclerView mList;
    /**
     * Progress dialog shown before each first-page request and dismissed by every show method and
     * by error(); initallRV hands the same instance to the adapter.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created only in initallRV, so it stays null, and getSearchAdapter returns null, until the
     * first online load or the retry button builds it.
     */
    private MainSearchAdapter searchAdapter;
    /**
     * Parsed from the stored "USER_ID" string in processLogic; when that string is empty it keeps
     * its default 0, and requests then send "0".
     */
    private int USER_ID;
    /**
     * Query text and source name are read again from preferences before each request, so a changed
     * search takes effect on the next load.
     */
    private String searchContext;
    private String searchType;

    /**
     * Page index for load-more. The first load and every refresh request page 0, which the server
     * answers as page 1, and load-more increments this before it asks.
     */
    private int page=1;
    /**
     * Built once by initNoNetWorkDialog before the first load, because initListData and load-more
     * may show it.
     */
    private Dialog noNetWorkDialog;
    /**
     * 1 means the next reply replaces the list and 2 means it is appended. It starts at 1 so the
     * first load replaces; load-more sets 2, and refresh() and the retry button set 1 again.
     */
    private int type=1;
    /**
     * Turns true on the first onStart and is never set back to false here; getLoad exposes it.
     */
    private Boolean isLoad = false;
    /**
     * Tab index from setPos, meant to be 0 to 3. It defaults to 0, and a value outside that range
     * matches no switch case, so no request is sent.
     */
    private int FRGMENT_TYPE;

    @Override
    protected int getContentId() {
        return R.layout.fragment_simplessearch;
    }

    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);
        // Only binds views here; loading waits for processLogic, which needs all three of them.
        initView();

    }

    private void initView() {
        mList = getViewById(R.id.search_rv);
        mNullState = getViewById(R.id.search_nulltips);
        smartRefreshLayout = getViewById(R.id.search_loadmore);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Built before initListData runs below, because an offline first load shows this dialog.
        initNoNetWorkDialog();
        if (!"".equals(SpUtil.getStr("USER_ID"))) {
            USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
        }
        // Created before initListData, which shows it, and before initallRV passes it to the
        // adapter.
        loadingDialog = new LoadingDialog(getActivity());
        initListData();

        // Pull-to-refresh stays off; a new search arrives through refresh(), and the layout only
        // pages forward.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline, nothing is requested and page is not advanced; finishLoadMore stops the
                // footer so a later pull can try again.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    noNetWorkDialog.show();
                    loadingDialog.dismiss();
                    searchAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishLoadMore();
                } else {
                    searchContext = SpUtil.getStr("searchcontext");
                    searchType = SpUtil.getStr("searchway");
                    // After a fresh load, or after refresh() has set the counter to 1, this asks
                    // for page 2.
                    page = page + 1;
                    // Marks the reply as a later page, so the show methods append it instead of
                    // replacing the list.
                    type = 2;
                    // Same dispatch as initListData: the source match picks the presenter call and
                    // the tab picks the last argument. For example, tab 2 with a source containing
                    // JD, right after the first load, calls getJdgoodslist(id, 2, text, "", "5").
                    switch (FRGMENT_TYPE) {
                        case 0:
                            // Checks run in the order PDD, JD, TB, so a source name containing
                            // more than one uses the first match. One containing none sends
                            // nothing, but the adapter is still notified.
                            if (searchType.contains("PDD")) {
                                mPresenter.getGoodslist(String.valueOf(USER_ID), page, searchContext, "", "");
                            } else if (searchType.contains("JD")) {
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), page, searchContext, "", "");
                            } else if (searchType.contains("TB")) {
                                mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), page, searchContext, "", "");
                            }

                            // Redraws the current items at once; the new page appears only when a
                            // show method appends it.
                            searchAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            if (searchType.contains("PDD")) {
                                mPresenter.getGoodslist(String.valueOf(USER_ID), page, searchContext, "", "1");
                            } else if (searchType.contains("JD")) {
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), page, searchContext, "", "1");
                            } else if (searchType.contains("TB")) {
                                mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), page, searchContext, "", "1");
                            }
                            searchAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            if (searchType.contains("PDD")) {
                                mPresenter.getGoodslist(String.valueOf(USER_ID), page, searchContext, "", "5");
                            } else if (searchType.contains("JD")) {
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), page, searchContext, "", "5");
                            } else if (searchType.contains("TB")) {
                                mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), page, searchContext, "", "5");
                            }
                            searchAdapter.notifyDataSetChanged();
                            break;
                        case 3:
                            if (searchType.contains("PDD")) {
                                mPresenter.getGoodslist(String.valueOf(USER_ID), page, searchContext, "", "3");
                            } else if (searchType.contains("JD")) {
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), page, searchContext, "", "3");
                            } else if (searchType.contains("TB")) {
                                mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), page, searchContext, "", "3");
                            }
                            searchAdapter.notifyDataSetChanged();
                            break;
                    }

                }

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag changes only on the first start; later starts leave it as it is.
        if (!isLoad){
            isLoad=true;
            setLoadState(isLoad);
        }
    }

    /**
     * Sends the first-page request for the current tab with page 0 while type keeps its starting
     * value 1, then builds the list and adapter. Offline it only shows the no-network dialog and
     * leaves the adapter unbuilt until the retry button runs.
     */
    private void initListData() {
        if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
            noNetWorkDialog.show();
            loadingDialog.dismiss();

        } else {
            searchContext = SpUtil.getStr("searchcontext");
            searchType = SpUtil.getStr("searchway");
            // Dismissed by whichever show method or error() handles the reply.
            loadingDialog.show();
            switch (FRGMENT_TYPE) {
                case 0:
                    if (searchType.contains("PDD")) {
                        mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "");
                    } else if (searchType.contains("JD")) {
                        mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "");
                    } else if (searchType.contains("TB")) {
                        mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "");
                    }
                    // The adapter is built after the request is sent. The show methods write into
                    // it when the reply is delivered, so it must be set by then.
                    initallRV(mPresenter);
                    break;
                case 1:
                    if (searchType.contains("PDD")) {
                        mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "1");
                    } else if (searchType.contains("JD")) {
                        mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "1");
                    } else if (searchType.contains("TB")) {
                        mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "1");
                    }
                    initallRV(mPresenter);
                    break;
                case 2:
                    if (searchType.contains("PDD")) {
                        mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "5");
                    } else if (searchType.contains("JD")) {
                        mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "5");
                    } else if (searchType.contains("TB")) {
                        mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "5");
                    }
                    initallRV(mPresenter);
                    break;
                case 3:
                    if (searchType.contains("PDD")) {
                        mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "3");
                    } else if (searchType.contains("JD")) {
                        mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "3");
                    } else if (searchType.contains("TB")) {
                        mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "3");
                    }
                    initallRV(mPresenter);
                    break;
            }
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    /**
     * Builds a new adapter bound to the presenter and attaches it to the list, so any earlier
     * adapter and its items are dropped. The retry button calls this only while searchAdapter is
     * null.
     */
    private void initallRV(MainSearchPresenter mainSearchPresenter) {
        //List表
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchAdapter = new MainSearchAdapter(getActivity(),mainSearchPresenter);
        mList.setAdapter(searchAdapter);
        searchAdapter.setLoadingDialog(loadingDialog);
        // Touches outside the loading dialog no longer close it, so it stays up until a reply or
        // error() dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
        // The item_search_footview layout goes in through addHeaderView, so it sits as a header of
        // the list; each further call would add another one.
        View footview = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_footview, mList, false);
        mList.addHeaderView(footview);
    }

    @Override
    protected MainSearchPresenter bindPresenter() {
        return new MainSearchPresenter();
    }

    /**
     * Contract callbacks this screen leaves empty; request failures are handled in error()
     * instead.
     */
    @Override
    public void showHot(HotSearchBean bean) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void complete() {

    }

    /**
     * Handles a PDD reply and copies its items into a new list before handing them to the adapter.
     * A null reply, data or list skips every list change and only dismisses the loading dialog.
     */
    @Override
    public void showGoodslist(PddBean bean) {
        if (bean!=null&&bean.getData()!=null&&bean.getData().getList()!=null){
            // Way type 3 marks PDD items; JD replies use 2 and Taobao replies use 1.
            searchAdapter.setWayType(3);
            List<PddBean.DataBean.ListBean> goodslistBean = new ArrayList<>();
            goodslistBean.addAll(bean.getData().getList());
            // First page: an empty result shows the empty-state text and disables load-more,
            // otherwise the adapter's list is replaced.
            if (type == 1) {
                if (bean.getData().getList().size() == 0) {
                    mNullState.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mNullState.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    searchAdapter.setGoodslist(goodslistBean);
                }
            } else {
                // Later page: an empty result shows a short toast and disables load-more until
                // refresh() enables it again. Otherwise items are appended only if the network is
                // still up, and the footer is finished either way.
                if (bean.getData().getList().size() == 0) {
                    ToastUtil.showShortToast("没有更多了");
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                        searchAdapter.addGoodslist(goodslistBean);
                    }
                    smartRefreshLayout.finishLoadMore();
                }

            }
            loadingDialog.dismiss();
        }
        else {
            loadingDialog.dismiss();
        }

    }

    /**
     * Handles a JD reply with way type 2, under the same null checks and replace-or-append rules
     * as showGoodslist.
     */
    @Override
    public void showJdgoodslist(JDBean bean) {
        if (bean!=null&&bean.getData()!=null&&bean.getData().getList()!=null){
            searchAdapter.setWayType(2);
            // JD items are copied into the PDD item type so one adapter can show every source.
            // skuId becomes goods_id, and the thumbnail fills both pictures.
            List<PddBean.DataBean.ListBean> goodslistBeans = new ArrayList<>();
            for (int i=0;i<bean.getData().getList().size();i++){
                PddBean.DataBean.ListBean goodsBean = new PddBean.DataBean.ListBean();
                goodsBean.setCoupon_discount(bean.getData().getList().get(i).getCoupon_discount());
                goodsBean.setGoods_thumbnail_url(bean.getData().getList().get(i).getGoods_thumbnail_url());
                goodsBean.setGoods_image_url(bean.getData().getList().get(i).getGoods_thumbnail_url());
                goodsBean.setGoods_name(bean.getData().getList().get(i).getGoods_name());
                // Prices and the coupon discount pass across unchanged; only the id and the
                // pictures come from differently named JD fields.
                goodsBean.setMin_group_price(bean.getData().getList().get(i).getMin_group_price());
                goodsBean.setNow_price(bean.getData().getList().get(i).getNow_price());
                goodsBean.setGoods_id(bean.getData().getList().get(i).getSkuId());
                goodslistBeans.add(goodsBean);
            }
            Log.d("ssdadsadsa",goodslistBeans.toString());

            if (type == 1) {
                if (bean.getData().getList().size() == 0) {
                    mNullState.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mNullState.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    searchAdapter.setGoodslist(goodslistBeans);
                }
            } else {
                if (bean.getData().getList().size() == 0) {
                    ToastUtil.showShortToast("没有更多了");
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                        searchAdapter.addGoodslist(goodslistBeans);
                    }
                    smartRefreshLayout.finishLoadMore();
                }

            }

            loadingDialog.dismiss();
        }
        else {
            loadingDialog.dismiss();
        }


    }

    /**
     * Handles a Taobao reply with way type 1. Each entry in map_data yields two entries at the
     * same index: a goods item for the list, and a TaoBaoSendBean holding the coupon share URL,
     * start and end times and counts.
     */
    @Override
    public void showTaobaoGoodsList(TaoBaoSearchBean bean) {
        if (bean!=null&&bean.getData()!=null&&bean.getData().getResult_list()!=null){
            searchAdapter.setWayType(1);
            List<PddBean.DataBean.ListBean> goodslistBean = new ArrayList<>();
            List<TaoBaoSendBean> taoBaoSendBeans = new ArrayList<>();

            for (int i=0;i<bean.getData().getResult_list().getMap_data().size();i++){
                PddBean.DataBean.ListBean newgoodslistBean = new PddBean.DataBean.ListBean();
                TaoBaoSendBean taoBaoSendBean = new TaoBaoSendBean();
                // item_id becomes the string goods_id. pict_url fills both pictures,
                // zk_final_price becomes the minimum price and coupon_amount the coupon discount.
                newgoodslistBean.setGoods_id(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getItem_id()));
                newgoodslistBean.setGoods_name(bean.getData().getResult_list().getMap_data().get(i).getTitle());
                newgoodslistBean.setGoods_thumbnail_url(bean.getData().getResult_list().getMap_data().get(i).getPict_url());
                newgoodslistBean.setGoods_image_url(bean.getData().getResult_list().getMap_data().get(i).getPict_url());
                newgoodslistBean.setMin_group_price(bean.getData().getResult_list().getMap_data().get(i).getZk_final_price());
                newgoodslistBean.setCoupon_discount(bean.getData().getResult_list().getMap_data().get(i).getCoupon_amount());
                newgoodslistBean.setNow_price(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getNow_price()));
                goodslistBean.add(newgoodslistBean);

                // The remaining coupon count fills both number and coupon_remain_count.
                taoBaoSendBean.setNumber(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getCoupon_remain_count()));
                taoBaoSendBean.setUrl(bean.getData().getResult_list().getMap_data().get(i).getCoupon_share_url());
                taoBaoSendBean.setCoupon_end_time(bean.getData().getResult_list().getMap_data().get(i).getCoupon_end_time());
                taoBaoSendBean.setCoupon_start_time(bean.getData().getResult_list().getMap_data().get(i).getCoupon_start_time());
                taoBaoSendBean.setCoupon_remain_count(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getCoupon_remain_count()));
                taoBaoSendBean.setCoupon_total_count(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getCoupon_total_count()));
                taoBaoSendBeans.add(taoBaoSendBean);
            }

            if (type == 1) {
                // Emptiness is judged on map_data, the list the loop read, and not on result_list
                // itself.
                if (bean.getData().getResult_list().getMap_data().size() == 0) {
                    mNullState.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mNullState.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // Both lists are replaced together, so entry i of the goods list and entry i
                    // of the send list describe the same result.
                    searchAdapter.setGoodslist(goodslistBean);
                    searchAdapter.setTaoBaoSendBeans(taoBaoSendBeans);
                }
            } else {
                if (bean.getData().getResult_list().getMap_data().size() == 0) {
                    ToastUtil.showShortToast("没有更多了");
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.setEnableLoadMore(false);

                } else {
                    if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                        // Both lists are appended together as well, so the pairing by index
                        // carries over to later pages.
                        searchAdapter.addGoodslist(goodslistBean);
                        searchAdapter.addTaoBaoSendBeans(taoBaoSendBeans);
                    }
                    smartRefreshLayout.finishLoadMore();
                }

            }
            loadingDialog.dismiss();
        }
        else {
            loadingDialog.dismiss();
        }



    }

    /**
     * Handles a failed request by showing the empty-state text in place of the list and closing
     * the loading dialog.
     */
    @Override
    public void error(String error) {
        mNullState.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        loadingDialog.dismiss();
    }

    /**
     * Must be called before processLogic, since initListData dispatches on this value for the
     * first request.
     */
    public void setPos(int pos) {
        FRGMENT_TYPE = pos;
    }

    /**
     * Requests page 0 again for the current search and tab without checking the network, and shows
     * the list before the reply arrives. It relies on searchAdapter having been built by an
     * earlier online load or by the retry button.
     */
    public void refresh() {
        searchContext = SpUtil.getStr("searchcontext");
        searchType = SpUtil.getStr("searchway");
        // Re-enables load-more, which an empty first page or an empty later page may have turned
        // off.
        smartRefreshLayout.setEnableLoadMore(true);
        // The counter becomes 1 while page 0 is requested, so the next load-more asks for page 2.
        page = 1;
        type = 1;
        loadingDialog.show();
        switch (FRGMENT_TYPE) {
            case 0:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "");
                }
                // The list is shown before the reply; if the reply comes back empty, the type 1
                // branch of the show methods hides it again.
                mNullState.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
                break;
            case 1:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "1");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "1");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "1");
                }
                mNullState.setVisibility(View.GONE);
                mList.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "5");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "5");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "5");
                }
                mNullState.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
                break;
            case 3:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "3");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "3");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "3");
                }
                mNullState.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void setLoadState(Boolean isLoad) {
        this.isLoad =isLoad;
    }

    /**
     * Lets a caller choose how the next reply lands: the show methods test only type == 1, so 1
     * replaces the list and any other value appends.
     */
    public void setType(int type) {
        this.type =type;
    }

    /**
     * True once onStart has run.
     */
    public Boolean getLoad(){
        return isLoad;
    }

    public MainSearchAdapter getSearchAdapter() {
        return searchAdapter;
    }

    /**
     * Builds the full-screen no-network dialog once. Both its back button and cancelling it finish
     * the host activity, so leaving it without a retry also leaves the screen.
     */
    private void initNoNetWorkDialog() {
        noNetWorkDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(getActivity(), R.layout.refreshlayout, null);
        //初始化控件
        Button mRefreshNet = inflate.findViewById(R.id.network_refreshbtn);
        ImageView mBackNet = inflate.findViewById(R.id.network_back);
        //将布局设置给Dialog
        noNetWorkDialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = noNetWorkDialog.getWindow();
        //去除窗体内边距
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height both match the parent and the decor padding is zeroed above, so the
        // layout fills the whole window from the top.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP);//显示在顶部
        //设置弹出动画
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        mBackNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noNetWorkDialog.dismiss();
                getActivity().finish();
            }
        });
        // Cancelling, for example with the back key, finishes the activity just as the back button
        // does.
        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        // Retry sends the page-0 request again for the current tab. As in refresh(), its reply
        // replaces the list and the next load-more asks for page 2.
        mRefreshNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still offline: the dialog stays open and only a toast is shown.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                } else {
                    searchContext = SpUtil.getStr("searchcontext");
                    searchType = SpUtil.getStr("searchway");
                    page = 1;
                    type = 1;
                    loadingDialog.show();
                    // the list is not set up yet when the first load happened offline
                    if (searchAdapter == null) {
                        initallRV(mPresenter);
                    }
                    switch (FRGMENT_TYPE) {
                        case 0:
                            if (searchType.contains("PDD")) {
                                mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "");
                            } else if (searchType.contains("JD")) {
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "");
                            } else if (searchType.contains("TB")) {
                                mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "");
                            }
                            mNullState.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            searchAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            if (searchType.contains("PDD")) {
                                mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "1");
                            } else if (searchType.contains("JD")) {
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "1");
                            } else if (searchType.contains("TB")) {
                                mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "1");
                            }
                            mNullState.setVisibility(View.GONE);
                            mList.setVisibility(View.VISIBLE);
                            searchAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            if (searchType.contains("PDD")) {
                                mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "5");
                            } else if (searchType.contains("JD")) {
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "5");
                            } else if (searchType.contains("TB")) {
                                mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "5");
                            }
                            mNullState.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            searchAdapter.notifyDataSetChanged();
                            break;
                        case 3:
                            if (searchType.contains("PDD")) {
                                mPresenter.getGoodslist(String.valueOf(USER_ID), 0, searchContext, "", "3");
                            } else if (searchType.contains("JD")) {
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), 0, searchContext, "", "3");
                            } else if (searchType.contains("TB")) {
                                mPresenter.getTaobaoGoodsList("goods_search", String.valueOf(USER_ID), 0, searchContext, "", "3");
                            }
                            mNullState.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            searchAdapter.notifyDataSetChanged();
                            break;
                    }

                    // The dialog closes only after the request is sent; the reply's show method
                    // then dismisses the loading dialog.
                    noNetWorkDialog.dismiss();
                }
            }
        });
    }
}
