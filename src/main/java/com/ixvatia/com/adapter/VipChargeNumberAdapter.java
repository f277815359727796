/*
 * Lists VIP charge packages from ChargeListBean.DataBean, showing title, price and "元" on one line
 * and the C amount below, styled by Chioce. A click passes the position and bean to OnItemListener
 * and then sets isSelect, which callers read through isSelect() and reset through setSelect.
 * Unlike the other charge adapters here, binding paints every row unselected while Chioce is -1,
 * so a reused row never keeps an old highlight.
 */
package com.ixvatia.com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.common.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.common.CommonViewHolder;
import com.ixvatia.com.bean.ChargeListBean;

import java.util.ArrayList;
import java.util.List;

public class VipChargeNumberAdapter extends CommonRecyclerViewAdapter {

    private Context mContext;

    private int Chioce = -1;

    private List<ChargeListBean.DataBean> mChargeList = new ArrayList<>();

    /**
     * Becomes true on the first click that reaches a listener and stays true until
     * setSelect(false); a click with no listener set leaves it unchanged.
     */
    private boolean isSelect =false;

    public VipChargeNumberAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    private OnItemListener onItemListener;
    @Override
    public int getItemCount() {
        return mChargeList.size();
    }

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder, final int position) {
        TextView vipcharge_itemview_number = holder.getTextView(R.id.vipchargenumber_itemview_number);
        TextView vipcharge_itemview_csharenumber = holder.getTextView(R.id.vipchargenumber_itemview_csharenumber);

        ConstraintLayout vipcharge_itemview_layout = (ConstraintLayout) holder.getView(R.id.vipchargenumber_itemview_layout);

            // Title and price are joined with no separator, so title A with price 30 shows "A30元".
            vipcharge_itemview_number.setText(mChargeList.get(position).getTitle()+mChargeList.get(position).getPrice()+"元");
            vipcharge_itemview_csharenumber.setText("可用C享："+mChargeList.get(position).getC());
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
        }else{
            vipcharge_itemview_layout.setBackground(mContext.getResources().getDrawable(R.drawable.borderbg_f69d3b));
            vipcharge_itemview_csharenumber.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            vipcharge_itemview_number.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onClick(v, position,mChargeList.get(position));
                    isSelect =true;
                }
            }
        });

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_vipcharge_chargenumber;
    }

    /**
     * Every row is rebound so that the old and the new selected rows both repaint.
     */
    public void setDefSelect(int position) {
        Chioce = position;
        notifyDataSetChanged();
    }

    /**
     * chargeList must not be null. The old rows are reported removed and the new ones inserted.
     */
    public void setChargeList(List<ChargeListBean.DataBean> chargeList) {
        int oldSize = mChargeList.size();
        mChargeList.clear();
        // The removal is reported after clearing and before adding, so the RecyclerView sees the
        // size go from oldSize to 0 and then to the new size; 4 old and 6 new rows give remove(0,
        // 4) then insert(0, 6).
        notifyItemRangeRemoved(0,oldSize);
        mChargeList.addAll(chargeList);
        notifyItemRangeInserted(0,chargeList.size());
    }

    /**
     * Returns the internal list itself, so changes made through it are not reported to the
     * RecyclerView by any notify call.
     */
    public List<ChargeListBean.DataBean> getmChargeList() {
        return mChargeList;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onClick(View v, int position,ChargeListBean.DataBean dataBean);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
