package com.ixvatia.com.contact;

import com.ixvatia.com.base.BaseContract;
import com.ixvatia.com.bean.TuiJianGoodsListBean;
import com.ixvatia.com.bean.TuijianTopListBean;

/**
 * Contract for the recommendation screen, with a title list and a goods list.
 */
public interface TuijianContract extends BaseContract {

    interface View extends BaseContract.BaseView {


        void showTuijianTitleList(TuijianTopListBean tuijianTitleBean);

        void showTuijianGoodsList(TuiJianGoodsListBean tuJianGoodsListBean);
        void error(String error);


    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The title request takes the user, the tab number and the page; the goods list takes the
         * token and the tab's type id.
         */
        void getTuiJianTitleData(String userId, String tab, String page);
        void getTuiJianGoodsList(String token, String typeId);

    }
}
