/*
 * Binds a list of FuliListBean entries to rows with a title, a description and an image, and makes
 * the first three rows open other screens. The list goes to the superclass constructor, which
 * passes each bean with its position to onBindCommonViewHolder. Position 0 opens
 * ChezhubangShouyeActivity, 1 opens ChooseToChargeActivity with layouttype 0, and 2 opens
 * VipChargeActivity.
 */
package com.ixvatia.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ChooseToChargeActivity;
import com.ixvatia.com.activity.VipChargeActivity;
import com.ixvatia.com.adapter.Delegate.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.Delegate.CommonViewHolder;
import com.ixvatia.com.bean.FuliListBean;
import com.ixvatia.com.chezhubang.ChezhubangShouyeActivity;

import java.util.List;

public class FuliAdapter extends CommonRecyclerViewAdapter<FuliListBean> {
    private Context mContext;

    public FuliAdapter(List<FuliListBean> list,Context mContext) {
        super(list);
        this.mContext = mContext;
    }

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder,final int position, FuliListBean bean) {


        TextView fuli_item_title = holder.getTextView(R.id.fuli_item_title);
        TextView fuli_item_tips = holder.getTextView(R.id.fuli_item_tips);
        ImageView fuli_item_img = holder.getImageView(R.id.fuli_item_img);
        fuli_item_title.setText(bean.getTitle());
        fuli_item_tips.setText(bean.getDescribe());
        // getImgPath is passed to setBackgroundResource, so it must hold a drawable resource id
        // rather than a file path or URL.
        fuli_item_img.setBackgroundResource(bean.getImgPath());

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is chosen by row position, not by the bean's content, so reordering
                // the list changes what each row opens; rows at position 3 or later do nothing on
                // click.
                switch (position){
                    case 0:
                        Intent intent = new Intent(mContext, ChezhubangShouyeActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(mContext, ChooseToChargeActivity.class);
                        intent1.putExtra("layouttype",0);
                        mContext.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(mContext, VipChargeActivity.class);
                        mContext.startActivity(intent2);
                        break;
                }
            }
        });


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fuli;
    }

}
