/*
 * Shows goods from PddBean list entries with name, current price, struck-through group price,
 * coupon amount and image, and opens ActivatedWebActivity with a query string on click. wayType
 * selects both the name badge flag passed to TextViewHelper.setLeftImage and the weburl format; it
 * defaults to 1. For wayType 1 a click also reads taoBaoSendBeans at the same position, so that
 * list is kept parallel to mGoodslist through the matching set and add calls. setGoodslist
 * dismisses loadingDialog, so setLoadingDialog is called before it.
 */
package com.ixvatia.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.adapter.common.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.common.CommonViewHolder;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.TaoBaoSendBean;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.TextViewHelper;
import com.ixvatia.com.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends CommonRecyclerViewAdapter<PddBean> {
    private LoadingDialog loadingDialog;
    private Context mContext;
    private List<PddBean.DataBean.ListBean> mGoodslist = new ArrayList<>();
    private int datasize;
    private boolean isPositive =false;
    private boolean isJD =false;
    private int wayType =1;
    private String flag;
    private int USER_ID;
    private List<TaoBaoSendBean> taoBaoSendBeans  =new ArrayList<>();

    public SortAdapter(Context context) {
        super();
        mContext = context;
        // USER_ID stays 0 when the stored string is empty; any other non-numeric value makes
        // Integer.parseInt throw NumberFormatException in the constructor.
        if(!"".equals(SpUtil.getStr("USER_ID"))) {
            USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
        }
    }


    public void setWayType(int wayType) {
        this.wayType = wayType;
    }

    public void isJDdata(boolean isjd){
        isJD =isjd;
    }

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder, final int position) {
        TextView mName = holder.getTextView(R.id.tv_name);
        TextView mMonkey = holder.getTextView(R.id.tv_monkey);
        TextView mCoupon = holder.getTextView(R.id.tv_coupon);
        TextView mNo_Monkey = holder.getTextView(R.id.tv_nomonkey);
        ImageView icon = holder.getImageView(R.id.icon);
        //判断加载那种资源
        if(wayType ==3){
            flag ="";
        }else if(wayType ==2){
            flag ="1";
        }else if(wayType ==1){
            flag ="2";
        }

        mName.setText(TextViewHelper.setLeftImage(mContext,flag,mGoodslist.get(position).getGoods_name()));
        mMonkey.setText(mGoodslist.get(position).getNow_price());
        mCoupon.setText("¥"+ mGoodslist.get(position).getMin_group_price());
        // setFlags replaces all paint flags with strike-through alone rather than adding it to the
        // existing ones.
        mCoupon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        mNo_Monkey.setText(mGoodslist.get(position).getCoupon_discount()+"元");
        GlideUtils.loadImage(mContext, mGoodslist.get(position).getGoods_image_url(), icon);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivatedWebActivity.class);
                // wayType 1 sends itemId with parameter=4&types=4, coupon fields from the parallel
                // TaoBaoSendBean and the goods coupon_discount, and also sets taobaopath. wayType
                // 3 sends goodId with parameter=0&types=1, and wayType 2 sends skuId with
                // parameter=2&types=2. For example, wayType 3 with goods id 42 gives
                // "&goodId=42&parameter=0&types=1"; any other wayType sends only webtitle.
                if(wayType ==1) {
                    intent.putExtra("weburl", "&itemId=" + mGoodslist.get(position).getGoods_id() + "&parameter=4&types=4&coupon_remain_count="+taoBaoSendBeans.get(position).getNumber()+"&coupon_total_count="+taoBaoSendBeans.get(position).getCoupon_total_count()+"&coupon_start_time="+taoBaoSendBeans.get(position).getCoupon_start_time()+"&coupon_end_time="+taoBaoSendBeans.get(position).getCoupon_end_time()+"&coupon_discount="+mGoodslist.get(position).getCoupon_discount());
                    intent.putExtra("taobaopath", taoBaoSendBeans.get(position).getUrl());
                }else if(wayType ==3){
                    intent.putExtra("weburl", "&goodId=" + mGoodslist.get(position).getGoods_id() + "&parameter=0&types=1");
                }else if(wayType ==2){
                    intent.putExtra("weburl", "&skuId=" + mGoodslist.get(position).getGoods_id() + "&parameter=2&types=2");
                }
                intent.putExtra("webtitle", "商品详情");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_tab;
    }

    @Override
    public int getItemCount() {
        return mGoodslist.size();
    }

    /**
     * The previously held list is cleared, then the given list is kept by reference, so later
     * addTaoBaoSendBeans calls append into the caller's list.
     */
    public void setTaoBaoSendBeans(List<TaoBaoSendBean> taoBaoSendBeans) {
        this.taoBaoSendBeans.clear();
        this.taoBaoSendBeans = taoBaoSendBeans;
    }
    public void addTaoBaoSendBeans(List<TaoBaoSendBean> taoBaoSendBeans) {
        if (taoBaoSendBeans != null) {
            this.taoBaoSendBeans.addAll(taoBaoSendBeans);
        }
    }
    /**
     * A null list is ignored. Otherwise the content is replaced, every row is rebound, and
     * loadingDialog is dismissed, which requires setLoadingDialog to have been called.
     */
    public void setGoodslist(List<PddBean.DataBean.ListBean> goodslist) {
        if (goodslist != null) {
            datasize = mGoodslist.size();
            mGoodslist.clear();
            mGoodslist.addAll(goodslist);
            notifyDataSetChanged();
            loadingDialog.dismiss();
        }
    }

    public void addGoodslist(List<PddBean.DataBean.ListBean> goodslist) {
        if (goodslist != null) {
            mGoodslist.addAll(goodslist);
            // The inserted range starts at the old size: 20 rows plus 10 new ones gives
            // notifyItemRangeInserted(20, 10), so only the new rows bind.
            notifyItemRangeInserted(mGoodslist.size() - goodslist.size(), goodslist.size());
        }
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }


}
