/*
 * Binds gun numbers to tag views and shows each with a "号" suffix. The highlight comes from Chioce
 * alone; there is no default tag. A click reports the raw gun number and its position, and the
 * owner moves the highlight with setDefSelect. Loading a new list clears the choice.
 */
package com.ixvatia.com.chezhubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice gun tags of the detail's gun dialog. A click reports the gun number; the tag
 * chosen with setDefSelect is highlighted.
 */
public class CZBDetailGunCardAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> data = new ArrayList<>();
    private int Chioce = -1;
    private OnItemListener onItemListener;

    public CZBDetailGunCardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
        return new CZBDetailGunCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tab = ((CZBDetailGunCardViewHolder) holder).mTab;
        // The suffix is added only for display; clicks report the value without it, for example
        // "3" rather than "3号".
        tab.setText(data.get(position) + "号");
        // With Chioce at -1, or at any index past the end of the list, no tag is highlighted.
        boolean chosen = Chioce == position;
        tab.setTextColor(mContext.getResources().getColor(chosen ? R.color.color_FFAB3A : R.color.color_333333));
        tab.setBackgroundResource(chosen ? R.drawable.bg_fff1de_4dp : R.drawable.bg_f1f1f1_4dp);
        // Reports data.get(position), the unsuffixed gun number that the order screen sends as the
        // gun.
        holder.itemView.setOnClickListener(v -> {
            if (onItemListener != null) {
                onItemListener.onClick(v, position, data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A new gun list drops the previous choice.
     */
    public void setData(List<String> data) {
        this.data = data;
        // Cleared because an index from the old list would point at a different gun in the new
        // one.
        Chioce = -1;
        notifyDataSetChanged();
    }

    /**
     * Not checked against the list size; the adapter does not call this on a click.
     */
    public void setDefSelect(int i) {
        Chioce = i;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    class CZBDetailGunCardViewHolder extends RecyclerView.ViewHolder {

        TextView mTab;

        CZBDetailGunCardViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = itemView.findViewById(R.id.item_card_text);
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position, String value);
    }
}
