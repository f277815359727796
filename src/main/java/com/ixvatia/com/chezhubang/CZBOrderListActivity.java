/*
 * Lists the user's gas orders. The list is asked for once in processLogic with the stored user
 * token, and each order is turned into one line of text for a plain ArrayAdapter. A token the
 * server rejects clears USER_TOKEN and opens login.
 */
package com.ixvatia.com.chezhubang;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The user's gas orders, opened from the station list's "我的订单", newest first.
 */
public class CZBOrderListActivity extends BaseMVPActivity<CZBOrderPresenter> implements CZBOrderContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_czb_orderlist;
    }

    @Override
    protected CZBOrderPresenter bindPresenter() {
        return new CZBOrderPresenter();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        TitleView title = findViewById(R.id.plain_titleview);
        title.setTitle("我的订单");
        title.setTitleColor(UIUtils.getColor(R.color.color_333333));
        title.setTextStyleBold(true);
        title.setTextSize(15);
        title.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                finish();
            }
        });
        // Requested only here, once per screen creation; there is no refresh or paging.
        mPresenter.getCZBOrderList(SpUtil.getStr("USER_TOKEN"));
    }

    @Override
    public void showCZBOrderList(CZBOrderListBean cZBOrderListBean) {
        List<String> rows = new ArrayList<>();
        // Keeps the server's order; nothing here sorts the rows.
        for (CZBOrderListBean.DataBean order : cZBOrderListBean.getData()) {
            // Builds two lines per order. For example a station "A", oil "92#", gun "3", amount
            // "200" and pay "190" on a paid order gives "A" and then "92# 3号枪 加油200元 实付190元 已支付".
            rows.add(order.getGasName() + "\n" + order.getOilName() + " " + order.getGunNo() + "号枪 加油" + order.getAmount()
                    + "元 实付" + order.getPay() + "元 " + (order.isPaid() ? "已支付" : "未支付"));
        }
        ListView list = findViewById(R.id.czb_orderlist_list);
        // Shows the empty view instead of the list when the rows are empty.
        list.setEmptyView(findViewById(R.id.czb_orderlist_empty));
        // simple_list_item_1 holds a single text view, so the "\n" in a row makes it wrap onto two
        // lines.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Left empty because this screen never places an order.
     */
    @Override
    public void showCZBOrder(ChargeBean chargeBean) {
    }

    @Override
    public void relogin(String msg) {
        ToastUtil.showShortToast(msg);
        SpUtil.putStr("USER_TOKEN", "");
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {
    }
}
