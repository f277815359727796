/*
 * Loads one page of goods from each of three shops, one method per shop, through the repository
 * singleton, and passes each answer to that shop's own show method. The three methods share their
 * status and failure handling and differ only in the repository call and the show method they
 * reach. Each subscription is handed to addDisposable.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.SortContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every request subscribes on io and observes on the main thread. Status 0 shows the page, any
 * other status goes to error with the server's message, and complete is always the last view call.
 */
public class SortPresenter extends RxPresenter<SortContract.View> implements SortContract.Presenter {
    @Override
    public void getGoodslist(String userId, int page, String keyword, String cateId, String sort) {
        // The repository takes sort before cateId, the reverse of this method's parameters, so
        // they are listed in that order here; the repository puts them back as cateId, sort in the
        // form.
        addDisposable(ReaderRepository.getInstance()
                .getGoodslist(userId, page, keyword, sort, cateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // For example, status 0 fills the list, while status 3 skips
                            // showGoodslist and shows only the server's message through error.
                            if (bean.getStatus() == 0) {
                                mView.showGoodslist(bean);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            // Also reached when a view call in the success lambda throws, since
                            // RxJava's lambda observer turns that into an error; e.getMessage()
                            // can be null.
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getJdgoodslist(String userId, int page, String keyword, String cateId, String sort) {
        addDisposable(ReaderRepository.getInstance()
                .getJdgoodslist(userId, page, keyword, sort, cateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showJdgoodslist(bean);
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

    @Override
    public void getTaobaoGoodsList(String method, String userId, int page, String keyword, String cateId, String sort) {
        // This repository call takes cateId before sort, matching this method's parameters, so
        // nothing is reordered; method is sent as a form field of that name.
        addDisposable(ReaderRepository.getInstance()
                .getTaobaoGoodsList(method, userId, page, keyword, cateId, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showTaobaoGoodsList(bean);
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
