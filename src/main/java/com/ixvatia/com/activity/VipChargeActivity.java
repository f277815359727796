/*
 * Lets a logged-in user buy a video membership top-up for a phone number or QQ number and pay for
 * it with Alipay or WeChat Pay. processLogic checks the stored token, then asks VipChargePresenter
 * for the product list of the current category code; the platform buttons and the two tier radio
 * buttons change that code and reload the list. Tapping a product in the grid requests its price,
 * the charge button requests a verify, and showFuluCVerify opens the pay-way dialog. That dialog's
 * confirm button places the order, and showFuluVipCharge routes the reply to WeChat or Alipay by
 * paytype; a successful payment opens PaySuccessActivity and finishes this screen.
 */
package com.ixvatia.com.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.ixvatia.com.R;
import com.ixvatia.com.adapter.VipChargeNumberAdapter;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.base.zhifubao.PayResult;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.ChargeListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.contact.VipChargeContract;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.VipChargePresenter;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * View side of VipChargeContract: the presenter answers each request by calling one of the show
 * methods below, and this activity keeps the user's current choices in its fields between those
 * calls.
 */
public class VipChargeActivity extends BaseMVPActivity<VipChargePresenter> implements VipChargeContract.View {

    private TitleView mTitleTV;
    private RadioButton mAiqiyiBtn;
    private RadioButton mQQTVBtn;
    private RadioButton mYoukuBtn;
    private RadioButton mMangGuoTVBtn;
    private Button mChargeBtn;
    private TextView mIxvatiaCount;
    private RadioButton mVipType1Btn;
    private RadioButton mVipType2Btn;
    private ConstraintLayout mCCountLayout;
    /**
     * Copy of the stored login token, refreshed in onStart and processLogic whenever the stored
     * value is not an empty string.
     */
    private String USER_TOKEN;

    /**
     * Product row the user last tapped in the grid. The pay-way dialog's confirm button reads its
     * item id, price and name to place the order, so it starts as an empty bean until a row is
     * accepted.
     */
    private ChargeListBean.DataBean mChargeListBean=new ChargeListBean.DataBean();

    private HeaderFooterRecyclerView mVipLayoutTypeRV;//类别弹框数据

    private HeaderFooterRecyclerView mChargeNumberRV;//充值时的金额数据

    private VipChargeNumberAdapter mChargeNumberAdapter;//充值时的适配器

    private HeaderFooterRecyclerView mChargeTypeRV;//金额界面的type弹框数据
    private EditText mInput;
    private TextView mTurnWebBtn;
    private Dialog mBindingDialog;
    private Dialog mPayWayDialog;
    private Dialog mNoDataDialog;
    private CommonAlertDialog mDialog;
    private Dialog noNetWorkDialog;
    /**
     * Set true when a grid row is accepted, and false whenever initState or an invalid account
     * length clears the choice.
     */
    private boolean isChoice=false;

    private int mVipLayoutType=2;//会员类别 2/4/8/10
    private int  paytype=1; // 1支付宝 0微信
    /**
     * Tier code sent by the tier radio buttons: the category code for the first tier and that code
     * plus one for the second, so category 4 gives 4 or 5. Platform buttons reset it to 0.
     */
    private int mVipType=0;//左数的Type

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super  .onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipcharge;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleTV=findViewById(R.id.vipcharge_titleview);
        mChargeNumberRV=findViewById(R.id.vipcharge_chargenumber_layput);
        mAiqiyiBtn=findViewById(R.id.vipcharge_aiqiyi);
        mQQTVBtn=findViewById(R.id.vipcharge_qqtv);
        mYoukuBtn=findViewById(R.id.vipcharge_youku);
        mMangGuoTVBtn=findViewById(R.id.vipcharge_mangguotv);
        mChargeBtn=findViewById(R.id.vipcharge_csharge_btn);
        mIxvatiaCount=findViewById(R.id.vipcharge_csharge_cutdownnumber);
        mInput=findViewById(R.id.vipcharge_chargeaccount_input);
        mTurnWebBtn=findViewById(R.id.vipcharge_turnhelp);
        mCCountLayout=findViewById(R.id.vipcharge_csharge_layout);
        mVipType1Btn=findViewById(R.id.vipcharge_chargeviptype_typegold);
        mVipType2Btn=findViewById(R.id.vipcharge_chargeviptype_typenormal);

    }

    @Override
    protected void initClick() {
        super.initClick();
        // The back arrow finishes the screen and then hides the soft keyboard using this window's
        // token, so a keyboard opened for the account field does not stay up.
        mTitleTV.setCallback(new TitleCallBackListener(){
            @Override
            public void onImageViewLeftClick(View view) {
                super.onImageViewLeftClick(view);
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        // Each platform button resets the tier to 0 and switches the category code. It reloads the
        // product list for that code with whatever account is typed, checks the first tier and
        // relabels both tier buttons, then clears the old product through initState.
        mAiqiyiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVipType=0;
                mVipLayoutType=2;
                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipLayoutType));
                mVipType1Btn.setChecked(true);

                mInput.setHint("请输入手机号");
                mVipType1Btn.setText("爱奇艺黄金会员");
                mVipType2Btn.setText("爱奇艺钻石会员");

                initState();
            }
        });

        mQQTVBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVipType=0;
                mVipLayoutType=4;
                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipLayoutType));
                mVipType1Btn.setChecked(true);
                mInput.setHint("请输入手机号");
                mVipType1Btn.setText("优酷土豆黄金会员");
                mVipType2Btn.setText("优酷土豆钻石会员");

                initState();
            }
        });

        // Unlike the other platform buttons, this one empties the input before reloading. Category
        // 8 expects a QQ number of at least 5 characters rather than an 11-digit phone number, and
        // the other buttons keep whatever account is already typed.
        mYoukuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInput.setHint("请输入QQ号码");
                mInput.setText("");
                mVipType=0;
                mVipLayoutType=8;
                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipLayoutType));
                mVipType1Btn.setChecked(true);
                mVipType1Btn.setText("腾讯VIP");
                mVipType2Btn.setText("腾讯超级VIP");
                initState();
            }
        });

        mMangGuoTVBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVipType=0;
                mVipLayoutType=10;
                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipLayoutType));
                mVipType1Btn.setChecked(true);

                mInput.setHint("请输入手机号");
                mVipType1Btn.setText("芒果PC移动影视");
                mVipType2Btn.setText("芒果全屏影视");

                initState();
            }
        });

        // Tier buttons leave mVipLayoutType unchanged and send the derived tier code instead; for
        // example, category 10 sends 10 for the first tier and 11 for the second.
        mVipType1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVipType=mVipLayoutType;
                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipType));
                initState();
            }
        });

        mVipType2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVipType=mVipLayoutType+1;
                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipType));
                initState();
            }
        });

    }

    /**
     * Clears any chosen product: the adapter gets position -1, the charge button loses its price,
     * the discount text reads -0.0 and the discount row is hidden. Every category or tier change
     * calls this, since the old product need not exist in the reloaded list. It uses
     * mChargeNumberAdapter, which initNumberRV creates.
     */
    private void initState() {
        mChargeNumberAdapter.setDefSelect(-1);
        mChargeBtn.setText("立即充值");
        mIxvatiaCount.setText("-0.0");
        isChoice=false;
        mCCountLayout.setVisibility(View.GONE);
    }

    @Override
    protected VipChargePresenter bindPresenter() {
        return new VipChargePresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
            USER_TOKEN = SpUtil.getStr("USER_TOKEN");
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // A dialog is constructed here only so that the null check in showNoNetDialog passes.
        // showNoNetDialog then replaces it with a builder-made dialog.
        mDialog=new CommonAlertDialog(this, R.style.NoNetDialogStyle);
        showNoNetDialog();
        mBindingDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        mNoDataDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
            USER_TOKEN = SpUtil.getStr("USER_TOKEN");
        }
        // Without a stored token the user is sent to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP
        // and this screen finishes, so none of the setup in the else branch runs.
        if ("".equals(SpUtil.getStr("USER_TOKEN"))) {
            ToastUtil.showShortToast("请先登陆");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // When offline, the no-network dialog is shown instead of loading. Its retry button
            // repeats these two presenter calls once the network is back.
            if(!NetworkUtils.isNetWorkAvailable(this)){
                mDialog.show();
            }else {
                mPresenter.getTelNumber();
                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipLayoutType));
            }
            mTitleTV.setTitle("视频会员充值卡");
            mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
            mTitleTV.setTextStyleBold(true);
            mTitleTV.setTextSize(15);

            // initNumberRV must run before initDialog and before the text watcher is added,
            // because both read mChargeNumberAdapter.
            initNumberRV();

            initDialog();
            // Revalidates the account on every edit. Category 8 needs 5 or more characters; every
            // other category needs exactly 11. A valid account reloads the list only while the
            // adapter reports isSelect. An invalid one clears the adapter's selection with
            // position -2, hides the discount row and marks nothing chosen, so deleting one digit
            // of an 11-digit phone number drops the chosen product.
            mInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(mVipLayoutType==8){
                        // QQ号至少5位
                        if (charSequence.length()>=5) {
                            if (mChargeNumberAdapter.isSelect()) {
                                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipLayoutType));
                            }
                        } else {
                            mChargeNumberAdapter.setDefSelect(-2);
                            isChoice=false;
                            mChargeNumberAdapter.setSelect(false);
                            mCCountLayout.setVisibility(View.GONE);
                        }
                    }else {
                        if (charSequence.length()==11) {
                            if (mChargeNumberAdapter.isSelect()) {
                                mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipLayoutType));
                            }
                        } else {
                            mChargeNumberAdapter.setDefSelect(-2);
                            isChoice=false;
                            mChargeNumberAdapter.setSelect(false);
                            mCCountLayout.setVisibility(View.GONE);
                        }
                }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * Shows the products in a 3-column grid. A tap is accepted only when the account passes the
     * same length rule as the text watcher. The row then becomes the adapter's selected position,
     * its bean is kept in mChargeListBean, and the presenter is asked for its price, which comes
     * back in showFuluPrice. An empty or wrong-length account only shows a toast and leaves the
     * previous choice in place.
     */
    private void initNumberRV() {
        mChargeNumberAdapter=new VipChargeNumberAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mChargeNumberRV.setLayoutManager(layoutManager);
        mChargeNumberRV.setAdapter(mChargeNumberAdapter);
        mChargeNumberAdapter.setOnItemListener(new VipChargeNumberAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, ChargeListBean.DataBean dataBean) {
                if(mVipLayoutType==8){
                    mInput.setHint("请输入QQ号码");
                if(mInput.getText().toString().trim().length()==0){
                    ToastUtil.showShortToast("请先输入QQ号");
                }else if (mInput.getText().toString().trim().length()>=5) {
                    mChargeNumberAdapter.setDefSelect(position);
                    mChargeNumberAdapter.setSelect(false);
                    mCCountLayout.setVisibility(View.VISIBLE);
                    isChoice=true;
                    mChargeListBean=dataBean;
                    mPresenter.getFuluPrice(String.valueOf(dataBean.getPrice()),dataBean.getItemId(),"18","0");
                } else {
                    ToastUtil.showShortToast("请输入正确的QQ号");
                }
                }else{
                    if(mInput.getText().toString().trim().length()==0){
                        ToastUtil.showShortToast("请先输入手机号");
                    }else if (mInput.getText().toString().trim().length()==11) {
                        mChargeNumberAdapter.setDefSelect(position);
                        mChargeNumberAdapter.setSelect(false);
                        mCCountLayout.setVisibility(View.VISIBLE);
                        isChoice=true;
                        mChargeListBean=dataBean;
                        mPresenter.getFuluPrice(String.valueOf(dataBean.getPrice()),dataBean.getItemId(),"18","0");
                    } else {
                        ToastUtil.showShortToast("请输入正确的手机号");
                    }
                }
            }
        });

    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String error) {
        // Presenter failures are shown to the user as a short toast.
        ToastUtil.showShortToast(error);
    }

    @Override
    public void showTelNumber(TelNumberBean data) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showFuluChargeList(ChargeListBean bean) {
        // Replaces the grid contents with the product list returned for the most recently
        // requested category or tier code.
        mChargeNumberAdapter.setChargeList(bean.getData());

    }

    @Override
    public void showFuluCVerify(PriceBean bean) {
        // A successful verify, requested by the charge button, opens the pay-way dialog; the
        // returned price bean is not read here.
        mPayWayDialog.show();

    }

    @Override
    public void showFuluPrice(PriceBean bean) {
        // The price reply is applied only when it carries data. A price of 19.9, for example,
        // makes the button read 立即充值：19.9元, and the discount text shows the preferential value as
        // returned.
        if(bean!=null&&bean.getData()!=null){
            mChargeBtn.setText("立即充值："+bean.getData().getPrice()+"元");
            mIxvatiaCount.setText(bean.getData().getPreferential());
        }
    }

    @Override
    public void showFuluVipCharge(ChargeBean chargeBean) {
        // paytype holds whichever option the pay-way dialog last set. With 0, the signed WeChat
        // fields from getArr go to weixinPay; with 1, the order data goes to aliPay. Any other
        // value starts no payment.
        if (paytype == 0) {
            weixinPay(chargeBean.getData().getArr());
        } else if (paytype == 1) {
            aliPay(chargeBean.getData());
        }
    }

    @Override
    public void relogin(String msg) {
        // Clears the stored token, so the token check in processLogic sends the user to login the
        // next time this screen opens, and then starts LoginActivity.
        ToastUtil.showShortToast(msg);
        SpUtil.putStr("USER_TOKEN","");
        startActivity(new Intent(VipChargeActivity.this, LoginActivity.class));
    }

    /**
     * Builds the pay-way dialog once and wires the charge button that leads to it. The dialog
     * spans the full width minus 20dp of padding on each side, is centered and has a transparent
     * background. Tapping either option highlights it, hides the other option's check icon and
     * sets paytype. paytype starts at 1, so confirming without tapping an option uses that value.
     */
    private void initDialog() {
        mPayWayDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        View v = View.inflate(this, R.layout.dialog_paydialog, null);
        ConstraintLayout mAliPayLayout=v.findViewById(R.id.paydialog_alipay_layout);
        ConstraintLayout mWeChat=v.findViewById(R.id.paydialog_wechat_layout);
        ImageView mAliConfin=v.findViewById(R.id.paydialog_alipay_confinicon);
        ImageView mWechatConfin=v.findViewById(R.id.paydialog_wechat_confinicon);
        Button confirmButton = v.findViewById(R.id.paydialog_nextbtn);
        ImageButton closeButton = v.findViewById(R.id.paydialog_closeicon);
        mPayWayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPayWayDialog.setContentView(v);
        Window dialogWindow = mPayWayDialog.getWindow();
        dialogWindow.getDecorView().setPadding(SizeChangeUtil.dp2px(this,20),0,SizeChangeUtil.dp2px(this,20),0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        mAliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAliPayLayout.setBackground(getResources().getDrawable(R.drawable.bg_fffbf2_4dp));
                mAliConfin.setVisibility(View.VISIBLE);
                mWeChat.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_4dp));
                mWechatConfin.setVisibility(View.GONE);
                paytype=1;
            }
        });
        mWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWeChat.setBackground(getResources().getDrawable(R.drawable.bg_fffbf2_4dp));
                mWechatConfin.setVisibility(View.VISIBLE);
                mAliPayLayout.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_4dp));
                mAliConfin.setVisibility(View.GONE);
                paytype=0;
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Places the order with the kept product's item id, price and name, the trimmed
                // account and paytype; the reply arrives in showFuluVipCharge. The dialog closes
                // at once without waiting for that reply.
                mPresenter.getFuluVipCharge(mChargeListBean.getItemId(),mInput.getText().toString().trim(),String.valueOf(mChargeListBean.getPrice()),mChargeListBean.getPro_name(),String.valueOf(paytype));
                mPayWayDialog.dismiss();
            }
        });
        // Repeats the account length check, then requires the adapter's isSelect to be true before
        // asking the presenter to verify the kept product. The verify reply opens the pay-way
        // dialog through showFuluCVerify; otherwise a toast names the missing step.
        mChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mVipLayoutType==8){
                    mInput.setHint("请输入QQ号码");
                    if(mInput.getText().toString().trim().length()==0){
                        ToastUtil.showShortToast("请先输入QQ号");
                    }else if (mInput.getText().toString().trim().length()>=5){
                        if(mChargeNumberAdapter.isSelect()){
                            mPresenter.getFuluCNumberVerify(String.valueOf(mChargeListBean.getPrice()),mChargeListBean.getItemId(),"18","1");
                        }else {
                            ToastUtil.showShortToast("请选择要充值的金额");
                        }
                    }else{
                        ToastUtil.showShortToast("请输入正确的QQ号");
                    }
                }else {
                    mInput.setHint("请输入手机号码");
                    if(mInput.getText().toString().trim().length()==0){
                        ToastUtil.showShortToast("请先输入手机号");
                    }else if (mInput.getText().toString().trim().length()==11){
                        if(mChargeNumberAdapter.isSelect()){
                            mPresenter.getFuluCNumberVerify(String.valueOf(mChargeListBean.getPrice()),mChargeListBean.getItemId(),"18","1");
                        }else {
                            ToastUtil.showShortToast("请选择要充值的金额");
                        }
                    }else{
                        ToastUtil.showShortToast("请输入正确的手机号");
                    }
                }

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayWayDialog.dismiss();
            }
        });
    }

    /**
     * Callback handed to WXPayEntryActivity before each WeChat request. Success opens
     * PaySuccessActivity and finishes this screen; failure does nothing here.
     */
    private IWeChatPay iWeChatPay = new IWeChatPay() {
        @Override
        public void onSuccess(String msg) {
            startActivity(new Intent(VipChargeActivity.this, PaySuccessActivity.class));
            finish();
        }

        @Override
        public void onFail(String msg) {
        }
    };

    /**
     * Copies the signed fields from the order reply into a PayReq unchanged and sends it through
     * the WeChat API. The outcome comes back through iWeChatPay, so the callback is registered
     * before sendReq; the checkArgs result is only logged and does not stop the send.
     */
    public void weixinPay(ChargeBean.DataBean.ArrBean arrBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXPayEntryActivity.setiWeChatPay(iWeChatPay);
        PayReq req = new PayReq();
        req.appId = arrBean.getAppid();
        req.partnerId = arrBean.getPartnerid();
        req.prepayId = arrBean.getPrepayid();
        req.packageValue = arrBean.getPackageX();
        req.nonceStr = arrBean.getNoncestr();
        req.timeStamp = arrBean.getTimestamp();
        req.sign = arrBean.getSign();
        api.sendReq(req);
        Log.d("dsadssa", req.checkArgs()+"");

    }


    /**
     * Message code that marks an Alipay result posted from the pay thread.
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
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus decides between the success screen and the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("payResult", "" + payResult);
                        Intent intent = new Intent(VipChargeActivity.this, PaySuccessActivity.class);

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
     * Hands the order string from the server to PayTask.payV2 on a new thread, because that call
     * blocks until the Alipay flow ends. The result map is posted to mHandler under SDK_PAY_FLAG
     * and handled on the main thread.
     */
    private void aliPay(ChargeBean.DataBean data) {
        String orderInfo = data.getResponse();   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipChargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 显示无网络对话框
     */
    private void showNoNetDialog() {
        // The builder dialog replaces mDialog only when an instance already exists, which
        // processLogic ensures by constructing one first. Both buttons have empty labels. The
        // negative button finishes the screen. The positive button retries only when the network
        // is available, reloading the numbers and the product list for the current category before
        // dismissing. Both cancel settings are false.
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
                    if (!NetworkUtils.isNetWorkAvailable(VipChargeActivity.this)) {
                        ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                    } else {
                        mPresenter.getTelNumber();
                        mPresenter.getFuluChargList(mInput.getText().toString(),String.valueOf(mVipLayoutType));
                        mDialog.dismiss();
                    }
                }
            }, false);
            builder.setCancelable(false);
            mDialog = builder.create();
        }
    }

}
