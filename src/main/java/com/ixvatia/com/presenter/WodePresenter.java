/*
 * Loads the profile screen's data: the user record, which also feeds the income block, and the
 * rake request, whose answer goes to its own view method. Both methods handle status and failures
 * in the same way.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.bean.UserIncomeBean;
import com.ixvatia.com.contact.WodeContract;
import com.ixvatia.com.remote.ReaderRepository;
import com.ixvatia.com.util.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user answer fills both the user and the income cards. Status 100/101 is a token the
 * server no longer knows and goes to relogin.
 */
public class WodePresenter extends RxPresenter<WodeContract.View> implements WodeContract.Presenter {
    @Override
    public void getUserData(String token) {
        addDisposable(ReaderRepository.getInstance()
                .getUserData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.showUserData(bean);
                                // Income is built from the same answer rather than fetched, so it
                                // appears only after showUserData and only on status 0. If
                                // getData() returns null, the call throws here, and the error
                                // lambda then runs showError and complete.
                                mView.showUserIncome(new UserIncomeBean(bean.getData().getIncome()));
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.relogin(bean.getMessage());
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            // Handles network and parsing failures as well as exceptions thrown in
                            // the success lambda; e.getMessage() may be null.
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void sendRake() {
        // The token is read from SpUtil here on the calling thread, whereas getUserData sends
        // whatever token its caller passes.
        addDisposable(ReaderRepository.getInstance()
                .sendRake(SpUtil.getStr("USER_TOKEN"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0) {
                                mView.sendRake(bean);
                            } else if (bean.getStatus() == 100 || bean.getStatus() == 101) {
                                mView.relogin(bean.getMessage());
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
