/*
 * Loads two kinds of detail for the CZBDetail view. Both methods send the same six values to
 * different ReaderRepository calls and differ only in which show method gets a status-0 answer.
 * Each request runs on the io scheduler and its callbacks on the main thread, where the view may
 * be touched.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.CZBDetailContract;
import com.ixvatia.com.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Status 0 shows the answer; a refused answer and a failed request both go to error, since the
 * detail view has no other way to report them. complete is always called last.
 */
public class CZBDetailPresenter extends RxPresenter<CZBDetailContract.View> implements CZBDetailContract.Presenter {
    @Override
    public void getCZBDetail(String lat, String lng, String gasId, String czbToken, String oilName, String gasType) {
        // Each call starts a new request; a second call made before the first answers leaves both
        // running, and each ends with its own complete.
        addDisposable(ReaderRepository.getInstance()
                .getCZBDetail(lat, lng, gasId, czbToken, oilName, gasType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Any non-zero status, 100 or 101 included, reaches error here; this
                            // presenter has no relogin path.
                            if (bean.getStatus() == 0) {
                                mView.showCZBDetail(bean);
                            } else {
                                mView.error(bean.getMessage());
                            }
                            mView.complete();
                        },
                        e -> {
                            // Throwable.getMessage can be null, so error may receive null here.
                            mView.error(e.getMessage());
                            mView.complete();
                        }));
    }

    @Override
    public void getCZBGunDetail(String lat, String lng, String gasId, String czbToken, String oilName, String gasType) {
        addDisposable(ReaderRepository.getInstance()
                .getCZBGunDetail(lat, lng, gasId, czbToken, oilName, gasType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            // Same branching as getCZBDetail, but a status-0 answer goes to
                            // showCZBGunDetail.
                            if (bean.getStatus() == 0) {
                                mView.showCZBGunDetail(bean);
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
