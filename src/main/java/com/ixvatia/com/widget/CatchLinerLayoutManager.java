package com.ixvatia.com.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives a layout pass over a list that changed under it (the
 * "Inconsistency detected" IndexOutOfBoundsException); the next pass lays it out again.
 */
public class CatchLinerLayoutManager extends LinearLayoutManager {

    public CatchLinerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
