package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.ChargeListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.TelNumberBean;

/**
 * Contract of the video-membership (VIP) top-up screen: the Fulu list, price, verify and order
 * of a membership card, and the logged-in user's phone number.
 */
public interface VipChargeContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void error(String error);
        /**
         * 重新登录
         * @param error
         */
        void relogin(String error);

        void showTelNumber(TelNumberBean telNumberBean);
        void showFuluChargeList(ChargeListBean chargeListBean);
        void showFuluPrice(PriceBean priceBean);
        /**
         * Receives a PriceBean: the verify answers the price again.
         */
        void showFuluCVerify(PriceBean priceBean);
        void showFuluVipCharge(ChargeBean chargeBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The membership cards of one category code for this account.
         */
        void getFuluChargList(String account, String type);
        void getTelNumber();
        void getFuluPrice(String price, String itemId, String productClass, String flag);
        void getFuluCNumberVerify(String price, String itemId, String productClass, String flag);
        void getFuluVipCharge(String itemId, String account, String price, String proName, String payType);
    }
}
