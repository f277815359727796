package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.ADBean;
import com.ixvatia.com.bean.AppVersionUpDataBean;
import com.ixvatia.com.bean.GameMsgBean;
import com.ixvatia.com.bean.IsFristBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.JugdeStatusBean;
import com.ixvatia.com.bean.MessageBean;
import com.ixvatia.com.bean.NavBean;
import com.ixvatia.com.bean.NewShouyeBannerBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.SystemFixBean;
import com.ixvatia.com.bean.TaoBaoBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.bean.UserCenterBean;

/**
 * Contract for the new home page and its three goods pages (Taobao, JD, PDD): the goods lists,
 * the banners and the service menu, the review switch, the game hall, the version check and the
 * start-up notices.
 */
public interface NewShouyeContract extends BaseContract {

    interface View extends BaseContract.BaseView {

        void showNav(NavBean navBean);

        void showBanner(NewShouyeBannerBean bannerBean);

        /**
         * isFresh and page come back from the matching get call: true replaces the list, false
         * appends the page.
         */
        void showGoodslist(PddBean goodsBean, boolean isFresh, int page);

        void showJdgoodslist(JDBean bean, boolean isFresh, int page);

        void showTaoBaoGoodslist(TaoBaoBean goodsBean, boolean isFresh, int page);

        void showUserMsg(UserCenterBean userCenterBean);

        void showSH(JugdeStatusBean bean);

        /** no is the game account number the game request was made with. */
        void showGame(MessageBean bean, String no);

        void showGameMsg(GameMsgBean bean);

        void showAppUpData(AppVersionUpDataBean appVersionUpDataBean);

        /** The user has no C card for the game hall. */
        void noC(String errorMsg);

        void showPhone(TelNumberBean bean);

        void showIsFrist(IsFristBean bean);

        void showAD(ADBean bean);

        void showMaintenance(SystemFixBean bean);

        void error(String msg);

        void reLogin(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getTaobaoGoodslist(String token, int page, String keyword, String sort, String categoryId, boolean isFresh);

        void getJdgoodslist(String token, int page, String keyword, String sort, String categoryId, boolean isFresh);

        void getGoodslist(String token, int page, String keyword, String sort, String categoryId, boolean isFresh);

        void getBanner();

        /** The service menu with its second banner, answered in showNav. */
        void getNac();

        /** The review switch for this build version on this platform. */
        void getSH(String version, String platform);

        void getGameMsg();

        void getGame(String no);

        void isFrist();

        void getAppUpData(String type, String versionName);

        void getMaintenance();

        void getPhone(String token);

        void getAD();
    }
}
