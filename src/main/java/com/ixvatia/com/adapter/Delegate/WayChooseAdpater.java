/*
 * Shows a list of strings and marks one row with a tag image. setDefSelect stores the chosen index
 * and redraws all rows; binding then shows the tag only on that row.
 */
package com.ixvatia.com.adapter.Delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.common.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.common.CommonViewHolder;

import java.util.List;

public class WayChooseAdpater extends CommonRecyclerViewAdapter<String> {

    /**
     * -1 means nothing is chosen; in that state binding leaves each tag's visibility as the layout
     * defines it.
     */
    private int Chioce = -1;

    public WayChooseAdpater(List<String> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_institurionchoose_itemview;
    }

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder, int position, String data) {
        TextView mWayTitle = holder.getTextView(R.id.inschoosedialog_itemview_waytitle);
        ImageView mSelectTag = holder.getImageView(R.id.inschoosedialog_itemview_choicetag);

        mWayTitle.setText(data);

        if (Chioce != -1) {

            if (Chioce == position) {
                mSelectTag.setVisibility(View.VISIBLE);
            } else {
                mSelectTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An index outside the list hides every tag, because no position matches it.
     */
    public void setDefSelect(int Chioce) {
        this.Chioce = Chioce;
        notifyDataSetChanged();
    }
}
