/*
 * Supplies a fixed five-entry shortcut row for a RecyclerView, where each position takes its label
 * and icon from two parallel arrays and gets a click action chosen by position. Positions 0 and 1
 * open one charge screen with the position as a layout flag, and position 2 opens another.
 * Positions 3 and 4 post a MainEvent on the default EventBus carrying an id from the ShowBean
 * given to setShow, and that bean is read when a tap happens, so setShow may come after binding.
 */
package com.ixvatia.com.shouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ChooseToChargeActivity;
import com.ixvatia.com.activity.VipChargeActivity;
import com.ixvatia.com.adapter.common.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.common.CommonViewHolder;
import com.ixvatia.com.bean.ShouyeBannerBean;
import com.ixvatia.com.event.MainEvent;

import org.greenrobot.eventbus.EventBus;

public class NavAdapter extends CommonRecyclerViewAdapter {
    /**
     * Indexed by adapter position together with mIcon; both arrays must hold at least
     * getItemCount() entries or binding throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = new String[]{"话费充值", "流量充值", "视频充值卡", "今日爆品", "超值购"};
    private int[] mIcon = new int[]{R.drawable.icon_huafei, R.drawable.icon_liuliang, R.drawable.icon_huiyuanka, R.drawable.icon_jinribaopin, R.drawable.icon_chaozhigou};
    private Context mContext;
    /**
     * Starts as an empty bean so taps at positions 3 and 4 have an object to read before setShow
     * runs; setShow replaces it wholesale.
     */
    private ShouyeBannerBean.DataBean.ShowBean show = new ShouyeBannerBean.DataBean.ShowBean();

    public NavAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder, int position) {
        ImageView imageView = holder.getImageView(R.id.icon);
        TextView textView = holder.getTextView(R.id.text);
        textView.setText(mTitles[position]);
        imageView.setImageResource(mIcon[position]);
        switch (position) {
            case 0:
            case 1:
                // Set again on every bind, replacing whatever listener a recycled item view kept
                // from its previous position.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ChooseToChargeActivity.class);
                        // Passes 0 for the first entry and 1 for the second, so the one target
                        // screen can tell the two entries apart.
                        intent.putExtra("layouttype", position);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 2:
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VipChargeActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3:
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MainEvent(show.getBaokuang_id()));
                    }
                });
                break;
            case 4:
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MainEvent(show.getChaoji_id()));
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at five to match mTitles and mIcon; changing the entry count means changing all
        // three together.
        return 5;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fenlei2;
    }

    public void setShow(ShouyeBannerBean.DataBean.ShowBean show) {
        this.show = show;
    }
}
