/*
 * Backs the phone top-up screen with five lookups and actions: the charge item list filtered by
 * province and operator, balance details, cities under a parent region, placing a charge order,
 * and a price quote. Each method subscribes a ReaderRepository request on the IO scheduler,
 * observes it on the Android main thread and registers it with addDisposable. getCityList and
 * getCharge accept a response only when its status is 0 and its message also contains "success".
 * The other methods accept any status-0 response. Rejected responses go to error, thrown failures
 * go to showError, and complete always follows.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.TelChargeContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TelChargePresenter extends RxPresenter<TelChargeContract.View> implements TelChargeContract.Presenter{
    /**
     * Requests the top-up items for the given type, province and operator, and shows a status-0
     * response through showTelCharge.
     */
    @Override
    public void getTelChargeList(String type, String province, String operator) {
        addDisposable(ReaderRepository.getInstance()
                .getTelChargeList(type,province,operator)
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

    /**
     * Follows the same request-and-dispatch sequence as getAccountBalance in
     * ChooseToChargePresenter, sending the result to this screen's showAccountBalance.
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
     * Loads the cities or regions under the given parent. The response must pass two checks before
     * it is shown.
     */
    @Override
    public void getCityList(String parent) {
        addDisposable(ReaderRepository.getInstance()
                .getCityList(parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                // The message must contain "success" as well as the status being
                                // 0. For example, status 0 with the message "success" calls
                                // showCityList, while status 0 with any other text calls error
                                // using that text.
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
     * Places a charge order with the same two-step acceptance used by getCityList: status 0 and a
     * message containing "success".
     */
    @Override
    public void getCharge(String title, String account, String itemId, String qq, String user, String remark, String chargeType, String payType) {
         addDisposable(ReaderRepository.getInstance()
                .getCharge(title,account,itemId,qq,user,remark,chargeType,payType)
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
                            // complete runs after every branch, including both error paths, so the
                            // view receives exactly one end signal for each response.
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    /**
     * Requests a price quote and shows a status-0 response through showPrice, without checking the
     * message text.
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
}
