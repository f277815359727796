package com.ixvatia.com.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the running requests; detaching the view disposes them, so no answer
 * reaches a screen that is gone.
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable subscription) {
        mDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mDisposable.clear();
    }
}
