package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.HotSearchBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;

/**
 * Contract for the goods search: one list call per platform, each with the keyword, a category
 * (empty in the search) and the sort code of the tab.
 */
public interface MainSearchContract extends BaseContract {

    interface View extends BaseContract.BaseView {

        void showHot(HotSearchBean hotSearchBean);

        void showGoodslist(PddBean pddBean);

        void showJdgoodslist(JDBean jdBean);

        void showTaobaoGoodsList(TaoBaoSearchBean taoBaoSearchBean);

        void error(String error);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * page starts at 0 (0 and 1 are both the first page); sort is "" for the plain order or a
         * code 1-6 (see the server's ordering rule).
         */
        void getGoodslist(String userId, int page, String keyword, String cateId, String sort);

        void getJdgoodslist(String userId, int page, String keyword, String cateId, String sort);

        /**
         * method is "goods_search" for the search and "goods_list" for a category.
         */
        void getTaobaoGoodsList(String method, String userId, int page, String keyword, String cateId, String sort);
    }
}
