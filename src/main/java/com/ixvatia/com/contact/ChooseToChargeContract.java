package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.CVerifyBean;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.ChargeListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.bean.UserBalanceBean;

/**
 * Contract pairing the charge-selection screen with its presenter; each presenter request reports
 * back through the matching show method or through error.
 */
public interface ChooseToChargeContract extends BaseContract {

    interface View extends BaseContract.BaseView {

        /**
         * Receives the balance fetched by getAccountBalance.
         */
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
        /**
         * The Fulu methods form a separate flow from showPrice, showCVerify and showCharge, and
         * each reports to its own view callback.
         */
        void showFuluPrice(PriceBean priceBean);
        /**
         * Receives a PriceBean, not a CVerifyBean, unlike showCVerify.
         */
        void showFuluCVerify(PriceBean priceBean);
        void showFuluCharge(ChargeBean chargeBean);

        void showChargList(ChargeListBean chargeListBean);
        void showFuluChargeList(ChargeListBean chargeListBean);

        void showTelNumber(TelNumberBean telNumberBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAccountBalance(String userId,String token,String type,String sign);
        void getPrice(String userId,String token,String sign,String type,String price,String codeNumber);
        /**
         * Takes the same arguments as getCharge plus autoCharge, all passed as strings.
         */
        void getCNumberVerify(String userId,String token,String sign,String type,String price,String codeNumber,String inputerPhone,String codeNumberLength,String autoCharge);
        void getCharge(String userId,String token,String sign,String type,String price,String codeNumber,String inputerPhone,String codeNumberLength);
        void getFuluPrice(String userId,String token,String sign,String price);
        /**
         * The Fulu requests take only a price beyond the credentials, with no type or number to
         * charge.
         */
        void getFuluCNumberVerify(String userId,String token,String sign,String price);
        void getFuluCharge(String userId,String token,String sign,String price);

        void getChargList(String userId,String token);

        void getFuluChargList(String userId,String token);
        void getTelNumber();
    }
}
