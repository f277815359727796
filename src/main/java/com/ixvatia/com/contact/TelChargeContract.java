package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.CityListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.TelChargeBean;
import com.ixvatia.com.bean.UserBalanceBean;

/**
 * Contract for the phone top-up screen, covering the city list, balance, price quote, charge and
 * charge list.
 */
public interface TelChargeContract extends BaseContract {

    interface View extends BaseContract.BaseView {


        void showPrice(PriceBean priceBean);
        void showCharge(ChargeBean chargeBean);
        void error(String error);
        /**
         * Kept apart from error so the view can handle binding failures differently.
         */
        void bindingError(String error);
        void showCityList(CityListBean cityListBean);
        void showAccountBalance(UserBalanceBean userBalanceBean);

        void showTelCharge(TelChargeBean telChargeBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCityList(String userId);
        void getAccountBalance(String userId,String token,String type,String sign);
        void getPrice(String userId,String token,String sign,String type,String price,String codeNumber);
        /**
         * Takes the same arguments as getPrice plus the phone and number length of the person
         * entering it.
         */
        void getCharge(String userId,String token,String sign,String type,String price,String codeNumber,String inputerPhone,String codeNumberLength);

        void getTelChargeList(String userId,String token,String type);
    }
}
