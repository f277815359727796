/*
 * Feeds the ChezhubangShouye view three requests: getCZBToken with the user token, the card list,
 * and a paged list queried by position, oil and page. Each runs on the io scheduler with its
 * callbacks on the main thread. A refused answer goes to error, while a failed request goes to
 * showError, so the view has two separate paths for the two kinds of failure.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.ChezhubangShouyeContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Status 0 shows the answer, anything else goes to error with the server message; a user token
 * the server no longer knows (100/101) goes to relogin. complete is always called last.
 */
public class ChezhubangShouyePresenter extends RxPresenter<ChezhubangShouyeContract.View> implements ChezhubangShouyeContract.Presenter {
    @Override
    public void getToken(String token) {
        addDisposable(ReaderRepository.getInstance()
                .getCZBToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showUserToken(bean);
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.relogin(bean.getMessage());
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            // A thrown failure goes to showError rather than error; getMessage may
                            // be null.
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getCardList() {
        // The request carries no values from the caller.
        addDisposable(ReaderRepository.getInstance()
                .getCZBCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showCardList(bean);
                            } else {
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
     * isRefresh is handed back with the answer, so the view knows whether to replace or append.
     */
    @Override
    public void getChezhubangShouye(String lat, String lng, String oilName, String gasType, String page, String select, boolean isRefresh) {
        // lat, lng, oilName, gasType, page and select go to the repository as given; isRefresh is
        // not sent and stays in the lambda.
        addDisposable(ReaderRepository.getInstance()
                .getChezhubangShouye(lat, lng, oilName, gasType, page, select)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                // isRefresh is the value captured by this call, so two overlapping
                                // requests each hand back their own flag.
                                mView.showChezhubangShouye(bean, isRefresh);
                            } else {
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
