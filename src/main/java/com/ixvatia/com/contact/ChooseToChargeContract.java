/*
 * Declares the MVP contract for a charge screen: View receives results and errors, and Presenter,
 * which is tied to that View through BasePresenter<View>, issues the requests. The requests come
 * in two sets, a plain one (price, number verify, charge, charge list) and a Fulu one with its own
 * parameters. View has a show callback named for each request. Every request parameter is a
 * String, so paging values and flags are passed as text.
 */
package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.CVerifyBean;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.ChargeListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.bean.UserBalanceBean;

public interface ChooseToChargeContract extends BaseContract {

    interface View extends BaseContract.BaseView {

        void showAccountBalance(UserBalanceBean userBalanceBean);
        void bindingError(String error);
        void error(String error);
        /**
         * 重新登录
         * @param error
         */
        void relogin(String error);

        void showPrice(PriceBean priceBean);
        void showCVerify(CVerifyBean cVerifyBean);
        void showCharge(ChargeBean chargeBean);
        void showFuluPrice(PriceBean priceBean);
        /**
         * Unlike showCVerify, which takes a CVerifyBean, the Fulu verify result arrives as a
         * PriceBean.
         */
        void showFuluCVerify(PriceBean priceBean);
        void showFuluCharge(ChargeBean chargeBean);

        void showChargList(ChargeListBean chargeListBean);
        void showFuluChargeList(ChargeListBean chargeListBean);

        void showTelNumber(TelNumberBean telNumberBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAccountBalance(String userId,String page,String pageSize,String type);
        void getPrice(String title,String type,String account,String user,String itemId,String qq);
        /**
         * Takes getCharge's parameters in the same order, plus a trailing autoCharge.
         */
        void getCNumberVerify(String title,String account,String itemId,String qq,String user,String remark,String chargeType,String payType,String autoCharge);
        void getCharge(String title,String account,String itemId,String qq,String user,String remark,String chargeType,String payType);
        void getFuluPrice(String title,String itemId,String productClass,String flag);
        /**
         * The Fulu price requests name the item by its title and item id, with a product class and
         * a flag.
         */
        void getFuluCNumberVerify(String title,String itemId,String productClass,String flag);
        void getFuluCharge(String account,String itemId,String payType,String title);

        void getChargList(String type,String account);

        /**
         * The argument order is account then type, the reverse of getChargList.
         */
        void getFuluChargList(String account,String type);
        void getTelNumber();
    }
}
