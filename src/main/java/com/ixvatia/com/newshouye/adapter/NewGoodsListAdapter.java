/*
 * Shows goods as RecyclerView rows built from one list entry each. setGoodslist supplies the rows.
 * goodstype picks the flag passed to TextViewHelper with the name, and the extras a tap puts on
 * the Intent for ActivatedWebActivity. mTaoBaoData gives per-position coupon values, read only
 * when a type-0 row is tapped. goodstype is read at bind and tap time and mTaoBaoData at tap time,
 * so set both before the rows they describe are used.
 */
package com.ixvatia.com.newshouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.TaoBaoSendBean;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods rows of one home page. goodstype tells where the rows came from (0 Taobao, 1 PDD,
 * 2 JD) and so which badge they wear and which product page a row opens; a Taobao row also hands
 * on its coupon from taoBaoData at the same position. The page keeps building its list across
 * pages and hands the same list each time, so the adapter keeps that list itself.
 */
public class NewGoodsListAdapter extends RecyclerView.Adapter<NewGoodsListAdapter.GoodsHolder> {

    private Context mContext;
    private List<PddBean.DataBean.ListBean> mGoodslist = new ArrayList<>();
    /**
     * Indexed by the same position as mGoodslist; a type-0 tap at position p reads entry p, so
     * this list needs at least p+1 entries by then or get throws.
     */
    private List<TaoBaoSendBean> mTaoBaoData = new ArrayList<>();
    /**
     * Defaults to 0, so an adapter whose type is never set treats its rows as type 0 and needs
     * mTaoBaoData when a row is tapped.
     */
    private int goodstype;

    public NewGoodsListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the previous rows stay; otherwise the given list itself is kept,
     * not copied, and every row is rebound.
     */
    public void setGoodslist(List<PddBean.DataBean.ListBean> goodslist) {
        if (goodslist != null) {
            mGoodslist = goodslist;
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify, so rows already bound keep their old flag until rebound, while their click
     * listeners read goodstype at tap time and use the new value at once.
     */
    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }

    /**
     * Kept without a rebind because it is read only inside the click listener; a later call takes
     * effect on the next tap.
     */
    public void setTaoBaoData(List<TaoBaoSendBean> taoBaoData) {
        mTaoBaoData = taoBaoData;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_newgoods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, final int position) {
        final PddBean.DataBean.ListBean goods = mGoodslist.get(position);
        //判断加载那种资源
        String flag = goodstype == 1 ? "" : goodstype == 2 ? "1" : "2";
        holder.mName.setText(TextViewHelper.setLeftImage(mContext, flag, goods.getGoods_name()));
        holder.mMonkey.setText(goods.getNow_price());
        // min_group_price goes into the view with id newgoods_old_price, prefixed with ¥, while
        // now_price above is shown as given.
        holder.mCoupon.setText("¥" + goods.getMin_group_price());
        holder.mCoupon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        // The discount gets 元 appended, e.g. "5" shows as "5元".
        holder.mNoMonkey.setText(goods.getCoupon_discount() + "元");
        GlideUtils.loadImage(mContext, goods.getGoods_image_url(), holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivatedWebActivity.class);
                // position is the one captured when this row was bound, so the coupon entry
                // matches the row as it was bound.
                if (goodstype == 0) {
                    TaoBaoSendBean send = mTaoBaoData.get(position);
                    // E.g. goods id 123 and a coupon whose number is 10 give
                    // "&itemId=123&parameter=4&types=4&coupon_remain_count=10&coupon_total_count=…",
                    // followed by the start and end times and the discount.
                    intent.putExtra("weburl", "&itemId=" + goods.getGoods_id() + "&parameter=4&types=4&coupon_remain_count=" + send.getNumber() + "&coupon_total_count=" + send.getCoupon_total_count() + "&coupon_start_time=" + send.getCoupon_start_time() + "&coupon_end_time=" + send.getCoupon_end_time() + "&coupon_discount=" + goods.getCoupon_discount());
                    intent.putExtra("taobaopath", send.getUrl());
                } else if (goodstype == 1) {
                    intent.putExtra("weburl", "&goodId=" + goods.getGoods_id() + "&parameter=0&types=1");
                } else if (goodstype == 2) {
                    intent.putExtra("weburl", "&skuId=" + goods.getGoods_id() + "&parameter=2&types=2");
                }
                // A goodstype other than 0, 1 or 2 puts no weburl on the Intent; only this title
                // is sent.
                intent.putExtra("webtitle", "商品详情");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodslist.size();
    }

    /**
     * Looks up the five views once per inflated row, so binding only sets their contents.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView mName;
        TextView mMonkey;
        TextView mCoupon;
        TextView mNoMonkey;

        GoodsHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.newgoods_icon);
            mName = itemView.findViewById(R.id.newgoods_name);
            mMonkey = itemView.findViewById(R.id.newgoods_price);
            mCoupon = itemView.findViewById(R.id.newgoods_old_price);
            mNoMonkey = itemView.findViewById(R.id.newgoods_coupon);
        }
    }
}
