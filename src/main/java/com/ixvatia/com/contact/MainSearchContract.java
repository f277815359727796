package com.ixvatia.com.contact;

import com.ixvatia.com.bean.HotSearchBean;

/**
 * Contract for the goods search: the goods lists of SortContract, asked with the keyword and an
 * empty category, plus the hot words.
 */
public interface MainSearchContract extends SortContract {

    interface View extends SortContract.View {

        void showHot(HotSearchBean hotSearchBean);
    }

    interface Presenter extends SortContract.Presenter {
    }
}
