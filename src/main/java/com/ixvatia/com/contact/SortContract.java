package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;

/**
 * Contract for the goods lists of a category: one list call per platform, each with a keyword
 * (empty here), the category and the sort code of the tab. The goods search (MainSearchContract)
 * is the same lists with a keyword.
 */
public interface SortContract extends BaseContract {

    interface View extends BaseContract.BaseView {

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
