/*
 * Shows gas station entries in a RecyclerView, one item_chezhubang row each, filled from a
 * ListBean with name, logo, discount, address, distance and price. setmList copies the caller's
 * entries into the adapter's own list and rebinds every row. Tapping a row opens CZBDetailActivity
 * with that station's id and oil name plus the current gasType as extras. setGasType changes only
 * what later taps send, so it can be called before or after the list is set.
 */
package com.ixvatia.com.chezhubang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.bean.ChezhubangShouyeBean;
import com.ixvatia.com.chezhubang.CZBDetailActivity;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class CZBShouyeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Owned by the adapter; setmList replaces its contents rather than the reference, so later
     * edits to the caller's list do not show until setmList is called again.
     */
    private List<ChezhubangShouyeBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Stays "1" until setGasType is called; the click handler reads it at tap time, so a new value
     * also applies to rows bound earlier.
     */
    private String gasType = "1";

    public CZBShouyeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chezhubang, parent, false);
        return new CZBShouyeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CZBShouyeViewHolder) holder).mTitle.setText(mList.get(position).getGasName());
        // The image is loaded through GlideUtils with the adapter's context, so that context must
        // still be usable when rows bind.
        GlideUtils.loadImage(mContext, mList.get(position).getGasLogoSmall(), ((CZBShouyeViewHolder) holder).mShopImg);
        ((CZBShouyeViewHolder) holder).mCount.setText("直降" + mList.get(position).getC() + "元");
        ((CZBShouyeViewHolder) holder).mPostion.setText(mList.get(position).getGasAddress());
        ((CZBShouyeViewHolder) holder).mDistance.setText("距离" + mList.get(position).getDistance() + "KM");
        ((CZBShouyeViewHolder) holder).mSpend.setText("￥" + mList.get(position).getPriceYfq() + "/L");
        ((CZBShouyeViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CZBDetailActivity.class);
                // position is the index captured when this row was bound, and the lookup runs
                // against mList as it is at tap time.
                intent.putExtra("gasIds", mList.get(position).getGasId());
                intent.putExtra("oilName", mList.get(position).getOilName());
                // The receiver has to read this exact key string to get the type.
                intent.putExtra("gasTyoe", gasType);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * No rebind is triggered, because no bound view shows gasType and the click handler reads the
     * field only when a row is tapped.
     */
    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    /**
     * Looks up the six row views once per inflated row, so rebinding only sets their content.
     */
    class CZBShouyeViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageView mShopImg;
        private TextView mTitle;
        private TextView mSpend;
        private TextView mCount;
        private TextView mPostion;
        private TextView mDistance;

        CZBShouyeViewHolder(@NonNull View itemView) {
            super(itemView);
            mShopImg = itemView.findViewById(R.id.chezhubang_item_icon);
            mTitle = itemView.findViewById(R.id.chezhubang_item_name);
            mSpend = itemView.findViewById(R.id.chezhubang_item_monkey);
            mCount = itemView.findViewById(R.id.chezhubang_item_count);
            mPostion = itemView.findViewById(R.id.chezhubang_item_postionadress);
            mDistance = itemView.findViewById(R.id.chezhubang_item_distance);
        }
    }

    /**
     * Clearing before adding means the new entries replace the old ones rather than being
     * appended. For example, an empty list leaves getItemCount at 0 and removes all rows.
     */
    public void setmList(List<ChezhubangShouyeBean.DataBean.ListBean> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }
}
