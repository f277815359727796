/*
 * Provides the recharge screen's presenter, which fetches charge item lists, prices, balance
 * details, a phone number and the results of placing and verifying charge orders from the
 * ReaderRepository singleton, for two groups of endpoints: the plain ones and the Fulu ones. Every
 * method follows one path: the request is subscribed on the IO scheduler, and its result is
 * observed on the Android main thread so that each view callback runs on the UI thread. The
 * subscription is handed to addDisposable from RxPresenter. A response with status 0 goes to a
 * method-specific show callback, and any other status goes to mView.error with the server's
 * message. A thrown error goes to showError. complete follows in both paths.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.ChooseToChargeContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseToChargePresenter extends RxPresenter<ChooseToChargeContract.View> implements ChooseToChargeContract.Presenter {


    /**
     * Requests the charge item list for the given type and account. Only a status of 0 reaches
     * showChargList; every other status is reported through error using the message from the
     * response body.
     */
    @Override
    public void getChargList(String type, String account) {
        addDisposable(ReaderRepository.getInstance()
                .getChargeList(type,account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showChargList(bean);
                            }else {
                                mView.error(bean.getMessage());
                            }
                            // complete runs after both the success and the status-error branch, so
                            // the view always hears that the request has ended, for example to
                            // stop a loading indicator.
                            mView.complete();
                        },
                        e -> {
                            // This consumer only sees failures that are thrown, such as network or
                            // parsing errors, and sends them to showError. Failures the server
                            // reports through a status go to error instead, so the view can tell
                            // the two kinds apart.
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    /**
     * Fetches the balance detail records, passing page and pageSize to the repository as strings
     * without checking them.
     */
    @Override
    public void getAccountBalance(String userId, String page, String pageSize, String type) {
        addDisposable(ReaderRepository.getInstance()
                .getBalanceDetail(userId,page,pageSize,type)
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
     * Places a charge order with the eight form fields. A result is shown only when two checks
     * both pass, not on the status alone.
     */
    @Override
    public void getCharge(String title, String account, String itemId, String qq, String user, String remark, String chargeType, String payType) {
        addDisposable(ReaderRepository.getInstance()
                .getCharge(title,account,itemId,qq,user,remark,chargeType,payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                // The message must also contain the literal "success". For
                                // example, status 0 with the message "charge success" calls
                                // showCharge, but status 0 with the message "processing" calls
                                // error("processing").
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
     * Sends the same eight fields as getCharge plus autoCharge to getCNumberVerify. Unlike
     * getCharge, any status-0 response reaches showCVerify without checking the message text.
     */
    @Override
    public void getCNumberVerify(String title, String account, String itemId, String qq, String user, String remark, String chargeType, String payType, String autoCharge) {
        addDisposable(ReaderRepository.getInstance()
                .getCNumberVerify(title,account,itemId,qq,user,remark,chargeType,payType,autoCharge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                    mView.showCVerify(bean);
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
     * Asks the repository for a price quote. Note that the argument order here (title, type,
     * account, user, itemId, qq) differs from that of getCharge.
     */
    @Override
    public void getPrice(String title, String type, String account, String user, String itemId, String qq) {
        addDisposable(ReaderRepository.getInstance()
                .getPrice(title,type,account,user,itemId,qq)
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

    /**
     * Fetches a phone number without taking any arguments. This is the only method in the class
     * that splits non-zero statuses into two outcomes.
     */
    @Override
    public void getTelNumber() {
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
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    /**
     * Fetches the Fulu charge list. The arguments are taken as (account, type), which is the
     * reverse of the (type, account) order in getChargList.
     */
    @Override
    public void getFuluChargList(String account, String type) {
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

    /**
     * Places a Fulu charge order. Only the status is checked here, so a status-0 response reaches
     * showFuluCharge whatever its message says.
     */
    @Override
    public void getFuluCharge(String account, String itemId, String payType, String title) {
        addDisposable(ReaderRepository.getInstance()
                .getFuluCharge(account,itemId,payType,title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showFuluCharge(bean);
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
     * Despite this method's name, it calls the repository's getFuluPriceVerify and sends the
     * result to showFuluCVerify.
     */
    @Override
    public void getFuluCNumberVerify(String title, String itemId, String productClass, String flag) {
        addDisposable(ReaderRepository.getInstance()
                .getFuluPriceVerify(title,itemId,productClass,flag)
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

    /**
     * Gets the Fulu price through the repository's getFuluPayPrice and shows it with
     * showFuluPrice.
     */
    @Override
    public void getFuluPrice(String title, String itemId, String productClass, String flag) {
        addDisposable(ReaderRepository.getInstance()
                .getFuluPayPrice(title,itemId,productClass,flag)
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
}
