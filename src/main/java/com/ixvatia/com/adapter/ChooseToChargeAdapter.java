/*
 * Shows a fixed grid of nine charge options and highlights the row whose position equals Chioce.
 * setDefSelect changes the highlight and rebinds every row. A click only passes the view and its
 * position to OnItemListener, so the caller decides whether to call setDefSelect afterwards.
 */
package com.ixvatia.com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.common.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.common.CommonViewHolder;

public class ChooseToChargeAdapter extends CommonRecyclerViewAdapter {

    private Context mContext;

    /**
     * Position of the selected row; -1 means none, and then onBindCommonViewHolder leaves the
     * row's background and text colors untouched.
     */
    private int Chioce = -1;

    public ChooseToChargeAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    private OnItemListener onItemListener;

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder, final int position) {
        TextView vipcharge_itemview_number = holder.getTextView(R.id.vipchargenumber_itemview_number);
        TextView vipcharge_itemview_csharenumber = holder.getTextView(R.id.vipchargenumber_itemview_csharenumber);

        ConstraintLayout vipcharge_itemview_layout = (ConstraintLayout) holder.getView(R.id.vipchargenumber_itemview_layout);

        // Rows are painted only once a selection exists: the chosen position gets the filled
        // background with white text, and every other row gets the bordered background with grey
        // and dark text.
        if (Chioce != -1) {
            if (Chioce == position) {
                vipcharge_itemview_layout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f69d3b));
                vipcharge_itemview_csharenumber.setTextColor(mContext.getResources().getColor(R.color.white));
                vipcharge_itemview_number.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                vipcharge_itemview_layout.setBackground(mContext.getResources().getDrawable(R.drawable.borderbg_f69d3b));
                vipcharge_itemview_csharenumber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                vipcharge_itemview_number.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            }
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; position is the one captured when the row was bound.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_vipcharge_chargenumber;
    }

    /**
     * All rows are rebound because both the newly chosen row and the one chosen before must
     * repaint; moving from 2 to 5 changes two rows.
     */
    public void setDefSelect(int position) {
        Chioce = position;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        // The count is nine whatever data exists, and no text is set in binding, so each row shows
        // only what the item layout itself holds.
        return 9;
    }
}
