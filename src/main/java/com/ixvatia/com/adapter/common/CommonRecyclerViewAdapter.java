package com.ixvatia.com.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: a row is inflated from getItemLayoutId and bound through
 * onBindCommonViewHolder, first with its position, then with its position and its item when the
 * adapter was given a list. Without a list the subclass counts its own rows (getItemCount).
 * A row tap goes to the OnItemClickListener, unless the subclass sets its own click on the row.
 * adapter.Delegate.CommonRecyclerViewAdapter is this same adapter under its other name.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public CommonRecyclerViewAdapter() {
        this(new ArrayList<T>());
    }

    public CommonRecyclerViewAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract int getItemLayoutId(int viewType);

    /**
     * The holder for a newly inflated row; the Delegate name makes its own holder type here.
     */
    protected CommonViewHolder createViewHolder(View itemView) {
        return new CommonViewHolder(itemView);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, final int position) {
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        onBindCommonViewHolder(holder, position);
        if (position < mDatas.size()) {
            onBindCommonViewHolder(holder, position, mDatas.get(position));
        }
    }

    public void onBindCommonViewHolder(CommonViewHolder holder, int position) {
    }

    public void onBindCommonViewHolder(CommonViewHolder holder, int position, T data) {
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
