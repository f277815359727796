/*
 * Runs each screen's setup in a fixed order on create and releases the presenter on destroy, on
 * top of a swipe-back activity.
 */
package com.ixvatia.com.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Base screen: sets the layout, binds the presenter to this view, then runs initWidget,
 * initClick and processLogic in that order.
 */
public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends SwipeBackActivity {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so lookups in initWidget find their views.
        setContentView(getLayoutId());
        // Attached before initWidget, so every later step may use the presenter; a null presenter
        // skips both attach and detach.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initWidget();
        initClick();
        processLogic();
    }

    protected abstract int getLayoutId();

    protected abstract T bindPresenter();

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // For RxPresenter, detaching clears its running requests as the screen goes.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
