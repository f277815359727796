/*
 * Runs a mobile top-up screen in one of three modes chosen by the "layouttype" extra: phone credit
 * (0), data package (1) or QQ coins (4). Each mode sets the title texts, builds a
 * ChooseToChargeDelegate over the offer list and adds a text watcher that asks the presenter for
 * offers and a price once the input is long enough. The charge button checks the input, then
 * either verifies the order first or opens the pay-way dialog directly. The dialog's next button
 * sends the charge request, and the reply reaches showCharge or showFuluCharge, which hand the
 * order to WeChat or Alipay according to paytype.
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alipay.sdk.app.PayTask;
import com.ixvatia.com.R;
import com.ixvatia.com.adapter.Delegate.ChooseToChargeDelegate;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.base.zhifubao.PayResult;
import com.ixvatia.com.bean.CVerifyBean;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.ChargeListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.bean.UserBalanceBean;
import com.ixvatia.com.contact.ChooseToChargeContract;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.ChooseToChargePresenter;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SizeChangeUtil;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;
import com.ixvatia.com.widget.dialog.CommonAlertDialog;
import com.ixvatia.com.wxapi.IWeChatPay;
import com.ixvatia.com.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen view for the ChooseToChargeContract; the presenter from bindPresenter is called from
 * processLogic, the watchers, the buttons and the dialogs, and its results come back through the
 * contract callbacks below.
 */
public class ChooseToChargeActivity extends BaseMVPActivity<ChooseToChargePresenter> implements ChooseToChargeContract.View {
    //充值类型   手机  流量 Q币
    private int LAYOUT_TYPE;
    private TitleView mTitleTV;
    private HeaderFooterRecyclerView mChooseNumberRV;
    private TextView mChargeTipTV;
    private EditText mChargeInpET;
    private TextView mIxvaTiaNumber;
    private Button mChargeBtn;
    /**
     * Created only by initTelCharge, initFlowCharge or initQQCharge. It holds the current offer
     * selection that the watchers, the charge buttons and the pay dialog read through getNumber,
     * isSelect and getChooseData.
     */
    private ChooseToChargeDelegate mChooseToChargeDelegate;
    /**
     * Replaced by each non-empty offer list from showChargList or showFuluChargeList and pushed
     * into the delegate's adapter.
     */
    private List<ChargeListBean.DataBean> mChargeList = new ArrayList<>();
    private List<UserBalanceBean.DataBean.ListBean> mUserBalance = new ArrayList<>();
    /**
     * Written by a charge button before the pay dialog opens, and read by the dialog's next button
     * to pick the request. "7002" sends getCharge with item id and account, "4002" sends getCharge
     * with the phone number, and any other value, including the initial "1002", sends
     * getFuluCharge.
     */
    private String chargeType = "1002";
    private TextView mIxvaTiaTitle;
    private Dialog mChargeDialog;
    private Dialog mBindingDialog;
    /**
     * Reused by initdialog to show the server message when an offer list comes back empty.
     */
    private Dialog mNoDataDialog;
    /**
     * Built here first because showNoNetDialog only builds its dialog when this field is non-null;
     * that method then replaces it with the builder's result.
     */
    private CommonAlertDialog mDialog;
    private Dialog mPayWayDialog;
    /**
     * 1 selects Alipay and 0 selects WeChat, set by the rows of the pay-way dialog. It is sent
     * with the charge request and read again when the charge reply arrives.
     */
    private int paytype = 1;
    /**
     * what-code that tags the Alipay result message sent from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set only in onResume, and only when the stored token is non-empty. It is sent with the
     * data-package and QQ price and charge requests and is added to the mini-program path built in
     * initdialog.
     */
    private String USER_TOKEN;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosetocharge;
    }

    /**
     * Looks up the views that every mode shares; the recycler view and the discount views are
     * later handed to the delegate.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleTV = findViewById(R.id.choosetocharge_titleview);
        mChooseNumberRV = findViewById(R.id.choosetocharge_chargenumber_choose);
        mChargeTipTV = findViewById(R.id.choosetocharge_chargeway_title);
        mChargeInpET = findViewById(R.id.choosetocharge_chargeway_inp);
        mIxvaTiaNumber = findViewById(R.id.choosetocharge_csharecutdown_number);
        mChargeBtn = findViewById(R.id.choosetocharge_confinbtn);
        mIxvaTiaTitle = findViewById(R.id.choosetocharge_csharecutdown_title);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Must exist before showNoNetDialog runs, otherwise that method builds nothing.
        mDialog = new CommonAlertDialog(this, R.style.NoNetDialogStyle);
        showNoNetDialog();
        // A missing extra gives 0, so a plain launch opens phone-credit mode.
        LAYOUT_TYPE = getIntent().getIntExtra("layouttype", 0);
        // With an empty stored token, the screen sends the user to login, clears the activities
        // above it and finishes without setting up any mode.
        if ("".equals(SpUtil.getStr("USER_TOKEN"))) {
            ToastUtil.showShortToast("请先登陆");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);//登录信息失效，重新登录
            finish();
        } else {
            mChargeDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
            mNoDataDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
            // Built before the mode setup so that the charge buttons and the verify callbacks can
            // show it.
            initPayWayChooseDialog();
            // With no network, only the retry dialog is shown, but the mode setup below still
            // runs, so the screen is ready once the retry reloads data.
            if(!NetworkUtils.isNetWorkAvailable(this)){
                mDialog.show();
            }else if (LAYOUT_TYPE != 4) {
                // The number it returns is written into the input by showTelNumber. That setText
                // fires the watcher added below, so an 11-character number loads the charge list
                // without user input. QQ mode has no phone number to fetch.
                mPresenter.getTelNumber();
            }
            // Phone-credit mode: offers and prices come from the getFulu* presenter calls.
            if (LAYOUT_TYPE == 0) {
                initTelCharge();
                mChargeInpET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Fires only at exactly 11 characters. Typing the 11th digit loads offers,
                        // and deleting one digit takes the else branch, which resets the selection
                        // and hides the discount views.
                        if (s.toString().length() == 11) {
                            if (!NetworkUtils.isNetWorkAvailable(ChooseToChargeActivity.this)) {
                                ToastUtil.showShortToast("无网络连接，请更改网络设置后再次进入该页面");
                                return;
                            }
                            Log.d("sssss", s.toString());
                            // Loads offers for the typed number; the reply arrives in
                            // showFuluChargeList.
                            mPresenter.getFuluChargList(mChargeInpET.getText().toString().trim(), "1");
                            // Re-prices an item that was already chosen for the new number. With
                            // no selection, or a selection with an empty title, only the list is
                            // reloaded.
                            if (mChooseToChargeDelegate.isSelect() && !"".equals(mChooseToChargeDelegate.getChooseData().getTitle())) {
                                mPresenter.getFuluPrice(mChooseToChargeDelegate.getChooseData().getTitle(), mChooseToChargeDelegate.getChooseData().getItemId(), "19", "1");
                            }
                        } else {
                            // Sets the adapter position to -2 and hides the discount row until a
                            // full 11-digit number is typed again.
                            mChooseToChargeDelegate.getAdapter().setCurrntPostion(-2);
                            mIxvaTiaNumber.setVisibility(View.GONE);
                            mIxvaTiaTitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mChargeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Counts raw text length, while the requests use the trimmed text.
                        // getNumber() == 0 is treated as no offer chosen.
                        if (mChargeInpET.getText().length() != 11) {
                            ToastUtil.showShortToast("请输入正确的手机号");
                            return;
                        } else {
                            if (mChooseToChargeDelegate.getNumber() == 0) {
                                ToastUtil.showShortToast("请选择要充值的金额");
                            }else {
                                // Keeping the type out of "7002" and "4002" makes the pay dialog's
                                // next button take the getFuluCharge branch. showFuluCVerify, the
                                // verify callback, only opens the pay dialog.
                                chargeType = "1002";
                                mPresenter.getFuluCNumberVerify(mChooseToChargeDelegate.getChooseData().getTitle(), mChooseToChargeDelegate.getChooseData().getItemId(), "19","0"  );
                            }
                        }
                    }
                });
            } else if (LAYOUT_TYPE == 1) {
                // Data-package mode: same 11-digit rule as phone mode, but it uses getChargList
                // and getPrice with type "2".
                initFlowCharge();
                mChargeInpET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().length() == 11) {
                            if (!NetworkUtils.isNetWorkAvailable(ChooseToChargeActivity.this)) {
                                ToastUtil.showShortToast("无网络连接，请更改网络设置后再次进入该页面");
                                return;
                            }
                            // The reply arrives in showChargList; an empty list opens the
                            // finishing no-data dialog.
                            mPresenter.getChargList("2", mChargeInpET.getText().toString().trim());
                            if (mChooseToChargeDelegate.isSelect() && !"".equals(mChooseToChargeDelegate.getChooseData().getTitle())) {
                                // Passes the phone number and token but no item id, unlike the QQ
                                // price call.
                                mPresenter.getPrice(mChooseToChargeDelegate.getChooseData().getTitle(), "2", mChargeInpET.getText().toString().trim(), String.valueOf(USER_TOKEN), "", "");
                            }
                        } else {
                            mIxvaTiaNumber.setVisibility(View.GONE);
                            mIxvaTiaTitle.setVisibility(View.GONE);
                            mChooseToChargeDelegate.getAdapter().setCurrntPostion(-2);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mChargeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mChargeInpET.getText().length() != 11) {
                            ToastUtil.showShortToast("请输入正确的手机号");
                            return;
                        } else {
                            if (mChooseToChargeDelegate.getNumber() == 0) {
                                ToastUtil.showShortToast("请选择要充值的流量包");
                            }else {
                                // This value routes the pay dialog's next button to the getCharge
                                // call that carries the phone number.
                                chargeType = "4002";
                                // The verify reply reaches showCVerify, which opens the pay dialog
                                // no matter what the bean contains.
                                mPresenter.getCNumberVerify(mChooseToChargeDelegate.getChooseData().getTitle(),mChargeInpET.getText().toString().trim() , "", "",String.valueOf(USER_TOKEN), "",chargeType,String.valueOf(paytype),"1");
                            }
                        }
                    }
                });
            } else if (LAYOUT_TYPE == 4) {
                // QQ mode: input is capped at 18 characters, and offers load from 4 characters up.
                mChargeInpET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                initQQCharge();
                mChargeInpET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every change at 4 or more characters sends a new list request. Typing a
                        // 9-digit account one key at a time sends six (lengths 4 through 9), plus
                        // six price requests if an item is already chosen.
                        if (s.toString().length() >= 4) {
                            if (!NetworkUtils.isNetWorkAvailable(ChooseToChargeActivity.this)) {
                                ToastUtil.showShortToast("无网络连接，检查网络设置后再尝试");
                                return;
                            }
                            mPresenter.getChargList("7", mChargeInpET.getText().toString().trim());
                            // Price for QQ carries the chosen item id and the account, with an
                            // empty phone argument.
                            if (mChooseToChargeDelegate.isSelect() && !"".equals(mChooseToChargeDelegate.getChooseData().getTitle()))
                                mPresenter.getPrice(mChooseToChargeDelegate.getChooseData().getTitle(), "7", "", String.valueOf(USER_TOKEN), mChooseToChargeDelegate.getChooseData().getItemId(), mChargeInpET.getText().toString().trim());

                        } else {
                            // Below 4 characters only the adapter position is reset; the discount
                            // views are not hidden in this mode.
                            mChooseToChargeDelegate.getAdapter().setCurrntPostion(-2);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mChargeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejects 4 or fewer characters, so the button needs at least 5.
                        if (mChargeInpET.getText().length() <= 4) {
                            ToastUtil.showShortToast("请输入正确的QQ号");
                            return;
                        } else {
                            if (mChooseToChargeDelegate.getNumber() == 0) {
                                ToastUtil.showShortToast("请选择要充值的Q币数量");
                            } else {
                                // QQ skips the verify step and opens the pay dialog at once.
                                chargeType = "7002";
                                mPayWayDialog.show();
                            }
                        }
                    }
                });
            }
        }
    }

    //QQ
    private void initQQCharge() {
        mTitleTV.setTitle("Q币充值");
        mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleTV.setTextStyleBold(true);
        mTitleTV.setTextSize(15);
        mChargeTipTV.setText("充值QQ号");
        mChargeInpET.setHint("请输入充值QQ号");
        // The delegate gets the shared list, views and presenter plus mode value 3; the
        // data-package mode passes 2 and phone mode passes 1.
        mChooseToChargeDelegate = new ChooseToChargeDelegate(mChooseNumberRV, this, mChargeList, mIxvaTiaNumber, mChargeBtn, 3, mPresenter, mChargeInpET, 0, mIxvaTiaTitle);
    }

    //流量
    private void initFlowCharge() {
        mTitleTV.setTitle("流量充值");
        mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleTV.setTextStyleBold(true);
        mTitleTV.setTextSize(15);
        mChargeTipTV.setText("充值的手机号");
        mChargeInpET.setHint("请输入充值手机号");
        mChooseToChargeDelegate = new ChooseToChargeDelegate(mChooseNumberRV, this, mChargeList, mIxvaTiaNumber, mChargeBtn, 2, mPresenter, mChargeInpET, 0, mIxvaTiaTitle);
    }

    //电话
    private void initTelCharge() {
        mTitleTV.setTitle("话费充值");
        mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleTV.setTextStyleBold(true);
        mTitleTV.setTextSize(15);
        mChargeTipTV.setText("充值的手机号");
        mChargeInpET.setHint("请输入充值手机号");
        mChooseToChargeDelegate = new ChooseToChargeDelegate(mChooseNumberRV, this, mChargeList, mIxvaTiaNumber, mChargeBtn, 1, mPresenter, mChargeInpET, 0, mIxvaTiaTitle);
    }

    @Override
    protected ChooseToChargePresenter bindPresenter() {
        return new ChooseToChargePresenter();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The back arrow closes the screen and hides any open soft keyboard.
        mTitleTV.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void showError(String error) {
        Log.e("ChooseToChargeError", error);
    }

    /**
     * Clears the stored token, so a later run of processLogic sends the user straight to login;
     * this screen is not finished here.
     */
    @Override
    public void relogin(String msg) {
        ToastUtil.showShortToast(msg);
        SpUtil.putStr("USER_TOKEN", "");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);//登录信息失效，重新登录
    }

    @Override
    public void showChargList(ChargeListBean bean) {
        // An empty list shows the server message in the single-button dialog (initType 2), and
        // that button closes this screen.
        if (bean.getData().size() == 0) {
            //不在区县
            initdialog(bean.getMessage(), this, mNoDataDialog,2);
            mNoDataDialog.show();

        } else {
            //有数据
            mChargeList = bean.getData();
            mChooseToChargeDelegate.getAdapter().setChargeList(mChargeList);
        }
    }

    @Override
    public void showAccountBalance(UserBalanceBean bean) {
        if (bean != null) {
            if (bean.getData() != null) {
                if (bean.getData().getList() != null) {
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored token leaves the field at its earlier value.
        if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
            USER_TOKEN = SpUtil.getStr("USER_TOKEN");
        }
    }

    @Override
    public void showCharge(ChargeBean bean) {
        // paytype is read when the reply arrives. WeChat uses the nested arr object and Alipay
        // uses the data object's response string.
        if (paytype == 0) {
            //微信
            Log.d("dsadsa",bean.getData().getArr().toString());
            weixinPay(bean.getData().getArr());
        } else if (paytype == 1) {
            //支付宝

            aliPay(bean.getData());
        }
    }


    @Override
    public void bindingError(String errorInfo) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showCVerify(CVerifyBean bean) {
        // Opens the pay-way dialog; the verify bean's content is not checked.
        mPayWayDialog.show();
    }
    @Override
    public void showPrice(PriceBean bean) {
        if(bean!=null){

            if(bean.getData()!=null){

                // Shows the discount text and writes the price into the button, for example
                // "立即充值:30元" for a price of 30.
                mIxvaTiaNumber.setText(bean.getData().getPreferential());
                mChargeBtn.setText("立即充值:"+bean.getData().getPrice()+"元");
            }
        }
    }

    @Override
    public void showTelNumber(TelNumberBean bean) {
        mChargeInpET.setText(bean.getData().getPhone());
    }

    @Override
    public void showFuluChargeList(ChargeListBean bean) {
        // Phone-mode counterpart of showChargList, with the same empty-list dialog.
        if (bean.getData().size() == 0) {
            //不在区县
            initdialog(bean.getMessage(), this, mNoDataDialog,2);
            mNoDataDialog.show();

        } else {
            //有数据
            mChargeList = bean.getData();
            mChooseToChargeDelegate.getAdapter().setChargeList(mChargeList);
        }
    }

    @Override
    public void showFuluCharge(ChargeBean bean) {
        // Same payment hand-off as showCharge, for replies to getFuluCharge.
        if (paytype == 0) {
            //微信
            Log.d("dsadsa",bean.getData().getArr().toString());
            weixinPay(bean.getData().getArr());
        } else if (paytype == 1) {
            //支付宝

            aliPay(bean.getData());
        }
    }


    @Override
    public void showFuluCVerify(PriceBean bean) {
        mPayWayDialog.show();
    }

    @Override
    public void showFuluPrice(PriceBean bean) {
        if(bean!=null){

            if(bean.getData()!=null){

                mIxvaTiaNumber.setText(bean.getData().getPreferential());
                mChargeBtn.setText("立即充值:"+bean.getData().getPrice()+"元");
            }
        }
    }
    /**
     * Fills and sizes the given dialog: 51dp side padding, full width, 169dp high and centred. It
     * cannot be cancelled, so its buttons are the only way out. initType 1 shows the
     * confirm/cancel pair and any other value shows the single button; every button dismisses the
     * dialog and finishes the activity.
     */
    private void initdialog(String msg, Context context, Dialog dialog,int initType) {
        int paddingSize = SizeChangeUtil.dp2px(this, 51);
        View view = View.inflate(this, R.layout.dialog_confindialog, null);
        TextView text = view.findViewById(R.id.confin_text);
        TextView canelconfin = view.findViewById(R.id.confin);
        TextView canelcanel = view.findViewById(R.id.canelbtn);
        TextView singlebtn = view.findViewById(R.id.confin_single);
        View line = view.findViewById(R.id.cutline2);
        text.setText(msg);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(paddingSize, 0, paddingSize, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = SizeChangeUtil.dp2px(this, 169);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // The WeChat API and mini-program request are built on every call but are sent only when
        // the confirm button is pressed.
        IWXAPI   api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        // USER_TOKEN is read into the path when the dialog is built, not when the confirm button
        // is tapped.
        req.path = "pages/member/member"+"?token="+USER_TOKEN;// 拉起小程序页面的带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        if (initType==1) {
            canelconfin.setVisibility(View.VISIBLE);
            canelcanel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            singlebtn.setVisibility(View.GONE);
        } else {
            canelconfin.setVisibility(View.GONE);
            canelcanel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            singlebtn.setVisibility(View.VISIBLE);
        }
        canelconfin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                api.sendReq(req);
                dialog.dismiss();
                finish();


            }
        });
        canelcanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
                    finish();
            }
        });
        singlebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();finish();
            }
        });
    }


    /**
     * The two rows toggle their background and check icon and set paytype (Alipay 1, WeChat 0).
     * The dialog's look before any tap comes from the layout, while paytype starts at 1.
     */
    private void initPayWayChooseDialog() {
        mPayWayDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View view = View.inflate(this, R.layout.dialog_paydialog, null);
        ConstraintLayout mAliPayLayout = view.findViewById(R.id.paydialog_alipay_layout);
        ConstraintLayout mWeChat = view.findViewById(R.id.paydialog_wechat_layout);
        ImageView mAliConfin = view.findViewById(R.id.paydialog_alipay_confinicon);
        ImageView mWechatConfin = view.findViewById(R.id.paydialog_wechat_confinicon);
        Button nextBtn = view.findViewById(R.id.paydialog_nextbtn);
        ImageButton closeBtn = view.findViewById(R.id.paydialog_closeicon);
        mPayWayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPayWayDialog.setContentView(view);
        Window window = mPayWayDialog.getWindow();
        window.getDecorView().setPadding(SizeChangeUtil.dp2px(this, 20), 0, SizeChangeUtil.dp2px(this, 20), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        mAliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                paytype = 0;
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dasdasdsa","title:"+mChooseToChargeDelegate.getChooseData().getTitle()+"  number:"+mChargeInpET.getText().toString().trim()+"     type:"+chargeType+"     itemid"+mChooseToChargeDelegate.getChooseData().getItemId());
                // chargeType, set by the charge button that opened this dialog, picks the request.
                // Each branch sends the chosen offer's title and the trimmed input.
                if (chargeType.equals("7002")){
                    mPresenter.getCharge(mChooseToChargeDelegate.getChooseData().getTitle(),
                            "",
                            mChooseToChargeDelegate.getChooseData().getItemId(),
                            mChargeInpET.getText().toString().trim(),
                            USER_TOKEN,
                            "",
                            chargeType,
                            String.valueOf(paytype)
                    );
                }else if(chargeType.equals("4002")){
                    // Data packages pass the phone number as the second argument, where the QQ
                    // branch passes the item id and account further along.
                    mPresenter.getCharge(mChooseToChargeDelegate.getChooseData().getTitle(),
                            mChargeInpET.getText().toString().trim(),
                            "",
                            "",
                            USER_TOKEN,
                            "",
                            chargeType,
                            String.valueOf(paytype)
                    );
                }else{
                    // Phone credit passes the number, item id, pay type and title in that order.
                    mPresenter.getFuluCharge(mChargeInpET.getText().toString().trim(),mChooseToChargeDelegate.getChooseData().getItemId(),String.valueOf(paytype),mChooseToChargeDelegate.getChooseData().getTitle());
                }
                // Dismissed as soon as the request is sent; the result comes back through
                // showCharge or showFuluCharge.
                mPayWayDialog.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayWayDialog.dismiss();
            }
        });

    }
    /**
     * Set on WXPayEntryActivity before each WeChat request. Success opens PaySuccessActivity and
     * closes this screen, and failure only logs the code.
     */
    private IWeChatPay iWeChatPay = new IWeChatPay() {

        @Override
        public void onSuccess(String orderId) {
            Intent intent = new Intent(ChooseToChargeActivity.this, PaySuccessActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onFail(String code) {
            Log.d("dsadsa", code);
        }
    };
    /**
     * Copies the server-signed order fields into a PayReq, registers the app id and sends the
     * request to WeChat.
     */
    public void weixinPay(ChargeBean.DataBean.ArrBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        WXPayEntryActivity.setiWeChatPay(iWeChatPay);
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        api.sendReq(request);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result map
     * to mHandler. The true argument asks the SDK to show its loading view.
     */
    private void aliPay(ChargeBean.DataBean bean){
        final String orderInfo =bean.getResponse();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChooseToChargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.d("payResult", "" + payResult);
                        Intent intent = new Intent(ChooseToChargeActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShortToast("支付失败");
                        Log.d("payResult", "" + payResult);

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Replaces mDialog with a non-cancellable retry dialog. The negative button closes the screen.
     * The positive button checks the network again, and if it is up, reloads the mode's data and
     * dismisses the dialog; if not, it shows a toast and the dialog stays open.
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
                    if (!NetworkUtils.isNetWorkAvailable(ChooseToChargeActivity.this)) {
                        ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                    } else {
                        // Phone and data modes fetch the stored number again; the list requests
                        // here use whatever is in the input at that moment.
                        if (LAYOUT_TYPE == 0) {
                            mPresenter.getTelNumber();
                            mPresenter.getFuluChargList(mChargeInpET.getText().toString().trim(), "1");
                        } else if (LAYOUT_TYPE == 1) {
                            mPresenter.getTelNumber();
                            mPresenter.getChargList("2", mChargeInpET.getText().toString().trim());
                        } else if (LAYOUT_TYPE == 4) {
                            mPresenter.getChargList("7", mChargeInpET.getText().toString().trim());
                        }
                        mDialog.dismiss();
                    }
                }
            }, false);
            builder.setCancelable(false);
            mDialog = builder.create();
        }
    }
}
