/*
 * Shows tabs as CheckBoxes from item_card_check, one per string in data. The checked state on bind
 * comes from the parallel Selector list, matched by index: a non-empty entry means checked and
 * orange. A tap first calls the OnItemListener with the CheckBox, then recolours the text from the
 * box's current state. Selector is not updated on tap, so the caller has to pass a new list
 * through setSelector for the state to survive a rebind.
 */
package com.ixvatia.com.chezhubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;

import java.util.ArrayList;
import java.util.List;

public class CZBShouyeCard2Adapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> data = new ArrayList<>();
    /**
     * Indexed the same way as data; entries only count as empty or non-empty, and their text is
     * never shown.
     */
    private List<String> Selector = new ArrayList<>();
    private String title;
    private int Chioce = -1;
    private OnItemListener onItemListener;
    private boolean isClick;

    public CZBShouyeCard2Adapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_check, parent, false);
        return new CZBShouyeCard2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CZBShouyeCard2ViewHolder) holder).mTab.setText(data.get(position));
        ((CZBShouyeCard2ViewHolder) holder).mTab.setChecked(false);
        ((CZBShouyeCard2ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        // Every row is reset to unchecked grey first, so a recycled view does not keep another
        // position's state when its Selector entry is empty or missing.
        try {
            // A null entry also counts as non-empty and checks the box. For example, with data of
            // size 5 and Selector of size 3, positions 3 and 4 throw inside this try and stay
            // unchecked.
            if (!"".equals(Selector.get(position))) {
                ((CZBShouyeCard2ViewHolder) holder).mTab.setChecked(true);
                ((CZBShouyeCard2ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FFAB3A));
            }
        } catch (Exception e) {
            // The exception is swallowed, leaving the unchecked grey state set before the try.
            e.getMessage();
        }
        ((CZBShouyeCard2ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onClick(v, position, ((CZBShouyeCard2ViewHolder) holder).mTab);
                }
                // The colour follows isChecked after the listener has run, so any change the
                // listener makes to the box is reflected here.
                if (((CZBShouyeCard2ViewHolder) holder).mTab.isChecked()) {
                    ((CZBShouyeCard2ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FFAB3A));
                } else {
                    ((CZBShouyeCard2ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public void setDefSelect(int i) {
        Chioce = i;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    class CZBShouyeCard2ViewHolder extends RecyclerView.ViewHolder {

        CheckBox mTab;

        public CZBShouyeCard2ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = itemView.findViewById(R.id.item_card_text);
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position, CheckBox checkBox);
    }

    public void setSelector(List<String> selector) {
        // Stores the caller's list by reference and rebinds all rows so their checked state is
        // read again.
        Selector = selector;
        notifyDataSetChanged();
    }
}
