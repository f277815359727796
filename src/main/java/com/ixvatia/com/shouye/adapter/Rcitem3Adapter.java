/*
 * Binds a list of goods to cells inflated from item_tab, showing image, name, a current price with
 * an enlarged currency sign, a struck-through group price and a coupon amount. It keeps its own
 * nested Rcitem2ViewHolder, separate from the one in Rcitem2Adapter and with an extra tv_nomonkey
 * view. No ordinary click handler is attached, only a long-click hook when a listener is present.
 */
package com.ixvatia.com.shouye.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.util.GlideUtils;

import java.util.List;

public class Rcitem3Adapter extends RecyclerView.Adapter {
	private static final int ITEM_CONTENT = 0;
	private Context context;

	private OnItemClickListener mOnItemClickListener = null;
	private List<PddBean.DataBean.ListBean> list;

	public Rcitem3Adapter(Context context,List<PddBean.DataBean.ListBean> list) {
		this.list=list;
		this.context=context;
	}

	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_CONTENT:
                return getContentView(parent);
        }
        // Not reached in practice, since getItemViewType always returns ITEM_CONTENT.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener((v)->{
                mOnItemClickListener.onLongClick(v,i);
                return false;
            });
        }
        if (getItemViewType(i)== ITEM_CONTENT) {
        	if (list.size()!=0){
        		// Logs each bound image URL at info level under the tag sss.
        		Log.i("sss",list.get(i).getGoods_image_url());
                GlideUtils.loadRoundCircleImage(context,list.get(i).getGoods_image_url(), ((Rcitem2ViewHolder) holder).icon);
                ((Rcitem2ViewHolder) holder).tv_name.setText(list.get(i).getGoods_name());
                ((Rcitem2ViewHolder) holder).tv_monkey.setText("¥"+list.get(i).getNow_price());
                // The price is first set as plain text, then read back and wrapped in a span; e.g.
                // a now price of 12.5 gives ¥12.5, with only index 0, the ¥ sign, at the span
                // size.
                Spannable span = new SpannableString(((Rcitem2ViewHolder) holder).tv_monkey.getText().toString());
                // Passing true makes 15 a size in density-independent pixels; the range 0 to 1
                // covers just the first character.
                span.setSpan(new AbsoluteSizeSpan(15,true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((Rcitem2ViewHolder) holder).tv_monkey.setText(span);
                ((Rcitem2ViewHolder) holder).tv_coupon.setText("¥"+list.get(i).getMin_group_price());
                ((Rcitem2ViewHolder) holder).tv_coupon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ((Rcitem2ViewHolder) holder).tv_nomonkey.setText(list.get(i).getCoupon_discount()+"元");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int i) {
        return ITEM_CONTENT;
    }

    public interface OnItemClickListener{
        void onLongClick(View view,int posotion);

    }
    
    @SuppressLint("InflateParams")
	private Rcitem2ViewHolder getContentView(ViewGroup parent) {
		return new Rcitem2ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_tab, parent, false));
	}
    
	public static class Rcitem2ViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_name,tv_monkey,tv_coupon,tv_nomonkey;
		private ImageView icon;

		public Rcitem2ViewHolder(View view) {
			super(view);
			icon = view.findViewById(R.id.icon);
			tv_name= view.findViewById(R.id.tv_name);
			tv_monkey= view.findViewById(R.id.tv_monkey);
			tv_coupon= view.findViewById(R.id.tv_coupon);
			tv_nomonkey=view.findViewById(R.id.tv_nomonkey);
		}
	}
}
