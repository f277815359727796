/*
 * Feeds the horizontal tab strip: each row shows the title and second title of one tab from the
 * list given to setTitles. The index set with setmPosition is drawn highlighted and every other
 * row in plain colours. The adapter never changes that index itself, so callers set it and then
 * notify. A tap on a row passes the row's index to the GetListener, and then every row is rebound.
 */
package com.ixvatia.com.tuijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.bean.TuijianTopListBean;
import com.ixvatia.com.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RctabAdapter extends RecyclerView.Adapter {

    private static final int ITEM_CONTENT = 0;
    private OnItemClickListener mOnItemClickListener = null;
    private GetListener getListener;
    private String mTitles[];
    private List<TuijianTopListBean.DataBean.ToplistBean> list = new ArrayList<>();
    private Context context;


    /**
     * Index of the highlighted tab; it starts at 0, so the first tab is highlighted until a caller
     * sets another.
     */
    private int mPosition;

    public RctabAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list object itself rather than a copy, then redraws every row.
     */
    public void setTitles(List<TuijianTopListBean.DataBean.ToplistBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder_return = null;

        // getItemViewType always returns ITEM_CONTENT, so this switch always inflates a row and
        // never returns null.
        switch (viewType) {
            case ITEM_CONTENT:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_tabitem, parent, false);
                holder_return = new RctabAdapterViewHolder(view);
                break;

            default:
                break;
        }
        return holder_return;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (null != mOnItemClickListener) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(v, position);
                    return false;
                }
            });
        }


        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_CONTENT:
                RctabAdapterViewHolder rctabAdapterViewHolder = (RctabAdapterViewHolder) holder;
                rctabAdapterViewHolder.title.setText(list.get(position).getTitle());
                rctabAdapterViewHolder.tv_title1.setText(list.get(position).getTitle2());

                // getListener must be set before any tap, because it is called without a null
                // check. The position is the one captured at bind time; the notifyDataSetChanged
                // that follows rebinds all rows, so their colours and captured positions match the
                // new selection.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getListener.onClick(v, position);
                        notifyDataSetChanged();
                    }
                });
                // Both branches set every colour and background because holders are recycled; a
                // row that was drawn highlighted earlier would otherwise keep that look.
                if (position == getmPosition()) {
                    rctabAdapterViewHolder.title.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                    rctabAdapterViewHolder.tv_title1.setBackgroundResource(R.drawable.bg_fc8b00);
                    rctabAdapterViewHolder.tv_title1.setTextColor(UIUtils.getColor(R.color.white));

                } else {
                    rctabAdapterViewHolder.title.setTextColor(UIUtils.getColor(R.color.color_333333));

                    rctabAdapterViewHolder.tv_title1.setBackgroundResource(R.drawable.bg_white);
                    rctabAdapterViewHolder.tv_title1.setTextColor(UIUtils.getColor(R.color.color_999999));

                }

                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }

    public static class RctabAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView tv_title1;

        public RctabAdapterViewHolder(View rootView) {
            super(rootView);
            this.title = rootView.findViewById(R.id.tv_title);
            this.tv_title1 = rootView.findViewById(R.id.tv_title1);
        }

    }

    public interface OnItemClickListener {

        void onLongClick(View v, int pos);

    }

    public void setGetListener(GetListener getListener) {
        this.getListener = getListener;
    }


    public interface GetListener {
        void onClick(View view, int position);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

}
