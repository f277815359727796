package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.CZBDetailBean;
import com.ixvatia.com.bean.CZBSearchDetailBean;

/**
 * Contract for a station's detail: the station with the chosen oil, and the prices and guns
 * again when another oil is chosen. The view reports every failure through error.
 */
public interface CZBDetailContract extends BaseContract {

    interface View {
        void showCZBDetail(CZBDetailBean cZBDetailBean);

        void showCZBGunDetail(CZBSearchDetailBean cZBSearchDetailBean);

        void error(String msg);

        void complete();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCZBDetail(String lat, String lng, String gasId, String czbToken, String oilName, String gasType);

        void getCZBGunDetail(String lat, String lng, String gasId, String czbToken, String oilName, String gasType);
    }
}
