package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.CZBOrderListBean;
import com.ixvatia.com.bean.ChargeBean;

/**
 * Contract for the gas order (placed at a gun, answered with Alipay's order string) and the
 * user's gas orders. A token the server no longer knows goes to relogin.
 */
public interface CZBOrderContract extends BaseContract {

    interface View {
        void showCZBOrder(ChargeBean chargeBean);

        void showCZBOrderList(CZBOrderListBean cZBOrderListBean);

        void relogin(String msg);

        void error(String msg);

        void complete();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCZBOrder(String token, String czbToken, String gasId, String gunNo, String amount);

        void getCZBOrderList(String token);
    }
}
