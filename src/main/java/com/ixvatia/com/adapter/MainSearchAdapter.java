package com.ixvatia.com.adapter;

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
import com.ixvatia.com.presenter.MainSearchPresenter;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.TextViewHelper;
import com.ixvatia.com.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods rows of one search tab, drawn as the category list draws them. wayType tells where the
 * rows came from (1 Taobao, 2 JD, 3 PDD) and so which badge they wear and which product page a
 * row opens; a Taobao row also hands on its coupon from taoBaoSendBeans at the same position.
 */
public class MainSearchAdapter extends RecyclerView.Adapter<MainSearchAdapter.GoodsHolder> {
    private Context mContext;
    private LoadingDialog loadingDialog;
    private List<PddBean.DataBean.ListBean> mGoodslist = new ArrayList<>();
    private List<TaoBaoSendBean> taoBaoSendBeans = new ArrayList<>();
    private int wayType = 1;

    public MainSearchAdapter(Context context, MainSearchPresenter presenter) {
        mContext = context;
    }

    public void setWayType(int wayType) {
        this.wayType = wayType;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, final int position) {
        PddBean.DataBean.ListBean goods = mGoodslist.get(position);
        //判断加载那种资源
        String flag = wayType == 3 ? "" : wayType == 2 ? "1" : "2";
        holder.mName.setText(TextViewHelper.setLeftImage(mContext, flag, goods.getGoods_name()));
        holder.mMonkey.setText(goods.getNow_price());
        holder.mCoupon.setText("¥" + goods.getMin_group_price());
        holder.mCoupon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        holder.mNoMonkey.setText(goods.getCoupon_discount() + "元");
        GlideUtils.loadImage(mContext, goods.getGoods_thumbnail_url(), holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivatedWebActivity.class);
                if (wayType == 1) {
                    TaoBaoSendBean send = taoBaoSendBeans.get(position);
                    intent.putExtra("weburl", "&itemId=" + goods.getGoods_id() + "&parameter=4&types=4&coupon_remain_count=" + send.getNumber() + "&coupon_total_count=" + send.getCoupon_total_count() + "&coupon_start_time=" + send.getCoupon_start_time() + "&coupon_end_time=" + send.getCoupon_end_time() + "&coupon_discount=" + goods.getCoupon_discount());
                    intent.putExtra("taobaopath", send.getUrl());
                } else if (wayType == 3) {
                    intent.putExtra("weburl", "&goodId=" + goods.getGoods_id() + "&parameter=0&types=1");
                } else if (wayType == 2) {
                    intent.putExtra("weburl", "&skuId=" + goods.getGoods_id() + "&parameter=2&types=2");
                }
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
     * Replaces the rows (a new search or a refresh) and ends the loading dialog.
     */
    public void setGoodslist(List<PddBean.DataBean.ListBean> goodslist) {
        if (goodslist != null) {
            mGoodslist.clear();
            mGoodslist.addAll(goodslist);
            notifyDataSetChanged();
            loadingDialog.dismiss();
        }
    }

    /**
     * Appends the next page's rows.
     */
    public void addGoodslist(List<PddBean.DataBean.ListBean> goodslist) {
        if (goodslist != null) {
            int start = mGoodslist.size();
            mGoodslist.addAll(goodslist);
            notifyItemRangeInserted(start, goodslist.size());
        }
    }

    public void setTaoBaoSendBeans(List<TaoBaoSendBean> taoBaoSendBeans) {
        this.taoBaoSendBeans = new ArrayList<>(taoBaoSendBeans);
    }

    public void addTaoBaoSendBeans(List<TaoBaoSendBean> taoBaoSendBeans) {
        this.taoBaoSendBeans.addAll(taoBaoSendBeans);
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView mName;
        TextView mMonkey;
        TextView mCoupon;
        TextView mNoMonkey;

        GoodsHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            mName = itemView.findViewById(R.id.tv_name);
            mMonkey = itemView.findViewById(R.id.tv_monkey);
            mCoupon = itemView.findViewById(R.id.tv_coupon);
            mNoMonkey = itemView.findViewById(R.id.tv_nomonkey);
        }
    }
}
