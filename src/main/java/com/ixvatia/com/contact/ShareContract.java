/*
 * Pairs a view that receives share or promotion poster data, or an error text, with a presenter
 * that fetches either one using the user's token.
 */
package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.ShareBean;

/**
 * Contract for the share and promotion posters.
 */
public interface ShareContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void showShare(ShareBean shareBean);

        void showPromote(ShareBean shareBean);

        void Error(String error);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getShare(String token);

        void getPromote(String token);
    }
}
