/*
 * Runs the membership-card charge requests: the user's phone, the card list for an account and
 * type, a price, a verification and the order. Each method fires one independent request and keeps
 * no state in the presenter, so any order between them is up to the view. The repository adds the
 * stored user token to every one of these requests.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.VipChargeContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The Fulu calls of ChooseToChargePresenter for membership cards: each request runs on io,
 * answers on the main thread, reports status 0 to its show method and any other status to error,
 * and always ends with complete.
 */
public class VipChargePresenter extends RxPresenter<VipChargeContract.View> implements VipChargeContract.Presenter {

    /**
     * Status 100 or 101 sends the user to login again.
     */
    @Override
    public void getTelNumber() {
        // No token is passed in: the repository reads it from SpUtil while this line builds the
        // request, on the caller's thread rather than on io.
        addDisposable(ReaderRepository.getInstance()
                .getTelNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showTelNumber(bean);
                            }else  if (bean.getStatus() == 100|| bean.getStatus() == 101){
                                mView.relogin(bean.getMessage());
                            }else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            // Also reached when a view call in the success lambda throws, as
                            // RxJava passes that on as an error; e.getMessage() may be null here.
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getFuluChargList(String account, String type) {
        // account and type go out as the form fields of the same names; Retrofit leaves a null one
        // out of the form.
        addDisposable(ReaderRepository.getInstance()
                .getFuluChargeList(account,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showFuluChargeList(bean);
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

    @Override
    public void getFuluPrice(String price, String itemId, String productClass, String flag) {
        // The price argument fills the repository's title parameter and is sent as the form field
        // title; productClass is sent as the field class.
        addDisposable(ReaderRepository.getInstance()
                .getFuluPayPrice(price,itemId,productClass,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showFuluPrice(bean);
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
     * Like ChooseToChargePresenter, this calls the repository's getFuluPriceVerify and reports to
     * showFuluCVerify.
     */
    @Override
    public void getFuluCNumberVerify(String price, String itemId, String productClass, String flag) {
        // Sends the same four values in the same way as getFuluPrice, price as title and
        // productClass as class, only to fulu/verify.
        addDisposable(ReaderRepository.getInstance()
                .getFuluPriceVerify(price,itemId,productClass,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showFuluCVerify(bean);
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

    @Override
    public void getFuluVipCharge(String itemId, String account, String price, String proName, String payType) {
        // The five values keep their order down to the form, behind the token; proName is sent as
        // pro_name and payType as pay_type.
        addDisposable(ReaderRepository.getInstance()
                .getFuluVipCharge(itemId,account,price,proName,payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showFuluVipCharge(bean);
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
