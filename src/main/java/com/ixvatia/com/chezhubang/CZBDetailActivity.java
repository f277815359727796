/*
 * Shows one gas station's detail page: it reads the station id, oil name and type from the
 * launching intent, sends the user to login when no user token is stored, then takes one location
 * fix and asks the presenter for the station detail. showCZBDetail fills the header, the prices,
 * three grids of oil numbers and a gun grid, and warns when the station is far. Picking an oil
 * number queries the presenter again, and showCZBGunDetail refreshes prices and guns and resets
 * the gun choice. The order button opens the order page only after a gun is picked.
 */
package com.ixvatia.com.chezhubang;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.bean.CZBDetailBean;
import com.ixvatia.com.bean.CZBSearchDetailBean;
import com.ixvatia.com.chezhubang.adapter.CZBDetailCardAdapter;
import com.ixvatia.com.chezhubang.adapter.CZBDetailGunCardAdapter;
import com.ixvatia.com.contact.CZBDetailContract;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.CZBDetailPresenter;
import com.ixvatia.com.util.GetGPSUtil;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.SizeChangeUtil;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.CircleImageView;
import com.ixvatia.com.widget.DituPopup;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;

/**
 * Implements the contract view so the bound presenter can deliver detail results, gun results and
 * errors back into the fields below.
 */
public class CZBDetailActivity extends BaseMVPActivity<CZBDetailPresenter> implements CZBDetailContract.View {
    private String USER_TOKEN;
    /**
     * Raw "longitude,latitude" text from GetGPSUtil; processLogic splits it into mLongitude and
     * mLatitude, which only the oil-number queries use.
     */
    private String mResult;
    private String mLongitude;
    private String mLatitude;
    private static final int PHONE_STATE = 100;
    private static final String[] LOCATIONGPS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    private CZBDetailCardAdapter mCZBDetailCardAdapter1; //油号列表1
    private CZBDetailCardAdapter mCZBDetailCardAdapter2; //油号列表2
    private CZBDetailCardAdapter mCZBDetailCardAdapter3; //油号列表3
    private CZBDetailGunCardAdapter mCZBDetailCard2Adapter; //油枪选择弹窗
    private HeaderFooterRecyclerView mDialogList1; //列表1
    private HeaderFooterRecyclerView mDialogList2; //列表2
    private HeaderFooterRecyclerView mDialogList3; //列表3
    private HeaderFooterRecyclerView mgunDialogList1; //枪列表1
    private ImageView mBackIcon;
    private ConstraintLayout mTab1;
    private ConstraintLayout mTab2;
    private TextView mCNumber;
    private TextView mNomarl;
    private TextView mThis;
    private TextView mDistance;
    private TextView mName;
    private TextView mPostion;
    private ImageView mTopBg;
    private ImageView mTurnGuide;
    private TextView mTab1Text;
    private TextView mTab2Text;
    private Dialog mChooseDialog; //油号选择弹窗
    private Dialog mGunDialog; //油枪选择弹窗
    private Dialog mPostionDialog; //距离太远弹窗
    private TextView mTurnOderBtn;
    private TextView mDialogTitle1;
    private TextView mDialogTitle2;
    private TextView mDialogTitle3;
    /**
     * Both are set from the detail result and stay null until showCZBDetail runs; the map popup
     * receives whatever they hold when it is tapped.
     */
    private String mTagLongitude; //加油站的经纬度
    private String mTagLatitude; //加油站的经纬度
    private CircleImageView mPostionImg;
    private TextView mPostionTitle;
    /**
     * Makes the status bar immersive with dark icons on Lollipop and later; older versions keep
     * the default bar.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .init();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chezhubang_detail;
    }

    @Override
    protected CZBDetailPresenter bindPresenter() {
        return new CZBDetailPresenter();
    }

    /**
     * 加油站id
     */
    private String mGasID;
    /**
     * Gun number sent to the order page; each detail or gun result sets it to the first listed
     * gun, and a tap in the gun grid replaces it.
     */
    private String mGunNumber;
    /**
     * 油号
     */
    private String mOilName;
    /**
     * Oil type passed to the first detail query; it is read from the intent extra keyed "gasTyoe",
     * exactly as spelled there.
     */
    private String mGasType;
    private String mAddress;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBg = findViewById(R.id.chezhubang_detail_img);
        mBackIcon = findViewById(R.id.chezhubang_detail_back);
        mTurnGuide = findViewById(R.id.chezhubang_detail_postion_btn);
        mCNumber = findViewById(R.id.chezhubang_detail_number);
        mNomarl = findViewById(R.id.chezhubang_detail_number2);
        mThis = findViewById(R.id.chezhubang_detail_number3);
        mName = findViewById(R.id.chezhubang_detail_shopname);
        mPostion = findViewById(R.id.chezhubang_detail_adress);
        mDistance = findViewById(R.id.chezhubang_detail_distance);
        mTab1Text = findViewById(R.id.chezhubang_detail_choose1);
        mTab2Text = findViewById(R.id.chezhubang_detail_choose2);
        mTab1 = findViewById(R.id.chezhubang_detail_bottomtab1);
        mTab2 = findViewById(R.id.chezhubang_detail_bottomtab2);
        mTurnOderBtn = findViewById(R.id.chezhubang_detail_button);
    }

    /**
     * Created in startLocaion, so it stays null on a page that the login check has closed.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * On error code 0 it stores the fix and requests the station detail with it and the stored
     * CZB_TOKEN value; any other code is only logged, so no detail data arrives for that attempt,
     * and a null location is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
//定位成功，用定位到的经纬度查询加油站详情
                    Log.i("gaode", "纬度 ----------------" + location.getLatitude());
                    Log.i("gaode", "经度-----------------" + location.getLongitude());
                    // These doubles outlive the one-shot fix and feed the order page, while the
                    // oil-number queries use the GetGPSUtil strings instead.
                    mGDLa = location.getLatitude();
                    mGDLo = location.getLongitude();
                    mPresenter.getCZBDetail(String.valueOf(mGDLa), String.valueOf(mGDLo), mGasID, SpUtil.getStr("CZB_TOKEN"), mOilName, mGasType);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;
    /**
     * Builds a fresh client on each call, in high accuracy mode with address lookup, one-shot
     * location and mock locations off; the fix comes back through mLocationListener.
     */
    public void startLocaion(){
//初始化AMapLocationClient
        mLocationClient = new AMapLocationClient(getApplicationContext());
//设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
//初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
//可选，设置是否使用模拟位置，默认是false
        mLocationOption.setMockEnable(false);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mLocationOption.setInterval(30 * 1000);//可选，设置定位间隔
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }
    @Override
    protected void initClick() {
        super.initClick();
        mBackIcon.setOnClickListener(v -> finish());
        // These taps rely on the dialogs built in processLogic; a page closed by the login check
        // never builds them.
        mTab1.setOnClickListener(v -> mChooseDialog.show());
        mTab2.setOnClickListener(v -> {
            mGunDialog.show();
        });
        //打开地图
        mTurnGuide.setOnClickListener(v -> {
            // Passes the station's coordinates from the detail result, latitude first; before the
            // first result both are still null.
            new XPopup.Builder(MobSDK.getContext())
                    .asCustom(new DituPopup(this,mTagLatitude,mTagLongitude))
                    .show();
        });
        // The gun tab text is compared with the placeholder that showCZBGunDetail writes, so
        // choosing a new oil number forces a new gun pick before ordering.
        mTurnOderBtn.setOnClickListener(v -> {
            if (!mTab2Text.getText().toString().equals("请选择枪号")) {
                Intent intent = new Intent(this, CZBOrderActivity.class);
                intent.putExtra("gasId", mGasID);
                intent.putExtra("mAddress", mAddress);
                intent.putExtra("mGunNumber", mGunNumber);
                // These are the AMap fix as doubles, still 0.0 if no fix has arrived yet, not the
                // GetGPSUtil strings.
                intent.putExtra("mLatitude", mGDLa);
                intent.putExtra("mLongitude", mGDLo);
                intent.putExtra("mName", mName.getText().toString());
                intent.putExtra("mDistance", mDistance.getText().toString());
                startActivity(intent);
            } else {
                // Instead of opening the order page it reopens the gun sheet, so the user can pick
                // a gun right away.
                ToastUtil.showShortToast("请选择油枪号");
                mGunDialog.show();
            }
        });
    }

    private double mGDLa;
    private double mGDLo;

    @Override
    protected void processLogic() {
        super.processLogic();
        Intent intent = getIntent();
        mGasID = intent.getStringExtra("gasIds");
        mOilName = intent.getStringExtra("oilName");
        mGasType = intent.getStringExtra("gasTyoe");
        // The "gasIds" extra must be present, because Log.d throws a NullPointerException on a
        // null message.
        Log.d("gasIds", mGasID);
        // USER_TOKEN is read from storage only when the stored value is non-empty; otherwise it
        // keeps its null default and the check below closes the page.
        if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
            USER_TOKEN = SpUtil.getStr("USER_TOKEN");
        }
        // An empty stored token sends the user to the login page and closes this one, with nothing
        // below set up.
        if ("".equals(SpUtil.getStr("USER_TOKEN"))) {
            ToastUtil.showShortToast("请先登陆");
            Intent intent2 = new Intent(this, LoginActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
            finish();
            return;
        }
        // Expects "longitude,latitude": for "113.26,23.13" the text before the first comma,
        // "113.26", becomes mLongitude and the rest, "23.13", becomes mLatitude. A result with no
        // comma makes substring(0, -1) throw.
        mResult = GetGPSUtil.getInstance().getLngAndLat(this);
        mLongitude = mResult.substring(0, mResult.indexOf(","));
        mLatitude = mResult.substring(mResult.indexOf(",") + 1);
        // The three dialogs are built before location starts because the detail result that the
        // fix leads to writes into their views and adapters.
        initOilChooseDialog();
        initGunChooseDialog();
        initPostionDialog();
        startLocaion();
    }

    /**
     * 显示加油站详情及价格数据
     */
    @Override
    public void showCZBDetail(CZBDetailBean cZBDetailBean) {
        // Runs for each detail result, and every getter chain here assumes getData() and getAim()
        // are non-null; the far-away dialog's logo and title come from the same data as the
        // header.
        GlideUtils.loadImage(CZBDetailActivity.this, cZBDetailBean.getData().getGasLogoBig(), mTopBg);
        GlideUtils.loadImage(CZBDetailActivity.this, cZBDetailBean.getData().getGasLogoSmall(), mPostionImg);
        mPostionTitle.setText(cZBDetailBean.getData().getGasName());
        mCNumber.setText(cZBDetailBean.getData().getAim().getPriceYfq());
        mNomarl.setText(cZBDetailBean.getData().getAim().getReduc2() + "");
        mThis.setText(cZBDetailBean.getData().getAim().getReduc1() + "");
        mName.setText(cZBDetailBean.getData().getGasName());
        mPostion.setText(cZBDetailBean.getData().getGasAddress());
        mDistance.setText(cZBDetailBean.getData().getDistance() + "KM");
        mTab1Text.setText(cZBDetailBean.getData().getAim().getOilName());
        mTagLongitude = cZBDetailBean.getData().getLongitude();
        mTagLatitude = cZBDetailBean.getData().getLatitude();
        // Defaults the order's gun to the first listed one; an empty gun list throws
        // IndexOutOfBoundsException here, before any adapter is filled.
        mGunNumber = cZBDetailBean.getData().getAim().getGunNos().get(0);
        mAddress = cZBDetailBean.getData().getGasAddress();
        Log.d("mTagLongitude", cZBDetailBean.getData().getLongitude() + "           mTagLatitude" + cZBDetailBean.getData().getLatitude());

        //枪号
        mCZBDetailCard2Adapter.setData(cZBDetailBean.getData().getAim().getGunNos());
        // Distance arrives as text. Null skips the warning, and a number above 0.2 in the unit
        // shown with the KM suffix opens the far-away dialog: "0.35" shows it, "0.2" does not.
        // Non-numeric text throws NumberFormatException.
        if (!(cZBDetailBean.getData().getDistance()==null)){
            if (Double.parseDouble(cZBDetailBean.getData().getDistance()) > 0.2) {
                Log.d("dsadas", cZBDetailBean.getData().getDistance());
                mPostionDialog.show();
            }
        }
        //是否有类型1的油
        if (cZBDetailBean.getData().getList().getType1().size() == 0) {
            mDialogTitle1.setVisibility(View.GONE);
            mDialogList1.setVisibility(View.GONE);
        } else {
            mCZBDetailCardAdapter1.setData(cZBDetailBean.getData().getList().getType1());
            mCZBDetailCardAdapter1.setDefGun(mOilName);
        }
        //是否有类型2的油
        if (cZBDetailBean.getData().getList().getType2().size() == 0) {
            mDialogTitle2.setVisibility(View.GONE);
            mDialogList2.setVisibility(View.GONE);
        } else {
            mCZBDetailCardAdapter2.setData(cZBDetailBean.getData().getList().getType2());
            mCZBDetailCardAdapter2.setDefGun(mOilName);
        }
        //是否有类型3的油
        if (cZBDetailBean.getData().getList().getType3().size() == 0) {
            mDialogTitle3.setVisibility(View.GONE);
            mDialogList3.setVisibility(View.GONE);
        } else {
            mCZBDetailCardAdapter3.setData(cZBDetailBean.getData().getList().getType3());
            mCZBDetailCardAdapter3.setDefGun(mOilName);
        }
        //选择油号
        mCZBDetailCardAdapter1.setOnItemListener(new CZBDetailCardAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String oilName) {
                mCZBDetailCardAdapter1.setDefSelect(position);
                mCZBDetailCardAdapter2.setDefSelect(-2);
                mCZBDetailCardAdapter3.setDefSelect(-2);

                mTab1Text.setText(oilName);
                // The oil name is read back from the tab that was just set, so it equals oilName.
                mPresenter.getCZBGunDetail(mLatitude, mLongitude, mGasID, SpUtil.getStr("CZB_TOKEN"), mTab1Text.getText().toString(), "1");
                mChooseDialog.dismiss();
            }
        });
        //选择类型2的油
        mCZBDetailCardAdapter2.setOnItemListener(new CZBDetailCardAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String oilName) {
                mCZBDetailCardAdapter1.setDefSelect(-2);
                mCZBDetailCardAdapter2.setDefSelect(position);
                mCZBDetailCardAdapter3.setDefSelect(-2);
                mTab1Text.setText(oilName);
                mPresenter.getCZBGunDetail(mLatitude, mLongitude, mGasID, SpUtil.getStr("CZB_TOKEN"), mTab1Text.getText().toString(), "2");
                mChooseDialog.dismiss();
            }
        });
        //选择类型3的油
        mCZBDetailCardAdapter3.setOnItemListener(new CZBDetailCardAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String oilName) {
                mCZBDetailCardAdapter1.setDefSelect(-2);
                mCZBDetailCardAdapter2.setDefSelect(-2);
                mCZBDetailCardAdapter3.setDefSelect(position);
                mTab1Text.setText(oilName);
                mPresenter.getCZBGunDetail(mLatitude, mLongitude, mGasID, SpUtil.getStr("CZB_TOKEN"), mTab1Text.getText().toString(), "3");
                mChooseDialog.dismiss();
            }
        });
        //选择枪
        mCZBDetailCard2Adapter.setOnItemListener(new CZBDetailGunCardAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String gunNumber) {
                mCZBDetailCard2Adapter.setDefSelect(position);
                mTab2Text.setText(gunNumber + "号枪");
                mGunNumber = gunNumber;
                mGunDialog.dismiss();
            }
        });
    }

    /**
     * Completion needs no action here, because results and errors are handled in their own
     * callbacks.
     */
    @Override
    public void complete() {

    }


    /**
     * Presenter errors are only shown as a short toast, and the page keeps its current state.
     */
    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Handles the result of an oil-number query: it updates the three price texts and the gun
     * grid, then resets mGunNumber to the first gun and the gun tab to the placeholder, so the
     * order button refuses until a gun is tapped again. An empty gun list throws at get(0).
     */
    @Override
    public void showCZBGunDetail(CZBSearchDetailBean cZBSearchDetailBean) {
        mCNumber.setText(cZBSearchDetailBean.getData().getAim().getPriceYfq());
        mNomarl.setText(cZBSearchDetailBean.getData().getAim().getReduc2() + "");
        mThis.setText(cZBSearchDetailBean.getData().getAim().getReduc1() + "");
        mCZBDetailCard2Adapter.setData(cZBSearchDetailBean.getData().getAim().getGunNos());
        mCZBDetailCard2Adapter.notifyDataSetChanged();
        mAddress = cZBSearchDetailBean.getData().getGasAddress();
        mGunNumber = cZBSearchDetailBean.getData().getAim().getGunNos().get(0);
        mTab2Text.setText("请选择枪号");
    }

    /**
     * Builds the bottom sheet holding three three-column grids of oil numbers, one per type list;
     * showCZBDetail later fills or hides each of them.
     */
    private void initOilChooseDialog() {
        mChooseDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View dialog_view = View.inflate(this, R.layout.dialog_gunchoose, null);
        mDialogList1 = dialog_view.findViewById(R.id.czb_dialog_list1);
        mDialogList2 = dialog_view.findViewById(R.id.czb_dialog_list2);
        mDialogList3 = dialog_view.findViewById(R.id.czb_dialog_list3);
        mDialogTitle1 = dialog_view.findViewById(R.id.czb_dialog_title1);
        mDialogTitle2 = dialog_view.findViewById(R.id.czb_dialog_title2);
        mDialogTitle3 = dialog_view.findViewById(R.id.czb_dialog_title3);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 3);
        mCZBDetailCardAdapter1 = new CZBDetailCardAdapter(this);
        mCZBDetailCardAdapter2 = new CZBDetailCardAdapter(this);
        mCZBDetailCardAdapter3 = new CZBDetailCardAdapter(this);
        mDialogList1.setLayoutManager(layoutManager1);
        mDialogList1.setAdapter(mCZBDetailCardAdapter1);
        mDialogList2.setLayoutManager(layoutManager2);
        mDialogList2.setAdapter(mCZBDetailCardAdapter2);
        mDialogList3.setLayoutManager(layoutManager3);
        mDialogList3.setAdapter(mCZBDetailCardAdapter3);
        //默认选择第一个
        mCZBDetailCardAdapter1.setDefuet(true);
        ImageView tuichu = dialog_view.findViewById(R.id.czb_dialog_tuichu);
        mChooseDialog.setContentView(dialog_view);
        // Zero decor padding with MATCH_PARENT width and BOTTOM gravity makes the sheet span the
        // screen edge to edge at the bottom; the gun sheet below uses the same setup.
        Window dialogWindow = mChooseDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        tuichu.setOnClickListener(v -> mChooseDialog.dismiss());
    }

    /**
     * Builds the gun bottom sheet with one three-column grid; both the detail result and the
     * oil-number result fill its adapter.
     */
    private void initGunChooseDialog() {
        mGunDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View dialog_view = View.inflate(this, R.layout.dialog_oilgunchoose, null);
        mgunDialogList1 = dialog_view.findViewById(R.id.czb_gundialog_list1);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        mCZBDetailCard2Adapter = new CZBDetailGunCardAdapter(this);
        mgunDialogList1.setLayoutManager(layoutManager1);
        mgunDialogList1.setAdapter(mCZBDetailCard2Adapter);
        ImageView tuichu = dialog_view.findViewById(R.id.czb_gundialog_tuichu);
        mGunDialog.setContentView(dialog_view);
        Window dialogWindow = mGunDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        tuichu.setOnClickListener(v -> mGunDialog.dismiss());
    }

    /**
     * Builds the centred far-away dialog and keeps its title and logo views in fields so
     * showCZBDetail can fill them. Confirm only closes the dialog, while cancel also closes the
     * page.
     */
    private void initPostionDialog() {
        mPostionDialog = new Dialog(this, R.style.UpDataStyle);
        View dialog_view = View.inflate(this, R.layout.dialog_postion, null);
        TextView confin = dialog_view.findViewById(R.id.postion_dialog_confinbtn);
        TextView calen = dialog_view.findViewById(R.id.postion_dialog_canelbtn);
        mPostionTitle = dialog_view.findViewById(R.id.postion_dialog_name);
        mPostionImg = dialog_view.findViewById(R.id.postion_dialog_img);
        mPostionDialog.setContentView(dialog_view);
        Window dialogWindow = mPostionDialog.getWindow();
        // 34 dp of side padding, converted to pixels, keeps the MATCH_PARENT dialog off the screen
        // edges.
        dialogWindow.getDecorView().setPadding(SizeChangeUtil.dp2px(this, 34), 0, SizeChangeUtil.dp2px(this, 34), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        confin.setOnClickListener(v -> mPostionDialog.dismiss());
        calen.setOnClickListener(v -> {
            mPostionDialog.dismiss();
            finish();
        });
    }
}
