/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
 * the 1.x names the app uses, handed on to the served SmartRefreshLayout 2.x
 * (io.github.scwang90:refresh-layout-kernel, package com.scwang.smart.refresh.layout).
 * Like 1.x, a layout that declares no header or footer gets a default one (here a plain label),
 * without which the 2.x kernel can neither refresh nor load more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(label(context, "正在刷新…")));
        setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(label(context, "正在加载更多…")));
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        label.setTextColor(0xFF999999);
        return label;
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
