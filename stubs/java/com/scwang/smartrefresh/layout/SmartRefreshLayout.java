/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
 * the 1.x names the app uses, handed on to the served SmartRefreshLayout 2.x
 * (io.github.scwang90:refresh-layout-kernel, package com.scwang.smart.refresh.layout). Like 1.x,
 * a layout given no footer gets a default one (the 2.x kernel has none, and without a footer it
 * never loads more).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        setDefaultRefreshFooterCreator((context, layout) -> {
            TextView footer = new TextView(context);
            footer.setText("正在加载…");
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(0xFF999999);
            return new RefreshFooterWrapper(footer);
        });
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }
}
