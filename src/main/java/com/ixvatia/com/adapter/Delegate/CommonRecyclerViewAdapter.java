package com.ixvatia.com.adapter.Delegate;

import android.view.View;

import java.util.List;

/**
 * The other name of adapter.common.CommonRecyclerViewAdapter (its rows, click listener and
 * counting), for adapters that bind with this package's CommonViewHolder.
 */
public abstract class CommonRecyclerViewAdapter<T> extends com.ixvatia.com.adapter.common.CommonRecyclerViewAdapter<T> {

    public CommonRecyclerViewAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    protected com.ixvatia.com.adapter.common.CommonViewHolder createViewHolder(View itemView) {
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindCommonViewHolder(com.ixvatia.com.adapter.common.CommonViewHolder holder, int position, T data) {
        onBindCommonViewHolder((CommonViewHolder) holder, position, data);
    }

    public void onBindCommonViewHolder(CommonViewHolder holder, int position, T data) {
    }
}
