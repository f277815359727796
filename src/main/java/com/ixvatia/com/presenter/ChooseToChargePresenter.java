package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.ChooseToChargeContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each request runs on the RxJava io scheduler and delivers its result on the Android main thread,
 * so every mView call below happens on the UI thread. The subscription is handed to addDisposable
 * so the base presenter can hold it with the others.
 */
public class ChooseToChargePresenter extends RxPresenter<ChooseToChargeContract.View> implements ChooseToChargeContract.Presenter {


    /**
     * Status 0 sends the list to the view and any other status sends the server message to error.
     * Either way complete runs last, so the view can end its loading state once per request.
     */
    @Override
    public void getChargList(String userId, String token) {
        addDisposable(ReaderRepository.getInstance()
                .getChargeList(userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showChargList(bean);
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
     * This charge counts as a success only when status is 0 and the message also contains
     * "success". A status 0 reply whose message lacks that word is shown as an error. If the
     * message is null, contains throws inside onNext and the reply never reaches the view.
     */
    @Override
    public void getCharge(String userId, String token, String orderNo, String phone, String amount, String payType, String remark, String sign) {
        addDisposable(ReaderRepository.getInstance()
                .getCharge(userId,token,orderNo,phone,amount,payType,remark,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Both checks must pass before showCharge runs. Dropping the message
                            // check would show a charge with status 0 and an unrelated message as
                            // done.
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
     * Unlike getCharge, a status 0 reply here goes straight to showCVerify with no check on the
     * message text.
     */
    @Override
    public void getCNumberVerify(String userId, String token, String phone,String code, String amount, String payType, String remark, String sign, String extra) {
        addDisposable(ReaderRepository.getInstance()
                .getCNumberVerify(userId,token,phone,code,amount,payType,remark,sign,extra)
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

    /**
     * This is the only request in this class that sends status 100 or 101 to relogin rather than
     * error. Every other status still goes to error.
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
     * This method and the three after it follow the same status 0 or error pattern, each calling
     * its own Fulu view method. complete runs after both outcomes.
     */
    @Override
    public void getFuluChargList(String userId, String token) {
        addDisposable(ReaderRepository.getInstance()
                .getFuluChargeList(userId,token)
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
    public void getFuluCharge(String userId, String token, String phone, String salesid) {
        addDisposable(ReaderRepository.getInstance()
                .getFuluCharge(userId,token,phone,salesid)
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
     * The presenter method is named getFuluCNumberVerify, but it calls the repository's
     * getFuluPriceVerify. The result goes to showFuluCVerify.
     */
    @Override
    public void getFuluCNumberVerify(String userId, String token, String phone, String salesid) {
        addDisposable(ReaderRepository.getInstance()
                .getFuluPriceVerify(userId,token,phone,salesid)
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
    public void getFuluPrice(String userId, String token, String phone, String salesid) {
        addDisposable(ReaderRepository.getInstance()
                .getFuluPayPrice(userId,token,phone,salesid)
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
