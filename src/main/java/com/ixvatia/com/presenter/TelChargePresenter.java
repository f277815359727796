package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.TelChargeContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Like the other presenters here, requests run on io, results arrive on the main thread, and the
 * disposable goes to addDisposable. complete follows every success, failure or error status.
 */
public class TelChargePresenter extends RxPresenter<TelChargeContract.View> implements TelChargeContract.Presenter{
    @Override
    public void getTelChargeList(String userId, String token,String laber) {
        addDisposable(ReaderRepository.getInstance()
                .getTelChargeList(userId,token,laber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showTelCharge(bean);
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
    public void getAccountBalance(String userId, String token, String page, String pageSize) {
        addDisposable(ReaderRepository.getInstance()
                .getBalanceDetail(userId,token,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showAccountBalance(bean);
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
     * The city list is shown only when status is 0 and the message contains "success". A status 0
     * reply with any other message is reported through error. A null message throws inside onNext.
     */
    @Override
    public void getCityList(String token) {
        addDisposable(ReaderRepository.getInstance()
                .getCityList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                if (bean.getMessage().contains("success")){
                                    mView.showCityList(bean);
                                }else {
                                    mView.error(bean.getMessage());
                                }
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
     * This repeats the double check in ChooseToChargePresenter.getCharge. A charge reaches
     * showCharge only when status is 0 and the message contains "success".
     */
    @Override
    public void getCharge(String userId, String token, String orderNo, String phone, String amount, String payType, String remark, String sign) {
         addDisposable(ReaderRepository.getInstance()
                .getCharge(userId,token,orderNo,phone,amount,payType,remark,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                if (bean.getMessage().contains("success")){
                                    mView.showCharge(bean);
                                }else {
                                    mView.error(bean.getMessage());
                                }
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
     * Any status 0 reply reaches showPrice, with no check on the message text.
     */
    @Override
    public void getPrice(String userId, String token, String phone, String amount, String payType, String sign) {
        addDisposable(ReaderRepository.getInstance()
                .getPrice(userId,token,phone,amount,payType,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showPrice(bean);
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
