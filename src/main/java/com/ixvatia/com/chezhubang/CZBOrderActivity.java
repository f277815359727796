/*
 * Fills a gas order screen from the intent extras: the station name, the address, the distance and
 * the gun number. It checks the entered amount, then asks the presenter to place the order with
 * both stored tokens. The presenter answers in showCZBOrder with an Alipay order string. That
 * string is paid on a worker thread, and the result picks either the success screen or a failure
 * toast. A token the server rejects clears USER_TOKEN and opens login.
 */
package com.ixvatia.com.chezhubang;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixvatia.com.R;
import com.ixvatia.com.activity.PaySuccessActivity;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.base.zhifubao.PayResult;
import com.ixvatia.com.bean.CZBOrderListBean;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.contact.CZBOrderContract;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.CZBOrderPresenter;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;

import java.util.Map;

/**
 * The gas order: the station and gun the detail screen hands it, and the amount of fuel in yuan.
 * 立即支付 places the order and pays it with Alipay.
 */
public class CZBOrderActivity extends BaseMVPActivity<CZBOrderPresenter> implements CZBOrderContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_czb_order;
    }

    @Override
    protected CZBOrderPresenter bindPresenter() {
        return new CZBOrderPresenter();
    }

    @Override
    protected void processLogic() {
        // Called first so the base class has set up the layout and the presenter before the views
        // are looked up and mPresenter is used.
        super.processLogic();
        TitleView title = findViewById(R.id.plain_titleview);
        title.setTitle("确认订单");
        title.setTitleColor(UIUtils.getColor(R.color.color_333333));
        title.setTextStyleBold(true);
        title.setTextSize(15);
        title.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                finish();
            }
        });
        // The same intent is read again when paying, so gasId and mGunNumber must be among its
        // extras; a missing extra shows as "null" in the labels.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.czb_order_name)).setText(intent.getStringExtra("mName"));
        ((TextView) findViewById(R.id.czb_order_address)).setText(intent.getStringExtra("mAddress"));
        ((TextView) findViewById(R.id.czb_order_distance)).setText("距离" + intent.getStringExtra("mDistance"));
        ((TextView) findViewById(R.id.czb_order_gun)).setText(intent.getStringExtra("mGunNumber") + "号枪");
        // The field is read again on every click, so later edits are what get sent.
        EditText amount = findViewById(R.id.czb_order_amount);
        findViewById(R.id.czb_order_paybtn).setOnClickListener(v -> {
            // Rejects amounts made only of zeros and at most one dot. For example "", "0", "00.0"
            // and "." all match and show the toast, while "12.5" and "0.5" do not match and go on
            // to the order.
            if (amount.getText().toString().trim().matches("0*\\.?0*")) {
                ToastUtil.showShortToast("请输入加油金额");
                return;
            }
            // The user and gas tokens come from shared preferences; the amount is sent as the
            // trimmed text, with no conversion to a number.
            mPresenter.getCZBOrder(SpUtil.getStr("USER_TOKEN"), SpUtil.getStr("CZB_TOKEN"), intent.getStringExtra("gasId"),
                    intent.getStringExtra("mGunNumber"), amount.getText().toString().trim());
        });
    }

    /** PayTask.payV2 blocks until the Alipay flow ends, so it runs on a worker thread. */
    @Override
    public void showCZBOrder(ChargeBean chargeBean) {
        new Thread(() -> {
            // The activity is passed as the Activity the Alipay SDK opens its pay flow from.
            Map<String, String> result = new PayTask(this).payV2(chargeBean.getData().getResponse(), true);
            // Toasts and starting activities have to happen on the main thread, so the result is
            // posted back there.
            runOnUiThread(() -> {
                // Only the status "9000" counts as paid; every other status, including a cancel,
                // shows the failure toast and leaves the order screen open.
                if (TextUtils.equals(new PayResult(result).getResultStatus(), "9000")) {
                    startActivity(new Intent(this, PaySuccessActivity.class));
                    // Closing the order screen keeps Back from returning to an order that is
                    // already paid.
                    finish();
                } else {
                    ToastUtil.showShortToast("支付失败");
                }
            });
        }).start();
    }

    /**
     * Left empty because this screen never asks for the order list.
     */
    @Override
    public void showCZBOrderList(CZBOrderListBean cZBOrderListBean) {
    }

    @Override
    public void relogin(String msg) {
        ToastUtil.showShortToast(msg);
        // Clears the stored token so later reads find it empty until LoginActivity saves a new
        // one.
        SpUtil.putStr("USER_TOKEN", "");
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Left empty; nothing on this screen waits for the end of a request.
     */
    @Override
    public void complete() {
    }
}
