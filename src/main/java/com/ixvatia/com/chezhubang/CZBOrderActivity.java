package com.ixvatia.com.chezhubang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseTitleActivity;

/**
 * The gas order: shows the station, gun and position the detail screen hands it.
 */
public class CZBOrderActivity extends BaseTitleActivity {

    @Override
    protected String getTitleText() {
        return "确认订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_czb_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.czb_order_name)).setText(intent.getStringExtra("mName"));
        ((TextView) findViewById(R.id.czb_order_address)).setText(intent.getStringExtra("mAddress"));
        ((TextView) findViewById(R.id.czb_order_distance)).setText("距离" + intent.getStringExtra("mDistance"));
        ((TextView) findViewById(R.id.czb_order_gun)).setText(intent.getStringExtra("mGunNumber") + "号枪");
        ((TextView) findViewById(R.id.czb_order_station)).setText("油站编号 " + intent.getStringExtra("gasId"));
        ((TextView) findViewById(R.id.czb_order_position)).setText("我的位置 " + intent.getDoubleExtra("mLatitude", 0)
                + ", " + intent.getDoubleExtra("mLongitude", 0));
    }
}
