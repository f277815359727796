/*
 * Wraps a row view and keeps each child looked up by id in a SparseArray, so later binds of the
 * same row skip findViewById.
 */
package com.ixvatia.com.adapter.common;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of CommonRecyclerViewAdapter; each view looked up by id is kept for the row's next binds.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int id) {
        View view = mViews.get(id);
        // Only a found view ends the search; an id with no view keeps returning null and is
        // searched again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * Unchecked cast: the id must name a TextView or a subclass, or this throws
     * ClassCastException; getImageView works the same for ImageView.
     */
    public TextView getTextView(@IdRes int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return (ImageView) getView(id);
    }

    public View getItemView() {
        return itemView;
    }
}
