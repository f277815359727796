/*
 * Declares the MVP contract for a Tel charge screen. Presenter requests a city list, the account
 * balance, a price, a charge, and a charge list selected by type, province and operator. View has
 * a show callback for each, plus error and bindingError.
 */
package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.CityListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.TelChargeBean;
import com.ixvatia.com.bean.UserBalanceBean;

public interface TelChargeContract extends BaseContract {

    interface View extends BaseContract.BaseView {


        void showPrice(PriceBean priceBean);
        void showCharge(ChargeBean chargeBean);
        void error(String error);
        void bindingError(String error);
        void showCityList(CityListBean cityListBean);
        void showAccountBalance(UserBalanceBean userBalanceBean);

        void showTelCharge(TelChargeBean telChargeBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCityList(String parent);
        /**
         * Same signature as getAccountBalance in ChooseToChargeContract, with the page and the
         * page size passed as Strings.
         */
        void getAccountBalance(String userId,String page,String pageSize,String type);
        void getPrice(String title,String type,String account,String user,String itemId,String qq);
        /**
         * Takes getPrice's title, account, item id, QQ and user without its type, plus the remark,
         * the charge type and the pay type.
         */
        void getCharge(String title,String account,String itemId,String qq,String user,String remark,String chargeType,String payType);

        void getTelChargeList(String type,String province,String operator);
    }
}
