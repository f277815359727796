package com.ixvatia.com.widget.indicator;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvatia.com.R;
import com.ixvatia.com.util.UIUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort tabs of a category drawn into a MagicIndicator: one title per entry, the located title
 * in orange. A tap reports (index, title) and sets the tab's order mark: the first tap on a tab
 * shows "▼" (the tab's own order), the next tap on the same tab "▲" (the order reversed), and so
 * on. The first title is the plain order and gets no mark. Locating another title than the
 * marked one (a swipe) clears the mark, as that page reloads in its own order.
 */
public class CategoryIndicatorDelegate {

    public interface OnItemClickListener {
        void onItemClick(int index, @NonNull String title);
    }

    private final MagicIndicator mIndicator;
    private final List<String> mTitles = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /** The highlighted title. */
    private int mLocated;
    /** The title that shows the order mark, -1 for none. */
    private int mSelected = -1;
    /** 0 no mark, 1 the tab's own order, 2 reversed. */
    private int mIsSort;

    public CategoryIndicatorDelegate(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    public void setData(List<String> titles) {
        mTitles.clear();
        mTitles.addAll(titles);
        mIndicator.removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            final int index = i;
            TextView title = new TextView(mIndicator.getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0) {
                        mSelected = -1;
                        mIsSort = 0;
                    } else {
                        mIsSort = mSelected == index && mIsSort == 1 ? 2 : 1;
                        mSelected = index;
                    }
                    updateTitles();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(index, mTitles.get(index));
                    }
                }
            });
            mIndicator.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        updateTitles();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setIsSort(int isSort) {
        mIsSort = isSort;
        updateTitles();
    }

    public void updateSelected(int index) {
        mSelected = index;
        updateTitles();
    }

    public void smoothLocate(int index) {
        mLocated = index;
        if (index != mSelected) {
            mSelected = -1;
            mIsSort = 0;
        }
        updateTitles();
    }

    private void updateTitles() {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            TextView title = (TextView) mIndicator.getChildAt(i);
            String mark = i == mSelected && mIsSort == 1 ? " ▼" : i == mSelected && mIsSort == 2 ? " ▲" : "";
            title.setText(mTitles.get(i) + mark);
            title.setTextColor(UIUtils.getColor(i == mLocated ? R.color.color_FC8B00 : R.color.color_333333));
            title.setTypeface(null, i == mLocated ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
