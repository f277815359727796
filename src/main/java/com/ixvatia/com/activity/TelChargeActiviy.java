/*
 * Runs a two-page landline top-up flow: the first page collects an area, a carrier and a phone
 * number, and the second offers chargeable amounts in a popup grid and fetches the price of the
 * tapped amount. Network work goes through TelChargePresenter, whose results come back through the
 * TelChargeContract.View callbacks, which fill adapters, build the area wheel dialog or start
 * payment. TYPE_TEL tracks the visible page and is moved together with the two layouts' visibility
 * by the next button, the back arrow and the confirm dialogs. Payment goes to WeChat or Alipay by
 * paytype; on success either path opens PaySuccessActivity and finishes this activity.
 */
package com.ixvatia.com.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.ixvatia.com.R;
import com.ixvatia.com.adapter.Delegate.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.Delegate.WayChooseAdpater;
import com.ixvatia.com.adapter.TelChargeAdapter;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.base.zhifubao.PayResult;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.CityListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.TelChargeBean;
import com.ixvatia.com.bean.UserBalanceBean;
import com.ixvatia.com.contact.TelChargeContract;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.TelChargePresenter;
import com.ixvatia.com.util.ListUtil;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SizeChangeUtil;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;
import com.ixvatia.com.widget.dialog.CommonAlertDialog;
import com.ixvatia.com.widget.wheel.ArrayWheelAdapter;
import com.ixvatia.com.widget.wheel.WheelView;
import com.ixvatia.com.wxapi.IWeChatPay;
import com.ixvatia.com.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelChargeActiviy extends BaseMVPActivity<TelChargePresenter> implements TelChargeContract.View {

    private Button mNextBtn;
    private CheckBox mAgreementCB;
    private LinearLayout mAgreementLayout;
    private EditText mTelNumberInput;
    private TitleView mDialogTitleTV;
    private TextView mChargeWayTV;
    private WayChooseAdpater mWayChooseAdpater;
    private Dialog mWayDialog;
    private HeaderFooterRecyclerView mWayListRV;
    private HeaderFooterRecyclerView mChargeNumberRV;
    /**
     * Created with the activity, so the popup grid and the item listener both get the same
     * instance whatever order initClick and processLogic run in.
     */
    private TelChargeAdapter mTelChargeAdapter = new TelChargeAdapter(this);
    /**
     * Carrier labels shown in the way dialog; the clicked position indexes this list to get the
     * text written to mChargeWayTV.
     */
    private List<String> mType = new ArrayList<>();
    private ConstraintLayout mTelInpLayout;
    private ConstraintLayout mNumberInpLayout;
    // 1: phone number input page, 2: amount selection page
    private int TYPE_TEL = 1;
    private PopupWindow popWnd = new PopupWindow();
    private Button mNumberChooseBtn;
    private TextView mNumberTV;
    private TextView mAreaChooseTV;
    private Dialog mWheelDialog;
    private TextView mListChargeWayTV;
    private TextView mChargeNumber;
    private TextView mCsharenumber;
    private TextView mTipsTV;
    private TitleView mTitleTV;
    private ArrayWheelAdapter arrayWheelAdapter;
    private Button mChargeBtn;
    private List<TelChargeBean.DataBean> mChargeList = new ArrayList<>();
    private List<CityListBean.DataBean> mCityList = new ArrayList<>();
    /**
     * City names backing the wheel adapter; cleared and refilled on every non-empty showCityList.
     */
    private List<String> mCityNameList = new ArrayList<>();
    private Dialog mPayWayDialog;
    /**
     * Stays 0 when no id is stored, which processLogic treats as logged out.
     */
    private int USER_ID;
    /**
     * Starts as a plain CommonAlertDialog and is replaced by the builder-made dialog in
     * showNoNetDialog.
     */
    private CommonAlertDialog mDialog;
    /**
     * The amount item last tapped in the grid; its itemId is sent with both the price and the
     * charge requests. It starts as an empty bean, and the charge button is guarded so payment
     * waits for a tap.
     */
    private TelChargeBean.DataBean mbeans = new TelChargeBean.DataBean();
    private Dialog mBindingDialog;
    /**
     * 1 selects Alipay and 0 selects WeChat in showCharge; the default of 1 means Alipay unless
     * the WeChat row is tapped.
     */
    private int paytype = 1;
    private Dialog mNoDataDialog;
    private Dialog mNoDataDialog2;
    private boolean isNoData = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTelInpLayout = findViewById(R.id.telcharge_telinput_layout);
        mTitleTV = findViewById(R.id.telcharge_titleview);
        mTipsTV = findViewById(R.id.telcharge_tips);
        mChargeWayTV = findViewById(R.id.telcharge_waytocharge);
        mNextBtn = findViewById(R.id.telcharge_nextbtn);
        mTelNumberInput = findViewById(R.id.telcharge_telnumber_input);
        mNumberInpLayout = findViewById(R.id.telcharge_chargenumberinp_layout);
        mListChargeWayTV = findViewById(R.id.telcharge_chargenumberinp_ixvatia_detail);
        mChargeNumber = findViewById(R.id.telcharge_chargenumberinp_ixvatia_number);
        mNumberChooseBtn = findViewById(R.id.telcharge_chargenumberinp_numbechoose);
        mNumberTV = findViewById(R.id.telcharge_chargenumberinp_chargenumber);
        mAreaChooseTV = findViewById(R.id.telcharge_areachoose_waytocharge);
        mCsharenumber = findViewById(R.id.telcharge_chargenumberinp_way_number);
        mChargeBtn = findViewById(R.id.telcharge_chargenumberinp_csharebtn);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every onStart, so an id stored while another activity was on top is picked up
        // when this screen returns.
        if (!"".equals(SpUtil.getStr("USER_ID"))) {
            USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();


        // mDialog must be non-null before showNoNetDialog runs, since that method only builds and
        // swaps in the real no-network dialog when mDialog is non-null.
        mDialog = new CommonAlertDialog(this, R.style.NoNetDialogStyle);
        showNoNetDialog();


        if (!"".equals(SpUtil.getStr("USER_ID"))) {
            USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
        }

        // A zero USER_ID or an empty stored phone number sends the user to login, and nothing
        // below is set up.
        if (USER_ID == 0 || "".equals(SpUtil.getStr("USER_PHONE_NUMBER"))) {
            ToastUtil.showShortToast("请先登陆");
            Intent intent = new Intent(TelChargeActiviy.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        // Without network only the dialog appears; its retry button repeats the list and city
        // requests once the network is back.
        if (!NetworkUtils.isNetWorkAvailable(this)) {
            mDialog.show();
        } else {

            mPresenter.getAccountBalance(String.valueOf(USER_ID), "1", "", "");

            // These fixed arguments pick the amount list; the city list from the next call only
            // feeds the area wheel and is not sent back here.
            mPresenter.getTelChargeList("8", "福建", "电信");

            mPresenter.getCityList("0");

        }

        // The binding dialog is filled now and only shown by bindingError; mNoDataDialog2 is just
        // created here and filled by showTelCharge when the amount list is empty.
        mBindingDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        mNoDataDialog2 = new Dialog(this, R.style.ActionSheetDialogStyle2);
        // Type 1 gives the dialog two buttons; its confirm path launches the WeChat mini program,
        // and its path embeds the USER_ID value read above.
        initdialog("您当前账号未关联，请确认后点击允许进行关联", this, mBindingDialog, 1);

        initDialog();

        initPopupWindow();

        initPayWayChooseDialog();

        // Title styling matches the institution dialog's title set in initDialog.
        mTitleTV.setTitle("固话充值");
        mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleTV.setTextStyleBold(true);
        mTitleTV.setTextSize(15);

        mTipsTV.setText("1.区号+固话号码，仅支持中国电信固话号码充值；\n" +
                "2.因用户选择运营商（含携号转网情况）失误导致到账失败\n" +
                "   的无法退款。");

    }

    private void initPopupWindow() {
        // The popup's content is inflated without a parent, so its size comes from the
        // WRAP_CONTENT values set below.
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_chargenumbercard, null);
        mChargeNumberRV = inflate.findViewById(R.id.cardview_list);
        // Amounts are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mChargeNumberRV.setLayoutManager(manager);
        mChargeNumberRV.setAdapter(mTelChargeAdapter);

        popWnd.setContentView(inflate);
        popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets touches outside the popup reach it, so tapping elsewhere on the screen can close
        // the amount grid.
        popWnd.setOutsideTouchable(true);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitleTV.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                // On the first page the arrow leaves the screen; on the second it only swaps back
                // to the input page and steps TYPE_TEL down to 1.
                if (TYPE_TEL == 1) {
                    finish();
                    // The keyboard opened by the number field is hidden using the decor view's
                    // window token, which is still valid right after finish().
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(TelChargeActiviy.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                } else if (TYPE_TEL == 2) {
                    mTelInpLayout.setVisibility(View.VISIBLE);
                    mNumberInpLayout.setVisibility(View.GONE);
                    TYPE_TEL--;
                }
            }
        });

        mChargeWayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWayDialog.show();
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The area text must differ from the placeholder, and the trimmed number must be
                // longer than four characters: "0591" (4) is rejected, "05911234" (8) passes.
                if (!mAreaChooseTV.getText().toString().equals("-请选择-")) {
                    if (mTelNumberInput.getText().toString().trim().length() > 4) {
                        // Copies the carrier label and trimmed number onto the second page before
                        // switching, so the pay request later reads the number from mChargeNumber
                        // rather than the input field.
                        if (TYPE_TEL == 1) {
                            mListChargeWayTV.setText(mChargeWayTV.getText().toString());
                            mChargeNumber.setText(mTelNumberInput.getText().toString().trim());
                            TYPE_TEL++;
                            mTelInpLayout.setVisibility(View.GONE);
                            mNumberInpLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.showShortToast("请输入正确的号码");
                    }

                } else {
                    ToastUtil.showShortToast("请选择地区");
                }

            }
        });

        mNumberChooseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid drops down anchored under the choose button.
                popWnd.showAsDropDown(mNumberChooseBtn);
            }
        });

        mTelChargeAdapter.setOnItemListener(new TelChargeAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, TelChargeBean.DataBean beans) {
                // Marks the tapped cell, shows its title as the chosen amount, and keeps the bean
                // so the pay button can send its itemId.
                mTelChargeAdapter.setDefSelect(position);
                mNumberTV.setText(beans.getTitle());
                mbeans = beans;


                // Each tap requests a fresh price; the reply lands in showPrice, which writes it
                // to mCsharenumber.
                mPresenter.getPrice(beans.getTitle(), "4", mTelNumberInput.getText().toString().trim(), String.valueOf(USER_ID), beans.getItemId(), "");
            }
        });

        mAreaChooseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the dialog only exists once the city list has loaded
                if (mWheelDialog != null) {
                    mWheelDialog.show();
                }
            }
        });


        mChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNumberTV keeps this text until a grid item is tapped, so payment is refused
                // until an amount is chosen.
                if (mNumberTV.getText().toString().equals("0元")) {
                    ToastUtil.showShortToast("请选择充值金额");
                } else {
                    // The pay dialog was already built in processLogic, so this only shows it.
                    mPayWayDialog.show();
                }
            }
        });

    }

    @Override
    protected TelChargePresenter bindPresenter() {
        return new TelChargePresenter();
    }


    /**
     * Builds the full-screen carrier picker; it is called once, and each call appends both labels
     * to mType.
     */
    private void initDialog() {

        mType.add("（固话）中国电信集团");
        mType.add("（固话）中国联通集团");

        mWayDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        View view = View.inflate(this, R.layout.dialog_institutionchoose, null);
        mDialogTitleTV = view.findViewById(R.id.inschoosedialog_titleview);
        mWayListRV = view.findViewById(R.id.inschoosedialog_listview);

        mDialogTitleTV.setTitle("机构选择");
        mDialogTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mDialogTitleTV.setTextStyleBold(true);
        mDialogTitleTV.setTextSize(15);

        mWayChooseAdpater = new WayChooseAdpater(mType);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mWayListRV.setLayoutManager(manager);
        mWayListRV.setAdapter(mWayChooseAdpater);


        mWayDialog.setContentView(view);
        Window window = mWayDialog.getWindow();
        // Zero decor padding with MATCH_PARENT in both directions makes the dialog cover the whole
        // screen, sliding in from the top.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        mDialogTitleTV.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                mWayDialog.dismiss();
            }
        });

        // Dismisses first, then moves the selection marker and copies the label to the first
        // page's carrier field.
        mWayChooseAdpater.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                mWayDialog.dismiss();
                mWayChooseAdpater.setDefSelect(pos);
                mChargeWayTV.setText(mType.get(pos));
            }
        });

    }

    /**
     * Rebuilt on each city list that arrives, replacing mWheelDialog and arrayWheelAdapter with
     * new instances over the same mCityNameList.
     */
    private void initWheelViewDialog() {
        mWheelDialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        View view = View.inflate(this, R.layout.item_wheelview, null);
        TextView cancleTV = view.findViewById(R.id.wheelview_canel);
        TextView confinTV = view.findViewById(R.id.wheelview_confin);


        WheelView mWheelView = view.findViewById(R.id.wheelview);
        // Cyclic scrolling wraps from the last city back to the first, with five rows visible at
        // once.
        mWheelView.setCyclic(true);
        mWheelView.setVisibleItems(5);
        arrayWheelAdapter = new ArrayWheelAdapter(mCityNameList);
        mWheelView.setAdapter(arrayWheelAdapter);


        mWheelDialog.setContentView(view);
        Window window = mWheelDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);


        cancleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWheelDialog.dismiss();
            }
        });

        confinTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWheelDialog.dismiss();
                // The wheel's current index picks from mCityNameList; writing it over the
                // placeholder is what lets the next button's area check pass.
                mAreaChooseTV.setText(mCityNameList.get(mWheelView.getCurrentItem()));
            }
        });
    }

    /**
     * Builds the centered payment dialog once; its two rows act as a toggle that sets paytype.
     */
    private void initPayWayChooseDialog() {
        mPayWayDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);

        View view = View.inflate(this, R.layout.dialog_paydialog, null);

        ConstraintLayout mAliPayLayout = view.findViewById(R.id.paydialog_alipay_layout);
        ConstraintLayout mWeChat = view.findViewById(R.id.paydialog_wechat_layout);
        ImageView mAliConfin = view.findViewById(R.id.paydialog_alipay_confinicon);
        ImageView mWechatConfin = view.findViewById(R.id.paydialog_wechat_confinicon);
        Button mPayBtn = view.findViewById(R.id.paydialog_nextbtn);
        ImageButton mClosePayDialog = view.findViewById(R.id.paydialog_closeicon);


        // A transparent ColorDrawable lets only the layout's own background show.
        // The 20dp side padding with MATCH_PARENT width gives the dialog side margins.
        mPayWayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mPayWayDialog.setContentView(view);
        Window window = mPayWayDialog.getWindow();
        // 20dp of decor padding on each side with MATCH_PARENT width leaves a margin at both
        // screen edges.
        window.getDecorView().setPadding(SizeChangeUtil.dp2px(TelChargeActiviy.this, 20), 0, SizeChangeUtil.dp2px(TelChargeActiviy.this, 20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        mAliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the Alipay row and shows its tick while clearing the WeChat row, so
                // at most one row looks selected after a tap.
                mAliPayLayout.setBackground(getResources().getDrawable(R.drawable.bg_fffbf2_4dp));
                mAliConfin.setVisibility(View.VISIBLE);
                mWeChat.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_4dp));
                mWechatConfin.setVisibility(View.GONE);

                paytype = 1;
            }
        });

        mWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWeChat.setBackground(getResources().getDrawable(R.drawable.bg_fffbf2_4dp));
                mWechatConfin.setVisibility(View.VISIBLE);
                mAliPayLayout.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_4dp));
                mAliConfin.setVisibility(View.GONE);

                // 0 sends showCharge down the WeChat branch.
                paytype = 0;
            }
        });

        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("dasdasdsa", "title:" + mNumberTV.getText().toString()
                        + "  number:" + mChargeNumber.getText().toString()
                        + "   userid:" + USER_ID
                        + "     type:" + paytype
                        + "   itemid:" + mbeans.getItemId());

                // Sends the shown amount title, the number copied at the next step, the tapped
                // item's id, the user id and the pay type; the order response arrives in
                // showCharge.
                mPresenter.getCharge(mNumberTV.getText().toString(), mChargeNumber.getText().toString(),
                        mbeans.getItemId(), "", String.valueOf(USER_ID), "", "", String.valueOf(paytype));

                mPayWayDialog.dismiss();
            }
        });

        mClosePayDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayWayDialog.dismiss();
            }
        });
    }

    @Override
    public void showTelCharge(TelChargeBean telChargeBean) {

        // An empty list reuses mNoDataDialog2 as a type 3 dialog carrying the server's message,
        // whose single button closes the screen.
        if (telChargeBean.getData().size() == 0) {
            Log.d("sss","aaaa");
            initdialog(telChargeBean.getMessage(), TelChargeActiviy.this, mNoDataDialog2, 3);
            mNoDataDialog2.show();
        } else {
            // A non-empty list replaces the grid's contents.
            mTelChargeAdapter.setChargeList(telChargeBean.getData());

        }

    }

    @Override
    public void showCityList(CityListBean cityListBean) {
        // A null or empty list returns before clearing, so any earlier names and wheel dialog stay
        // as they were.
        if (ListUtil.isEmpty(cityListBean.getData())) {
            return;
        }
        mCityNameList.clear();
        for (int i = 0; i < cityListBean.getData().size(); i++) {
            mCityNameList.add(cityListBean.getData().get(i).getName());
        }
        // The wheel dialog is only created here, which is why the area click checks it for null.
        initWheelViewDialog();
    }

    /**
     * Fills cDialog from dialog_confindialog. Type 1 confirm launches the WeChat mini program and
     * finishes, type 3 shows one button that finishes, and any other type's buttons return to the
     * first page.
     */
    private void initdialog(String result, Context context, Dialog cDialog, int type) {
        int padding = SizeChangeUtil.dp2px(TelChargeActiviy.this, 51);
        View view = View.inflate(this, R.layout.dialog_confindialog, null);

        TextView textView = view.findViewById(R.id.confin_text);
        TextView confin = view.findViewById(R.id.confin);
        TextView cancle = view.findViewById(R.id.canelbtn);
        TextView canelsingle = view.findViewById(R.id.confin_single);
        View cutline = view.findViewById(R.id.cutline2);

        textView.setText(result);
        cDialog.setContentView(view);
        // Transparent window background so only the layout's own shape shows around the 51dp side
        // padding.
        cDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the back key cannot dismiss it; the user must press one of its
        // buttons.
        cDialog.setCancelable(false);
        Window window = cDialog.getWindow();
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is fixed at 169dp rather than wrapping the message text.
        lp.height = SizeChangeUtil.dp2px(TelChargeActiviy.this, 169);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);


        // The mini program request is built on every call but only sent by the type 1 confirm
        // button.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(TelChargeActiviy.this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = "YOUR_MINI_PROGRAM_ID";
        // USER_ID is read when the dialog is built, so the path carries the id known at that
        // moment.
        req.path = "pages/member/member" + "?token=" + USER_ID;//拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版


        // Type 3 swaps the confirm, cancel and divider views for the single button.
        if(type!=3){
            confin.setVisibility(View.VISIBLE);
            cancle.setVisibility(View.VISIBLE);
            cutline.setVisibility(View.VISIBLE);
            canelsingle.setVisibility(View.GONE);
        }else {
            confin.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
            cutline.setVisibility(View.GONE);
            canelsingle.setVisibility(View.VISIBLE);

        }

        confin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 sends the mini program request before dismissing and closing this screen.
                if (type == 1) {

                    wxapi.sendReq(req);
                    cDialog.dismiss();
                    finish();
                } else {
                    // Any other type puts the first page back and steps TYPE_TEL down.
                    mTelInpLayout.setVisibility(View.VISIBLE);
                    mNumberInpLayout.setVisibility(View.GONE);
                    TYPE_TEL--;
                    cDialog.dismiss();
                }

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    cDialog.dismiss();
                    finish();
                } else {
                    mTelInpLayout.setVisibility(View.VISIBLE);
                    mNumberInpLayout.setVisibility(View.GONE);
                    TYPE_TEL--;
                    cDialog.dismiss();
                }
            }
        });

        // Only visible for type 3; it always closes the screen.
        canelsingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void showCharge(ChargeBean chargeBean) {
        // paytype is read when the order arrives, so it reflects the last row tapped in the pay
        // dialog.
        if (paytype == 0) {
            Log.d("showCharge", chargeBean.getData().getArr().toString());
            // WeChat needs the nested payment fields, while Alipay below takes the whole data bean
            // to read its order string.
            weixinPay(chargeBean.getData().getArr());
        } else if (paytype == 1) {
            aliPay(chargeBean.getData());
        }
    }

    @Override
    public void showAccountBalance(UserBalanceBean balanceBean) {

    }

    @Override
    public void showPrice(PriceBean priceBean) {
        // A missing body leaves the previously shown price in place.
        if (priceBean == null || priceBean.getData() == null) {
            return;
        }
        mCsharenumber.setText(priceBean.getData().getPrice());
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void error(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void bindingError(String message) {
        // The dialog was filled in processLogic, so the error message is not shown; the prepared
        // binding text is.
        mBindingDialog.show();
    }

    /**
     * Handed to WXPayEntryActivity before each WeChat request; onSuccess opens the success screen
     * and closes this one.
     */
    private IWeChatPay iWeChatPay = new IWeChatPay() {

        @Override
        public void onSuccess(String result) {
            startActivity(new Intent(TelChargeActiviy.this, PaySuccessActivity.class));
            finish();
        }

        @Override
        public void onFail(String message) {

        }
    };


    /**
     * Builds a WeChat PayReq from the server's fields and sends it; the outcome reaches iWeChatPay
     * through WXPayEntryActivity.
     */
    public void weixinPay(ChargeBean.DataBean.ArrBean dataBean) {

        IWXAPI api = WXAPIFactory.createWXAPI(TelChargeActiviy.this, "YOUR_WECHAT_APP_ID");
        // The app is registered before sending so the WeChat client accepts the request.
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The callback is set before sendReq so it is already in place when the payment result
        // arrives.
        WXPayEntryActivity.setiWeChatPay(iWeChatPay);

        PayReq request = new PayReq();
        // Every PayReq field is copied unchanged from the server response; the sign covers these
        // values, so none may be altered here.
        request.appId = dataBean.getAppid();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        request.packageValue = dataBean.getPackageX();
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();
        api.sendReq(request); //发送支付请求消息
        // checkArgs reports whether the request's fields passed the SDK's own validation.
        Log.d("sendReq", request.checkArgs() + "");


    }

    /**
     * The what code tagging Alipay results, so handleMessage ignores any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(TelChargeActiviy.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Log.d("payResult", "" + payResult);
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Starts Alipay with the server's order string and reports through mHandler.
     */
    private void aliPay(ChargeBean.DataBean dataBean) {

        // 订单信息
        String orderInfo = dataBean.getResponse();

        // payV2 blocks until the payment UI completes, so it runs on its own thread instead of the
        // main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TelChargeActiviy.this);

                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result is wrapped under SDK_PAY_FLAG so the handler knows to parse it as a
                // PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refreshed on each resume, but only when the network is available.
        if (NetworkUtils.isNetWorkAvailable(this)) {
            mPresenter.getAccountBalance(String.valueOf(USER_ID), "1", "", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_telcharge;
    }


    /**
     * Replaces mDialog with a non-cancelable builder dialog whose negative button closes the
     * screen and whose positive button retries.
     */
    private void showNoNetDialog() {
        if (mDialog != null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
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
                    // Retry stays open while offline; online it repeats the amount list and city
                    // requests, but not the balance request, and closes.
                    if (!NetworkUtils.isNetWorkAvailable(TelChargeActiviy.this)) {
                        ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                    } else {
                        mPresenter.getTelChargeList("8", "福建", "电信");
                        mPresenter.getCityList("0");
                        mDialog.dismiss();
                    }
                }
            }, false);
            builder.setCancelable(false);
            mDialog = builder.create();
        }
    }


}
