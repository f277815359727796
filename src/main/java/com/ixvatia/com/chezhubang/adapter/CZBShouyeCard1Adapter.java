/*
 * Shows a row of text tabs, one item_card view per string. Highlighting comes from two fields.
 * isDefuet paints position 0 orange. Chioce, when it is not -1, paints the chosen position orange
 * and every other position grey. A tap only forwards the view, position and text to the registered
 * OnItemListener, and the adapter never changes Chioce itself. To move the highlight, the caller
 * has to call setDefSelect with the tapped position.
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

public class CZBShouyeCard1Adapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> data = new ArrayList<>();
    private String title;
    /**
     * -1 means no explicit selection; in that case bind leaves styling alone except for position 0
     * under isDefuet.
     */
    private int Chioce = -1;
    private OnItemListener onItemListener;
    private boolean isDefuet = false;

    public CZBShouyeCard1Adapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
        return new CZBShouyeCard1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((CZBShouyeCard1ViewHolder) holder).mTab.setText(data.get(position));
        // The Chioce block runs after this one and wins. With isDefuet true and Chioce 2, position
        // 0 is first painted orange and then reset to grey.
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
                // With no listener, a tap does nothing; nothing here updates the highlight.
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
        // Keeps the caller's list reference, so that list must not change without another notify
        // call.
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Rebinds every row. For example, setDefSelect(3) paints position 3 orange and positions 0, 1,
     * 2, 4 and so on grey, overriding the isDefuet highlight.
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
     * Rebinds all rows so position 0 picks up the highlight straight away.
     */
    public void setDefuet(boolean defuet) {
        isDefuet = defuet;
        notifyDataSetChanged();
    }
}
