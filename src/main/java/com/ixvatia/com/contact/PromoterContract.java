package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;

/**
 * Contract for the promoter application form; the form is checked on the screen alone.
 */
public interface PromoterContract extends BaseContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
