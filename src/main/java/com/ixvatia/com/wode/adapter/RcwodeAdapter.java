/*
 * Builds a fixed three-row menu in a RecyclerView, where each row shows an icon and a label and
 * opens its own activity when tapped. The constructor reads the stored "USER_ID" string into an
 * int, and the hosting screen can call isHide to flip a flag and redraw every row. Every row uses
 * one view type and one layout, held by WodeHolder. Both branches of the flag bind the same icons
 * and targets. They differ only in the label text of the third row.
 */
package com.ixvatia.com.wode.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ShareActivity;
import com.ixvatia.com.activity.YuEActivity;
import com.ixvatia.com.order.OrderEntranceActivity;
import com.ixvatia.com.presenter.WodePresenter;
import com.ixvatia.com.util.SpUtil;

/**
 * Holds the context, which it uses both to inflate rows and to start the activities that rows
 * open.
 */
public class RcwodeAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * This is the single view type: getItemViewType returns it for every position, so
     * onCreateViewHolder always takes its first case.
     */
    private static final int HOME_ITEM1=1;
    /**
     * It keeps its default of 0 unless the stored "USER_ID" string is non-empty. A non-empty value
     * that is not a whole number makes Integer.parseInt throw in the constructor.
     */
    private int USER_ID;//用户ID
    /**
     * Chooses which branch of onBindViewHolder runs. Set it only through isHide, so that visible
     * rows are rebound.
     */
    private boolean isHide;
    private OnItemListener onItemListener;
    private LayoutInflater mInflater;

    public interface OnItemListener {
        void onClick(View v);
    }
    private WodePresenter wodePresenter;
    public RcwodeAdapter(Context context,WodePresenter presenter){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // The comparison skips parsing when nothing is stored under "USER_ID", leaving the field
        // at 0.
        if(!"".equals(SpUtil.getStr("USER_ID"))){
            USER_ID=Integer.parseInt(SpUtil.getStr("USER_ID"));
        }
        this.wodePresenter=presenter;
    }
    @Override
    public int getItemViewType(int position) {
        return HOME_ITEM1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflate call passes false for attachToRoot because the RecyclerView attaches the row
        // itself.
        switch (viewType) {
            case HOME_ITEM1:
                return new WodeHolder(mInflater.inflate(R.layout.rc_wodeitem, parent, false));
            default:
                break;

        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position maps to destination as follows: 0 opens YuEActivity, 1 opens
        // OrderEntranceActivity, and 2 opens ShareActivity.
        if (isHide) {
            if(getItemViewType(position) == HOME_ITEM1){
                if (position==0){
                    ((RcwodeAdapter.WodeHolder) holder).icon.setImageResource(R.mipmap.icon_yue);
                    ((RcwodeAdapter.WodeHolder)holder).tv_name.setText("C享余额");
                    // A new listener is set on every bind, replacing the one from the holder's
                    // previous position. This keeps the tap target matched to the row currently
                    // shown.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(mContext, YuEActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }else if (position==1){
                    ((RcwodeAdapter.WodeHolder) holder).icon.setImageResource(R.mipmap.icon_dingdan);
                    ((RcwodeAdapter.WodeHolder)holder).tv_name.setText("我的订单");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(mContext, OrderEntranceActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }else if (position==2){
                    ((RcwodeAdapter.WodeHolder) holder).icon.setImageResource(R.mipmap.icon_yaoqign);
                    ((RcwodeAdapter.WodeHolder)holder).tv_name.setText("推荐");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(mContext, ShareActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        } else {
            if(getItemViewType(position) == HOME_ITEM1){
                if (position==0){
                    ((WodeHolder) holder).icon.setImageResource(R.mipmap.icon_yue);
                    ((WodeHolder)holder).tv_name.setText("C享余额");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(mContext, YuEActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }else if (position==1){
                    ((WodeHolder) holder).icon.setImageResource(R.mipmap.icon_dingdan);
                    ((WodeHolder)holder).tv_name.setText("我的订单");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(mContext, OrderEntranceActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }else if (position==2){
                    ((WodeHolder) holder).icon.setImageResource(R.mipmap.icon_yaoqign);
                    ((WodeHolder)holder).tv_name.setText("分享");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(mContext, ShareActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 3 whatever the flag is, which matches the three positions handled in
        // onBindViewHolder.
        if(isHide){
            return 3;
        }else {
            return 3;
        }

    }

    /**
     * notifyDataSetChanged rebinds every visible row, so a changed flag shows up on the third
     * row's label straight away.
     */
    public void isHide(boolean isHide) {
        this.isHide = isHide;
        this.notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Looks up the icon and label views once per inflated row, so later binds reuse them instead
     * of calling findViewById again.
     */
    public static class WodeHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView tv_name;
        public WodeHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.icon);
            tv_name=itemView.findViewById(R.id.tv_name);
        }
    }
}
