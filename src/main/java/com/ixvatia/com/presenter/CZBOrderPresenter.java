/*
 * Runs two requests for the CZBOrder view: getCZBOrder with token, czbToken, gasId, gunNo and
 * amount, and getCZBOrderList with token alone. Each runs on the io scheduler with its callbacks
 * on the main thread. Both sort answers the same way, so a change to the status rules belongs in
 * both.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.CZBOrderContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Status 0 shows the answer, 100/101 goes to relogin, anything else and a failed request to
 * error. complete is always called last.
 */
public class CZBOrderPresenter extends RxPresenter<CZBOrderContract.View> implements CZBOrderContract.Presenter {
    @Override
    public void getCZBOrder(String token, String czbToken, String gasId, String gunNo, String amount) {
        addDisposable(ReaderRepository.getInstance()
                .getCZBOrder(token, czbToken, gasId, gunNo, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Checked in order: 0 shows the answer, then 100 or 101 goes to
                            // relogin, then anything else to error. E.g. status 101 gives
                            // relogin(message) then complete, and status 5 gives error(message)
                            // then complete.
                            if (bean.getStatus() == 0) {
                                mView.showCZBOrder(bean);
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.relogin(bean.getMessage());
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            // A failed request uses error, the same method as a refused answer, so
                            // the view gets both through one call.
                            mView.error(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getCZBOrderList(String token) {
        addDisposable(ReaderRepository.getInstance()
                .getCZBOrderList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Same order of checks as getCZBOrder, with the list going to
                            // showCZBOrderList.
                            if (bean.getStatus() == 0) {
                                mView.showCZBOrderList(bean);
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.relogin(bean.getMessage());
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.error(e.getMessage());
                            mView.complete();
                        }));
    }
}
