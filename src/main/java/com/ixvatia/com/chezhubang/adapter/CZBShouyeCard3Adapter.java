/*
 * Shows a row of text tabs, one item_card view per string, with the same selection rules as
 * CZBShouyeCard1Adapter. Position 0 is highlighted while isDefuet is set. A Chioce other than -1
 * highlights that position orange and turns the rest grey, and it overrides the position 0
 * highlight. A tap only reports the view, position and text to OnItemListener, so the caller must
 * call setDefSelect to move the highlight.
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

public class CZBShouyeCard3Adapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> data = new ArrayList<>();
    private String title;
    private int Chioce = -1;
    private OnItemListener onItemListener;
    private boolean isDefuet = false;

    public CZBShouyeCard3Adapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
        // The holder type is this class's own inner class, and onBindViewHolder casts to the same
        // type, so the two must stay in step.
        return new CZBShouyeCard1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((CZBShouyeCard1ViewHolder) holder).mTab.setText(data.get(position));
        // Position 0 is painted here, but the Chioce block below repaints it grey whenever Chioce
        // points elsewhere.
        if (isDefuet && position == 0) {
            ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FFAB3A));
            ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_fff1de_4dp);

        }
        if (Chioce != -1) {
            if (Chioce == position) {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FFAB3A));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_fff1de_4dp);
            } else {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_f1f1f1_4dp);
            }
        }

        ((CZBShouyeCard1ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap has no effect; the selection itself changes only
                // through setDefSelect.
                if (onItemListener != null) {
                    onItemListener.onClick(v, position, data.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<String> data) {
        // Stores the caller's list reference, not a copy.
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * For example, setDefSelect(1) makes position 1 orange and all other positions grey after the
     * full rebind.
     */
    public void setDefSelect(int i){
        Chioce = i;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    class CZBShouyeCard1ViewHolder extends RecyclerView.ViewHolder {

        TextView mTab;

        public CZBShouyeCard1ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = itemView.findViewById(R.id.item_card_text);
        }
    }

    public interface OnItemListener {
        void onClick(View view, int position, String value);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Triggers a full rebind so position 0 shows the new value.
     */
    public void setDefuet(boolean defuet) {
        isDefuet = defuet;
        notifyDataSetChanged();
    }
}
