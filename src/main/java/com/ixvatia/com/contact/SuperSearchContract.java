package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;

/**
 * Contract for the super-search tab: a web page, which calls the app through its JavaScript
 * bridge rather than through the presenter.
 */
public interface SuperSearchContract extends BaseContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
