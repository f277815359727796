/*
 * Binds a list of recommended goods to cells inflated from item_tuijian, showing a rounded image,
 * the name, the post-coupon price and the coupon amount. Tapping a cell opens ActivatedWebActivity
 * with a goods-detail query fragment and a fixed title. The constructor also reads a stored user
 * id from SpUtil into USER_ID.
 */
package com.ixvatia.com.shouye.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.bean.ShouyetuijianBean;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.SpUtil;

import java.util.List;

public class Rcitem2Adapter extends RecyclerView.Adapter {
	private static final int ITEM_CONTENT = 0;
	private Context context;
	private OnItemClickListener mOnItemClickListener = null;
	private List<ShouyetuijianBean.DataBean.GoodslistBean> goodslist;
	/**
	 * Stays 0 when SpUtil holds an empty string for USER_ID; a non-empty value that is not a whole
	 * number makes Integer.parseInt throw NumberFormatException from the constructor.
	 */
	private int USER_ID=0;
	public Rcitem2Adapter(Context context,List<ShouyetuijianBean.DataBean.GoodslistBean> goodslist) {
		this.goodslist=goodslist;
		this.context=context;
		if (!"".equals(SpUtil.getStr("USER_ID"))){
			USER_ID=Integer.parseInt(SpUtil.getStr("USER_ID"));
		}
	}

	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_CONTENT:
                return getContentView(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener((v)->{
                // Returning false leaves the long press unconsumed, so the ordinary click that
                // opens the detail screen also fires.
                mOnItemClickListener.onLongClick(v,position);
                return false;
            });
        }
        if (getItemViewType(position)== ITEM_CONTENT) {
        	// getItemCount is goodslist.size(), so any position being bound already implies a
        	// non-empty list.
        	if (goodslist.size()!=0){
                GlideUtils.loadRoundCircleImage(context,goodslist.get(position).getGoods_image_url(), ((Rcitem2ViewHolder) holder).icon);
                ((Rcitem2ViewHolder) holder).tv_name.setText(goodslist.get(position).getGoods_name());
                ((Rcitem2ViewHolder) holder).tv_monkey.setText("劵后¥"+goodslist.get(position).getNow_price());
                ((Rcitem2ViewHolder) holder).tv_coupon.setText(goodslist.get(position).getCoupon_discount()+"元劵");
            }
        }
        // Set on every bind so a recycled view always opens the goods id of its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				Intent intent=new Intent(context, ActivatedWebActivity.class);
				// Only a query fragment is passed; the web screen is expected to append it to its
				// own base address, e.g. goods id 123 gives "&goodId=123&parameter=0".
				intent.putExtra("weburl","&goodId="+goodslist.get(position).getGoods_id()+"&parameter=0");
				intent.putExtra("webtitle","商品详情");
				context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodslist.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }

    public interface OnItemClickListener{
        void onLongClick(View view,int posotion);

    }

    @SuppressLint("InflateParams")
	private Rcitem2ViewHolder getContentView(ViewGroup parent) {
		return new Rcitem2ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_tuijian, parent, false));
	}
    
	/**
	 * Holds the four views looked up once from item_tuijian; onBindViewHolder casts each holder to
	 * this type.
	 */
	public static class Rcitem2ViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_name,tv_monkey,tv_coupon;
		private ImageView icon;

		public Rcitem2ViewHolder(View view) {
			super(view);
			icon = view.findViewById(R.id.icon);
			tv_name= view.findViewById(R.id.tv_name);
			tv_monkey= view.findViewById(R.id.tv_monkey);
			tv_coupon= view.findViewById(R.id.tv_coupon);
		}
	}
}
