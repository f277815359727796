/*
 * Binds menu entries to RecyclerView rows, each showing a title and an icon loaded with
 * GlideUtils, and forwards taps as the entry's int type through OnItemListener. setList replaces
 * the rows and rebinds them. setOnItemListener can be called at any time, because the listener
 * field is read only when a row is tapped.
 */
package com.ixvatia.com.newshouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.bean.NavBean;
import com.ixvatia.com.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's service menu: an icon and a title per entry. A tap hands the entry's type to
 * the listener, which decides where it leads.
 */
public class NewNavAdapter extends RecyclerView.Adapter<NewNavAdapter.NavHolder> {

    private Context mContext;
    private List<NavBean.DataBean.MenuBean> mList = new ArrayList<>();
    private OnItemListener mOnItemListener;

    public NewNavAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<NavBean.DataBean.MenuBean> list) {
        // null becomes an empty list, so getItemCount and binding never see null; a non-null list
        // is kept as given, not copied.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    @NonNull
    @Override
    public NavHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavHolder(LayoutInflater.from(mContext).inflate(R.layout.item_newnav, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavHolder holder, int position) {
        // Captured final so the click listener reports the type of the entry this holder was last
        // bound to.
        final NavBean.DataBean.MenuBean menu = mList.get(position);
        holder.title.setText(menu.getTitle());
        GlideUtils.loadImage(mContext, menu.getIcon(), holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mOnItemListener != null) {
                    mOnItemListener.onClick(menu.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives only the entry's type, not its position or title.
     */
    public interface OnItemListener {
        void onClick(int type);
    }

    static class NavHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        NavHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.newnav_icon);
            title = itemView.findViewById(R.id.newnav_title);
        }
    }
}
