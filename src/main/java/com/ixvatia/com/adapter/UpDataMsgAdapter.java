/*
 * Lists the version's change lines as numbered text rows, built in code without a layout.
 */
package com.ixvatia.com.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.util.UIUtils;

import java.util.List;

/**
 * The changes of a new version, one line each, in the update dialog.
 */
public class UpDataMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> mList;

    public UpDataMsgAdapter(List<String> list) {
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a bare TextView, so the holder is an anonymous ViewHolder around it.
        TextView line = new TextView(parent.getContext());
        line.setTextColor(UIUtils.getColor(R.color.color_333333));
        // 8 pixels above and below, none at the sides.
        line.setPadding(0, 8, 0, 8);
        return new RecyclerView.ViewHolder(line) {
        };
    }

    /**
     * Numbering starts at 1: position 0 with text "x" shows "1. x".
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText((position + 1) + ". " + mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the dialog shows no rows.
        return mList == null ? 0 : mList.size();
    }
}
