/*
 * Loads the data for the home screen: a header colour, a featured list, paged goods lists from
 * three sources, and version-update information. Each method calls one ReaderRepository request on
 * the IO scheduler and switches to the Android main thread. The subscription is registered through
 * addDisposable. A response with status 0 goes to a method-specific show callback on mView, and
 * any other status goes to error with the server's message. A thrown error goes to showError.
 * complete is called after every outcome.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.ShouyeContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShouyePresenter extends RxPresenter<ShouyeContract.View> implements ShouyeContract.Presenter {
    /**
     * Fetches the header colour for the user. Only a status of 0 reaches showHeadcolor.
     */
    @Override
    public void getHeadcolor(String userId) {
        addDisposable(ReaderRepository.getInstance()
                .getHeadcolor(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showHeadcolor(bean);
                            }else {
                                mView.error(bean.getMessage());
                            }
                            // complete is called after both the success branch and the
                            // status-error branch, so the view always gets one end signal for each
                            // response.
                            mView.complete();
                        },
                        e -> {
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    /**
     * Fetches the featured list for the user and hands a status-0 response to showBaokuanlist.
     */
    @Override
    public void getBaokuanlist(String userId) {
        addDisposable(ReaderRepository.getInstance()
                .getBaokuanlist(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showBaokuanlist(bean);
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
     * The flag isReload is not sent to the repository. It is only passed back to showGoodslist
     * together with page, so the view can tell how to merge the results, for example replacing
     * page 1 versus appending a later page.
     */
    @Override
    public void getGoodslist(String userId, int page, String keyword, String sort, String categoryId,boolean isReload) {
        addDisposable(ReaderRepository.getInstance()
                .getGoodslist(userId,page,keyword,sort,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showGoodslist(bean,isReload,page);
                            }else {
                                mView.error(bean.getMessage());
                            }
                            // complete also runs when a page returns a non-zero status, so a
                            // pull-to-refresh or load-more indicator is released even when no
                            // items were delivered.
                            mView.complete();
                        },
                        e -> {
                            // A network or parsing failure on a page goes to showError without the
                            // page number, so the view gets no indication of which page failed.
                            mView.showError(e.getMessage());
                            mView.complete();
                        }));
    }

    /**
     * This is the same page-and-flag contract as getGoodslist. page and isReload reach
     * showJdgoodslist unchanged because the lambda captures them, so each response carries the
     * values of the request that made it.
     */
    @Override
    public void getJdgoodslist(String userId, int page, String keyword, String sort, String categoryId, boolean isReload) {
        addDisposable(ReaderRepository.getInstance()
                .getJdgoodslist(userId,page,keyword,sort,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showJdgoodslist(bean,isReload,page);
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
     * The repository call is getTaoBao. page and isReload are echoed to showTaoBaoGoodslist just
     * as in the two list methods above.
     */
    @Override
    public void getTaobaoGoodslist(String userId, int page, String keyword, String sort, String categoryId, boolean isReload) {
        addDisposable(ReaderRepository.getInstance()
                .getTaoBao(userId,page,keyword,sort,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showTaoBaoGoodslist(bean,isReload,page);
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
     * Queries version information for the given type and version number, and sends a status-0
     * response to showVersionData.
     */
    @Override
    public void getVersionUpData(String type, String versionNo) {
        addDisposable(ReaderRepository.getInstance()
                .getVersionUpData(type, versionNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showVersionData(bean);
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
     * Takes the same two arguments as getVersionUpData but calls the repository's getAppVersion
     * and reports the result through showAppUpData. Because the two methods use separate endpoints
     * and callbacks, neither result replaces the other in the view.
     */
    @Override
    public void getAppUpData(String type, String versionNo) {
        addDisposable(ReaderRepository.getInstance()
                .getAppVersion(type, versionNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (bean.getStatus() == 0){
                                mView.showAppUpData(bean);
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
