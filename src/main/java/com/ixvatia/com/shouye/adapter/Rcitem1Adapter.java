/*
 * Binds a list of category entries to icon-and-label cells inflated from item_fenlei, loading each
 * icon through GlideUtils. Tapping a cell opens SortActivity with that entry's category id and
 * name as extras. The list is kept by reference, so getItemCount and taps see its current
 * contents.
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
import com.ixvatia.com.activity.SortActivity;
import com.ixvatia.com.bean.ShouyeBannerBean;
import com.ixvatia.com.util.GlideUtils;

import java.util.List;

public class Rcitem1Adapter extends RecyclerView.Adapter {
	private static final int ITEM_CONTENT = 0;
	private Context context;

	private OnItemClickListener mOnItemClickListener = null;
	private List<ShouyeBannerBean.DataBean.NavBean> nav;
	private float itemWidth;
	public Rcitem1Adapter(Context context,List<ShouyeBannerBean.DataBean.NavBean> nav) {
		this.nav=nav;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener((v)->{
                // Returning false leaves the long press unconsumed, so Android also delivers the
                // ordinary click when the finger lifts.
                mOnItemClickListener.onLongClick(v,position);
                return false;
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				Intent intent=new Intent(context, SortActivity.class);
				// nav is read at tap time, using the position captured when this view was bound.
				intent.putExtra("shouyesorttype",nav.get(position).getCateid());
				intent.putExtra("shouyesortname",nav.get(position).getName());
				context.startActivity(intent);
            }
        });
        // Records the width of the view being bound; a freshly inflated view that has not been
        // laid out yet reports 0, so getItemWidthO gives the last bound view's width, possibly 0.
        itemWidth= holder.itemView.getWidth();
        if (getItemViewType(position)== ITEM_CONTENT) {
            if (nav.size()!=0){
                GlideUtils.loadImage(context,nav.get(position).getIcon(),((Rcitem1ViewHolder) holder).icon);
                ((Rcitem1ViewHolder) holder).text.setText(nav.get(position).getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return nav.size();
    }
	public float getItemWidthO(){
    	return itemWidth;
	}
    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }

    public interface OnItemClickListener{
        void onLongClick(View view,int posotion);

    }
    
    @SuppressLint("InflateParams")
	private Rcitem1ViewHolder getContentView(ViewGroup parent) {
		return new Rcitem1ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_fenlei, parent, false));
	}
    
	/**
	 * Caches the icon and text views once at creation so each bind avoids repeated findViewById
	 * lookups.
	 */
	public static class Rcitem1ViewHolder extends RecyclerView.ViewHolder {
		private TextView text;
		private ImageView icon;

		public Rcitem1ViewHolder(View view) {
			super(view);
			icon = view.findViewById(R.id.icon);
			text = view.findViewById(R.id.text);
		}
	}
}
