/*
 * Declares the MVP contract for a screen that shows three goods lists, each with its own request
 * and View callback, plus banner, recommended-list and two app-version requests. Presenter is tied
 * to this View through BasePresenter<View>.
 */
package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.AppVersionUpDataBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.ShouyeBannerBean;
import com.ixvatia.com.bean.ShouyetuijianBean;
import com.ixvatia.com.bean.TaoBaoBean;
import com.ixvatia.com.bean.VersonUpDataBean;

public interface ShouyeContract extends BaseContract {

    interface View extends BaseContract.BaseView {

        /**
         * Each list callback takes the reload flag and the page number alongside the data, the
         * same pair that the Presenter's list requests take.
         */
        void showTaoBaoGoodslist(TaoBaoBean taoBaoBean, boolean isReload, int pageNo);

        void showGoodslist(PddBean pddBean, boolean isReload, int pageNo);

        void showJdgoodslist(JDBean jdBean, boolean isReload, int pageNo);

        void error(String error);

        void showHeadcolor(ShouyeBannerBean shouyeBannerBean);

        void showBaokuanlist(ShouyetuijianBean shouyetuijianBean);

        void showAppUpData(AppVersionUpDataBean appVersionUpDataBean);

        void showVersionData(VersonUpDataBean versionUpDataBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The three list requests share one parameter list; page is an int here, not a String as
         * in the charge contracts.
         */
        void getTaobaoGoodslist(String userId,int page,String keyword,String orderBy,String categoryId,boolean isReload);
        void getGoodslist(String userId,int page,String keyword,String orderBy,String categoryId,boolean isReload);
        void getJdgoodslist(String userId,int page,String keyword,String orderBy,String categoryId,boolean isReload);

        void getHeadcolor(String userId);

        void getBaokuanlist(String userId);

        /**
         * getAppUpData and getVersionUpData take the same type and versionNo pair, but View has
         * separate callbacks for them with different bean types.
         */
        void getAppUpData(String type,String versionNo);
        void getVersionUpData(String type,String versionNo);
    }
}
