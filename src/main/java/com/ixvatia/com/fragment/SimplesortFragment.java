/*
 * Shows one sorted tab of a goods category and loads it page by page from one of three sources,
 * PDD, JD or TB, chosen by the marker stored under the "sortdataname" preference. initListData,
 * refresh, downRefresh and the load-more listener each turn the tab position into a presenter
 * request carrying a sort code. The presenter answers through the show methods, which convert JD
 * and TB records into PDD list items and either replace or extend the SortAdapter contents. The
 * fields type, loadpos and isDownFresh carry state from a request to its reply: whether to replace
 * or append, the page number, and which of the tab's two sort codes to send. setPos must come
 * before processLogic, initView must run before processLogic, and refresh or downRefresh work only
 * after processLogic has built the loading dialog and the adapter.
 */
package com.ixvatia.com.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.SortAdapter;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;
import com.ixvatia.com.bean.TaoBaoSendBean;
import com.ixvatia.com.contact.SortContract;
import com.ixvatia.com.presenter.SortPresenter;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.CatchLinerLayoutManager;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of SortContract: the presenter reports results through showGoodslist,
 * showJdgoodslist, showTaobaoGoodsList and error, and these close the loading dialog and the outer
 * refresh.
 */
public class SimplesortFragment extends BaseMVPFragment<SortPresenter> implements SortContract.View {
    /**
     * Tab position set through setPos; it selects which of the cases 0 to 3 builds the sort code.
     * Any other value sends no request and, in initListData, leaves sortAdapter unbuilt.
     */
    private int FRGMENT_TYPE;
    private TextView sortNullstate;
    /**
     * Inner layout used only for load-more; its pull-to-refresh is turned off in processLogic.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private SortAdapter sortAdapter;
    private List<PddBean.DataBean.ListBean> mPdBean;
    private String sortID;
    /**
     * Set to true the first time onStart runs and never set back to false here; read through
     * getLoad.
     */
    private Boolean isLoad = false;
    /**
     * Refresh layout looked up in the host activity, not in this fragment's view; every handled
     * reply and every error finishes its refresh.
     */
    private SmartRefreshLayout finshRefresh;
    /**
     * Platform marker, read again before every request, so a change to the preference takes effect
     * on the next page or refresh.
     */
    private String searchType;
    /**
     * type is 1 when a reply should replace the list and 2 when it should be appended; USER_ID
     * stays 0 unless a stored id is present; loadpos is the page number last asked for, starting
     * at 1.
     */
    private int type = 1, USER_ID, loadpos = 1;
    private Dialog noNetWorkDialog;
    private LoadingDialog loadingDialog;
    /**
     * True after downRefresh and false after refresh; load-more uses it to pick the second or the
     * first sort code of the tab's pair.
     */
    private boolean isDownFresh;

    @Override
    protected int getContentId() {
        return R.layout.fragment_simplesort;
    }

    /**
     * Recycler view holding the goods; it gets its layout manager, adapter, header and footer in
     * initallRV.
     */
    private HeaderFooterRecyclerView mList;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // initView has to run before processLogic, which uses smartRefreshLayout.
        initView();
    }

    private void initView() {
        mList = getViewById(R.id.sort_rv);
        sortNullstate = getViewById(R.id.sort_nulltips);
        smartRefreshLayout = getViewById(R.id.sort_vp_loadmore);
        // Found through getActivity(), so the host activity's layout must contain sort_refresh;
        // otherwise finshRefresh stays null.
        finshRefresh = getActivity().findViewById(R.id.sort_refresh);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The dialog is built here, so refresh and downRefresh, which show it, work only after
        // processLogic has run; a touch outside does not close it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);
        // An empty stored id leaves USER_ID at 0; any stored value must be a plain integer,
        // because Integer.parseInt throws NumberFormatException otherwise.
        if (!"".equals(SpUtil.getStr("USER_ID")))
            this.USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
        // Only load-more is handled by this layout; pull-down refresh belongs to the activity's
        // finshRefresh.
        smartRefreshLayout.setEnableRefresh(false);
        // Category id from the launching intent; it is passed unchanged as the sortID argument of
        // every request and is null when the extra is absent.
        sortID = getActivity().getIntent().getStringExtra("shouyesorttype");
        // Sends the first page request and builds the adapter; it reads FRGMENT_TYPE, so setPos
        // must be called before this point.
        initListData();
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page counter moves forward before the request goes out, so the first
                // load-more asks for page 2 after the initial page 1 (refresh and downRefresh
                // set it back to 1).
                loadpos += 1;
                // Marks the reply for appending: the show methods call addGoodslist instead of
                // setGoodslist and finish this layout's load-more.
                type = 2;
                searchType = SpUtil.getStr("sortdataname");
                // Each tab maps to a pair of sort codes, the first used after refresh and the
                // second after downRefresh: tab 1 uses "1"/"2", tab 2 "5"/"6", tab 3 "3"/"4", and
                // tab 0 always sends an empty code. Example: tab 2 on JD after downRefresh, second
                // page, calls getJdgoodslist(id, 2, "", sortID, "6").
                switch (FRGMENT_TYPE) {
                    case 0:
                        // The platform checks run in the order PDD, JD, TB, so the first marker
                        // found wins; with none of them no request is sent and nothing finishes
                        // load-more here.
                        if (searchType.contains("PDD")) {
                            mPresenter.getGoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "");
                        } else if (searchType.contains("JD")) {
                            mPresenter.getJdgoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "");
                        } else if (searchType.contains("TB")) {
                            mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), loadpos, "", sortID, "");
                        }

                        // This uses the items already in the adapter at call time, not the page
                        // just asked for; the show methods set the views again when a reply is
                        // handled.
                        if (sortAdapter.getItemCount() != 0) {
                            sortNullstate.setVisibility(View.GONE);
                            mList.setVisibility(View.VISIBLE);
                        } else {
                            sortNullstate.setVisibility(View.VISIBLE);
                            mList.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (searchType.contains("PDD")) {
                            if (!isDownFresh)
                                mPresenter.getGoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "1");
                            else
                                mPresenter.getGoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "2");
                        } else if (searchType.contains("JD")) {
                            if (!isDownFresh)
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "1");
                            else
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "2");
                        } else if (searchType.contains("TB")) {
                            if (!isDownFresh)
                                mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), loadpos, "", sortID, "1");
                            else
                                mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), loadpos, "", sortID, "2");
                        }
                        if (sortAdapter.getItemCount() != 0) {
                            sortNullstate.setVisibility(View.GONE);
                            mList.setVisibility(View.VISIBLE);
                        } else {
                            sortNullstate.setVisibility(View.VISIBLE);
                            mList.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (searchType.contains("PDD")) {
                            if (!isDownFresh)
                                mPresenter.getGoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "5");
                            else
                                mPresenter.getGoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "6");
                        } else if (searchType.contains("JD")) {
                            if (!isDownFresh)
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "5");
                            else
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "6");
                        } else if (searchType.contains("TB")) {
                            if (!isDownFresh)
                                mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), loadpos, "", sortID, "5");
                            else
                                mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), loadpos, "", sortID, "6");
                        }
                        if (sortAdapter.getItemCount() != 0) {
                            sortNullstate.setVisibility(View.GONE);
                            mList.setVisibility(View.VISIBLE);
                        } else {
                            sortNullstate.setVisibility(View.VISIBLE);
                            mList.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (searchType.contains("PDD")) {
                            if (!isDownFresh)
                                mPresenter.getGoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "3");
                            else
                                mPresenter.getGoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "4");
                        } else if (searchType.contains("JD")) {
                            if (!isDownFresh)
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "3");
                            else
                                mPresenter.getJdgoodslist(String.valueOf(USER_ID), loadpos, "", sortID, "4");
                        } else if (searchType.contains("TB")) {
                            if (!isDownFresh)
                                mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), loadpos, "", sortID, "3");
                            else
                                mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), loadpos, "", sortID, "4");
                        }
                        if (sortAdapter.getItemCount() != 0) {
                            sortNullstate.setVisibility(View.GONE);
                            mList.setVisibility(View.VISIBLE);
                        } else {
                            sortNullstate.setVisibility(View.VISIBLE);
                            mList.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void initClick() {
        super.initClick();
    }

    /**
     * Initial load: always page 1 with the first code of each tab's pair, sent before initallRV
     * builds the adapter. The show methods use sortAdapter, so a reply must not be handled before
     * initallRV has returned.
     */
    private void initListData() {
        searchType = SpUtil.getStr("sortdataname");
        Log.d("FRGMENT_TYPE", FRGMENT_TYPE + "");
        // Tab values outside 0 to 3 fall through without a request and without calling initallRV,
        // which leaves sortAdapter null.
        switch (FRGMENT_TYPE) {
            case 0:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "");
                }
                initallRV();
                break;
            case 1:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "1");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "1");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "1");
                }
                initallRV();
                break;
            case 2:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "5");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "5");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "5");
                }
                initallRV();
                break;
            case 3:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "3");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "3");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "3");
                }
                initallRV();
                break;
        }

    }

    /**
     * Builds a fresh SortAdapter on each call and hands it the loading dialog; header and footer
     * are inflated with mList as parent but not attached, then added through the recycler's own
     * header and footer support.
     */
    private void initallRV() {
        mList.setLayoutManager(new CatchLinerLayoutManager(getActivity()));
        sortAdapter = new SortAdapter(getActivity());
        sortAdapter.setLoadingDialog(loadingDialog);
        mList.setAdapter(sortAdapter);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_sort_headview, mList, false);
        mList.addHeaderView(headView);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_sort_footview, mList, false);
        mList.addFooterView(footView);
    }

    @Override
    protected SortPresenter bindPresenter() {
        return new SortPresenter();
    }

    @Override
    public void showError(String errorMsg) {
        // Only logs the message; unlike error, it neither toasts nor closes the dialog or the
        // refresh layouts.
        Log.e("errorrrr", errorMsg);
    }

    @Override
    public void showGoodslist(PddBean bean) {
        // When the reply, its data or its list is null, the method returns without changing the
        // list, the dialog or either refresh layout.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            // Way type 3 marks PDD items; the JD and TB handlers set 2 and 1 on the same adapter.
            sortAdapter.setWayType(3);
            // A replacing reply decides the empty state: zero items shows the null tip, hides the
            // list and turns load-more off; any items reverse all three.
            if (type == 1) {
                sortAdapter.setGoodslist(bean.getData().getList());
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else if (type == 2) {
                // An appended page leaves visibility and the load-more switch as they were; an
                // empty page just adds nothing.
                sortAdapter.addGoodslist(bean.getData().getList());
                smartRefreshLayout.finishLoadMore();
            }

            // The outer refresh and the dialog are closed on every handled reply, whether it
            // replaced or appended.
            finshRefresh.finishRefresh();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showJdgoodslist(JDBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            sortAdapter.setWayType(2);
            // JD records are copied into PDD list items so one adapter can show all platforms: the
            // thumbnail url goes into the image url and the SKU id becomes the goods id.
            List<PddBean.DataBean.ListBean> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                PddBean.DataBean.ListBean listBean = new PddBean.DataBean.ListBean();
                listBean.setCoupon_discount(bean.getData().getList().get(i).getCoupon_discount());
                listBean.setGoods_image_url(bean.getData().getList().get(i).getGoods_thumbnail_url());
                listBean.setGoods_name(bean.getData().getList().get(i).getGoods_name());
                listBean.setMin_group_price(bean.getData().getList().get(i).getMin_group_price());
                listBean.setNow_price(bean.getData().getList().get(i).getNow_price());
                listBean.setGoods_id(bean.getData().getList().get(i).getSkuId());
                list.add(listBean);
            }
            // Same replace-or-append handling as showGoodslist, applied to the converted list.
            if (type == 1) {
                sortAdapter.setGoodslist(list);
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else if (type == 2) {
                sortAdapter.addGoodslist(list);
                smartRefreshLayout.finishLoadMore();
            }
            finshRefresh.finishRefresh();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showTaobaoGoodsList(TaoBaoSearchBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().getResult_list() != null) {
            sortAdapter.setWayType(1);
            List<PddBean.DataBean.ListBean> list = new ArrayList<>();
            // sendBeans holds TB coupon details parallel to list, one entry per item in the same
            // order. It is added before the goods on append so the two lists stay index-aligned.
            List<TaoBaoSendBean> sendBeans = new ArrayList<>();
            // Each TB record yields one list item and one coupon record; pict_url fills both the
            // thumbnail and the image url, and item_id is turned into the string goods id.
            for (int i = 0; i < bean.getData().getResult_list().getMap_data().size(); i++) {
                PddBean.DataBean.ListBean listBean = new PddBean.DataBean.ListBean();
                TaoBaoSendBean sendBean = new TaoBaoSendBean();
                listBean.setGoods_id(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getItem_id()));
                listBean.setGoods_name(bean.getData().getResult_list().getMap_data().get(i).getTitle());
                listBean.setGoods_thumbnail_url(bean.getData().getResult_list().getMap_data().get(i).getPict_url());
                listBean.setGoods_image_url(bean.getData().getResult_list().getMap_data().get(i).getPict_url());
                listBean.setMin_group_price(bean.getData().getResult_list().getMap_data().get(i).getZk_final_price());
                listBean.setCoupon_discount(bean.getData().getResult_list().getMap_data().get(i).getCoupon_amount());
                listBean.setNow_price(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getNow_price()));
                list.add(listBean);
                Log.d("aaaaa", listBean.toString());
                // The remaining coupon count is written both as number and as coupon_remain_count.
                sendBean.setNumber(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getCoupon_remain_count()));
                sendBean.setUrl(bean.getData().getResult_list().getMap_data().get(i).getCoupon_share_url());
                sendBean.setCoupon_end_time(bean.getData().getResult_list().getMap_data().get(i).getCoupon_end_time());
                sendBean.setCoupon_start_time(bean.getData().getResult_list().getMap_data().get(i).getCoupon_start_time());
                sendBean.setCoupon_remain_count(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getCoupon_remain_count()));
                sendBean.setCoupon_total_count(String.valueOf(bean.getData().getResult_list().getMap_data().get(i).getCoupon_total_count()));
                sendBeans.add(sendBean);
            }
            if (type == 1) {
                sortAdapter.setGoodslist(list);
                // On replace, the coupon list is set together with the goods so both start again
                // from index 0.
                sortAdapter.setTaoBaoSendBeans(sendBeans);
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else if (type == 2) {
                sortAdapter.addTaoBaoSendBeans(sendBeans);
                sortAdapter.addGoodslist(list);
                smartRefreshLayout.finishLoadMore();
            }
            finshRefresh.finishRefresh();
            loadingDialog.dismiss();
        }
    }

    /**
     * No work is done when the presenter reports completion; the dialog and refresh layouts are
     * closed in the show and error methods.
     */
    @Override
    public void complete() {

    }


    /**
     * Reloads page 1 with the second code of the tab's pair and sets isDownFresh so later
     * load-more pages keep that code. Example: tab 3 on PDD calls getGoodslist(id, 1, "", sortID,
     * "4"). It needs processLogic to have run, since it shows loadingDialog and reads sortAdapter.
     */
    public void downRefresh() {
        // type 1 makes the reply replace the list instead of appending to the pages loaded before.
        type = 1;
        loadpos = 1;
        searchType = SpUtil.getStr("sortdataname");
        isDownFresh = true;
        loadingDialog.show();
        switch (FRGMENT_TYPE) {
            // Tab 0 sends the same empty code as refresh, so both reloads ask for the same data on
            // this tab.
            case 0:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "");
                }

                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "2");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "2");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "2");
                }
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "6");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "6");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "6");
                }
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "4");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "4");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "4");
                }
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Works like downRefresh but with the first code of each pair, matching initListData, and
     * clears isDownFresh so load-more returns to the first codes. Example: tab 1 on TB calls
     * getTaobaoGoodsList("goods_list", id, 1, "", sortID, "1").
     */
    public void refresh() {
        type = 1;
        loadpos = 1;
        isDownFresh = false;
        searchType = SpUtil.getStr("sortdataname");
        loadingDialog.show();
        switch (FRGMENT_TYPE) {
            case 0:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "");
                }

                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "1");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "1");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "1");
                }
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "5");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "5");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "5");
                }
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (searchType.contains("PDD")) {
                    mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", sortID, "3");
                } else if (searchType.contains("JD")) {
                    mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", sortID, "3");
                } else if (searchType.contains("TB")) {
                    mPresenter.getTaobaoGoodsList("goods_list", String.valueOf(USER_ID), 1, "", sortID, "3");
                }
                if (sortAdapter.getItemCount() != 0) {
                    sortNullstate.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                } else {
                    sortNullstate.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // isLoad flips to true on the first onStart only; later starts leave it as is, and getLoad
        // lets callers tell whether the fragment has started once.
        if (isLoad == false) {
            isLoad = true;
            setLoadState(isLoad);
        }
    }

    @Override
    public void error(String msg) {
        // Runs for a failure of any request: the message is toasted and the dialog and both
        // layouts are finished, so their spinners do not stay up.
        ToastUtil.showShortToast(msg);
        loadingDialog.dismiss();
        // A failed further page is asked for again by the next load-more.
        if (type == 2) {
            loadpos -= 1;
        }
        smartRefreshLayout.finishLoadMore();
        finshRefresh.finishRefresh();
    }

    public void setPos(int pos) {
        // Needs to be called before processLogic; a later change only affects the next refresh,
        // downRefresh or load-more, since the adapter is already built.
        FRGMENT_TYPE = pos;
    }

    public SortAdapter getSortAdapter() {
        // Returns null until initallRV has run.
        return sortAdapter;
    }

    private void setLoadState(Boolean state) {
        // Only onStart calls this, and always with true.
        this.isLoad = state;
    }

    public Boolean getLoad() {
        return isLoad;
    }
}
