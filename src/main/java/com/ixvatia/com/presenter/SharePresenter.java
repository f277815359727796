/*
 * Fetches share and promote data for the Share view. getShare and getPromote each pass their
 * ShareBean request and the view method that should receive the answer to request, which holds the
 * one pipeline both use.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.contact.ShareContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SharePresenter extends RxPresenter<ShareContract.View> implements ShareContract.Presenter {
    @Override
    public void getShare(String token) {
        request(ReaderRepository.getInstance().getShare(token), bean -> mView.showShare(bean));
    }

    @Override
    public void getPromote(String token) {
        request(ReaderRepository.getInstance().getPromote(token), bean -> mView.showPromote(bean));
    }

    /**
     * Runs call on io with callbacks on main. Status 0 goes to show, other statuses to mView.Error
     * and thrown failures to showError, with complete following each.
     */
    private void request(Observable<ShareBean> call, Consumer<ShareBean> show) {
        addDisposable(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                // show is the caller's lambda, e.g. the one calling showPromote
                                // for getPromote.
                                show.accept(bean);
                            } else {
                                mView.Error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }
}
