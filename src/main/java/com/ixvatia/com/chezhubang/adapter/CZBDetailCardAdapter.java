/*
 * Binds a list of oil names to tag views. Each bind works out whether its tag is highlighted from
 * three pieces of state: Chioce, defGun and isDefuet. Every setter calls notifyDataSetChanged, so
 * changing any of them rebinds all the tags. A click only reports the position and the name to the
 * listener. The adapter never changes Chioce itself, so the owner must call setDefSelect for a
 * click to move the highlight.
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
 * Single-choice oil tags of the detail's oil dialog, one adapter per oil kind. The highlighted
 * tag is the one chosen with setDefSelect; before any choice it is the tag named by setDefGun,
 * or else the first tag when setDefuet is on. -2 (another kind was chosen) highlights none.
 */
public class CZBDetailCardAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> data = new ArrayList<>();
    /**
     * Holds -1 while nothing has been chosen. Any other value decides the highlight alone, and a
     * value that matches no position highlights nothing.
     */
    private int Chioce = -1;
    private String defGun;
    private boolean isDefuet = false;
    private OnItemListener onItemListener;

    public CZBDetailCardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
        return new CZBDetailCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tab = ((CZBDetailCardViewHolder) holder).mTab;
        tab.setText(data.get(position));
        boolean chosen;
        // Example: with Chioce -1, defGun "95#" and data ["92#","95#"], only position 1 is
        // highlighted. After setDefSelect(0), only position 0 is highlighted, whatever defGun
        // holds.
        if (Chioce != -1) {
            chosen = Chioce == position;
        } else if (defGun != null) {
            // An exact string match, so a name that differs in case or spacing highlights no tag.
            chosen = defGun.equals(data.get(position));
        } else {
            // Reached only when no index is chosen and no name is set.
            chosen = isDefuet && position == 0;
        }
        tab.setTextColor(mContext.getResources().getColor(chosen ? R.color.color_FFAB3A : R.color.color_333333));
        tab.setBackgroundResource(chosen ? R.drawable.bg_fff1de_4dp : R.drawable.bg_f1f1f1_4dp);
        // The listener is looked up when the click happens, so one set after binding still
        // receives clicks.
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
     * Unlike the gun adapter, this keeps Chioce, so a chosen index applies to whatever tag sits at
     * that position in the new list.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Highlights the tag with this oil name while nothing has been chosen.
     */
    public void setDefGun(String oilName) {
        defGun = oilName;
        notifyDataSetChanged();
    }

    /**
     * The index is not checked against the list size; passing -1 falls back to defGun and then to
     * isDefuet.
     */
    public void setDefSelect(int i) {
        Chioce = i;
        notifyDataSetChanged();
    }

    public void setDefuet(boolean defuet) {
        isDefuet = defuet;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    class CZBDetailCardViewHolder extends RecyclerView.ViewHolder {

        TextView mTab;

        CZBDetailCardViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = itemView.findViewById(R.id.item_card_text);
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position, String value);
    }
}
