package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.CZBShouyeCardBean;
import com.ixvatia.com.bean.CZBTokenBean;
import com.ixvatia.com.bean.ChezhubangShouyeBean;

/**
 * Contract for the station list: the gas token, the filters, and pages of stations near a
 * position.
 */
public interface ChezhubangShouyeContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void bindingError(String message);

        /**
         * isRefresh is the flag the request was made with: true replaces the list, false appends.
         */
        void showChezhubangShouye(ChezhubangShouyeBean chezhubangShouyeBean, boolean isRefresh);

        void showCardList(CZBShouyeCardBean cardBean);

        void showUserToken(CZBTokenBean cardtokenBean);

        void error(String errString);

        void relogin(String errString);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getToken(String token);

        void getCardList();

        /**
         * gasType is the ticked brands' 1-based positions joined by commas ("1,,3"), select the
         * index of the sort option.
         */
        void getChezhubangShouye(String lat, String lng, String oilName, String gasType, String page, String select, boolean isRefresh);
    }
}
