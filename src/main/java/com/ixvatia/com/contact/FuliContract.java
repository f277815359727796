package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;

/**
 * Contract for the welfare menu and the recharge centre; their rows are local.
 */
public interface FuliContract extends BaseContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
