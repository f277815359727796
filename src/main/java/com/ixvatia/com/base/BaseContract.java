package com.ixvatia.com.base;

/**
 * Base of every screen contract: the view reports errors and the end of a request, the presenter
 * is attached to its view by the base screen and detached when the screen goes away.
 */
public interface BaseContract {

    interface BaseView {
        void showError(String msg);

        void complete();
    }

    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }
}
