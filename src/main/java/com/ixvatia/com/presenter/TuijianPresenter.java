/*
 * Feeds the recommendation screen. One call loads the tab titles and another loads the goods for a
 * chosen tab. Both calls go to ReaderRepository on the IO scheduler and deliver their results on
 * the Android main thread. A status-0 response goes to its show callback, any other status goes to
 * error, and thrown failures go to showError. complete follows every outcome.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.TuijianContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TuijianPresenter extends RxPresenter<TuijianContract.View> implements TuijianContract.Presenter {
    /**
     * Loads the tab titles through the repository's getTuiJianTopLis, passing page as a string.
     */
    @Override
    public void getTuiJianTitleData(String userId, String tab, String page) {
        addDisposable(ReaderRepository.getInstance()
                .getTuiJianTopLis(userId, tab, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showTuijianTitleList(bean);
                            }else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    /**
     * The token comes first here, then the tab's type id.
     */
    @Override
    public void getTuiJianGoodsList(String token, String typeId) {
        addDisposable(ReaderRepository.getInstance()
                .getTuiJianGoodsList(token, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Only a status of 0 reaches showTuijianGoodsList. Any other status
                            // sends the server's message to error.
                            if (bean.getStatus() == 0){
                                mView.showTuijianGoodsList(bean);
                            }else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }
}
