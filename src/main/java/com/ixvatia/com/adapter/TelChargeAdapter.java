/*
 * Lists phone charge options from TelChargeBean.DataBean, shows each title, and highlights the row
 * at Chioce. setChargeList fills the list, and setDefSelect moves the highlight and rebinds every
 * row. A click hands the position and its bean to OnItemListener but changes no styling by itself,
 * so the selection moves only through setDefSelect.
 */
package com.ixvatia.com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.common.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.common.CommonViewHolder;
import com.ixvatia.com.bean.TelChargeBean;
import com.ixvatia.com.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class TelChargeAdapter extends CommonRecyclerViewAdapter {

    private Context mContext;

    /**
     * Selected position; -1 means none, and then binding sets no background or text color, leaving
     * the row as the layout or an earlier bind left it.
     */
    private int Chioce = -1;

    public TelChargeAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    private OnItemListener onItemListener;

    private List<TelChargeBean.DataBean> mChargeList = new ArrayList<>();

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder, final int position) {
        TextView telcharge_itemview_number = holder.getTextView(R.id.telchargenumber_itemview_number);
        ConstraintLayout telcharge_itemview_layout = (ConstraintLayout) holder.getView(R.id.telchargenumber_itemview_layout);

        telcharge_itemview_number.setText(mChargeList.get(position).getTitle());

        // The chosen row gets the filled background with white text; the others get the bordered
        // background with dark text.
        if (Chioce != -1) {
            if (Chioce == position) {
                telcharge_itemview_layout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f69d3b));
                telcharge_itemview_number.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                telcharge_itemview_layout.setBackground(mContext.getResources().getDrawable(R.drawable.borderbg_f69d3b));
                telcharge_itemview_number.setTextColor(mContext.getResources().getColor(R.color.color_111111));
            }
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // Reads the bean at click time. Replacing the list rebinds every row, so the
                    // position is that of the current list.
                    onItemListener.onClick(v, position,mChargeList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_telcharge_chargenumber;
    }

    @Override
    public int getItemCount() {
        return mChargeList.size();
    }

    /**
     * The position is not range-checked. A value past the last row matches no row, so once it is
     * set every row paints as unselected.
     */
    public void setDefSelect(int position) {
        Chioce = position;
        notifyDataSetChanged();
    }

    public void setChargeList(List<TelChargeBean.DataBean> chargeList) {
        // An empty list, as ListUtil.isEmpty judges it, returns early and keeps the old rows, so
        // this method never clears the adapter.
        if (ListUtil.isEmpty(chargeList)) {
            return;
        }
        mChargeList.clear();
        mChargeList.addAll(chargeList);
        // The list may have changed length and content, so every row is rebound.
        notifyDataSetChanged();
    }
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onClick(View v, int position,TelChargeBean.DataBean dataBean);
    }
}
