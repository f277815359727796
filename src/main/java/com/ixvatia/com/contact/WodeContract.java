/*
 * Declares the 'me' page's view callbacks and its two presenter requests. The user data is fetched
 * with the token, and sendRake takes no arguments. The view has callbacks for the user, income,
 * rebate, verify and identity answers, plus error and relogin for a rejected token.
 */
package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.UserCenterBean;
import com.ixvatia.com.bean.UserIdentityBean;
import com.ixvatia.com.bean.UserIncomeBean;
import com.ixvatia.com.bean.UserVerifyBean;

/**
 * Contract for the 'me' page: the user with the income cards, and claiming the rebate.
 */
public interface WodeContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void showUserData(UserCenterBean bean);

        void showUserIncome(UserIncomeBean bean);

        void sendRake(SendRakeBean bean);

        void showUserVerify(UserVerifyBean bean);

        void showIdentity(UserIdentityBean bean);

        void error(String msg);

        void relogin(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getUserData(String token);

        /**
         * Takes no token, unlike getUserData.
         */
        void sendRake();
    }
}
