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
         * Only the title request takes a type; the goods list needs just the user and token.
         */
        void getTuiJianTitleData(String userId, String token, String type);
        void getTuiJianGoodsList(String userId, String token);

    }
}
