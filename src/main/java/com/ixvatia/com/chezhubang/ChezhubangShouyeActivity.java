/*
 * Shows a paged list of nearby fuel stations that the user filters by oil grade, by brand and by a
 * third option, after checking login, network, location permission and the device location switch.
 * The usual chain runs like this: a trigger resets the page and asks the presenter for filter
 * cards; showCardList fills three filter panels, resets the filters to their first values and
 * starts a one-shot AMap fix; the fix callback stores latitude and longitude and requests page
 * one; showChezhubangShouye then replaces or extends the list. Filter picks and load-more reuse
 * the stored coordinates and the shared filter fields oiltype, selector, select and PageNum. Two
 * tab rows, one in a list header and one floating over the list, open the same three panels, and
 * hideView closes them.
 */
package com.ixvatia.com.chezhubang;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvatia.com.R;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.bean.CZBShouyeCardBean;
import com.ixvatia.com.bean.CZBTokenBean;
import com.ixvatia.com.bean.ChezhubangShouyeBean;
import com.ixvatia.com.chezhubang.adapter.CZBShouyeAdapter;
import com.ixvatia.com.chezhubang.adapter.CZBShouyeCard1Adapter;
import com.ixvatia.com.chezhubang.adapter.CZBShouyeCard2Adapter;
import com.ixvatia.com.chezhubang.adapter.CZBShouyeCard3Adapter;
import com.ixvatia.com.contact.ChezhubangShouyeContract;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.ChezhubangShouyePresenter;
import com.ixvatia.com.util.GetGPSUtil;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.LoadingDialog;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;
import com.ixvatia.com.widget.dialog.CommonAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of the presenter contract. It issues requests through mPresenter and
 * receives results in showCardList, showChezhubangShouye, showUserToken, error and relogin.
 */
public class ChezhubangShouyeActivity extends BaseMVPActivity<ChezhubangShouyePresenter> implements ChezhubangShouyeContract.View {

    private HeaderFooterRecyclerView mShopList;
    private TitleView mTitle;
    private ImageView mBanner;
    /**
     * mTab1 to mTab3 sit in the floating row mTabLayout. mHeadTab1 to mHeadTab3 are their twins in
     * the list header and are bound in initRV. Grade and third-panel picks update the labels in
     * both rows.
     */
    private TextView mTab1, mTab2, mTab3, mHeadTab1, mHeadTab2, mHeadTab3, mCard2CanelBtn, mCard2ConfinBtn, mOpenPosBtn;
    /**
     * The three card layouts are the filter panels for oil grade, brand and the third option. Only
     * one of them is visible at a time while a panel is open.
     */
    private ConstraintLayout mCardLayout1, mCardLayout2, mCardLayout3, mTabLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout mNullLayout;
    /**
     * Replaced in showNoNetDialog by the built no-network dialog, and shown whenever a request is
     * attempted without network.
     */
    private CommonAlertDialog mDialog;
    private LoadingDialog loadingDialog;
    private View shadowView, mBannerView, mTabView, mNullStateView, mNullDataView;
    /**
     * Card1 lists hold the three oil-grade grids, Card2 the brand grid and Card3 the third-panel
     * grid. Each is a three-column grid.
     */
    private HeaderFooterRecyclerView mCard1List1, mCard1List2, mCard1List3, mCard2List1, mCard3List1;
    private List<CZBShouyeCardBean.DataBean.OilBean> oliList = new ArrayList<>();
    private CZBShouyeAdapter czbShouyeAdapter;
    /**
     * Station rows accumulated across pages. The list is cleared on each refresh result and handed
     * whole to czbShouyeAdapter after every page.
     */
    private List<ChezhubangShouyeBean.DataBean.ListBean> mListData = new ArrayList<>();
    private CZBShouyeCard1Adapter czbShouyeCard1Adapter1, czbShouyeCard1Adapter2, czbShouyeCard1Adapter3;
    private CZBShouyeCard2Adapter czbShouyeCard2Adapter;
    private CZBShouyeCard3Adapter czbShouyeCard3Adapter;
    /**
     * Holds one slot per brand from the card response, in the same order as the brand grid. Slot i
     * holds the string i+1 while brand i is checked and the empty string while it is not. The list
     * is sent to the server as a comma list built by cutFristAndLast.
     */
    private List<String> selector = new ArrayList<>();
    /**
     * Position of the chosen item in the third panel, sent as a string with every page request. It
     * stays 0 until the user picks an item, and showCardList does not reset it.
     */
    private int select = 0;
    /**
     * Brand list from the last card response. Its size is the number of slots that the restore
     * loops refill in selector.
     */
    private List<String> fristSelector = new ArrayList<>();
    /**
     * 1-based page number. Every new filter, refresh and location path sets it back to 1, and
     * load-more adds 1 before requesting.
     */
    private int PageNum = 1;
    /**
     * oiltype is the oil name sent by filter picks and load-more. fristGas is the first gas name
     * from the card response and is sent by the location callback. showCardList sets both to the
     * same value, so they differ only after the user picks another grade. USER_TOKEN is copied
     * from SpUtil only when the stored value is non-empty.
     */
    private String oiltype, fristGas, USER_TOKEN;
    /**
     * Layout manager of the station list, kept so hideView and the header tabs can scroll the tab
     * header to the top.
     */
    private LinearLayoutManager lm;
    private Location location;
    private Handler handler = new Handler();
    /**
     * Request code shared by every permission request here. onRequestPermissionsResult handles
     * only this code.
     */
    private static final int PHONE_STATE = 100;
    /**
     * Coarse location comes first in this array, so grantResults[0] in onRequestPermissionsResult
     * refers to it.
     */
    private static final String[] LOCATIONGPS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    public AMapLocationClient mLocationClient = null;  //定位发起端
    private AMapLocationClientOption mLocationOption = null; //定位参数
    /**
     * Runs once per startLocaion call, because the client is set to deliver a single fix. With
     * fine location granted, location on and error code 0, it stores the coordinates and asks for
     * page one with fristGas and the current brand and third-panel choices. On an error code it
     * shows the empty-state header and stops the refresh and loading indicators. Missing
     * permission triggers a new request instead of a fetch.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {  //定位回调
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChezhubangShouyeActivity.this, LOCATIONGPS, PHONE_STATE);
                } else {
                    if (isLocationEnabled()) {
                        if (location.getErrorCode() == 0) {
                            // These two fields are the only source of the coordinates sent with
                            // page requests. Until the first good fix they hold 0.0.
                            mGDLa = location.getLatitude();
                            mGDLo = location.getLongitude();
                            Log.d("mGDLa", mGDLa + "   mGDLo" + mGDLo);
                            // Arguments in order are latitude, longitude, oil name, brand list,
                            // page, third-panel position, and true for a fresh first page that
                            // replaces the list.
                            mPresenter.getChezhubangShouye(String.valueOf(mGDLa), String.valueOf(mGDLo), fristGas, cutFristAndLast(selector.toString()), String.valueOf(PageNum), String.valueOf(select), true);
                        } else {
                            //定位失败
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                            ToastUtil.showShortToast("缺少定位权限，请手动打开位置信息");
                            // The empty-state header carries the button that walks the user
                            // through permission and location settings again.
                            mShopList.addHeaderView(mNullStateView);
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setEnableLoadMore(false);
                            loadingDialog.dismiss();
                        }
                    } else {
                        // With the location switch off, both pull-to-refresh and load-more are
                        // turned off.
                        smartRefreshLayout.setEnableRefresh(false);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        }
    };
    private double mGDLa, mGDLo;
    /**
     * Raw string from GetGPSUtil and the two halves split from it at the first comma. The part
     * before the comma is the longitude and the part after it is the latitude.
     */
    private String mResult;
    private String mLatitude;
    private String mLongitude;

    /**
     * Closes any open filter panel. It resets all three floating tabs to grey text with the down
     * arrow, scrolls the list so position 1 (the tab-bar header added after the banner) sits at
     * the top, and hides the panels, the shadow and the floating tab row. Every filter handler
     * calls it after applying a choice, and tapping the shadow calls it directly.
     */
    private void hideView() {
        Drawable rightDrawableup = getResources().getDrawable(R.drawable.icon_shang);
        rightDrawableup.setBounds(0, 0, rightDrawableup.getMinimumWidth(), rightDrawableup.getMinimumHeight());
        Drawable rightDrawabledown = getResources().getDrawable(R.drawable.icon_xia);
        rightDrawabledown.setBounds(0, 0, rightDrawabledown.getMinimumWidth(), rightDrawabledown.getMinimumHeight());

        mTab1.setTextColor(getResources().getColor(R.color.color_666666));
        mTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
        mTab2.setTextColor(getResources().getColor(R.color.color_666666));
        mTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
        mTab3.setTextColor(getResources().getColor(R.color.color_666666));
        mTab3.setCompoundDrawables(null, null, rightDrawabledown, null);

        mTab1.setTextColor(getResources().getColor(R.color.color_666666));
        mTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
        mTab2.setTextColor(getResources().getColor(R.color.color_666666));
        mTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
        mTab3.setTextColor(getResources().getColor(R.color.color_666666));
        mTab3.setCompoundDrawables(null, null, rightDrawabledown, null);

        // Offset 0 puts the item at position 1 flush with the top of the list.
        lm.scrollToPositionWithOffset(1, 0);
        mCardLayout1.setVisibility(View.GONE);
        mCardLayout2.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        mCardLayout3.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chezhubang;
    }

    @Override
    public void bindingError(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected ChezhubangShouyePresenter bindPresenter() {
        return new ChezhubangShouyePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles the answer to the LOCATIONGPS request. The chain restarts through getCardList only
     * when the first result (coarse location) is granted, fine location is granted and the
     * location switch is on. Every other outcome shows the empty-state header and turns off
     * load-more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //定位权限申请结果
        if (requestCode == PHONE_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (isLocationEnabled()) {
                        Log.d("GPSSSSSLocat", GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this));
                        mResult = GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this);
                        // The string must contain a comma. For example, "120.1,30.2" gives
                        // mLongitude "120.1" and mLatitude "30.2". Without a comma indexOf returns
                        // -1, and substring(0, -1) then throws.
                        mLongitude = mResult.substring(0, mResult.indexOf(","));
                        mLatitude = mResult.substring(mResult.indexOf(",") + 1);
                        Log.d("mLatitude：", mLatitude + "   mLongitude" + mLongitude);
                        PageNum = 1;
                        // PageNum is reset first because getCardList leads, through showCardList
                        // and startLocaion, to a new fix whose callback reads PageNum for the
                        // page-one request.
                        mPresenter.getCardList();
                        mShopList.removeHeaderView(mNullStateView);
                    } else {
                        mShopList.addHeaderView(mNullStateView);
                        smartRefreshLayout.setEnableLoadMore(false);
                        smartRefreshLayout.finishRefresh();
                    }
                } else {
                    mShopList.addHeaderView(mNullStateView);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                mShopList.addHeaderView(mNullStateView);
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Binds the activity-level views: the list, the title, the floating tab row with its three
     * tabs, the shadow and the three filter panels. The header tabs, banner and empty-state views
     * live in list headers and are bound later in initRV.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mShopList = findViewById(R.id.chezhubang_list);
        mTitle = findViewById(R.id.chezhubang_titleview);
        mTab1 = findViewById(R.id.chezhubang_tab1);
        mTab2 = findViewById(R.id.chezhubang_tab2);
        mTab3 = findViewById(R.id.chezhubang_tab3);
        mTabLayout = findViewById(R.id.chezhubang_tablayout);
        smartRefreshLayout = findViewById(R.id.chezhubang_refresh);
        shadowView = findViewById(R.id.chezhubang_shadowview);

        mCardLayout1 = findViewById(R.id.chezhubang_card1_layout);
        mCard1List1 = findViewById(R.id.chezhubang_card1_list1);
        mCard1List2 = findViewById(R.id.chezhubang_card1_list2);
        mCard1List3 = findViewById(R.id.chezhubang_card1_list3);

        mCardLayout2 = findViewById(R.id.chezhubang_card2_layout);
        mCard2CanelBtn = findViewById(R.id.chezhubang_card2_canelbtn);
        mCard2ConfinBtn = findViewById(R.id.chezhubang_card2_confinbtn);
        mCard2List1 = findViewById(R.id.chezhubang_card2_list);

        mCardLayout3 = findViewById(R.id.chezhubang_card3_layout);
        mCard3List1 = findViewById(R.id.chezhubang_card3_list);

        mNullLayout = findViewById(R.id.chezhubang_youzhan_nulllayout);

    }

    /**
     * Wires the floating tabs, the title buttons and the shadow. Each floating tab highlights
     * itself with the accent color and the up arrow, greys the other two, shows the shadow and the
     * floating row, and opens only its own panel. The two drawables are built once here and shared
     * by all three listeners.
     */
    @Override
    protected void initClick() {
        super.initClick();
        Drawable rightDrawableup = getResources().getDrawable(R.drawable.icon_shang);
        rightDrawableup.setBounds(0, 0, rightDrawableup.getMinimumWidth(), rightDrawableup.getMinimumHeight());
        Drawable rightDrawabledown = getResources().getDrawable(R.drawable.icon_xia);
        rightDrawabledown.setBounds(0, 0, rightDrawabledown.getMinimumWidth(), rightDrawabledown.getMinimumHeight());
        mTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab1.setTextColor(getResources().getColor(R.color.color_FFAB3A));
                mTab1.setCompoundDrawables(null, null, rightDrawableup, null);
                mTab2.setTextColor(getResources().getColor(R.color.color_666666));
                mTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
                mTab3.setTextColor(getResources().getColor(R.color.color_666666));
                mTab3.setCompoundDrawables(null, null, rightDrawabledown, null);
                shadowView.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);
                mCardLayout1.setVisibility(View.VISIBLE);
                mCardLayout2.setVisibility(View.GONE);
                mCardLayout3.setVisibility(View.GONE);

                // If every brand was cleared when a panel was last left, opening a panel sets each
                // slot back to checked (i+1) and redraws the grid, so the all-cleared state does
                // not survive reopening.
                if (isSelectorNull(selector)) {
                    for (int i = 0; i < fristSelector.size(); i++) {
                        selector.set(i, "" + (i + 1));
                    }
                    czbShouyeCard2Adapter.setSelector(selector);
                }
            }
        });
        mTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab1.setTextColor(getResources().getColor(R.color.color_666666));
                mTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
                mTab2.setTextColor(getResources().getColor(R.color.color_FFAB3A));
                mTab2.setCompoundDrawables(null, null, rightDrawableup, null);
                mTab3.setTextColor(getResources().getColor(R.color.color_666666));
                mTab3.setCompoundDrawables(null, null, rightDrawabledown, null);
                mCardLayout1.setVisibility(View.GONE);
                shadowView.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);
                mCardLayout2.setVisibility(View.VISIBLE);
                mCardLayout3.setVisibility(View.GONE);

                if (isSelectorNull(selector)) {
                    for (int i = 0; i < fristSelector.size(); i++) {
                        selector.set(i, "" + (i + 1));
                    }
                    czbShouyeCard2Adapter.setSelector(selector);
                }
            }
        });
        mTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab1.setTextColor(getResources().getColor(R.color.color_666666));
                mTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
                mTab2.setTextColor(getResources().getColor(R.color.color_666666));
                mTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
                mTab3.setTextColor(getResources().getColor(R.color.color_FFAB3A));
                mTab3.setCompoundDrawables(null, null, rightDrawableup, null);
                mCardLayout1.setVisibility(View.GONE);
                shadowView.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);
                mCardLayout2.setVisibility(View.GONE);
                mCardLayout3.setVisibility(View.VISIBLE);
                if (isSelectorNull(selector)) {
                    for (int i = 0; i < fristSelector.size(); i++) {
                        selector.set(i, "" + (i + 1));
                    }
                    czbShouyeCard2Adapter.setSelector(selector);
                }
            }
        });
        // The left image closes the screen and the right text opens the order list.
        mTitle.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                super.onImageViewLeftClick(view);
                finish();
            }

            @Override
            public void onTextRightClick(View view) {
                super.onTextRightClick(view);
                startActivity(new Intent(ChezhubangShouyeActivity.this, CZBOrderListActivity.class));
            }
        });
        // Tapping the dimmed area closes the open panel without sending anything.
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
    }

    /**
     * Sets up the title and dialogs, then branches on the stored login token. With no token it
     * sends the user to login and closes. Otherwise it fetches the service token and the filter
     * cards, builds the list and panels and, on API 23 and up, runs the location checks. The
     * refresh listener is attached before the branch and the load-more listener after it.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        mTitle.setTitle("加油省钱");
        mTitle.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitle.setTextStyleBold(true);
        mTitle.setTextSize(15);
        mTitle.setRightText("我的订单");
        mTitle.setRTColor(UIUtils.getColor(R.color.color_333333));
        // This first instance only has to be non-null for showNoNetDialog, which then replaces it
        // with the built no-network dialog.
        mDialog = new CommonAlertDialog(ChezhubangShouyeActivity.this, R.style.NoNetDialogStyle);
        loadingDialog = new LoadingDialog(ChezhubangShouyeActivity.this);
        // An empty string means not logged in, and the same test decides the branch below.
        if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
            USER_TOKEN = SpUtil.getStr("USER_TOKEN");
        }

        // Pull-to-refresh. With network and fine location it re-reads the device position, resets
        // to page 1 and restarts the chain through getCardList, whose result stops the refresh
        // indicator. Without permission it stops the indicator and shows the empty-state header
        // instead. Without network it only shows the dialog.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetWorkAvailable(ChezhubangShouyeActivity.this)) {
                    mDialog.show();
                } else {
                    if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("GPSSSSSLocat", GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this));
                        mResult = GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this);
                        mLongitude = mResult.substring(0, mResult.indexOf(","));
                        mLatitude = mResult.substring(mResult.indexOf(",") + 1);
                        Log.d("mLatitude：", mLatitude + "   mLongitude" + mLongitude);
                        PageNum = 1;
                        mShopList.removeHeaderView(mNullStateView);
                        mPresenter.getCardList();
                    } else {
                        smartRefreshLayout.finishRefresh();
                        mShopList.addHeaderView(mNullStateView);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
        if ("".equals(SpUtil.getStr("USER_TOKEN"))) {
            ToastUtil.showShortToast("请先登陆");
            Intent intent = new Intent(ChezhubangShouyeActivity.this, LoginActivity.class);
            // CLEAR_TOP drops activities above an existing login screen in the task. finish
            // removes this screen, so back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // The two answers arrive in showUserToken and showCardList.
            mPresenter.getToken(String.valueOf(USER_TOKEN));
            mPresenter.getCardList();
            // Builds the no-network dialog into mDialog before any path below can show it.
            showNoNetDialog();
            initRV();
            initCard1();
            initCard2();
            initCard3();
            // Below API 23 this block is skipped, and the only request started here is the
            // getCardList call above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {    //没有定位权限
                    ActivityCompat.requestPermissions(ChezhubangShouyeActivity.this, LOCATIONGPS, PHONE_STATE);
                    // Load-more stays off until a page arrives. showChezhubangShouye turns it back
                    // on for a non-empty page.
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {   //有了定位权限
                    if (!NetworkUtils.isNetWorkAvailable(ChezhubangShouyeActivity.this)) {
                        mDialog.show();
                    } else {
                        //判断GPS是否开启
                        if (isLocationEnabled()) {
                            // The loading dialog is dismissed when a page result comes in, or by
                            // the location callback when the fix fails.
                            loadingDialog.show();
                            Log.d("GPSSSSSLocat", GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this));
                            mResult = GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this);
                            mLongitude = mResult.substring(0, mResult.indexOf(","));
                            mLatitude = mResult.substring(mResult.indexOf(",") + 1);
                            Log.d("mLatitude：", mLatitude + "   mLongitude" + mLongitude);
                            PageNum = 1;
                            mPresenter.getCardList();
                            smartRefreshLayout.setEnableLoadMore(true);
                            mShopList.removeHeaderView(mNullStateView);
                        } else {
                            // Location switch off: the empty-state header is shown, and its button
                            // leads to the settings screen.
                            mShopList.addHeaderView(mNullStateView);
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
            }
        }
        // Load-more requests the next page with the stored coordinates and current filters, and
        // passes isRefresh false so the result is appended. PageNum is advanced before the
        // request, for example from 1 to 2 after the first page.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                PageNum += 1;
                mPresenter.getChezhubangShouye(String.valueOf(mGDLa), String.valueOf(mGDLo), oiltype, cutFristAndLast(selector.toString()), String.valueOf(PageNum), String.valueOf(select), false);
            }
        });
    }

    /**
     * Handles the return from the system location settings, which the filter handlers and the
     * empty-state button open with request code 0. If the switch is now on, it restarts the chain
     * from page 1. If the switch is still off, it does nothing and leaves the current headers and
     * indicators as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //跳转GPS设置返回来的
        if (requestCode == 0) {
            //判断GPS是否开启
            if (isLocationEnabled()) {
                loadingDialog.show();
                Log.d("GPSSSSSLocat", GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this));
                mResult = GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this);
                mLongitude = mResult.substring(0, mResult.indexOf(","));
                mLatitude = mResult.substring(mResult.indexOf(",") + 1);
                Log.d("mLatitude：", mLatitude + "   mLongitude" + mLongitude);
                PageNum = 1;
                mShopList.removeHeaderView(mNullStateView);
                mPresenter.getCardList();
            }
        }
    }

    //开启定位
    public void startLocaion() {
        //初始化AMapLocationClient，并设置监听。
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // Builds a new client on each call. showCardList calls this every time filter cards
        // arrive, and the listener above handles the single fix.
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，手动选择
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // Mock locations are refused.
        mLocationOption.setMockEnable(false);
        //定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Builds the third panel as a three-column grid. Picking an item labels both tab rows with it,
     * stores its position in select and restarts paging at 1. The fetch goes out only when
     * permission and the location switch allow it; otherwise the handler requests permission or
     * opens location settings. The highlighted item and the closed panel are updated either way.
     */
    private void initCard3() {
        GridLayoutManager GLM1 = new GridLayoutManager(ChezhubangShouyeActivity.this, 3);
        czbShouyeCard3Adapter = new CZBShouyeCard3Adapter(ChezhubangShouyeActivity.this);
        mCard3List1.setLayoutManager(GLM1);
        mCard3List1.setAdapter(czbShouyeCard3Adapter);
        czbShouyeCard3Adapter.setOnItemListener(new CZBShouyeCard3Adapter.OnItemListener() {
            @Override
            public void onClick(View v, int position, String type) {
                // With no network the dialog shows and nothing changes, not even the label or
                // select.
                if (!NetworkUtils.isNetWorkAvailable(ChezhubangShouyeActivity.this)) {
                    mDialog.show();
                } else {
                    mTab3.setText(type);
                    mHeadTab3.setText(type);
                    select = position;
                    PageNum = 1;
                    if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChezhubangShouyeActivity.this, LOCATIONGPS, PHONE_STATE);
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else if (!isLocationEnabled()) {
                        //判断GPS是否开启
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 0 brings the user back into onActivityResult, which
                        // restarts the chain if location was switched on.
                        startActivityForResult(i, 0);
                        ToastUtil.showShortToast("请打开定位权限");
                    } else {
                        loadingDialog.show();
                        mPresenter.getChezhubangShouye(String.valueOf(mGDLa), String.valueOf(mGDLo), oiltype, cutFristAndLast(selector.toString()), String.valueOf(PageNum), String.valueOf(select), true);
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                    czbShouyeCard3Adapter.setDefSelect(position);
                    hideView();
                }
            }
        });
    }

    /**
     * Builds the brand panel. Taps only edit selector in place, and nothing is sent until Confirm.
     * Cancel closes the panel and refills selector only when every brand is cleared, so a partial
     * change stays in selector and goes out with the next request of any kind, including
     * load-more.
     */
    private void initCard2() {
        GridLayoutManager GLM1 = new GridLayoutManager(ChezhubangShouyeActivity.this, 3);
        czbShouyeCard2Adapter = new CZBShouyeCard2Adapter(ChezhubangShouyeActivity.this);
        mCard2List1.setLayoutManager(GLM1);
        mCard2List1.setAdapter(czbShouyeCard2Adapter);
        czbShouyeCard2Adapter.setOnItemListener(new CZBShouyeCard2Adapter.OnItemListener() {
            @Override
            public void onClick(View v, int position, CheckBox cb) {
                // Removing and then adding at the same index keeps one slot per brand, so slots
                // stay aligned with the grid. The position is 0-based and the stored value is
                // 1-based.
                if (cb.isChecked()) {
                    selector.remove(position);
                    selector.add(position, "" + (position + 1));
                } else {
                    selector.remove(position);
                    selector.add(position, "");
                }
            }
        });
        mCard2CanelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectorNull(selector)) {
                    for (int i = 0; i < fristSelector.size(); i++) {
                        selector.set(i, "" + (i + 1));
                    }
                    czbShouyeCard2Adapter.setSelector(selector);
                    hideView();
                } else {
                    hideView();
                }
            }
        });
        // Confirm needs at least one brand. With every brand cleared it refills each slot, redraws
        // the grid, shows a toast and leaves the panel open. Otherwise it fetches page 1 with the
        // current oil grade, brands and select, subject to the same permission and location
        // checks, and closes the panel.
        mCard2ConfinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetWorkAvailable(ChezhubangShouyeActivity.this)) {
                    mDialog.show();
                } else {
                    PageNum = 1;
                    // For example, three brands all unchecked give ["", "", ""]. isSelectorNull
                    // returns true, and the loop restores ["1", "2", "3"].
                    if (isSelectorNull(selector)) {
                        for (int i = 0; i < fristSelector.size(); i++) {
                            selector.set(i, "" + (i + 1));
                        }
                        czbShouyeCard2Adapter.setSelector(selector);
                        ToastUtil.showShortToast("请至少选择一种品牌");
                    } else {
                        if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ChezhubangShouyeActivity.this, LOCATIONGPS, PHONE_STATE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else if (!isLocationEnabled()) {
                            //判断GPS是否开启
                            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(i, 0);
                            ToastUtil.showShortToast("请打开定位权限");
                        } else {
                            loadingDialog.show();
                            mPresenter.getChezhubangShouye(String.valueOf(mGDLa), String.valueOf(mGDLo), oiltype, cutFristAndLast(selector.toString()), String.valueOf(PageNum), String.valueOf(select), true);
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        hideView();
                    }
                }
            }
        });
    }

    /**
     * Builds the three oil-grade grids, which showCardList fills from the gas, diesel and nagas
     * lists. A pick in one grid highlights it there and passes -2 to setDefSelect of the other two
     * grids. It also labels both tab rows, stores the name in oiltype and passes that grid's
     * number, 1, 2 or 3, to the station adapter through setGasType.
     */
    private void initCard1() {
        GridLayoutManager GLM1 = new GridLayoutManager(ChezhubangShouyeActivity.this, 3);
        czbShouyeCard1Adapter1 = new CZBShouyeCard1Adapter(ChezhubangShouyeActivity.this);
        mCard1List1.setLayoutManager(GLM1);
        mCard1List1.setAdapter(czbShouyeCard1Adapter1);
        czbShouyeCard1Adapter1.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View v, int position, String oliname) {
                if (!NetworkUtils.isNetWorkAvailable(ChezhubangShouyeActivity.this)) {
                    mDialog.show();
                } else {
                    PageNum = 1;
                    if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChezhubangShouyeActivity.this, LOCATIONGPS, PHONE_STATE);
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else if (!isLocationEnabled()) {
                        //判断GPS是否开启
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(i, 0);
                        ToastUtil.showShortToast("请打开定位权限");
                    } else {
                        loadingDialog.show();
                        // oliname is passed directly because oiltype is only updated further down
                        // in this handler.
                        mPresenter.getChezhubangShouye(String.valueOf(mGDLa), String.valueOf(mGDLo), oliname, cutFristAndLast(selector.toString()), String.valueOf(PageNum), String.valueOf(select), true);
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                    // These updates run even when the fetch was skipped for permission or
                    // location. The label and oiltype can therefore name a grade whose stations
                    // are not loaded yet, and the next load-more will use it.
                    czbShouyeCard1Adapter1.setDefSelect(position);
                    czbShouyeCard1Adapter2.setDefSelect(-2);
                    czbShouyeCard1Adapter3.setDefSelect(-2);
                    mTab1.setText(oliname);
                    mHeadTab1.setText(oliname);
                    oiltype = oliname;
                    hideView();
                    czbShouyeAdapter.setGasType("1");
                }
            }
        });
        GridLayoutManager GLM2 = new GridLayoutManager(ChezhubangShouyeActivity.this, 3);
        czbShouyeCard1Adapter2 = new CZBShouyeCard1Adapter(ChezhubangShouyeActivity.this);
        mCard1List2.setLayoutManager(GLM2);
        mCard1List2.setAdapter(czbShouyeCard1Adapter2);
        czbShouyeCard1Adapter2.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View v, int position, String oliname) {
                if (!NetworkUtils.isNetWorkAvailable(ChezhubangShouyeActivity.this)) {
                    mDialog.show();
                } else {
                    PageNum = 1;
                    if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChezhubangShouyeActivity.this, LOCATIONGPS, PHONE_STATE);
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else if (!isLocationEnabled()) {
                        //判断GPS是否开启
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(i, 0);
                        ToastUtil.showShortToast("请打开定位权限");
                    } else {
                        loadingDialog.show();
                        mPresenter.getChezhubangShouye(String.valueOf(mGDLa), String.valueOf(mGDLo), oliname, cutFristAndLast(selector.toString()), String.valueOf(PageNum), String.valueOf(select), true);
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                    czbShouyeCard1Adapter1.setDefSelect(-2);
                    czbShouyeCard1Adapter2.setDefSelect(position);
                    czbShouyeCard1Adapter3.setDefSelect(-2);
                    mTab1.setText(oliname);
                    mHeadTab1.setText(oliname);
                    oiltype = oliname;
                    hideView();
                    czbShouyeAdapter.setGasType("2");
                }
            }
        });
        GridLayoutManager GLM3 = new GridLayoutManager(ChezhubangShouyeActivity.this, 3);
        czbShouyeCard1Adapter3 = new CZBShouyeCard1Adapter(ChezhubangShouyeActivity.this);
        mCard1List3.setLayoutManager(GLM3);
        mCard1List3.setAdapter(czbShouyeCard1Adapter3);
        czbShouyeCard1Adapter3.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View v, int position, String oliname) {
                if (!NetworkUtils.isNetWorkAvailable(ChezhubangShouyeActivity.this)) {
                    mDialog.show();
                } else {
                    PageNum = 1;
                    if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChezhubangShouyeActivity.this, LOCATIONGPS, PHONE_STATE);
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else if (!isLocationEnabled()) {
                        //判断GPS是否开启
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(i, 0);
                        ToastUtil.showShortToast("请打开定位权限");
                    } else {
                        loadingDialog.show();
                        mPresenter.getChezhubangShouye(String.valueOf(mGDLa), String.valueOf(mGDLo), oliname, cutFristAndLast(selector.toString()), String.valueOf(PageNum), String.valueOf(select), true);
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                    czbShouyeCard1Adapter1.setDefSelect(-2);
                    czbShouyeCard1Adapter2.setDefSelect(-2);
                    czbShouyeCard1Adapter3.setDefSelect(position);
                    mTab1.setText(oliname);
                    mHeadTab1.setText(oliname);
                    oiltype = oliname;
                    hideView();
                    czbShouyeAdapter.setGasType("3");
                }
            }
        });
    }

    /**
     * isRefresh true means a fresh first page: the list is cleared and the refresh indicator stops.
     * false appends a page and stops the load-more indicator. A null body or list only stops both
     * indicators and the loading dialog.
     */
    @Override
    public void showChezhubangShouye(ChezhubangShouyeBean chezhubangShouyeBean, boolean isRefresh) {
        if (chezhubangShouyeBean != null && chezhubangShouyeBean.getData() != null && chezhubangShouyeBean.getData().getList() != null) {
            if (isRefresh) {
                mListData.clear();
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
            mListData.addAll(chezhubangShouyeBean.getData().getList());
            // An empty page marks the end, so load-more turns off. If the whole list is also
            // empty, the no-data header is added. For example, pages of 10 and then 0 rows leave
            // 10 rows and only the toast, while a first page of 0 rows shows the header.
            if (chezhubangShouyeBean.getData().getList().size() == 0) {
                ToastUtil.showShortToast("没有更多了");
                if (mListData.size() == 0) {
                    mShopList.addHeaderView(mNullDataView);
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                // Any non-empty page removes the no-data header and re-enables load-more.
                mShopList.removeHeaderView(mNullDataView);
                smartRefreshLayout.setEnableLoadMore(true);
            }
            // The adapter gets the full accumulated list each time, not just the new page.
            czbShouyeAdapter.setmList(mListData);
            loadingDialog.dismiss();
        } else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            loadingDialog.dismiss();
        }
    }

    /**
     * Fills the panels from the card response and restarts the station chain. The first gas name
     * becomes the default grade label, oiltype and fristGas, and every brand is checked again;
     * then startLocaion begins a new fix whose callback loads page 1. Any earlier brand or grade
     * choice is reset this way, but select keeps its value. The gas list must have at least one
     * entry, because get(0) is read.
     */
    @Override
    public void showCardList(CZBShouyeCardBean cardBean) {
        if (cardBean.getData() != null) {
            // Cleared first so the loop below rebuilds exactly one slot per brand. Without the
            // clear, slots from an earlier response would remain after the new ones, because
            // add(i, ...) inserts and shifts them.
            selector.clear();
            czbShouyeCard1Adapter1.setData(cardBean.getData().getOil().getGas().getList());
            czbShouyeCard1Adapter1.setDefuet(true);
            czbShouyeCard1Adapter2.setData(cardBean.getData().getOil().getDiesel().getList());
            czbShouyeCard1Adapter3.setData(cardBean.getData().getOil().getNagas().getList());
            mTab1.setText(cardBean.getData().getOil().getGas().getList().get(0));
            mHeadTab1.setText(cardBean.getData().getOil().getGas().getList().get(0));
            oiltype = cardBean.getData().getOil().getGas().getList().get(0);
            fristSelector = cardBean.getData().getGasType();
            for (int i = 0; i < cardBean.getData().getGasType().size(); i++) {
                selector.add(i, "" + (i + 1));
            }
            czbShouyeCard2Adapter.setSelector(selector);
            czbShouyeCard2Adapter.setData(cardBean.getData().getGasType());
            czbShouyeCard3Adapter.setData(cardBean.getData().getSelect());
            czbShouyeCard3Adapter.setDefuet(true);
            fristGas = cardBean.getData().getOil().getGas().getList().get(0);
            //开启定位
            startLocaion();
            smartRefreshLayout.finishRefresh();
            // The banner image comes from the same card response.
            GlideUtils.loadImage(ChezhubangShouyeActivity.this, cardBean.getData().getPic(), mBanner);
        }
    }

    @Override
    public void showUserToken(CZBTokenBean cardtokenBean) {
        // Stores the service token under CZB_TOKEN in SpUtil.
        SpUtil.putStr("CZB_TOKEN", cardtokenBean.getData().getToken());
    }

    /**
     * Sets up the station list with a vertical layout and its header views. The banner and the
     * in-list tab bar are added now, in that order. The empty-state and no-data views are only
     * inflated here, and are added or removed as headers later. This method also wires the banner
     * link, the in-list tabs and the empty-state button.
     */
    private void initRV() {
        final Drawable rightDrawableup = getResources().getDrawable(R.drawable.icon_shang);
        rightDrawableup.setBounds(0, 0, rightDrawableup.getMinimumWidth(), rightDrawableup.getMinimumHeight());
        Drawable rightDrawabledown = getResources().getDrawable(R.drawable.icon_xia);
        rightDrawabledown.setBounds(0, 0, rightDrawabledown.getMinimumWidth(), rightDrawabledown.getMinimumHeight());
        lm = new LinearLayoutManager(ChezhubangShouyeActivity.this);
        mShopList.setLayoutManager(lm);
        czbShouyeAdapter = new CZBShouyeAdapter(ChezhubangShouyeActivity.this);
        mBannerView = LayoutInflater.from(ChezhubangShouyeActivity.this).inflate(R.layout.item_chezhubang_shouye_headbanner, mShopList, false);
        mBanner = mBannerView.findViewById(R.id.chezhubang_shouyeitem_banner);
        mShopList.addHeaderView(mBannerView);
        mTabView = LayoutInflater.from(ChezhubangShouyeActivity.this).inflate(R.layout.item_chezhubang_shouye_tabbar, mShopList, false);
        mHeadTab1 = mTabView.findViewById(R.id.chezhubang_shouyeitem_tab1);
        mHeadTab2 = mTabView.findViewById(R.id.chezhubang_shouyeitem_tab2);
        mHeadTab3 = mTabView.findViewById(R.id.chezhubang_shouyeitem_tab3);
        mShopList.addHeaderView(mTabView);
        mNullStateView = LayoutInflater.from(ChezhubangShouyeActivity.this).inflate(R.layout.item_chezhubangshouye_nullstate, mShopList, false);
        mOpenPosBtn = mNullStateView.findViewById(R.id.chezhubang_nullstate_button);
        mShopList.setAdapter(czbShouyeAdapter);
        mNullDataView = LayoutInflater.from(ChezhubangShouyeActivity.this).inflate(R.layout.chezhubang_shouye_nulldatae, mShopList, false);
        // Once the banner header at position 0 has scrolled off, the floating tab row appears so
        // the filters stay reachable. It hides again when position 0 is the first visible item.
        mShopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mShopList.getFirstVisiblePosition() >= 1) {
                    mTabLayout.setVisibility(View.VISIBLE);
                } else if (mShopList.getFirstVisiblePosition() == 0) {
                    mTabLayout.setVisibility(View.GONE);
                }
            }
        });
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChezhubangShouyeActivity.this, ActivatedWebActivity.class);
                // Opens a fixed help page in the in-app web screen, with a title passed alongside.
                intent.putExtra("weburl", "https://app.example/tbks/#/use");
                intent.putExtra("webtitle", "使用说明");
                startActivity(intent);
            }
        });

        // The in-list tabs first scroll their own header to the top, then open the panels as the
        // floating tabs do. The highlight is applied to the floating tabs, not to these header
        // tabs.
        mHeadTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab1.setTextColor(getResources().getColor(R.color.color_FFAB3A));
                mTab1.setCompoundDrawables(null, null, rightDrawableup, null);
                mTab2.setTextColor(getResources().getColor(R.color.color_666666));
                mTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
                mTab3.setTextColor(getResources().getColor(R.color.color_666666));
                mTab3.setCompoundDrawables(null, null, rightDrawabledown, null);
                lm.scrollToPositionWithOffset(1, 0);
                shadowView.setVisibility(View.VISIBLE);
                mCardLayout1.setVisibility(View.VISIBLE);
                mCardLayout2.setVisibility(View.GONE);
                mCardLayout3.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                if (isSelectorNull(selector)) {
                    for (int i = 0; i < fristSelector.size(); i++) {
                        selector.set(i, "" + (i + 1));
                    }
                    czbShouyeCard2Adapter.setSelector(selector);
                }
            }
        });
        mHeadTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab1.setTextColor(getResources().getColor(R.color.color_666666));
                mTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
                mTab2.setTextColor(getResources().getColor(R.color.color_FFAB3A));
                mTab2.setCompoundDrawables(null, null, rightDrawableup, null);
                mTab3.setTextColor(getResources().getColor(R.color.color_666666));
                mTab3.setCompoundDrawables(null, null, rightDrawabledown, null);
                lm.scrollToPositionWithOffset(1, 0);
                shadowView.setVisibility(View.VISIBLE);
                mCardLayout1.setVisibility(View.GONE);
                mCardLayout2.setVisibility(View.VISIBLE);
                mCardLayout3.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                if (isSelectorNull(selector)) {
                    for (int i = 0; i < fristSelector.size(); i++) {
                        selector.set(i, "" + (i + 1));
                    }
                    czbShouyeCard2Adapter.setSelector(selector);
                }
            }
        });
        mHeadTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTab1.setTextColor(getResources().getColor(R.color.color_666666));
                mTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
                mTab2.setTextColor(getResources().getColor(R.color.color_666666));
                mTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
                mTab3.setTextColor(getResources().getColor(R.color.color_FFAB3A));
                mTab3.setCompoundDrawables(null, null, rightDrawableup, null);
                lm.scrollToPositionWithOffset(1, 0);
                shadowView.setVisibility(View.VISIBLE);
                mCardLayout1.setVisibility(View.GONE);
                mCardLayout2.setVisibility(View.GONE);
                mCardLayout3.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.VISIBLE);

                if (isSelectorNull(selector)) {
                    for (int i = 0; i < fristSelector.size(); i++) {
                        selector.set(i, "" + (i + 1));
                    }
                    czbShouyeCard2Adapter.setSelector(selector);
                }
            }
        });
        // Walks the user through the same checks in order: first ask for permission, then open
        // location settings. Once both pass, it restarts the chain from page 1, removes the
        // empty-state header and shows the loading dialog.
        mOpenPosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChezhubangShouyeActivity.this, LOCATIONGPS, PHONE_STATE);
                } else if (!isLocationEnabled()) {
                    //判断GPS是否开启
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(i, 0);
                    ToastUtil.showShortToast("请打开定位权限");
                } else {
                    Log.d("GPSSSSSLocat", GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this));
                    mResult = GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this);
                    mLongitude = mResult.substring(0, mResult.indexOf(","));
                    mLatitude = mResult.substring(mResult.indexOf(",") + 1);
                    Log.d("mLatitude：", mLatitude + "   mLongitude" + mLongitude);
                    PageNum = 1;
                    mPresenter.getCardList();
                    mShopList.removeHeaderView(mNullStateView);
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    public void error(String errString) {
        ToastUtil.showShortToast(errString);
    }

    @Override
    public void relogin(String errString) {
        // Clears the stored login token so processLogic sends the user to login next time, then
        // opens the login screen. This screen is not finished.
        ToastUtil.showShortToast(errString);
        SpUtil.putStr("USER_TOKEN", "");
        startActivity(new Intent(ChezhubangShouyeActivity.this, LoginActivity.class));
    }

    /**
     * Returns true when every slot is the empty string, and also for an empty list. For example,
     * ["", ""] gives true and ["", "2"] gives false.
     */
    private boolean isSelectorNull(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!"".equals(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns a List toString such as "[1, , 3]" into "1,,3". It drops the brackets and removes all
     * spaces, so cleared brands leave empty items between commas. An empty list gives "[]" and so
     * the empty string. The input must be at least two characters long.
     */
    private String cutFristAndLast(String str) {
        String inner = str.substring(1, str.length() - 1);
        String noSpaces = inner.replace(" ", "");
        return noSpaces.trim();
    }

    /**
     * Replaces mDialog with a no-network dialog built with cancelable and cancel-on-touch set to
     * false. The negative button closes the screen, and the positive one retries. If still
     * offline, the retry only shows a toast and leaves the dialog open. If online, it restarts the
     * chain from page 1 when fine location is granted, or just stops the refresh indicator when it
     * is not, and then closes the dialog.
     */
    private void showNoNetDialog() {
        if (mDialog == null) return;
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        //点击外部不可取消
        builder.setCancelableOnTouch(false);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }, false);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!NetworkUtils.isNetWorkAvailable(ChezhubangShouyeActivity.this)) {
                    ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                } else {
                    if (ContextCompat.checkSelfPermission(ChezhubangShouyeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("GPSSSSSLocat", GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this));
                        mResult = GetGPSUtil.getInstance().getLngAndLat(ChezhubangShouyeActivity.this);
                        mLongitude = mResult.substring(0, mResult.indexOf(","));
                        mLatitude = mResult.substring(mResult.indexOf(",") + 1);
                        Log.d("mLatitude：", mLatitude + "   mLongitude" + mLongitude);
                        PageNum = 1;
                        mPresenter.getCardList();
                    } else {
                        smartRefreshLayout.finishRefresh();
                    }
                    mDialog.dismiss();
                }
            }
        }, false);
        builder.setCancelable(false);
        mDialog = builder.create();
    }

    /**
     * On API 19 and up it reads the system location mode and treats any mode other than off as
     * enabled; a missing setting counts as off. Older versions check that the allowed-providers
     * string is non-empty. It reports only the device switch, not whether this app holds location
     * permission.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
